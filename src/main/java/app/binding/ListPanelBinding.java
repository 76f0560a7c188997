/*
 * Inflates fragment_sticker_item and exposes its LinearLayout root and the
 * recyclerView_stickerItem list, so callers skip their own lookups; that list is the only child
 * view checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonor.text_on_photo.R;

public final class ListPanelBinding {
    public final LinearLayout root;
    public final RecyclerView listView;

    /**
     * Inflates with no parent, so the caller must attach root. A missing list fails fast with a
     * NullPointerException.
     */
    public static ListPanelBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_sticker_item, null, false);
        RecyclerView listView = rootView.findViewById(R.id.recyclerView_stickerItem);
        if (listView != null) {
            // Throws ClassCastException, not the NullPointerException below, if the root view is
            // not a LinearLayout.
            return new ListPanelBinding((LinearLayout) rootView, listView);
        }
        // getResourceName turns the integer ID into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerView_stickerItem)));
    }

    public ListPanelBinding(LinearLayout root, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }
}
