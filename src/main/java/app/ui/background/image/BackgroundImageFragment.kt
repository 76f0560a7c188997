package app.ui.background.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.background.adapter.FolderPagerAdapter
import app.binding.PagerScreenBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.velnonor.text_on_photo.data.model.Result
import com.velnonor.text_on_photo.screens.main.MainViewModel
import kotlinx.coroutines.flow.collect

/**
 * itemSize is not applied to the pager; it is passed to the adapter as presetId.
 */
class BackgroundImageFragment() : BackgroundImageFragmentBase() {

    constructor(itemSize: Int) : this() {
        arguments = bundleOf("selectedIndex" to itemSize)
    }

    /**
     * Kept in the arguments, which the fragment manager hands back to the fragment it re-creates.
     */
    private val itemSize get() = requireArguments().getInt("selectedIndex")

    val viewModel : MainViewModel by viewModels()

    lateinit var backgroundStateAdapter: FolderPagerAdapter

    lateinit var binding: PagerScreenBinding

    /**
     * Kept so the previous mediator can be detached before tabs are rebuilt for a new folder list.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PagerScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is created for every view, bound to the view lifecycle.
        backgroundStateAdapter = FolderPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // One page on each side of the current folder stays created.
        binding.pager.offscreenPageLimit = 1
        binding.pager.adapter = backgroundStateAdapter

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                when (it) {
                    is Result.Loading,
                    is Result.Success -> {
                        // Missing data is treated as no folders.
                        val folders = it.data ?: listOf()

                        // Replace the previous mediator so the tabs follow the new folder list
                        tabLayoutMediator?.detach()
                        // The adapter gets the new folders first: attach() builds one tab per page
                        // and the configurator indexes this list.
                        backgroundStateAdapter.folders = folders
                        // autoRefresh is true, so the tabs rebuild again when the adapter is
                        // notified below. Tab clicks scroll smoothly.
                        tabLayoutMediator = TabLayoutMediator(
                            binding.tabLayout,
                            binding.pager,
                            true,
                            true,
                            BackgroundTabConfigurator(this@BackgroundImageFragment, folders)
                        )
                        tabLayoutMediator?.attach()
                        backgroundStateAdapter.presetId = itemSize
                        // This refresh also makes the attached mediator recreate its tabs from the
                        // new folder count.
                        backgroundStateAdapter.notifyDataSetChanged()
                    }
                    is Result.Error -> {
                    }
                }
            }
        }
    }

}
