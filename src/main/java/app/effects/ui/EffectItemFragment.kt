/*
 * Shows a list of effects and hands the chosen one to the hosting activity as a bitmap. A view
 * model's effect flow fills the adapter's paths while the view is started, and the adapter calls
 * back into onEffectSelected, which loads the path with Glide and passes the bitmap to the
 * EditorCallback found in onAttach. The adapter must be assigned before onViewCreated runs, and
 * its listener is set in onStart and cleared in onDestroyView.
 */
package app.effects.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.listeners.EditorCallback
import app.adapter.item.EffectAdapter
import app.binding.ListScreenBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velnonor.text_on_photo.data.model.Result
import com.velnonor.text_on_photo.screens.effects.EffectViewModel
import kotlinx.coroutines.flow.collect

class EffectItemFragment() : BaseEffectListFragment(),
    EffectAdapter.EffectListener {

    /**
     * Within this class only this constructor writes effectIndex, so a fragment built with the
     * no-argument constructor and no arguments makes requireArguments throw when the index is
     * read.
     */
    constructor(effectIndex: Int) : this() {
        arguments = bundleOf("effectIndex" to effectIndex)
    }

    /**
     * Kept in the arguments, which the fragment manager hands back to the fragment it re-creates.
     */
    private val effectIndex get() = requireArguments().getInt("effectIndex")

    private var featureListener: EditorCallback? = null
    lateinit var effectAdapter: EffectAdapter
    private val viewModel by viewModels<EffectViewModel>()
    private var binding: ListScreenBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ListScreenBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener here stops the adapter, which can outlive the view, from calling
        // onEffectSelected while no view exists; onStart sets it again.
        effectAdapter.listener = null
    }

    override fun onStart() {
        super.onStart()
        effectAdapter.listener = this
    }

    /*
     * This method initialize all views and its data
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.listView.apply {
            adapter = effectAdapter
            setHasFixedSize(true)
        }

        // launchWhenStarted suspends the collector while the view is below STARTED, and the view's
        // scope cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.effectFlow.collect { result ->

                when (result) {
                    is Result.Success, is Result.Loading -> {
                        // Loading is handled like Success, so partial data shows at once; null
                        // data empties the list, and an Error leaves the last list in place.
                        effectAdapter.effectPaths = result.data ?: emptyList()
                        effectAdapter.itemSize = effectIndex
                        effectAdapter.notifyDataSetChanged()
                    }

                    is Result.Error -> {
                    }
                }


            }
        }


    }

    /*
     * Load the selected effect as a bitmap and pass it to the feature listener
     */
    override fun onEffectSelected(effectPath: String) {
        // An empty path starts no load, so the callback receives nothing.
        if (effectPath.isNotEmpty()) {
            Glide.with(this).asBitmap().load(effectPath.toUri())
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        bitmap: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        // When the host failed the cast in onAttach, the loaded bitmap is simply
                        // dropped.
                        if (featureListener != null) {
                            featureListener!!.putValue("CANVAS_BACKGROUND_EFFECT", bitmap)
                        }
                    }

                    // The target keeps no reference to the bitmap, so there is nothing to release
                    // when Glide clears the load.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /*
     * Activity needs to be cast to FeatureListener
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            val activity: FragmentActivity? = activity
            featureListener = activity as EditorCallback
        } catch (e: ClassCastException) {
            // The hosting activity does not implement FeatureListener
            e.printStackTrace()
        }
    }
}
