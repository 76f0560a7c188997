/*
 * Holds a ConstraintLayout root with a SeekBar and its MaterialTextView label, assigned once.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class SliderRowBinding {
    public final ConstraintLayout root;
    public final SeekBar seekBar;
    public final MaterialTextView label;

    /**
     * Here label precedes caption, the reverse of SeekBarTextBinding, so the fifth argument
     * becomes label. linearLayout, innerLayout and caption are not stored.
     */
    public SliderRowBinding(ConstraintLayout root, LinearLayout linearLayout, ConstraintLayout innerLayout, SeekBar seekBar, MaterialTextView label, MaterialTextView caption) {
        this.root = root;
        this.seekBar = seekBar;
        this.label = label;
    }
}
