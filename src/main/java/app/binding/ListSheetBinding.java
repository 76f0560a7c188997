package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonor.text_on_photo.R;

public final class ListSheetBinding {
    public final LinearLayout root;
    public final RecyclerView listView;

    /**
     * Inflates with no parent, so the caller must attach root. A missing required view fails fast
     * with a NullPointerException.
     */
    public static ListSheetBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_background_image_item, null, false);
        int i = R.id.recyclerView_bgImage;
        RecyclerView listView = v.findViewById(i);
        if (listView != null) {
            return new ListSheetBinding((LinearLayout) v, listView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * Both references are stored as given, and neither is null-checked.
     */
    public ListSheetBinding(LinearLayout root, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }
}
