/*
 * Shows a list of gradients and, when one is picked, loads its path as a full-size bitmap and
 * hands it to the hosting activity as the canvas background. The list comes from the view model's
 * state flow, collected while the view is started. Each Loading or Success emission replaces the
 * adapter's paths and redraws the list. The adapter reports picks to this fragment from
 * onViewCreated until onDestroyView. The activity callback is held from onAttach to onDetach, so a
 * bitmap that arrives after detach goes nowhere.
 */
package app.ui.background.gradient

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
import app.adapter.item.GradientAdapter
import app.binding.ListContainerBinding
import app.listeners.EditorCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.velnonor.text_on_photo.data.model.Result
import com.velnonor.text_on_photo.screens.background.background_gradient_color.GradientColorViewModel
import kotlinx.coroutines.flow.collect

class GradientColorPickerFragment(
) : GradientColorFragmentBase(), GradientAdapter.GradientListener {

    /**
     * The position goes into the arguments so that the no-argument constructor, used when the
     * fragment is re-created, reads the same value.
     */
    constructor(position: Int) : this() {
        arguments = bundleOf("position" to position)
    }

    /**
     * Kept in the arguments, which the fragment manager hands back to the fragment it re-creates.
     */
    private val position get() = requireArguments().getInt("position")

    val viewModel: GradientColorViewModel by viewModels()
    lateinit var gradientAdapter : GradientAdapter

    lateinit var binding: ListContainerBinding
    /**
     * Stays null if the activity is not an EditorCallback, and again after onDetach; every use
     * goes through ?. so those cases skip the call.
     */
    var featureListener : EditorCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListContainerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        gradientAdapter.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listView.apply {
            adapter = gradientAdapter
            setHasFixedSize(true)
        }

        // The collector pauses while the view is below STARTED and is cancelled when the view
        // lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                when (it) {
                    is Result.Loading,
                    is Result.Success -> {
                        // A null list, as a Loading state may carry, becomes empty, which clears
                        // the list instead of keeping stale items.
                        val gradients = it.data ?: listOf()
                        gradientAdapter.gradientPaths = gradients
                        gradientAdapter.itemSize = this@GradientColorPickerFragment.position
                        gradientAdapter.notifyDataSetChanged()
                    }
                    is Result.Error -> {

                    }
                }
            }
        }
        gradientAdapter.listener = this
    }

    override fun onGradientSelected(gradientPath: String) {
        if(gradientPath.isNotEmpty()) {
            Glide.with(this)
                .asBitmap()
                .load(Uri.parse(gradientPath))
                .into(object : CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL){
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        featureListener?.putValue("CANVAS_BACKGROUND_IMAGE", bitmap)
                    }


                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not an EditorCallback throws here; the exception is only printed, and
            // featureListener stays null.
            featureListener = activity as EditorCallback
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun onDetach() {
        super.onDetach()
        featureListener = null
    }
}
