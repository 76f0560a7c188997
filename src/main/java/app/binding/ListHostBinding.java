package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListHostBinding {
    public final LinearLayout root;
    public final RecyclerView listView;

    /**
     * Stores both views exactly as passed, with no null check.
     */
    public ListHostBinding(LinearLayout root, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }
}
