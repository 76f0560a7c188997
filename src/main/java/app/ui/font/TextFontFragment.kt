/*
 * Lists fonts in a RecyclerView and sends the chosen one to the hosting activity as a Typeface.
 * The adapter is assigned from outside and attached in onViewCreated, then refilled whenever the
 * view model's fonts flow emits a loading or success result. The fragment is the adapter's
 * listener from onStart until onDestroyView. It holds the activity as an EditorCallback between
 * attach and detach.
 */
package app.ui.font

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.adapter.item.FontAdapter
import app.binding.ListHostBinding
import app.listeners.EditorCallback
import com.velnonor.text_on_photo.data.model.Result
import com.velnonor.text_on_photo.screens.text_font.TextFontViewModel
import kotlinx.coroutines.flow.collect

class TextFontFragment :  TextFontBaseFragment(), FontAdapter.FontListener {

   lateinit var binding: ListHostBinding
    /**
     * Must be assigned before the view is created, because onViewCreated and onStart use it
     * directly.
     */
    lateinit var fontAdapter: FontAdapter
    val viewModel : TextFontViewModel by viewModels()
    var activityListener: EditorCallback? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {

        return ListHostBinding.inflate(
            layoutInflater
        ).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fontAdapter.listener = null
    }

    override fun onStart() {
        super.onStart()
        fontAdapter.listener = this
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.listView.run {
            fontAdapter?.let {
                adapter=it
            }
            setHasFixedSize(true)
        }
        // Collection pauses while the view is below STARTED and ends when the view's lifecycle is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.fonts.collect{
                // Results other than Loading and Success leave the current list untouched.
                when(it){
                    is Result.Loading -> {
                        // A Loading result may already carry data, and a null payload clears the
                        // list to empty.
                        fontAdapter.fonts = (it.data ?: emptyList()).toMutableList()
                        fontAdapter!!.notifyDataSetChanged()
                    }
                    is Result.Success -> {
                        fontAdapter.fonts = (it.data ?: emptyList()).toMutableList()
                        fontAdapter!!.notifyDataSetChanged()
                    }
                    else ->{}
                }
            }
        }
    }

    override fun onFontSelected(fontPath: String) {
        if (activityListener != null) {
            // The font file is loaded from the app's assets at fontPath and passed under the
            // TEXT_TYPEFACE key; with no listener, the selection is dropped.
            activityListener!!.putValue(
                "TEXT_TYPEFACE",
                Typeface.createFromAsset(
                    requireContext().assets,
                    fontPath
                )
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            activityListener =
                activity as EditorCallback
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the activity reference so it is not held after the fragment detaches.
        activityListener = null
    }
}
