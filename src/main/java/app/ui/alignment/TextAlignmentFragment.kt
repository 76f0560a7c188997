/*
 * Shows three text-alignment buttons and highlights the one that matches the current alignment.
 * When the view is created, the saved alignment code is read from preferences and mapped to an
 * AlignmentType. The buttons are then recolored, and each one gets a click listener that carries
 * its own index. The view binding exists only between onCreateView and onDestroyView.
 */
package app.ui.alignment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.attrs.AndroidUtils
import app.binding.StatusTextBinding
import app.data.prefs.AppPreferences
import app.editor.model.AlignmentType
import app.listeners.EditorCallback
import com.velnonor.text_on_photo.R
import unnamed.TextAlignClickListener

class TextAlignmentFragment :  ComponentFragment() {
    var binding: StatusTextBinding? = null
    /**
     * Must be assigned before onViewCreated runs, because it is read there and an unassigned
     * lateinit property throws.
     */
    lateinit var defaultSharedPref: AppPreferences
    @JvmField var activityListener: EditorCallback? = null
    @JvmField
    var alignment = app.editor.model.AlignmentType.ALIGN_LEFT

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return StatusTextBinding.inflate(inflater, viewGroup, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        Log.d("pqr", "setInitialAlignmentState: " + defaultSharedPref.prefs.getInt("_CurrentTextAlignment", 1))
        // When nothing is saved, the default 1 maps to ALIGN_LEFT, and a stored 3 maps to
        // ALIGN_RIGHT.
        alignment = when (defaultSharedPref.prefs.getInt("_CurrentTextAlignment", 1)) {
            1 -> AlignmentType.ALIGN_LEFT
            2 -> AlignmentType.ALIGN_CENTER
            3 -> AlignmentType.ALIGN_RIGHT
            // unknown stored values keep the current alignment
            else -> alignment
        }
        updateAlignmentColors()
        // The listeners receive indices 0 to 2, while the saved codes read above run from 1 to 3.
        binding!!.txtLeftAlignment.setOnClickListener(TextAlignClickListener(0, this))
        binding!!.txtCenterAlignment.setOnClickListener(TextAlignClickListener(1, this))
        binding!!.txtRightAlignment.setOnClickListener(TextAlignClickListener(2, this))
    }

    fun updateAlignmentColors() {
        // Every button is first reset to the inactive color, so after the branch below only one
        // stays highlighted.
        AndroidUtils.applyColor(binding!!.txtLeftAlignment, requireContext(),R.color.seek_bar_color, "")
        AndroidUtils.applyColor(binding!!.txtCenterAlignment, requireContext(),R.color.seek_bar_color, "")
        AndroidUtils.applyColor(binding!!.txtRightAlignment, requireContext(),R.color.seek_bar_color, "")
        when (alignment) {
            app.editor.model.AlignmentType.ALIGN_LEFT -> AndroidUtils.applyColor(binding!!.txtLeftAlignment, requireContext(),R.color.colorActive, "active")
            app.editor.model.AlignmentType.ALIGN_RIGHT -> AndroidUtils.applyColor(binding!!.txtRightAlignment, requireContext(),R.color.colorActive, "active")
            app.editor.model.AlignmentType.ALIGN_CENTER -> AndroidUtils.applyColor(
                binding!!.txtCenterAlignment,
                requireContext(),
                R.color.colorActive,
                "active"
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the activity does not implement EditorCallback, the exception is printed and
            // activityListener stays null.
            activityListener =
                activity as EditorCallback
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped along with the view, so calling updateAlignmentColors after this
        // point would throw on binding!!.
        binding = null
    }
}
