/*
 * Holds a panel of three SeekBars with their labels, plus two inner ConstraintLayouts and the
 * root, each stored once by the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class TripleSliderBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout panelOne;
    public final ConstraintLayout panelTwo;
    public final SeekBar seekBarOne;
    public final SeekBar seekBarTwo;
    public final SeekBar seekBarThree;
    public final MaterialTextView labelOne;
    public final MaterialTextView labelTwo;
    public final MaterialTextView labelThree;

    /**
     * The fifteen parameters come in a fixed order: panelOne is third and panelTwo sixth, with
     * layoutOne and layoutTwo between them, and each caption precedes its label. linearLayout,
     * layoutOne, layoutTwo and the three captions are not stored.
     */
    public TripleSliderBinding(ConstraintLayout root, LinearLayout linearLayout, ConstraintLayout panelOne, ConstraintLayout layoutOne, ConstraintLayout layoutTwo, ConstraintLayout panelTwo, SeekBar seekBarOne, SeekBar seekBarTwo, SeekBar seekBarThree, MaterialTextView captionOne, MaterialTextView labelOne, MaterialTextView captionTwo, MaterialTextView labelTwo, MaterialTextView captionThree, MaterialTextView labelThree) {
        this.root = root;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.seekBarOne = seekBarOne;
        this.seekBarTwo = seekBarTwo;
        this.seekBarThree = seekBarThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }
}
