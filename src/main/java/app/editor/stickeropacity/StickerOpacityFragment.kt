/*
 * Shows a slider for the selected sticker's opacity as a percentage. onCreateView looks up each
 * required view and builds a ValueSliderBinding from them, failing with the resource name of the
 * first view it cannot find. onViewCreated reads the stored opacity, on a 0–255 scale, from the
 * injected preferences and converts it to percent for the slider and the label. It then hands
 * slider changes to an OpacitySeekBarListener built with this fragment. The EditorCallback
 * listener is held from onAttach to onDetach.
 */
package app.editor.stickeropacity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.ValueSliderBinding
import app.data.prefs.AppPreferences
import app.listeners.EditorCallback

import com.google.android.material.textview.MaterialTextView
import com.velnonor.text_on_photo.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Fragment with a slider that sets the opacity of the selected sticker in percent.
 */
@AndroidEntryPoint
class StickerOpacityFragment : HiltOpacityFragment() {

    /**
     * Set only when every view lookup in onCreateView succeeds, and onViewCreated dereferences it
     * with !!.
     */
    @JvmField
    var binding: ValueSliderBinding? = null
    @JvmField var listener: EditorCallback? = null

    /**
     * Hilt injects this when the fragment attaches, so it is ready before onViewCreated reads it.
     */
    @Inject
    lateinit var defaultSharedPref: AppPreferences

    @JvmField
    var pendingOpacity: Int? = 0;
    @JvmField
    var currentOpacity: Int? = 0;

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_sticker_opacity, container, false)

        // Look up the required views; the id of the first missing one is reported
        var id = R.id.layout_adjust_title_id
        // id is moved to each view's ID just before that view is looked up, so when a lookup
        // returns null, id still names that view. For example, a missing seek bar leaves id at
        // seek_bar_sticker_opacity, and the exception reports that name.
        val layoutAdjustTitle = view.findViewById<LinearLayout>(R.id.layout_adjust_title_id)
        if (layoutAdjustTitle != null) {
            id = R.id.layout_item
            val layoutItem = view.findViewById<ConstraintLayout>(R.id.layout_item)
            if (layoutItem != null) {
                id = R.id.seek_bar_sticker_opacity
                val seekBar = view.findViewById<SeekBar>(R.id.seek_bar_sticker_opacity)
                if (seekBar != null) {
                    id = R.id.txt_sticker_opacity
                    val txtStickerOpacity = view.findViewById<MaterialTextView>(R.id.txt_sticker_opacity)
                    if (txtStickerOpacity != null) {
                        id = R.id.txt_sticker_opacity_percentage
                        val txtStickerOpacityPercentage = view.findViewById<MaterialTextView>(R.id.txt_sticker_opacity_percentage)
                        if (txtStickerOpacityPercentage != null) {
                            // The inflated root is cast to ConstraintLayout, so a root of another
                            // type would throw ClassCastException here instead of the missing-view
                            // error.
                            binding = ValueSliderBinding(
                                view as ConstraintLayout,
                                layoutAdjustTitle,
                                layoutItem,
                                seekBar,
                                txtStickerOpacity,
                                txtStickerOpacityPercentage
                            )

                            return binding!!.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val maxOpacity = 255

        // With nothing stored, the default of 255 makes the slider open at full opacity, 100%.
        val currentStickerOpacity = defaultSharedPref.prefs.getInt("_CurrentStickerOpacity", maxOpacity)

        // Rounded to the nearest percent, so the 127 stored on a release at 50% reopens at 50
        // (49.8) rather than 49; 255 maps to 100.
        val opacity = Math.round(currentStickerOpacity * 100 / maxOpacity.toFloat())
        binding!!.seekBar.progress = opacity
        binding!!.label.text = "$opacity%"

        binding!!.seekBar.setOnSeekBarChangeListener(OpacitySeekBarListener(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // If the activity does not implement EditorCallback, the cast error is printed and
            // listener stays null.
            listener = activity as EditorCallback
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to the activity after it detaches.
        listener = null
    }
}
