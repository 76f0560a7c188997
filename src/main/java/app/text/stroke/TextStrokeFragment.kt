/*
 * Shows a single slider for text stroke size with a percent label. onCreateView checks three
 * required views and wraps them in a TextSliderBinding. onViewCreated restores the slider from a
 * float preference and then attaches a StrokeSeekBarListener built with this fragment.
 * featureListener is taken from the host activity at attach and at view creation and is cleared in
 * onDestroyView and onDetach. binding lives only between onCreateView and onDestroyView.
 */
package app.text.stroke

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TextSliderBinding
import app.data.prefs.AppPreferences
import app.listeners.EditorCallback
import com.google.android.material.textview.MaterialTextView
import com.velnonor.text_on_photo.R

class TextStrokeFragment : HiltTabsFragmentBaseAlt() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragment_text_stroke: View =
            layoutInflater.inflate(R.layout.fragment_text_stroke, null, false)
        // i holds the ID about to be looked up, so the exception below names the first missing
        // view.
        var i = R.id.textStrokePercentageView
        val textStrokePercentageView: MaterialTextView? =
            fragment_text_stroke.findViewById(R.id.textStrokePercentageView)
        if (textStrokePercentageView != null) {
            i = R.id.textStrokeSeekBarView
            val textStrokeSeekBarView: SeekBar? =
                fragment_text_stroke.findViewById(R.id.textStrokeSeekBarView)
            if (textStrokeSeekBarView != null) {
                i = R.id.textStrokeSizeView
                val textStrokeSizeView: MaterialTextView? =
                    fragment_text_stroke.findViewById(R.id.textStrokeSizeView)
                if (textStrokeSizeView != null) {
                    // The root cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    val textSliderBinding = TextSliderBinding(
                        fragment_text_stroke as ConstraintLayout,
                        textStrokePercentageView,
                        textStrokeSeekBarView,
                        textStrokeSizeView
                    )
                    this.binding = textSliderBinding
                    val constraintLayout: ConstraintLayout = textSliderBinding.root
                    return constraintLayout
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                fragment_text_stroke.getResources().getResourceName(i)
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView dropped the listener; a view made again without a new attach needs it back.
        featureListener = activity as? EditorCallback
        // The float is truncated, not rounded: a stored 12.7 gives progress 12 and the label 12%,
        // and an unset value gives 0 and 0%. Both are set before the listener is attached, so
        // restoring them fires no change callback.
        val f: Float = defaultSharedPref.prefs.getFloat("_CurrentTextStrokeSize", 0.0f)
        binding!!.seekBar.progress = f.toInt()
        val label = this.binding!!.label
        val stringBuilder = StringBuilder()
        stringBuilder.append(f.toInt())
        stringBuilder.append('%')
        label.text = stringBuilder.toString()
        this.binding!!.seekBar.setOnSeekBarChangeListener(StrokeSeekBarListener(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // On a failed cast, the trace is printed and featureListener stays as it was.
            featureListener = activity as EditorCallback
        } catch (classCastException: ClassCastException) {
            classCastException.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both spacing fields are set only at construction. After this they stay null even if the
        // same instance creates its view again.
        defaultSpacing = null
        savedSpacing = null
        featureListener = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        featureListener = null
    }

    /**
     * This must be assigned before onViewCreated, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultSharedPref: AppPreferences
    @JvmField
    var binding: TextSliderBinding? = null
    @JvmField var featureListener: EditorCallback? = null
    @JvmField
    var defaultSpacing: Float? = 0.0f
    @JvmField
    var savedSpacing: Float? = this.defaultSpacing

}
