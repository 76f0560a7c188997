/*
 * Holds a ConstraintLayout screen root with its toolbar, title text and RecyclerView, each set
 * once in the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarListBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    /**
     * appBarLayout and innerLayout are accepted but not stored, and toolbar is the last argument,
     * after recyclerView.
     */
    public ToolbarListBinding(ConstraintLayout root, AppBarLayout appBarLayout, ConstraintLayout innerLayout, TextView titleText, RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.root = root;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
