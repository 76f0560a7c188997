/*
 * Inflates fragment_effects and exposes its ConstraintLayout root and the effect list
 * RecyclerView. inflate checks layout_effectItem and then recyclerView_effectItem. The first null
 * result ends the chain and is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonor.text_on_photo.R;

public final class ListScreenBinding {
    public final ConstraintLayout root;
    public final RecyclerView listView;

    public static ListScreenBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent leaves root unattached, so the caller must add it to a
        // hierarchy.
        View rootView = inflater.inflate(R.layout.fragment_effects, null, false);
        // id tracks the ID being looked up, so the exception names the first view found missing.
        int id = R.id.layout_effectItem;
        LinearLayout linearLayout = rootView.findViewById(id);
        if (linearLayout != null) {
            id = R.id.recyclerView_effectItem;
            RecyclerView listView = rootView.findViewById(id);
            if (listView != null) {
                // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
                return new ListScreenBinding((ConstraintLayout) rootView, linearLayout, listView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * inflate requires linearLayout, but it is not kept here; only root and listView become
     * fields.
     */
    public ListScreenBinding(ConstraintLayout root, LinearLayout linearLayout, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }
}
