/*
 * Shows a ColorPicker with an SVBar and sends chosen colors to the activity under a key fixed at
 * construction. The key lives in the arguments bundle and is read back by colorKey, so it survives
 * re-creation. The picker reports two kinds of events: a final selection, always forwarded, and
 * continuous changes, forwarded only while active is true, which it is from onStart until
 * onDestroy. The activity is cast to EditorCallback on attach and released on detach.
 */
package app.fragment.color

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.binding.ColorPickerBinding
import app.listeners.EditorCallback
import com.larswerkman.holocolorpicker.ColorPicker
import com.larswerkman.holocolorpicker.SVBar
import com.velnonor.text_on_photo.R

/**
 * textColorPicker is the key under which every color goes to EditorCallback.putValue.
 */
class ColorPickerFragment(textColorPicker: String) : ColorPickerBaseFragment(),
    ColorPicker.OnColorChangedListener, ColorPicker.OnColorSelectedListener {

    /**
     * For the fragment manager, which re-creates the fragment this way and then hands back the
     * arguments that the init block stored.
     */
    constructor() : this("")

    init {
        arguments = bundleOf("textColorPicker" to textColorPicker)
    }

    private lateinit var binding: ColorPickerBinding
    private var featureListener: EditorCallback? = null
    /**
     * The !! throws only if the key is absent; an empty key from the no-arg constructor passes.
     */
    private val colorKey get() = requireArguments().getString("textColorPicker")!!
    /**
     * Gates onColorChanged; because onViewCreated runs before onStart, changes fired during setup
     * there are not forwarded.
     */
    private var active = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_color_picker, null, false)
        val colorPicker = view.findViewById<ColorPicker>(R.id.colorPicker)
        if (colorPicker != null) {
            val svBar = view.findViewById<SVBar>(R.id.saturationBar)
            if (svBar != null) {
                // Both views must exist; otherwise the matching branch throws with the missing
                // view's resource name.
                binding = ColorPickerBinding((view as ConstraintLayout), colorPicker, svBar)
                return binding.root
            }
            val name = view.resources.getResourceName(R.id.saturationBar)
            throw NullPointerException("Missing required view with ID: $name")
        }
        val name2 = view.resources.getResourceName(R.id.colorPicker)
        throw NullPointerException("Missing required view with ID: $name2")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val colorPicker = binding.colorPicker
        // Opaque red
        colorPicker.setColor(-65536)
        // The center's old-color part starts as the same red, so no earlier color is shown.
        colorPicker.setOldCenterColor(colorPicker.color)
        colorPicker.setOnColorSelectedListener(this)
        colorPicker.setOnColorChangedListener(this)
        // Links the saturation/value bar with the picker and syncs its color
        colorPicker.addSVBar(binding.svBar)
    }

    /**
     * A final selection is forwarded whether or not active is set.
     */
    override fun onColorSelected(color: Int) {
        featureListener?.putValue(colorKey, color)
    }

    override fun onColorChanged(color: Int) {
        // Stays true after onStop until onDestroy, so changes made while stopped are still sent.
        if (active) {
            featureListener?.putValue(colorKey, color)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            featureListener = activity as EditorCallback
        } catch (classCastException: ClassCastException) {
            classCastException.printStackTrace()
        }
    }

    /**
     * The counterpart of onStart's flag; afterwards onColorChanged sends nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        active = false
    }

    override fun onDetach() {
        super.onDetach()
        featureListener = null
    }

    override fun onStart() {
        super.onStart()
        active = true
    }

}
