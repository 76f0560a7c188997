package app.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding {
    public final ConstraintLayout root;
    public final RecyclerView listView;

    /**
     * linearLayout is accepted but not stored, so only root and listView remain.
     */
    public ListScreenBinding(ConstraintLayout root, LinearLayout linearLayout, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }
}
