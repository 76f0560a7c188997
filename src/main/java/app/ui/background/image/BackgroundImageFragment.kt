package app.ui.background.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.background.adapter.FolderPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.velnonor.text_on_photo.data.model.Result
import com.velnonor.text_on_photo.databinding.FragmentBackgroundImageBinding
import com.velnonor.text_on_photo.screens.main.MainViewModel
import kotlinx.coroutines.flow.collect

/**
 * selectedIndex is not applied to the pager; it is passed to the adapter as preSelectedId.
 */
class BackgroundImageFragment(private val selectedIndex:Int) : BackgroundImageFragmentBase() {

    val viewModel : MainViewModel by viewModels()

    lateinit var backgroundStateAdapter: FolderPagerAdapter

    lateinit var binding: FragmentBackgroundImageBinding

    /**
     * Kept so the previous mediator can be detached before tabs are rebuilt for a new folder list.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBackgroundImageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is created for every view, bound to the view lifecycle.
        backgroundStateAdapter = FolderPagerAdapter(requireActivity().supportFragmentManager, viewLifecycleOwner.lifecycle)
        // One page on each side of the current folder stays created.
        binding.viewPagerBackgroundImage.offscreenPageLimit = 1
        binding.viewPagerBackgroundImage.adapter = backgroundStateAdapter

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                when (it) {
                    is Result.Loading,
                    is Result.Success -> {
                        // Missing data is treated as no folders.
                        val folders = it.data ?: listOf()

                        // Replace the previous mediator so the tabs follow the new folder list
                        tabLayoutMediator?.apply {
                            if (isAttached) {
                                detach()
                            }
                        }
                        // autoRefresh is true, so the tabs rebuild again when the adapter is
                        // notified below. Tab clicks scroll smoothly.
                        tabLayoutMediator = TabLayoutMediator(
                            binding.tabLayoutBackgroundImage,
                            binding.viewPagerBackgroundImage,
                            true,
                            true,
                            BackgroundTabConfigurator(this@BackgroundImageFragment, folders)
                        )
                        tabLayoutMediator?.attach()
                        backgroundStateAdapter.folders = folders
                        backgroundStateAdapter.preSelectedId = selectedIndex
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
