/*
 * Inflates fragment_background_image_item and holds its LinearLayout root and the
 * recyclerView_bgImage list, failing fast if that list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonor.text_on_photo.R;

public final class ListSheetBinding {
    public final LinearLayout root;
    public final RecyclerView listView;

    public static ListSheetBinding inflate(LayoutInflater inflater) {
        // No parent is given, so root comes back detached and the caller attaches it.
        View rootView = inflater.inflate(R.layout.fragment_background_image_item, null, false);
        // id is held in a local so that one value drives both the lookup and the error message.
        int id = R.id.recyclerView_bgImage;
        RecyclerView listView = rootView.findViewById(id);
        if (listView != null) {
            return new ListSheetBinding((LinearLayout) rootView, listView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ListSheetBinding(LinearLayout root, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }
}
