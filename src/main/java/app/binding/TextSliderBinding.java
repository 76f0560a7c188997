/*
 * Holds a ConstraintLayout root, a label and a SeekBar.
 */
package app.binding;

import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class TextSliderBinding {
    public final ConstraintLayout root;
    public final MaterialTextView label;
    public final SeekBar seekBar;

    /**
     * The trailing caption parameter is accepted but not stored, so only label and seekBar are
     * exposed.
     */
    public TextSliderBinding(ConstraintLayout root, MaterialTextView label, SeekBar seekBar, MaterialTextView caption) {
        this.root = root;
        this.label = label;
        this.seekBar = seekBar;
    }
}
