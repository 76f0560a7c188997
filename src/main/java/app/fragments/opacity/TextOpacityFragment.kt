/*
 * Shows one seek bar for text opacity, built from a layout whose required views are looked up by
 * hand into a SeekBarTextBinding. When the view is created, the stored opacity on a 0–255 scale
 * becomes a percent for the bar and its label, and an OpacitySeekBarListener holding this fragment
 * is attached. The EditorCallback comes from the host activity on attach and again on view
 * creation. It, the binding and both values are cleared when the view is destroyed.
 */
package app.fragments.opacity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.SeekBarTextBinding
import app.data.prefs.AppPreferences
import app.listeners.EditorCallback

import com.google.android.material.textview.MaterialTextView
import com.velnonor.text_on_photo.R

class TextOpacityFragment : OpacityBaseFragment() {


    @JvmField
    var initialValue: Int? = 0
    /**
     * Copies initialValue once at construction, so both start at 0. onDestroyView later sets both
     * to null, and nothing in this class sets them back.
     */
    @JvmField
    var currentValue: Int? = initialValue
    @JvmField
    var featureListener: EditorCallback? = null
    @JvmField
    var binding: SeekBarTextBinding? = null

    /**
     * Must be assigned before onViewCreated runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultSharedPref: AppPreferences


    /**
     * When findViewById returns null, the nested checks fall through to the throw with missingId
     * still holding that view's ID, so the message names the first absent view. binding is set
     * only when all five views are found, and the root is cast to ConstraintLayout.
     */
    override  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_text_opacity, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.layout_adjust_title_id
        val layoutAdjustTitleId = view.findViewById<LinearLayout>(R.id.layout_adjust_title_id)
        if (layoutAdjustTitleId != null) {
            missingId = R.id.layout_item
            val layoutItem = view.findViewById<ConstraintLayout>(R.id.layout_item)
            if (layoutItem != null) {
                missingId = R.id.seek_bar_opacity
                val seekBarOpacity = view.findViewById<SeekBar>(R.id.seek_bar_opacity)
                if (seekBarOpacity != null) {
                    missingId = R.id.txt_opacity
                    val txtOpacity = view.findViewById<MaterialTextView>(R.id.txt_opacity)
                    if (txtOpacity != null) {
                        missingId = R.id.txt_opacity_percentage
                        val txtOpacityPercentage = view.findViewById<MaterialTextView>(R.id.txt_opacity_percentage)
                        if (txtOpacityPercentage != null) {
                            binding= SeekBarTextBinding(view as ConstraintLayout, layoutAdjustTitleId, layoutItem,
                                seekBarOpacity, txtOpacity, txtOpacityPercentage)
                            return binding!!.root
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
        // onDestroyView dropped the listener; a view made again without a new attach needs it back.
        featureListener = activity as? EditorCallback
        // 255 is used when nothing has been stored yet, and it shows as 100%.
        val value: Int = defaultSharedPref.prefs.getInt("_CurrentTextOpacity", 255)
        // Rounded to the nearest percent, so the 127 stored on a release at 50% reopens at 50
        // (49.8) rather than 49; 255 gives 100 and 0 gives 0.
        val finalProgress = Math.round(value * 100 / 255f)
        binding!!.seekBar.progress = finalProgress
        binding!!.label.text = "$finalProgress%"
        binding!!.seekBar.setOnSeekBarChangeListener(OpacitySeekBarListener(this))
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)

            // If the activity does not implement EditorCallback, the cast throws, the trace is
            // printed and featureListener is left unset.
            try {
                featureListener = activity as EditorCallback

            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }

    /**
     * Drops the binding along with the view. A later view gets a fresh binding from onCreateView
     * before onViewCreated reads it through !!.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        initialValue = null
        currentValue = null
        featureListener = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        featureListener = null
    }

}
