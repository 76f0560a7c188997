/*
 * Shows three seek bars for the text shadow, built from a layout whose twelve required views are
 * looked up by hand into a MultiSliderBinding. On view creation the three stored shadow values are
 * read as floats, set on the bars as truncated progress and shown as percents of each bar's max.
 * Each bar also gets its own listener holding this fragment. The EditorCallback is taken from the
 * host activity on attach; it, the binding and currentValue are cleared in onDestroy, and the
 * listener is cleared again in onDetach.
 */
package app.fragments.shadow

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.MultiSliderBinding
import app.data.prefs.AppPreferences
import app.listeners.EditorCallback

import com.google.android.material.textview.MaterialTextView
import com.velnonor.text_on_photo.R

class TextShadowFragment : ShadowTabsBaseFragment() {

    lateinit var defaultSharedPref: AppPreferences
    @JvmField
    var binding: MultiSliderBinding? = null
    @JvmField
    var featureListener: EditorCallback? = null
    @JvmField
    var initialValue: Float? = 0.0f
    /**
     * Starts equal to initialValue (0f). onDestroy sets it to null, while initialValue is left as
     * is.
     */
    @JvmField
    var currentValue: Float? = initialValue


    /**
     * A null lookup skips every remaining check and reaches the throw, which names the view whose
     * ID was last stored in missingId. The binding is built, with the root cast to
     * ConstraintLayout, only after all twelve views are found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_text_shadow, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.layout_shadow_horizontal
        val layoutShadowHorizontal = view.findViewById<ConstraintLayout>(R.id.layout_shadow_horizontal)
        if (layoutShadowHorizontal != null) {
            missingId = R.id.layout_shadow_opacity
            val layoutShadowOpacity = view.findViewById<ConstraintLayout>(R.id.layout_shadow_opacity)
            if (layoutShadowOpacity != null) {
                missingId = R.id.layout_shadow_vertical
                val layoutShadowVertical = view.findViewById<ConstraintLayout>(R.id.layout_shadow_vertical)
                if (layoutShadowVertical != null) {
                    missingId = R.id.seek_bar_opacity
                    val seekBarOpacity = view.findViewById<SeekBar>(R.id.seek_bar_opacity)
                    if (seekBarOpacity != null) {
                        missingId = R.id.seek_bar_shadow_horizontal
                        val seekBarShadowHorizontal = view.findViewById<SeekBar>(R.id.seek_bar_shadow_horizontal)
                        if (seekBarShadowHorizontal != null) {
                            missingId = R.id.seek_bar_shadow_vertical
                            val seekBarShadowVertical = view.findViewById<SeekBar>(R.id.seek_bar_shadow_vertical)
                            if (seekBarShadowVertical != null) {
                                missingId = R.id.txt_horizontal_percentage
                                val txtHorizontalPercentage = view.findViewById<MaterialTextView>(R.id.txt_horizontal_percentage)
                                if (txtHorizontalPercentage != null) {
                                    missingId = R.id.txt_opacity_percentage
                                    val txtOpacityPercentage = view.findViewById<MaterialTextView>(R.id.txt_opacity_percentage)
                                    if (txtOpacityPercentage != null) {
                                        missingId = R.id.txt_shadow_horizontal
                                        val txtShadowHorizontal = view.findViewById<MaterialTextView>(R.id.txt_shadow_horizontal)
                                        if (txtShadowHorizontal != null) {
                                            missingId = R.id.txt_shadow_opacity
                                            val txtShadowOpacity = view.findViewById<MaterialTextView>(R.id.txt_shadow_opacity)
                                            if (txtShadowOpacity != null) {
                                                missingId = R.id.txt_shadow_vertical
                                                val txtShadowVertical = view.findViewById<MaterialTextView>(R.id.txt_shadow_vertical)
                                                if (txtShadowVertical != null) {
                                                    missingId = R.id.txt_vertical_percentage
                                                    val txtVerticalPercentage = view.findViewById<MaterialTextView>(R.id.txt_vertical_percentage)
                                                    if (txtVerticalPercentage != null) {
                                                        binding= MultiSliderBinding(view as ConstraintLayout,
                                                            layoutShadowHorizontal, layoutShadowOpacity, layoutShadowVertical,
                                                            seekBarOpacity, seekBarShadowHorizontal, seekBarShadowVertical,
                                                            txtHorizontalPercentage, txtOpacityPercentage, txtShadowHorizontal,
                                                            txtShadowOpacity, txtShadowVertical, txtVerticalPercentage)
                                                        return binding!!.root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before any progress is assigned, so the stored value is clamped against 25 and the
        // label below divides by 25. For example, a stored 10 shows 40%.
        binding!!.seekBarOne.max = 25

        val shadow = defaultSharedPref.prefs.getFloat("_CurrentTextShadow", 0.0f)
        // toInt truncates, but the label uses the untruncated float. A stored 10.9 puts the bar at
        // 10 and shows 43%, because 10.9 × 100 / 25 = 43.6.
        binding!!.seekBarOne.progress = shadow.toInt()
        binding!!.labelTwo.text = "${(shadow * 100 / binding!!.seekBarOne.max).toInt()}%"

        // The max of seekBarThree and seekBarTwo is not set here, so it comes from the layout or
        // SeekBar's default of 100. A missing key reads as 0f and shows 0%.
        val vertical = defaultSharedPref.prefs.getFloat("_CurrentTextShadowVertical", 0.0f)
        binding!!.seekBarThree.progress = vertical.toInt()
        // Scaled by the seek bar max like opacity and the listeners, so the label does not jump
        // on the first move.
        binding!!.labelThree.text = "${(vertical * 100 / binding!!.seekBarThree.max).toInt()}%"


        val horizontal = defaultSharedPref.prefs.getFloat("_CurrentTextShadowHorizontal", 0.0f)
        binding!!.seekBarTwo.progress = horizontal.toInt()
        binding!!.labelOne.text = "${(horizontal * 100 / binding!!.seekBarTwo.max).toInt()}%"


        // The pairings are: seekBarOne with labelTwo and the opacity listener, seekBarThree with
        // labelThree and the vertical listener, and seekBarTwo with labelOne and the horizontal
        // listener. These match the preference keys read above, and each listener receives this
        // fragment.
        binding!!.seekBarOne.setOnSeekBarChangeListener(ShadowOpacityListener(this))
        binding!!.seekBarThree.setOnSeekBarChangeListener(ShadowVerticalListener(this))
        binding!!.seekBarTwo.setOnSeekBarChangeListener(ShadowHorizontalListener(this))
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

            // If the activity does not implement EditorCallback, the ClassCastException is printed
            // and featureListener stays unset.
            try {
                featureListener = activity as EditorCallback

            } catch (e: ClassCastException) {
                e.printStackTrace()
            }

    }

    /**
     * The binding is cleared only when the fragment itself is destroyed, not with its view, so it
     * outlives a destroyed view until onCreateView replaces it.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentValue = null
        featureListener = null
        binding = null

    }

    override fun onDetach() {
        super.onDetach()
        featureListener = null
    }

}
