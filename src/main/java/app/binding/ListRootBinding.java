/*
 * Holds a ConstraintLayout root and a RecyclerView as final fields, both set once by the
 * constructor with no checks.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListRootBinding {
    public final ConstraintLayout root;
    public final RecyclerView listView;

    public ListRootBinding(ConstraintLayout root, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }
}
