/*
 * Shows one seek bar for text size, built from a layout whose required views are looked up by hand
 * into a SliderRowBinding. On view creation the stored size is put on the bar unchanged and shown
 * with a percent sign. A TextSizeSeekListener holding this fragment is then attached. The
 * EditorCallback is taken from the host activity on attach.
 */
package app.fragments.size

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.SliderRowBinding
import app.data.prefs.AppPreferences
import app.listeners.EditorCallback

import com.google.android.material.textview.MaterialTextView
import com.velnonor.text_on_photo.R

class TextSizeFragment : InjectableTextFragment() {

    /**
     * lateinit rather than nullable: it is assigned in onCreateView and never cleared in this
     * class, so onViewCreated reads it without !!.
     */
    lateinit var binding: SliderRowBinding
    @JvmField
    var initialValue: Float? = 0F
    /**
     * Starts equal to initialValue (0f), and nothing in this class changes either value.
     */
    @JvmField
    var currentValue: Float? = initialValue
    @JvmField var featureListener: EditorCallback? = null
    lateinit var defaultSharedPref: AppPreferences


    /**
     * Throws NullPointerException naming the first of the five views that is absent. binding is
     * assigned, with the root cast to ConstraintLayout, only once all five are found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_text_size, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.layout_adjust_title_id
        val layoutAdjustTitleId = view.findViewById<LinearLayout>(R.id.layout_adjust_title_id)
        if (layoutAdjustTitleId != null) {
            missingId = R.id.layout_item
            val layoutItem = view.findViewById<ConstraintLayout>(R.id.layout_item)
            if (layoutItem != null) {
                missingId = R.id.seek_text_size_id
                val seekTextSizeId = view.findViewById<SeekBar>(R.id.seek_text_size_id)
                if (seekTextSizeId != null) {
                    missingId = R.id.textSizePercentage
                    val textSizePercentage = view.findViewById<MaterialTextView>(R.id.textSizePercentage)
                    if (textSizePercentage != null) {
                        missingId = R.id.txt_size_id
                        val txtSizeId = view.findViewById<MaterialTextView>(R.id.txt_size_id)
                        if (txtSizeId != null) {
                            binding= SliderRowBinding(view as ConstraintLayout, layoutAdjustTitleId, layoutItem,
                                seekTextSizeId, textSizePercentage, txtSizeId)
                            return binding.root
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

        // The stored int is used as both progress and percent with no scaling, so the default of
        // 50 shows as 50%. SeekBar keeps progress within its max, while the label shows the raw
        // stored value.
        val size = defaultSharedPref.prefs.getInt("_CurrentTextSize", 50)

        binding.seekBar.progress = size
        binding.label.text = "$size%"
        binding.seekBar.setOnSeekBarChangeListener(TextSizeSeekListener(this))
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)

            // If the activity does not implement EditorCallback, the ClassCastException is printed
            // and featureListener stays null. This class has no onDetach or onDestroyView that
            // clears it.
            try {
                featureListener = activity as EditorCallback

            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }

}
