/*
 * Holds three SeekBars and three labels under a ConstraintLayout root, each set once by the
 * constructor.
 */
package app.binding;

import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class MultiSliderBinding {
    public final ConstraintLayout root;
    public final SeekBar seekBarOne;
    public final SeekBar seekBarTwo;
    public final SeekBar seekBarThree;
    public final MaterialTextView labelOne;
    public final MaterialTextView labelTwo;
    public final MaterialTextView labelThree;

    /**
     * Of the thirteen parameters, only root, the three seek bars and labelOne, labelTwo and
     * labelThree are stored; the three layouts and three captions are not kept. labelThree comes
     * last, after the captions, so arguments must follow this exact order.
     */
    public MultiSliderBinding(ConstraintLayout root, ConstraintLayout layoutOne, ConstraintLayout layoutTwo, ConstraintLayout layoutThree, SeekBar seekBarOne, SeekBar seekBarTwo, SeekBar seekBarThree, MaterialTextView labelOne, MaterialTextView labelTwo, MaterialTextView captionOne, MaterialTextView captionTwo, MaterialTextView captionThree, MaterialTextView labelThree) {
        this.root = root;
        this.seekBarOne = seekBarOne;
        this.seekBarTwo = seekBarTwo;
        this.seekBarThree = seekBarThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }
}
