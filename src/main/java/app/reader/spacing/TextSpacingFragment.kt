/*
 * Builds a panel of three spacing sliders and keeps each slider and its percent label in step with
 * saved preferences. onCreateView inflates the layout, checks that every required child exists,
 * and wraps the children in a TripleSliderBinding held in binding. onViewCreated then hides panels
 * the running API level cannot use, restores the three slider positions from int preferences and
 * attaches one seek listener per slider. featureListener comes from the host activity at attach
 * and at view creation and is cleared in onDestroyView and onDetach. binding exists only between
 * onCreateView and onDestroyView.
 */
package app.reader.spacing

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TripleSliderBinding
import app.data.prefs.AppPreferences
import app.listeners.EditorCallback
import com.google.android.material.textview.MaterialTextView
import com.velnonor.text_on_photo.R

class TextSpacingFragment : InjectableSpacingFragment() {
    /**
     * Looks up all fourteen required children in a fixed order. The nesting means the binding is
     * built only when every lookup returns non-null; the first miss drops out to the throw at the
     * end. The layout is inflated with a null parent through the fragment's own layoutInflater.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragment_text_spacing : View = layoutInflater.inflate(R.layout.fragment_text_spacing, null, false)
        // i is set to each ID just before that ID is looked up, so when a lookup fails, i names
        // exactly the view that was missing.
        var i = R.id.layout_adjust_title_id
        val layout_adjust_title_id : LinearLayout? = fragment_text_spacing.findViewById(R.id.layout_adjust_title_id)
        if (layout_adjust_title_id != null) {
            i = R.id.layout_letter_spacing
            val layout_letter_spacing : ConstraintLayout? = fragment_text_spacing.findViewById(R.id.layout_letter_spacing)
            if (layout_letter_spacing != null) {
                i = R.id.layout_line_spacing
                val layout_line_spacing : ConstraintLayout? = fragment_text_spacing.findViewById(R.id.layout_line_spacing)
                if (layout_line_spacing != null) {
                    i = R.id.layout_spacing
                    val layout_spacing : ConstraintLayout? = fragment_text_spacing.findViewById(R.id.layout_spacing)
                    if (layout_spacing != null) {
                        i = R.id.layout_word_spacing
                        val layout_word_spacing : ConstraintLayout? = fragment_text_spacing.findViewById(R.id.layout_word_spacing)
                        if (layout_word_spacing != null) {
                            i = R.id.seek_bar_letter_spacing
                            val seek_bar_letter_spacing : SeekBar? = fragment_text_spacing.findViewById(R.id.seek_bar_letter_spacing)
                            if (seek_bar_letter_spacing != null) {
                                i = R.id.seek_bar_line_spacing
                                val seek_bar_line_spacing : SeekBar? = fragment_text_spacing.findViewById(R.id.seek_bar_line_spacing)
                                if (seek_bar_line_spacing != null) {
                                    i = R.id.seek_bar_word_spacing
                                    val seek_bar_word_spacing : SeekBar? = fragment_text_spacing.findViewById(R.id.seek_bar_word_spacing)
                                    if (seek_bar_word_spacing != null) {
                                        i = R.id.txt_letter_spacing
                                        val txt_letter_spacing : MaterialTextView? = fragment_text_spacing.findViewById(R.id.txt_letter_spacing)
                                        if (txt_letter_spacing != null) {
                                            i = R.id.txt_letter_spacing_percentage
                                            val txt_letter_spacing_percentage : MaterialTextView? = fragment_text_spacing.findViewById(R.id.txt_letter_spacing_percentage)
                                            if (txt_letter_spacing_percentage != null) {
                                                i = R.id.txt_line_spacing
                                                val txt_line_spacing : MaterialTextView? = fragment_text_spacing.findViewById(R.id.txt_line_spacing)
                                                if (txt_line_spacing != null) {
                                                    i = R.id.txt_line_spacing_percentage
                                                    val txt_line_spacing_percentage : MaterialTextView? = fragment_text_spacing.findViewById(R.id.txt_line_spacing_percentage)
                                                    if (txt_line_spacing_percentage != null) {
                                                        i = R.id.txt_word_spacing
                                                        val txt_word_spacing : MaterialTextView? = fragment_text_spacing.findViewById(R.id.txt_word_spacing)
                                                        if (txt_word_spacing != null) {
                                                            i = R.id.txt_word_spacing_percentage
                                                            val txt_word_spacing_percentage : MaterialTextView? = fragment_text_spacing.findViewById(R.id.txt_word_spacing_percentage)
                                                            if (txt_word_spacing_percentage != null) {
                                                                // The cast throws ClassCastException if the layout
                                                                // root is not a ConstraintLayout. The argument order
                                                                // must match TripleSliderBinding's constructor, and
                                                                // every view passed here was just checked for null.
                                                                val tripleSliderBinding = TripleSliderBinding(fragment_text_spacing as ConstraintLayout, layout_adjust_title_id, layout_letter_spacing, layout_line_spacing, layout_spacing, layout_word_spacing, seek_bar_letter_spacing, seek_bar_line_spacing, seek_bar_word_spacing, txt_letter_spacing, txt_letter_spacing_percentage, txt_line_spacing, txt_line_spacing_percentage, txt_word_spacing, txt_word_spacing_percentage)
                                                                // onViewCreated dereferences this with !!, so it
                                                                // must be set before onCreateView returns.
                                                                this.binding = tripleSliderBinding
                                                                val constraintLayout : ConstraintLayout = tripleSliderBinding.root
                                                                return constraintLayout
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
            }
        }
        // This is reached only after a failed lookup. getResourceName returns the full
        // package:id/entry form, so a missing seek_bar_line_spacing gives a message ending in
        // id/seek_bar_line_spacing.
        throw NullPointerException("Missing required view with ID: ".plus(fragment_text_spacing.getResources().getResourceName(i)))
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView dropped the listener; a view made again without a new attach needs it back.
        featureListener = activity as? EditorCallback
        // i is reused: first as a 1/0 flag for each API check, then to hold each restored
        // percentage in turn.
        var i: Int
        // letter spacing controls need API 21, word spacing controls API 29
        if (Build.VERSION.SDK_INT >= 21) {
            i = 1
        } else {
            i = 0
        }
        if (i == 0) {
            // 8 is View.GONE, so the panel is hidden and also takes no layout space.
            binding!!.panelOne.visibility = 8
        }
        if (Build.VERSION.SDK_INT >= 29) {
            i = 1
        } else {
            i = 0
        }
        if (i == 0) {
            binding!!.panelTwo.visibility = 8
        }
        // Each preference defaults to 0 when unset, which gives progress 0 and the label 0%. A
        // stored 35 gives progress 35 and the label 35%. These values are restored before any
        // listener is attached, so setting progress here fires no change callback.
        i = defaultSharedPref.prefs.getInt("_CurrentTextLetterSpacing", 0)
        binding!!.seekBarOne.progress = i
        binding!!.labelOne.text = "$i%"
        i = defaultSharedPref.prefs.getInt("_CurrentTextLineSpacing", 0)
        binding!!.seekBarTwo.progress = i
        binding!!.labelTwo.text = "$i%"
        i = defaultSharedPref.prefs.getInt("_CurrentTextWordSpacing", 0)
        binding!!.seekBarThree.progress = i
        binding!!.labelThree.text = "$i%"
        // Listeners are attached only after all restored values are in place. Each listener is
        // constructed with this fragment.
        binding!!.seekBarOne.setOnSeekBarChangeListener(LetterSpacingSeekListener(this))
        binding!!.seekBarTwo.setOnSeekBarChangeListener(LineSpacingSeekListener(this))
        binding!!.seekBarThree.setOnSeekBarChangeListener(WordSpacingSeekListener(this))
    }

    /**
     * If the host activity does not implement EditorCallback, the cast fails, the stack trace is
     * printed, and featureListener keeps its previous value. onViewCreated's safe cast yields null
     * in that case.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.featureListener = activity as EditorCallback
        } catch (classCastException: ClassCastException) {
            classCastException.printStackTrace()
        }
    }

    /**
     * After this runs, any binding!! access before the next onCreateView throws
     * NullPointerException.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.savedSpacing = null
        this.featureListener = null
        this.binding = null
    }

    override fun onDetach() {
        super.onDetach()
        this.featureListener = null
    }

    /**
     * This must be assigned before onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultSharedPref: AppPreferences
    @JvmField
    var binding: TripleSliderBinding? = null
    @JvmField var featureListener: EditorCallback? = null
    @JvmField
    var defaultSpacing: Float? = 0.0f
    @JvmField
    var savedSpacing: Float? = this.defaultSpacing
}
