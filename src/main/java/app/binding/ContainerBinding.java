package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes only the root, so any child view must be looked up from it.
 */
public final class ContainerBinding {
    public final ConstraintLayout root;

    public ContainerBinding(ConstraintLayout root) {
        this.root = root;
    }
}
