/*
 * Shows ornament sticker categories as tabs over a view pager of category pages. Once the view
 * exists, the pager gets its adapter first, then the view model's category stream is collected
 * while the view is at least started. Each loading or success emission rebuilds the tab mediator
 * and pushes the category list into the same pager adapter. A category of "_NULL" gets a
 * shimmering skeleton tab instead of a label.
 */
package app.ornament.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.adapter.item.FolderPagerAdapter
import app.binding.PagerTabsBinding
import app.image2.ShimmerUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velnonor.text_on_photo.R
import com.velnonor.text_on_photo.data.model.Result
import com.velnonor.text_on_photo.screens.ornament.OrnamentViewModel
import kotlinx.coroutines.flow.collect

class OrnamentStickerFragment() : HiltTabsFragment() {

    /**
     * Stores the index in the arguments so it outlives re-creation; reading it before this
     * constructor or the arguments are set throws.
     */
    constructor(categoryIndex: Int) : this() {
        arguments = bundleOf("categoryIndex" to categoryIndex)
    }

    /**
     * Kept in the arguments, which the fragment manager hands back to the fragment it re-creates.
     */
    private val categoryIndex get() = requireArguments().getInt("categoryIndex")

    private val viewModel: OrnamentViewModel by viewModels()
    private lateinit var binding: PagerTabsBinding
    private lateinit var stickerStateAdapter: FolderPagerAdapter
    private var tabMediator: TabLayoutMediator? = null

    companion object {

        @JvmStatic
        fun configureTab(
            owner: OrnamentStickerFragment, tab: TabLayout.Tab, position: Int, category: String?
        ) {
            // A "_NULL" category entry gets a placeholder skeleton tab; every other value, null
            // included, becomes the tab's text.
            if (category == "_NULL") {
                tab.setCustomView(R.layout.bg_inner_category_skeleton)
                val customView = tab.customView
                val skeletonFrame = customView?.findViewById<FrameLayout?>(R.id.skeletonFrame)
                val skeleton = customView?.findViewById<ImageView?>(R.id.skeleton)
                // Draws the shimmer frame from a hardware layer while the skeleton animates.
                skeletonFrame?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                skeleton?.setImageDrawable(ShimmerUtils.createShimmerDrawable())
            } else {
                // Clears any custom view so the plain text label is what the tab shows.
                tab.customView = null
                tab.text = category
            }
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PagerTabsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stickerStateAdapter = FolderPagerAdapter(
            childFragmentManager, viewLifecycleOwner.lifecycle
        )
        // Keeps one page on each side of the current one alive.
        binding.pager.offscreenPageLimit = 1
        // The adapter must be set before a mediator attaches, because attach() throws when the
        // pager has no adapter.
        binding.pager.adapter = stickerStateAdapter

        // Collection pauses below STARTED and is cancelled with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.categories.collect { result ->
                when (result) {
                    is Result.Loading, is Result.Success -> {
                        // A loading result with no data gives an empty list, so the tabs and pages
                        // are cleared rather than left stale.
                        val data = result.data ?: emptyList()

                        // Detach existing mediator if present
                        tabMediator?.detach()

                        // The two true flags make the mediator re-read tabs on adapter changes and
                        // scroll smoothly when a tab is tapped.
                        tabMediator = TabLayoutMediator(
                            binding.tabLayout, binding.pager, true, true,
                            TabConfigurator(this@OrnamentStickerFragment, data)
                        ).also { it.attach() }

                        stickerStateAdapter.folders = data
                        stickerStateAdapter.folderIndex = categoryIndex
                        stickerStateAdapter.notifyDataSetChanged()
                    }

                    is Result.Error -> {
                    }
                }
            }
        }
    }

}
