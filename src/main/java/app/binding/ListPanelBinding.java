package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding {
    public final LinearLayout root;
    public final RecyclerView listView;

    /**
     * Both references are stored as given, and neither is null-checked.
     */
    public ListPanelBinding(LinearLayout root, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }
}
