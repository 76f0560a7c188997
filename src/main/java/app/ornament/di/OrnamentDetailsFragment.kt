/*
 * Runs the sticker tool panel of the editor, with add, opacity, adjust and colour entries plus an
 * icon, each tinted to show its state. The index is kept in the arguments, and the views are bound
 * by hand into ItemRowBinding. When the view is created, the panel registers itself with
 * EditorActivity and greys out its options unless the stored current sticker is
 * "Drawable_Sticker". Tool fragments are shown in a frame through the child fragment manager.
 * selectTool and setEnabled work together through activeTool and setToolColor: activeTool decides
 * which text gets greyed or highlighted next, and hideToolOptions resets it to NONE.
 */
package app.ornament.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.attrs.AndroidUtils
import app.binding.ItemRowBinding
import app.data.prefs.AppPreferences
import app.editor.model.ToolType
import app.listeners.VisibilityListener
import app.ui.empty.EmptyFragment
import com.velnonor.text_on_photo.R
import com.velnonor.text_on_photo.screens.editor.EditorActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.EditorToolClickListener

@AndroidEntryPoint
class OrnamentDetailsFragment() : HiltOrnamentFragment(), VisibilityListener {

    /**
     * Starts at 0 and is overwritten from the arguments in onCreate.
     */
    @JvmField var index = 0

    /**
     * The index goes into both the field and the arguments, so it survives re-creation through the
     * empty constructor.
     */
    constructor(index: Int) : this() {
        this.index = index
        arguments = bundleOf("index" to index)
    }

    /**
     * The fragment manager re-creates the fragment through the empty constructor and hands back
     * the arguments that the other constructor stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the fragment was built without arguments. A missing key yields 0.
        index = requireArguments().getInt("index")
    }

    /**
     * Set in onCreateView and cleared in onDestroy. The !! accesses throw NullPointerException
     * outside that window.
     */
    @JvmField var binding: ItemRowBinding? = null

    @Inject
    lateinit var defaultSharedPref: AppPreferences

    interface ToolToggleListener {
        fun onToolToggled(enabled: Boolean)
    }

    @JvmField var listener: ToolToggleListener? = null

    /**
     * toolsEnabled mirrors the last setEnabled call. activeTool is the highlighted tool.
     * selectedTool records the last tap, even when that tool was already active.
     */
    @JvmField var toolsEnabled: Boolean = false
    @JvmField var activeTool = ToolType.NONE
    @JvmField var selectedTool = ToolType.NONE

