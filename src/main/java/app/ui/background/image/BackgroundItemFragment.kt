/*
 * Shows the images of one category and, when one is tapped, loads it as a full-size bitmap and
 * hands it to the hosting activity as the canvas background. The category picks which flow the
 * view model returns. Each Loading or Success emission replaces the adapter's images and redraws
 * the list. The adapter reports taps to this fragment from onViewCreated until onDestroyView, and
 * the activity callback is taken in onAttach.
 */
package app.ui.background.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.background.adapter.BackgroundAdapter
import app.binding.ListSheetBinding
import app.listeners.EditorCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.velnonor.text_on_photo.data.model.Result
import com.velnonor.text_on_photo.screens.background.background_image.BackgroundItemViewModel
import kotlinx.coroutines.flow.collect

class BackgroundItemFragment(
) : BackgroundItemFragmentBase(), BackgroundAdapter.BackgroundListener {

    /**
     * Both values go into the arguments so that the no-argument constructor, used on re-creation,
     * reads the same ones.
     */
    constructor(category: String, position: Int) : this() {
        arguments = bundleOf("category" to category, "position" to position)
    }

    /**
     * Both are kept in the arguments, which the fragment manager hands back to the fragment it
     * re-creates.
     */
    private val category get() = requireArguments().getString("category")!!
    private val position get() = requireArguments().getInt("position")


    val viewModel : BackgroundItemViewModel by viewModels()

    lateinit var backgroundImageAdapter : BackgroundAdapter

    lateinit var binding: ListSheetBinding
    /**
     * Left null when the activity is not an EditorCallback, in which case a loaded bitmap is not
     * delivered.
     */
    var featureListener : EditorCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes this fragment as the adapter's listener once its view is gone.
        backgroundImageAdapter.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listView.apply {
            adapter = backgroundImageAdapter
            setHasFixedSize(true)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The arguments must contain a category string; otherwise the !! in the category
            // getter throws here.
            viewModel.getImageList(category).collect {
                when (it) {
                    is Result.Loading,
                    is Result.Success -> {
                        // A null list becomes empty, which clears the list instead of keeping
                        // stale images.
                        val images = it.data ?: listOf()
                        backgroundImageAdapter.images = images
                        // The position from the arguments is handed to the adapter as its
                        // itemSize.
                        backgroundImageAdapter.itemSize = this@BackgroundItemFragment.position
                        backgroundImageAdapter.notifyDataSetChanged()
                    }
                    is Result.Error -> {
                    }
                }
            }
        }
        backgroundImageAdapter.listener = this
    }

    override fun onBackgroundSelected(imagePath: String) {
        // An empty path is ignored; any other string is parsed as a Uri for Glide.
        if(imagePath.isNotEmpty()) {
            Glide.with(this)
                .asBitmap()
                .load(Uri.parse(imagePath))
                .into(object : CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL){
                    // The target keeps no reference to the bitmap, so clearing needs no cleanup.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // Runs once decoding finishes; the bitmap goes to the activity under the
                    // CANVAS_BACKGROUND_IMAGE key.
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        featureListener?.putValue("CANVAS_BACKGROUND_IMAGE", bitmap)
                    }

                })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            featureListener = activity as EditorCallback
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }
}
