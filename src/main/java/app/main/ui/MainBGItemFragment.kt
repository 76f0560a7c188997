/*
 * Shows one category's background images in a two-column staggered grid and passes a tapped image
 * path on to a listener. The secondary constructor stores the category and position in the
 * arguments. onCreateView builds the binding by hand, and onViewCreated attaches the adapter. Once
 * the view is started, it collects FetchBackgroundImagesCoroutine results and pushes loading and
 * success data into the adapter. Adapter taps come back through onImageSelected and go to
 * whichever listener the owner set, or else to the activity found in onAttach.
 */
package app.main.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.ListRootBinding
import app.data.injection.FetchBackgroundImagesCoroutine
import com.velnonor.text_on_photo.R
import com.velnonor.text_on_photo.data.model.Result
import com.velnonor.text_on_photo.screens.main.MainBGItemViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class MainBGItemFragment(
) : BaseFragment(), BackgroundAdapter.ItemListener {

    /**
     * If either value is null, the image load in onViewCreated never starts, because it needs
     * both.
     */
    constructor(category: String?, position: Int?) : this() {
        arguments = bundleOf("category" to category, "position" to position)
    }

    /**
     * Both are kept in the arguments, which the fragment manager hands back to the fragment it
     * re-creates.
     */
    val category get() = arguments?.getString("category")
    /**
     * A missing key or a stored null gives null here.
     */
    val position get() = arguments?.get("position") as Int?

    private val viewModel: MainBGItemViewModel by viewModels()
    /**
     * The adapter and layoutManager are only created in onViewCreated, so reading them before that
     * throws.
     */
    private lateinit var backgroundItemAdapter: BackgroundAdapter
    lateinit var layoutManager: StaggeredGridLayoutManager
    private lateinit var binding: ListRootBinding

    interface ImageSelectionListener {
        fun onImageSelected(imagePath: String)
    }

    /**
     * The owner can set this field directly, and onAttach fills it only while it is still null, so
     * a listener the owner set is kept.
     */
    @JvmField
    var listener: ImageSelectionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root of this layout must be a ConstraintLayout, or the cast when the binding is
        // built throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.fragment_main_bg_item, null, false)
        val listView = view.findViewById<RecyclerView>(R.id.recycler_view_bg_image)
        // Fails at once and names the missing id's resource, rather than failing later with a bare
        // null.
        if (listView == null) {
            val missingId = view.resources.getResourceName(R.id.recycler_view_bg_image)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        binding = ListRootBinding(view as ConstraintLayout, listView)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backgroundItemAdapter = BackgroundAdapter()
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.listView.let {
            it.adapter = backgroundItemAdapter
            it.layoutManager = layoutManager
            it.setHasFixedSize(true)
        }
        Log.d("MainBGItemFragment", "onViewCreated: ")

        // The block suspends while the view is below STARTED and is cancelled when the view
        // lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            Log.d("MainBGItemFragment", "onViewCreated: thread=${Thread.currentThread()} | launchWhenStarted -> $category")
            category?.let { categoryName ->
                position?.let { positionValue ->
                    // Loads the category's images as a state flow held in the view model's scope
                    val repository = viewModel.repository
                    // Eagerly with a null initial value means the first item collected is null,
                    // which falls to the else branch. The upstream runs in the view model's scope,
                    // not the view's.
                    flow(FetchBackgroundImagesCoroutine(repository, categoryName))
                        .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, null)
                        .collect { result ->

                            Log.d(
                                "MainBGItemFragment",
                                "onViewCreated: thread=${Thread.currentThread()} | data: ${result}"
                            )
                            // Loading and Success are handled alike, so data from a Loading result
                            // is shown at once. Null data becomes an empty list and clears the
                            // grid.
                            when (result) {
                                is Result.Loading, is Result.Success -> result.data.orEmpty().let {
                                    backgroundItemAdapter.images = it
                                    // The position argument is what the adapter receives as its
                                    // itemWidth.
                                    backgroundItemAdapter.itemWidth = positionValue
                                    // With no diff computed, every visible item is rebound.
                                    backgroundItemAdapter.notifyDataSetChanged()
                                }

                                is Result.Error -> Unit
                                else -> Unit
                            }
                        }
                }
            }
        }
        backgroundItemAdapter.listener = this;

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A page that the fragment manager re-created was never handed the pager's listener.
        if (listener == null) listener = activity as? ImageSelectionListener
    }

    /**
     * A tap is dropped when neither the owner nor the activity supplied a listener.
     */
    override fun onImageSelected(imagePath: String) {
        listener?.onImageSelected(imagePath)
    }

}
