/*
 * Hosts a RecyclerView of color swatches and writes a tapped color to the activity under a key
 * given at construction. Constructor values go into the arguments bundle so they survive
 * re-creation, and the getters read them back. When the view is created, the color resource
 * strings are parsed into ints and handed to stickerAdapter together with colorIndex as the row
 * width. The activity, cast to EditorCallback on attach, receives each pick through putValue.
 */
package app.fragment.color

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListFrameBinding
import app.listeners.EditorCallback
import app.adapter.item.ColorAdapter
import com.velnonor.text_on_photo.R

class ColorFragment (textColorPicker: String,colorIndex: Int
): PresetBaseFragment(), ColorAdapter.ColorListener {

    /**
     * For the fragment manager, which re-creates the fragment this way and then hands back the
     * arguments that the init block stored.
     */
    constructor() : this("", 0)

    init {
        arguments = bundleOf("textColorPicker" to textColorPicker, "colorIndex" to colorIndex)
    }

    /**
     * Must be assigned from outside before onViewCreated runs; both onViewCreated and
     * onDestroyView read it and throw if it is unset.
     */
    lateinit var stickerAdapter: ColorAdapter
    private lateinit var binding: ListFrameBinding
    private var featureListener: EditorCallback? = null
    /**
     * The !! throws only if the key is absent; the no-arg constructor stores an empty string,
     * which passes.
     */
    private val textColor get() = requireArguments().getString("textColorPicker")!!
    /**
     * Goes to the adapter as itemSize, so it serves as the row width in pixels.
     */
    private val colorIndex get() = requireArguments().getInt("colorIndex")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_color_recycler_view, null, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view_color_item)
        if (recyclerView == null) {
            val name = view.resources.getResourceName(R.id.recycler_view_color_item)
            throw NullPointerException("Missing required view with ID: $name")
        }
        // The cast requires the layout's root to be a LinearLayout.
        binding = ListFrameBinding((view as LinearLayout), recyclerView)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter's reference to this fragment while the view is gone; onViewCreated
        // sets it again.
        stickerAdapter.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.listView
        recyclerView.adapter = stickerAdapter
        recyclerView.setHasFixedSize(true)
        val colors2 = ArrayList<Int>()
        // Each entry must be a format Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException.
        for (color in requireContext().resources.getStringArray(R.array.colors)) {
            colors2.add(Color.parseColor(color))
        }
        stickerAdapter.listener = this
        stickerAdapter.mColors = colors2
        stickerAdapter.itemSize = colorIndex
        stickerAdapter.notifyDataSetChanged()
    }

    override fun onColorClick(color: Int) {
        // Does nothing while featureListener is null: before attach, after detach, or when the
        // activity is not an EditorCallback.
        featureListener?.putValue(textColor,color)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast is only printed, leaving featureListener null so every pick is
            // dropped.
            featureListener = activity as EditorCallback
        } catch (classCastException: ClassCastException) {
            classCastException.printStackTrace()
        }
    }

    override fun onDetach() {
        super.onDetach()
        featureListener = null
    }

}
