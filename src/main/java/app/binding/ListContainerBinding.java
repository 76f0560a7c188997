/*
 * Inflates fragment_gradient_picker and exposes its root and RecyclerView. inflate requires
 * layout_gradientColor first and recyclerView_gradientColor second, and throws a
 * NullPointerException naming whichever lookup fails first. The LinearLayout is checked but not
 * kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonor.text_on_photo.R;

public final class ListContainerBinding {
    public final ConstraintLayout root;
    public final RecyclerView listView;

    public static ListContainerBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false returns root unattached, so the caller adds it.
        View rootView = inflater.inflate(R.layout.fragment_gradient_picker, null, false);
        // id tracks the ID being looked up, so the exception names the first view found missing.
        int id = R.id.layout_gradientColor;
        LinearLayout linearLayout = rootView.findViewById(id);
        if (linearLayout != null) {
            id = R.id.recyclerView_gradientColor;
            RecyclerView listView = rootView.findViewById(id);
            if (listView != null) {
                // Throws ClassCastException if the layout root is not a ConstraintLayout.
                return new ListContainerBinding((ConstraintLayout) rootView, linearLayout, listView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * linearLayout is accepted but not stored, so only root and listView are exposed.
     */
    public ListContainerBinding(ConstraintLayout root, LinearLayout linearLayout, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }
}
