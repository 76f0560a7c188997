/*
 * Inflates fragment_empty and exposes it only through its ConstraintLayout root; no child views
 * are looked up or checked.
 */
package app.binding;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velnonor.text_on_photo.R;

public final class ContainerBinding {
    public final ConstraintLayout root;

    /**
     * Inflates with no parent, so the caller must attach root.
     */
    public static ContainerBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return new ContainerBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_empty, null, false));
    }

    public ContainerBinding(ConstraintLayout root) {
        this.root = root;
    }
}
