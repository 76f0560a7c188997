/*
 * Holds three MaterialTextView labels under a ConstraintLayout root for direct access, set once by
 * the constructor.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class TextTripleBinding {
    public final ConstraintLayout root;
    public final MaterialTextView labelOne;
    public final MaterialTextView labelTwo;
    public final MaterialTextView labelThree;

    /**
     * linearLayout and innerLayout are taken but not kept; the three labels are stored in argument
     * order.
     */
    public TextTripleBinding(ConstraintLayout root, LinearLayout linearLayout, ConstraintLayout innerLayout, MaterialTextView labelOne, MaterialTextView labelTwo, MaterialTextView labelThree) {
        this.root = root;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }
}
