/*
 * Shows the stickers of one category in a list and passes a tapped sticker's path up to the host
 * activity. The category name and index come from the arguments. When the view is created, a state
 * flow is built in the view model's scope from a fetch over the view model's local source, and
 * each loading or success result replaces the adapter's paths. Taps reach this fragment through
 * the injected adapter's listener and are forwarded to the activity, if the activity implements
 * Listener.
 */
package app.ornament.sticker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.adapter.item.StickerAdapter
import app.binding.ListPanelBinding
import app.data.injection.StickerFetchContinuation
import com.velnonor.text_on_photo.data.model.Result
import com.velnonor.text_on_photo.screens.ornament.sticker.StickerItemViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class StickerItemFragment() :
    HiltOrnamentStickerFragment(), StickerAdapter.StickerListener {

    constructor(category: String, stickerIndex: Int) : this() {
        arguments = bundleOf("category" to category, "stickerIndex" to stickerIndex)
    }

    /**
     * Both are kept in the arguments, which the fragment manager hands back to the fragment it
     * re-creates.
     */
    private val category get() = requireArguments().getString("category")!!
    /**
     * Missing from the arguments, this reads as 0.
     */
    private val stickerIndex get() = requireArguments().getInt("stickerIndex")

    private val viewModel: StickerItemViewModel by viewModels()
    private lateinit var binding: ListPanelBinding
    @Inject
    lateinit var stickerAdapter: StickerAdapter

    private var listener: Listener? = null

    interface Listener {
        fun onStickerSelected(fileName: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListPanelBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter's reference back to this fragment once the view is gone; onViewCreated
        // sets it again.
        stickerAdapter.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listView.apply {
            adapter = stickerAdapter
            setHasFixedSize(true)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {

            // The state flow lives in viewModelScope and starts on first collection, so it keeps
            // running after this view is destroyed. A new one is built each time the view is
            // created.
            val stickerFlow = flow(
                StickerFetchContinuation(
                    viewModel.localSourceHolder, category
                )
            ).stateIn(
                viewModel.viewModelScope, SharingStarted.Lazily, null
            )

            // The initial null value matches no branch, so nothing changes until the first real
            // result arrives.
            stickerFlow.collect { result ->
                when (result) {
                    is Result.Loading, is Result.Success -> {
                        val data = result.data ?: emptyList()
                        stickerAdapter.stickerPaths = data
                        // The adapter's itemSize is set from the stickerIndex argument.
                        stickerAdapter.itemSize = stickerIndex
                        stickerAdapter.notifyDataSetChanged()
                    }

                    is Result.Error -> {
                    }
                }
            }

        }
        stickerAdapter.listener = this

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // An activity that does not implement Listener leaves the listener null, so sticker
            // taps are silently ignored.
            listener = (activity as Listener)
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStickerSelected(stickerPath: String) {
        listener?.onStickerSelected(stickerPath)
    }


}
