/*
 * Holds a ConstraintLayout root, a SeekBar and a label, each set once by the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class SeekBarTextBinding {
    public final ConstraintLayout root;
    public final SeekBar seekBar;
    public final MaterialTextView label;

    /**
     * Argument order matters: caption comes before label, and only the last text view becomes
     * label. linearLayout, innerLayout and caption are not kept.
     */
    public SeekBarTextBinding(ConstraintLayout root, LinearLayout linearLayout, ConstraintLayout innerLayout, SeekBar seekBar, MaterialTextView caption, MaterialTextView label) {
        this.root = root;
        this.seekBar = seekBar;
        this.label = label;
    }
}
