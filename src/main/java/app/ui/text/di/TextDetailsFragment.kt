/*
 * A text-tools panel for the editor that shows a row of property icons, tints them by state, hosts
 * property sub-panels in a child frame, and turns quotes or typed text into TextDrawable stickers
 * handed to a Listener. onStart loads quotes through the view model's repository into its state,
 * and onViewCreated collects successful results into quotes. onViewCreated also registers the
 * panel as EditorActivity's toolbar controller and wires each icon to a TextToolClickListener.
 * updateSelectedProperty and setCollapsed share currentProperty and the binding, and both tint
 * icons through setPropertyIconColor, which needs a live binding.
 */
package app.ui.text.di

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.attrs.setDrawableColor
import app.binding.TextDetailsBinding
import app.data.prefs.AppPreferences
import app.editor.model.TextOption
import app.listeners.EditorCallback
import app.listeners.StickerTextListener
import app.listeners.VisibilityListener
import app.textpicker.QuotesDialog
import app.ui.drawable.TextDrawable
import app.ui.empty.EmptyFragment
import com.velnonor.text_on_photo.R
import com.velnonor.text_on_photo.data.model.Result
import com.velnonor.text_on_photo.screens.editor.EditorActivity
import com.velnonor.text_on_photo.screens.text.TextDetailsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.TextToolClickListener

/**
 * Hilt injects defaultSharedPref during onAttach, so it can be read from onAttach onward,
 * including in onViewCreated.
 */
