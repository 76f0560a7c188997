/*
 * Inflates fragment_effect_details and binds its label, seek bar and caption views. inflate checks
 * the three views in order and throws a NullPointerException naming the first one that is absent.
 * The constructor then keeps only root, label and seekBar.
 */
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

    public static LabelSliderBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false leaves root detached, and the caller must add it
        // to a hierarchy.
        View rootView = inflater.inflate(R.layout.fragment_effect_details, null, false);
        // id tracks the ID being looked up, so the exception names the first view found missing.
        int id = R.id.effectOpacityPercentageView;
        MaterialTextView label = rootView.findViewById(id);
        if (label != null) {
            id = R.id.seekBar_effectOpacity;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar != null) {
                id = R.id.txt_effectOpacity;
                MaterialTextView caption = rootView.findViewById(id);
                if (caption != null) {
                    // caption must be found for inflate to succeed, even though the constructor
                    // does not store it.
                    return new LabelSliderBinding((ConstraintLayout) rootView, label, seekBar, caption);
                }
            }
        }
        // For example, if seekBar_effectOpacity is missing, id was last set to that ID, so the
        // message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public LabelSliderBinding(ConstraintLayout root, MaterialTextView label, SeekBar seekBar, MaterialTextView caption) {
        this.root = root;
        this.label = label;
        this.seekBar = seekBar;
    }
}
