package app.effects.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import app.data.prefs.AppPreferences
import app.binding.LabelSliderBinding
import app.listeners.EditorCallback

class EffectDetailsFragment : BaseEffectFragment() {

    @JvmField
    var featureListener: EditorCallback? = null
    lateinit var defaultSharedPref: AppPreferences
    @JvmField
    var binding: LabelSliderBinding? = null
    @JvmField
    var progressValue: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = LabelSliderBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /*
     * This method initialize all views and its data
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // defaultSharedPref is lateinit and must be assigned before this runs, or reading the
        // saved opacity throws.
        super.onViewCreated(view, savedInstanceState)
        // Get saved effect opacity (0-255) as a percentage
        // Rounded, so the 229 stored for 90% reopens at 90 (89.8) rather than 89.
        val opacity: Int = Math.round(defaultSharedPref.prefs.getInt("_CurrentEffectOpacity", 128) * 100 / 255f)

        // Set current effect opacity progress & label
        binding!!.seekBar.progress = opacity
        binding!!.label.text = "$opacity%"

        // Opacity Seekbar Change Listener
        binding!!.seekBar.setOnSeekBarChangeListener(app.effects.ui.OpacityChangeListener(this))
    }

    /*
     * Seekbar change listener to get current effect opacity
     */
    internal class OpacityChangeListener(var fragment: EffectDetailsFragment) :
        SeekBar.OnSeekBarChangeListener {
        /**
         * Progress 0-100 maps back to the 0-255 stored range. Integer division truncates, so the
         * default 128 shows as 50% and sends back 127.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Get current opacity from progress value
            val opacity = progress * 255 / 100
            fragment.binding!!.label.text = "$progress%"
            // Throws if the host activity does not implement FeatureListener, because
            // featureListener is then still null.
            fragment.featureListener!!.putValue("EFFECT_OPACITY", opacity)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /*
     * Activity needs to be cast to FeatureListener
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast is only logged, so featureListener stays null and opacity changes only move
        // the label.
        try {
            val activity: FragmentActivity? = activity
            featureListener = activity as EditorCallback
        } catch (e: ClassCastException) {
            // The hosting activity does not implement FeatureListener
            e.printStackTrace()
        }
    }
}