@AndroidEntryPoint
class TextDetailsFragment() : TextFragmentBase(), StickerTextListener,
    QuotesDialog.QuoteListener, VisibilityListener {
    /**
     * Read back from the arguments in onCreate; getInt gives 0 if the key is missing.
     */
    @JvmField var mode = 0
    @JvmField var selectedProperty: TextOption? = null
    /**
     * Holds the icon currently tinted active; NONE means no icon is highlighted.
     */
    lateinit var currentProperty: TextOption
    private var featureListener: EditorCallback? = null
    @JvmField var listener: Listener? = null
    /**
     * Empty until the first Success state arrives, then replaced by the shuffled list.
     */
    @JvmField var quotes: List<String> = ArrayList<String>()
    /**
     * The owner lambda returns this fragment, so the view model lives and dies with this panel,
     * not with the activity.
     */
    val viewModel by viewModels<TextDetailsViewModel>({ this })
    @JvmField var propertiesEnabled = false
    @JvmField
    var binding: TextDetailsBinding? = null
    @Inject
    lateinit var defaultSharedPref: AppPreferences
    @JvmField var fontChooser: QuotesDialog? = null


    /**
     * Puts mode into the arguments as well as the field, because only the arguments survive
     * recreation through the empty constructor.
     */
    constructor(mode: Int) : this() {
        this.mode = mode
        arguments = bundleOf("mode" to mode)
    }

    /**
     * The fragment manager re-creates the fragment through the empty constructor and hands back
     * the arguments that the other constructor stored, but not the listener: that is the activity.
     * The quotes dialog this panel opened comes back too, and is handed this panel again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments, so the mode
        // constructor or an equivalent bundle is a precondition.
        mode = requireArguments().getInt("mode")
        // A listener assigned before onCreate is kept; otherwise the activity is used if it
        // implements Listener, else it stays null and sticker callbacks are skipped.
        if (listener == null) listener = activity as? Listener
        (parentFragmentManager.findFragmentByTag("quotes") as? QuotesDialog)?.listener3 = this
    }

    interface Listener {
        fun onStickerCreated(result: TextDrawable)
        fun onPropertiesToggled(showing: Boolean)
    }

    companion object {
        /**
         * Static entry point for Java callers; it returns the same result as the instance method.
         */
        @JvmStatic
        fun updateSelectedProperty(fragment: TextDetailsFragment, property: TextOption) =
            fragment.updateSelectedProperty(property)
    }

    /**
     * Gives the lateinit currentProperty its value at construction, so it is set before any method
     * reads it.
     */
    init {
        selectedProperty = TextOption.NONE
        currentProperty = TextOption.NONE
    }

    /**
     * Returns true when property is already the highlighted one. Example: with FONT current, SIZE
     * tints FONT icon_color and SIZE colorActive, stores SIZE and returns false; SIZE again
     * returns true and changes no tint. selectedProperty is updated in both cases.
     */
    fun updateSelectedProperty(property: TextOption): Boolean {
        selectedProperty = property
        val isSameProperty = property === currentProperty

        if (!isSameProperty) {
            setPropertyIconColor(currentProperty, R.color.icon_color)
            setPropertyIconColor(property, R.color.colorActive)
            currentProperty = property
        }
        return isSameProperty
    }


    override fun setEnabled(enabled: Boolean) {

    }

    /**
     * True tints all eleven icons icon_color; false also clears currentProperty, hides the
     * property frame and tints the icons grey.
     */
    override fun setCollapsed(collapsed: Boolean) {
        propertiesEnabled = collapsed
        // The editor keeps calling its toolbar controller after this panel has been replaced and
        // its view dropped, so only the flag is kept then.
        if (binding == null) return
        val iconTint =
            if (propertiesEnabled) R.color.icon_color else {
                // Cleared so that the next updateSelectedProperty call, for any option, counts as
                // a change and repaints.
                currentProperty = TextOption.NONE
                binding!!.frameLayoutTextPropertiesId.visibility = View.GONE
                R.color.grey_400
            }
        setPropertyIconColor(TextOption.ADJUST, iconTint)
        setPropertyIconColor(TextOption.FONT, iconTint)
        setPropertyIconColor(TextOption.SIZE, iconTint)
        setPropertyIconColor(TextOption.COLOR, iconTint)
        setPropertyIconColor(TextOption.STROKE, iconTint)
        setPropertyIconColor(TextOption.OPACITY, iconTint)
        setPropertyIconColor(TextOption.STYLE, iconTint)
        setPropertyIconColor(TextOption.ALIGNMENT, iconTint)
        setPropertyIconColor(TextOption.SPACING, iconTint)
        setPropertyIconColor(TextOption.SHADOW, iconTint)
        setPropertyIconColor(TextOption.BACKGROUND, iconTint)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment framework attaches the returned root to the
        // container.
        binding = TextDetailsBinding.inflate(layoutInflater, null, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()

        // Runs in the view model's scope, so it outlives the view and fetches again on every
        // onStart, each time passing through Loading first.
        viewModel.viewModelScope.launch {
            viewModel.mutableState.value = TextDetailsViewModel.UiState.Loading.INSTANCE

            // Fetch quotes
            val result = viewModel.quotesRepository.fetchQuotes()

            when (result) {
                is Result.Success -> {
                    viewModel.mutableState.value =
                        TextDetailsViewModel.UiState.Success((result.data ?: emptyList()).shuffled())
                }

                is Result.Error -> {
                    viewModel.mutableState.value =
                        TextDetailsViewModel.UiState.Error(result.error?.message.orEmpty())
                }

                else -> {
                    // Any other Result kind leaves the state at Loading.
                    viewModel.mutableState.value = TextDetailsViewModel.UiState.Loading.INSTANCE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        defaultSharedPref.getCurrentSticker()
        // Throws ClassCastException unless the host is EditorActivity.
        val activity: EditorActivity = getActivity() as EditorActivity
        activity.setToolbarController(this)
        // Any stored sticker other than the text sticker greys every icon; the three sticker
        // callbacks below store that exact string.
        if (defaultSharedPref.getCurrentSticker() != "Text Sticker") {
            setPropertyIconColor(TextOption.ADJUST, R.color.grey_400)
            setPropertyIconColor(TextOption.FONT, R.color.grey_400)
            setPropertyIconColor(TextOption.SIZE, R.color.grey_400)
            setPropertyIconColor(TextOption.COLOR, R.color.grey_400)
            setPropertyIconColor(TextOption.STROKE, R.color.grey_400)
            setPropertyIconColor(TextOption.OPACITY, R.color.grey_400)
            setPropertyIconColor(TextOption.STYLE, R.color.grey_400)
            setPropertyIconColor(TextOption.ALIGNMENT, R.color.grey_400)
            setPropertyIconColor(TextOption.SPACING, R.color.grey_400)
            setPropertyIconColor(TextOption.SHADOW, R.color.grey_400)
            setPropertyIconColor(TextOption.BACKGROUND, R.color.grey_400)
        }
        // Starts with an empty child panel, which also makes the property frame visible.
        showPropertyFragment(EmptyFragment())
        // Collection pauses below STARTED; only Success changes quotes, and Loading and Error are
        // ignored.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state ->
                when (state) {
                    is TextDetailsViewModel.UiState.Success -> {
                        quotes = state.quotes
                    }
                }
            }
        }
        binding!!.apply {
            // Each view gets a distinct index from 0 to 13, all targeting this fragment.
            txtAddId.setOnClickListener(TextToolClickListener(6, this@TextDetailsFragment))
            txtQuotesId.setOnClickListener(TextToolClickListener(7, this@TextDetailsFragment))
            txtAdjustId.setOnClickListener(TextToolClickListener(8, this@TextDetailsFragment))
            txtFontId.setOnClickListener(TextToolClickListener(9, this@TextDetailsFragment))
            txtSizeId.setOnClickListener(TextToolClickListener(10, this@TextDetailsFragment))
            txtColorId.setOnClickListener(TextToolClickListener(11, this@TextDetailsFragment))
            txtStrokeId.setOnClickListener(TextToolClickListener(12, this@TextDetailsFragment))
            txtStyleId.setOnClickListener(TextToolClickListener(13, this@TextDetailsFragment))
            txtAlignmentId.setOnClickListener(TextToolClickListener(0, this@TextDetailsFragment))
            txtOpacityId.setOnClickListener(TextToolClickListener(1, this@TextDetailsFragment))
            txtSpacingId.setOnClickListener(TextToolClickListener(2, this@TextDetailsFragment))
            txtShadowId.setOnClickListener(TextToolClickListener(3, this@TextDetailsFragment))
            txtBackground.setOnClickListener(TextToolClickListener(4, this@TextDetailsFragment))
            btnBackIcon.setOnClickListener(TextToolClickListener(5, this@TextDetailsFragment))
        }

    }

    /**
     * A null argument does nothing. The child transaction commits asynchronously, while the frame
     * becomes visible at once.
     */
    fun showPropertyFragment(propertyFragment: Fragment?) {
        if (propertyFragment != null) {
            childFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.slide_up_animation,
                R.anim.slide_down_animation
            )
                .replace(R.id.frame_layout_text_properties_id, propertyFragment).commit()
            binding!!.frameLayoutTextPropertiesId.visibility = View.VISIBLE
        }
    }

    /**
     * Changes the icon color as per the selected item
     *
     * @param option a [TextOption] representing the selected icon
     * @param color  selected color
     * @see TextOption
     */
    fun setPropertyIconColor(option: TextOption, color: Int) {
        // NONE and any option not listed return before touching the binding, which is why
        // updateSelectedProperty can pass NONE.
        val itemView: TextView?
        when (option) {
            TextOption.FONT -> itemView = binding!!.txtFontId
            TextOption.SIZE -> itemView = binding!!.txtSizeId
            TextOption.COLOR -> itemView = binding!!.txtColorId
            TextOption.STROKE -> itemView = binding!!.txtStrokeId
            TextOption.STYLE -> itemView = binding!!.txtStyleId
            TextOption.ALIGNMENT -> itemView = binding!!.txtAlignmentId
            TextOption.OPACITY -> itemView = binding!!.txtOpacityId
            TextOption.SPACING -> itemView = binding!!.txtSpacingId
            TextOption.SHADOW -> itemView = binding!!.txtShadowId
            TextOption.BACKGROUND -> itemView = binding!!.txtBackground
            TextOption.ADJUST -> itemView = binding!!.txtAdjustId
            else -> {
                return
            }
        }
        // requireContext throws if the fragment is detached.
        setDrawableColor(itemView, requireContext(), color)
    }

    /**
     * The received string becomes the sticker's text but, unlike updateNewSticker, is not saved as
     * the current text.
     */
    override fun onQuoteSelected(fontPath: String) {
        defaultSharedPref.setCurrentSticker("Text Sticker")
        val stickerDrawable = TextDrawable(requireContext())
        stickerDrawable.setText(fontPath)
        listener?.onStickerCreated(stickerDrawable)
    }

    /**
     * Marks a text sticker, saves the text and sends the listener a new drawable holding it.
     */
    override fun updateNewSticker(inputText: String) {
        defaultSharedPref.setCurrentSticker("Text Sticker")
        defaultSharedPref.setCurrentText(inputText)
        val stickerDrawable = TextDrawable(requireContext())
        stickerDrawable.setText(inputText)
        listener?.onStickerCreated(stickerDrawable)
    }

    /**
     * Only updates the saved sticker type and text; it creates no drawable and makes no listener
     * call.
     */
    override fun updateOldSticker(inputText: String) {
        defaultSharedPref.setCurrentSticker("Text Sticker")
        defaultSharedPref.setCurrentText(inputText)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the activity is not an EditorCallback, the stack trace is printed and featureListener
        // stays null.
        try {
            featureListener = activity as EditorCallback
        } catch (classCastException: ClassCastException) {
            classCastException.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, setCollapsed only stores its flag, and calls that dereference binding!! for
        // a real option would throw.
        binding = null
    }
}
