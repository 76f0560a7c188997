/*
 * Shows the container layout with nothing added to it, and looks up the hosting activity as an
 * EditorCallback once, when attached.
 */
package app.ui.empty

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.binding.ContainerBinding
import app.listeners.EditorCallback

class EmptyFragment : Fragment() {

    private var featureListener: EditorCallback? = null
    private lateinit var binding: ContainerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Because binding is lateinit, it can only be read after onCreateView has run.
        binding = ContainerBinding.inflate(layoutInflater)
        return binding.root
    }

    /*
     * Activity needs to be cast to FeatureListener
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the activity is not an EditorCallback, the exception is only printed, featureListener
        // stays null, and the fragment still attaches and inflates normally.
        try {
            val activity: FragmentActivity? = activity
            featureListener = activity as EditorCallback
        } catch (e: ClassCastException) {
            // The hosting activity does not implement FeatureListener
            e.printStackTrace()
        }
    }

}
