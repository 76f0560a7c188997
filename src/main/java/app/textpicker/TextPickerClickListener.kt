/*
 * Handles both buttons of the text picker dialog, choosing its action from the mode given at
 * construction. Cancel hides the soft keyboard and closes the dialog. Input commits the dialog's
 * current text to preferences and to the dialog's listener, then hides the keyboard and closes.
 * The shared input method manager in ShimmerUtils is reassigned before each use.
 */
package app.textpicker

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.attrs.AndroidUtils
import app.image2.ShimmerUtils

class TextPickerClickListener(
    val mode: Int,
    private val textPicker: TextPickerDialog,
    private val dialog: CustomDialog
): View.OnClickListener {

    /**
     * TextPickerDialog passes one of these values per button.
     */
    companion object {
        const val Cancel = 0
        const val Input: Int = 1
    }

    override fun onClick(v: View?) {
        when (mode) {
            Cancel -> {
                ShimmerUtils.inputMethodManager =
                    textPicker.requireContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                ShimmerUtils.inputMethodManager.hideSoftInputFromWindow(textPicker.textPickerEditTextView.windowToken, 0)
                dialog.dismiss()
            }
            Input -> {
                // Null and empty text are treated alike: the message is shown and the dialog stays
                // open with the keyboard up.
                if(textPicker.currentText.isNullOrEmpty()) {
                    AndroidUtils.showMessage(textPicker.requireContext(), "Please input something.")
                } else {
                    textPicker.currentText?.let {
                        textPicker.run {
                            // The text is saved to preferences before the listener call, so it is
                            // stored even when listener is null.
                            defaultSharedPref.setCurrentText(it)
                            listener?.onResult(it, stickerTag)
                        }

                    }
                    ShimmerUtils.inputMethodManager =
                        textPicker.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    ShimmerUtils.inputMethodManager.hideSoftInputFromWindow(textPicker.textPickerEditTextView.windowToken, 0)
                    dialog.dismiss()
                }

            }
            else -> throw NullPointerException()
        }
    }
}
