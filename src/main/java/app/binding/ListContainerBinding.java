package app.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListContainerBinding {
    public final ConstraintLayout root;
    public final RecyclerView listView;

    /**
     * linearLayout is accepted but not kept, so only root and listView are reachable afterwards.
     */
    public ListContainerBinding(ConstraintLayout root, LinearLayout linearLayout, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }
}