    companion object {
        @JvmStatic
        fun selectTool(fragment: OrnamentDetailsFragment, tool: ToolType) = fragment.selectTool(tool)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root must be a LinearLayout for the cast when the binding is built.
        val view = layoutInflater.inflate(R.layout.fragment_ornament_details, null, false)
        // This is only assigned just before a throw, to name the missing view's id.
        var missingId: String
        val backgroundItemLayout =
            view.findViewById<LinearLayout>(R.id.backgroundItemLayout) ?: run {
                missingId = view.resources.getResourceName(R.id.backgroundItemLayout)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val backIcon = view.findViewById<ImageView>(R.id.btn_back_icon) ?: run {
            missingId = view.resources.getResourceName(R.id.btn_back_icon)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val frameLayout: FrameLayout =
            view.findViewById<FrameLayout>(R.id.frame_layout_graphics_properties_id) ?: run {
                missingId =
                    view.resources.getResourceName(R.id.frame_layout_graphics_properties_id)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val txtStickerAdd = view.findViewById<TextView>(R.id.txt_sticker_add) ?: run {
            missingId = view.resources.getResourceName(R.id.txt_sticker_add)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val txtStickerAdjust = view.findViewById<TextView>(R.id.txt_sticker_adjust) ?: run {
            missingId = view.resources.getResourceName(R.id.txt_sticker_adjust)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val txtStickerColor = view.findViewById<TextView>(R.id.txt_sticker_color) ?: run {
            missingId = view.resources.getResourceName(R.id.txt_sticker_color)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val txtStickerOpacity = view.findViewById<TextView>(R.id.txt_sticker_opacity) ?: run {
            missingId = view.resources.getResourceName(R.id.txt_sticker_opacity)
            throw NullPointerException("Missing required view with ID: $missingId")
        }


        // The fragment's binding field is set as a side effect before the root view is returned.
        return ItemRowBinding(
            view as LinearLayout,
            backgroundItemLayout,
            backIcon,
            frameLayout,
            txtStickerAdd,
            txtStickerAdjust,
            txtStickerColor,
            txtStickerOpacity
        ).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getActivity() as EditorActivity).setToolbarController(this)
        if (!("Drawable_Sticker" == defaultSharedPref.getCurrentSticker())) {
            hideToolOptions()
            // They are disabled too: while another panel was shown, it took the setEnabled calls.
            toolsEnabled = false
        }
        // This runs after hideToolOptions, so in every case the container ends up VISIBLE, holding
        // the empty fragment.
        showPanel(EmptyFragment())
        binding!!.run {
            // Each text and the icon gets its own code from 0 to 4, paired with this fragment.
            titleText.setOnClickListener(EditorToolClickListener(0, this@OrnamentDetailsFragment))
            detailText.setOnClickListener(EditorToolClickListener(1, this@OrnamentDetailsFragment))
            subtitleText.setOnClickListener(EditorToolClickListener(2, this@OrnamentDetailsFragment))
            valueText.setOnClickListener(EditorToolClickListener(3, this@OrnamentDetailsFragment))
            icon.setOnClickListener(EditorToolClickListener(4, this@OrnamentDetailsFragment))
        }
    }

    /**
     * Resetting to NONE means the next selectTool call highlights any tool without greying
     * another. ADD keeps its colour.
     */
    private fun hideToolOptions() {
        activeTool = ToolType.NONE
        binding!!.container.visibility = View.GONE
        setToolColor(ToolType.OPACITY, R.color.grey_400)
        setToolColor(ToolType.ADJUST, R.color.grey_400)
        setToolColor(ToolType.COLOR, R.color.grey_400)
    }

    /**
     * Uses this panel's child fragment manager, so the tool goes with the panel's view. The commit
     * runs asynchronously, but visibility changes at once. A null fragment changes nothing.
     */
    fun showPanel(fragment: Fragment?) {
        if (fragment != null) {
            val fm = childFragmentManager
            val transaction = fm.beginTransaction()
            transaction.setCustomAnimations(R.anim.slide_up_animation, R.anim.slide_down_animation);
            transaction.replace(R.id.frame_layout_graphics_properties_id, fragment)
            transaction.commit()
            binding!!.container.visibility = View.VISIBLE
        }
    }

    /**
     * For NONE or any unmapped type, the method returns early and nothing is recoloured.
     */
    fun setToolColor(tool: ToolType, colorRes: Int) {
        val view = when (tool) {
            ToolType.ADJUST -> binding!!.subtitleText
            ToolType.COLOR -> binding!!.valueText
            ToolType.ADD -> binding!!.titleText
            ToolType.OPACITY -> binding!!.detailText
            else -> return
        }

        AndroidUtils.setTextColorRes(view, requireContext(), colorRes)
    }

    /**
     * Returns true only when the tapped tool is already active, with no recolour. For example,
     * with ADJUST active, tapping COLOR greys ADJUST to icon_color, highlights COLOR and returns
     * false. Tapping COLOR again returns true. The click handlers open the tool only on false.
     */
    private fun selectTool(tool: ToolType): Boolean {
        var wasSelected = false
        // This is recorded before the comparison, so a repeat tap on the same tool still updates
        // selectedTool.
        selectedTool = tool

        if (tool == activeTool) {
            wasSelected = true
        } else {
            // When activeTool is NONE, this call does nothing, so only the new tool changes
            // colour.
            setToolColor(activeTool, R.color.icon_color)
            setToolColor(tool, R.color.colorActive)
            activeTool = tool
            wasSelected = false
        }
        return wasSelected
    }

    /**
     * Collapsing has no effect on this panel.
     */
    override fun setCollapsed(collapsed: Boolean) {
    }


    /**
     * Enabling restores opacity, adjust and colour to icon_color but leaves ADD and activeTool
     * untouched. Disabling hides the options, greys those three and sets ADD to icon_color.
     */
    override fun setEnabled(enabled: Boolean) {
        this.toolsEnabled = enabled;
        if (enabled) {
            setToolColor(ToolType.OPACITY, R.color.icon_color)
            setToolColor(ToolType.ADJUST, R.color.icon_color)
            setToolColor(ToolType.COLOR, R.color.icon_color)
        } else {
            hideToolOptions()
            setToolColor(ToolType.ADD, R.color.icon_color)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, every binding!! access throws.
        binding = null
    }

}
