package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import com.velnonor.text_on_photo.R;

public final class LabelSliderBinding {
    public final ConstraintLayout root;
    public final MaterialTextView label;
    public final SeekBar seekBar;

    /**
     * Inflates with no parent, so the caller must attach root. A missing required view fails fast
     * with a NullPointerException.
     */
    public static LabelSliderBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_effect_details, null, false);
        // i tracks the ID being looked up, so the exception names the first view found missing.
        int i = R.id.effectOpacityPercentageView;
        MaterialTextView label = v.findViewById(i);
        if (label != null) {
            i = R.id.seekBar_effectOpacity;
            SeekBar seekBar = v.findViewById(i);
            if (seekBar != null) {
                i = R.id.txt_effectOpacity;
                MaterialTextView caption = v.findViewById(i);
                if (caption != null) {
                    return new LabelSliderBinding((ConstraintLayout) v, label, seekBar, caption);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * Label comes first and caption last. Both are MaterialTextView, and caption is not stored.
     */
    public LabelSliderBinding(ConstraintLayout root, MaterialTextView label, SeekBar seekBar, MaterialTextView caption) {
        this.root = root;
        this.label = label;
        this.seekBar = seekBar;
    }
}
