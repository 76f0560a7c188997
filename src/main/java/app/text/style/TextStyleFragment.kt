/*
 * Shows bold, italic and underline toggles for text. onCreateView checks five required views and
 * wraps them in a TextTripleBinding. onViewCreated tints the label of each style whose boolean
 * preference is set and gives each label a TextStyleClickListener with its own index.
 * featureListener is set from the host activity in onAttach only, and this class never clears it.
 * binding is cleared in onDestroyView.
 */
package app.text.style

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.attrs.AndroidUtils
import app.binding.TextTripleBinding
import app.data.prefs.AppPreferences
import app.listeners.EditorCallback
import com.google.android.material.textview.MaterialTextView
import com.velnonor.text_on_photo.R
import unnamed.TextStyleClickListener

class TextStyleFragment : HiltTextStrokeFragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated against container with attachToRoot false, so it gets the parent's
        // layout params but is not added to the parent here.
        val fragment_text_style: View =
            inflater.inflate(R.layout.fragment_text_style, container, false)
        // i is updated to each ID before its lookup, so a failure reports the first missing view.
        var i = R.id.layout_adjust_title_id
        val layout_adjust_title_id: LinearLayout? =
            fragment_text_style.findViewById(R.id.layout_adjust_title_id)
        if (layout_adjust_title_id != null) {
            i = R.id.layout_item
            val layout_item: ConstraintLayout? = fragment_text_style.findViewById(R.id.layout_item)
            if (layout_item != null) {
                i = R.id.txt_bold
                val txt_bold: MaterialTextView? = fragment_text_style.findViewById(R.id.txt_bold)
                if (txt_bold != null) {
                    i = R.id.txt_italic
                    val txt_italic: MaterialTextView? =
                        fragment_text_style.findViewById(R.id.txt_italic)
                    if (txt_italic != null) {
                        i = R.id.txt_underline
                        val txt_underline: MaterialTextView? =
                            fragment_text_style.findViewById(R.id.txt_underline)
                        if (txt_underline != null) {
                            // The cast throws ClassCastException if the layout root is not a
                            // ConstraintLayout. The argument order must match TextTripleBinding's
                            // constructor.
                            val textTripleBinding = TextTripleBinding(
                                fragment_text_style as ConstraintLayout,
                                layout_adjust_title_id,
                                layout_item,
                                txt_bold,
                                txt_italic,
                                txt_underline
                            )
                            this.binding = textTripleBinding
                            val constraintLayout: ConstraintLayout = textTripleBinding.root
                            return constraintLayout
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. The message carries the full
        // package:id/entry name of the view in i.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                fragment_text_style.getResources().getResourceName(i)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each preference defaults to false, so with nothing stored no label is tinted. Only set
        // styles are colored; nothing here resets a label to another color. Bold maps to labelOne,
        // italic to labelTwo and underline to labelThree.
        if (defaultSharedPref.prefs.getBoolean("_CurrentTextBold", false)) {
            AndroidUtils.applyTextColor(binding!!.labelOne, requireContext(), R.color.colorActive, "active")
        }
        if (defaultSharedPref.prefs.getBoolean("_CurrentTextUnderline", false)) {
            AndroidUtils.applyTextColor(binding!!.labelThree, requireContext(), R.color.colorActive, "active")
        }
        if (defaultSharedPref.prefs.getBoolean("_CurrentTextItalic", false)) {
            AndroidUtils.applyTextColor(binding!!.labelTwo, requireContext(), R.color.colorActive, "active")
        }
        // The indexes 0, 1 and 2 go to labelOne, labelTwo and labelThree, matching the bold,
        // italic and underline labels tinted above. Every listener also receives this fragment.
        binding!!.labelOne.setOnClickListener(TextStyleClickListener(0, this))
        binding!!.labelTwo.setOnClickListener(TextStyleClickListener(1, this))
        binding!!.labelThree.setOnClickListener(TextStyleClickListener(2, this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the activity does not implement EditorCallback, the cast fails, the trace is
            // printed, and featureListener stays null.
            val editorListener: EditorCallback = activity as EditorCallback
            this.featureListener = editorListener
        } catch (classCastException: ClassCastException) {
            classCastException.printStackTrace()
        }
    }

    /**
     * Only binding is cleared here. featureListener keeps the reference set in onAttach.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * This must be assigned before onViewCreated reads the three style preferences, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultSharedPref: AppPreferences
    @JvmField
    var binding: TextTripleBinding? = null
    @JvmField var featureListener: EditorCallback? = null
}
