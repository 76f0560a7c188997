/*
 * Shows a text entry dialog, optionally seeded with initial text, whose Cancel and Add buttons are
 * each handled by a TextPickerClickListener that holds this dialog. A text watcher keeps
 * currentText in step with the edit field. The listener reads currentText, the edit field, the
 * preferences and stickerTag from here to commit or cancel. The keyboard is forced open on start
 * and hidden on pause, and pausing also dismisses the dialog.
 */
package app.textpicker

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.data.prefs.AppPreferences
import app.image2.ShimmerUtils
import com.velnonor.text_on_photo.R
import javax.inject.Inject

class TextPickerDialog(
    val initialText: String?,
    val stickerTag: String,
) : HiltDialogBase() {

    /**
     * Assigned in onCreateDialog; onPause checks isInitialized before touching it.
     */
    lateinit var textPickerEditTextView: EditText
    /**
     * Null until initial text is given or the user types; the Add button refuses to commit null or
     * empty text.
     */
    var currentText: String? = null

    /**
     * Field-injected rather than passed in; the Add button writes the committed text here.
     */
    @Inject
    lateinit var defaultSharedPref: AppPreferences

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val customDialog = CustomDialog(requireContext(), R.layout.dialog_text_picker)

        // Use it like TextView
        val txtCancel = customDialog.findViewById<TextView>(R.id.txt_cancel_id)
        val txtAdd = customDialog.findViewById<TextView>(R.id.txt_add_id)

        textPickerEditTextView = customDialog.findViewById(R.id.edit_text_picker)

        textPickerEditTextView.run {
            requestFocus()
            if (initialText != null) {
                currentText = initialText
                setText(initialText)
                // Puts the cursor after the seeded text, for example at offset 2 for "Hi".
                setSelection(currentText.toString().length)
            }

            // The watcher is added after setText, so seeding the initial text does not pass
            // through it.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every edit replaces currentText, so clearing the field leaves "" rather than
                    // null.
                    currentText = s.toString()
                }
                override fun afterTextChanged(s: Editable?) {}
            })

        }

        txtCancel.setOnClickListener(
            TextPickerClickListener(
                TextPickerClickListener.Cancel,
                this,
                customDialog
            )
        )

        txtAdd.setOnClickListener(
            TextPickerClickListener(
                TextPickerClickListener.Input,
                this,
                customDialog
            )
        )

        return customDialog
    }

    override fun onStart() {
        super.onStart()
        ShimmerUtils.inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which the two buttons
        // and onPause do.
        ShimmerUtils.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    override fun onPause() {
        super.onPause()
        // The isInitialized check keeps this from touching the edit field before onCreateDialog
        // has assigned it.
        if (::textPickerEditTextView.isInitialized) {
            ShimmerUtils.inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            ShimmerUtils.inputMethodManager.hideSoftInputFromWindow(textPickerEditTextView.windowToken, 0)
        }
        // The dialog closes whenever it pauses, even without a button press, and the typed text is
        // not committed.
        dismiss()
    }

}
