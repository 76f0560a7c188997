/*
 * Inflates fragment_text_font and pairs its LinearLayout root with the recycler_font_item
 * RecyclerView for direct access.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonor.text_on_photo.R;

public final class ListHostBinding {
    public final LinearLayout root;
    public final RecyclerView listView;

    /**
     * Inflates the font list panel with no parent; a missing list fails with its resource name.
     */
    public static ListHostBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, root comes back unattached, and the caller
        // must add it to a view hierarchy.
        View rootView = inflater.inflate(R.layout.fragment_text_font, null, false);
        RecyclerView listView = rootView.findViewById(R.id.recycler_font_item);
        if (listView != null) {
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ListHostBinding((LinearLayout) rootView, listView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recycler_font_item)));
    }

    public ListHostBinding(LinearLayout root, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }
}
