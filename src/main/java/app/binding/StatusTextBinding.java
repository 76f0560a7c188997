package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.velnonor.text_on_photo.R;

public final class StatusTextBinding {
    public final ConstraintLayout root;
    public final MaterialTextView txtLeftAlignment;
    public final MaterialTextView txtCenterAlignment;
    public final MaterialTextView txtRightAlignment;

    /**
     * Inflates the alignment panel; a missing required view fails with its resource name.
     */
    public static StatusTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.fragment_text_alignment, parent, attachToParent);
        int i = R.id.layout_adjust_title_id;
        LinearLayout titleLayout = v.findViewById(i);
        if (titleLayout != null) {
            i = R.id.layout_item;
            ConstraintLayout itemLayout = v.findViewById(i);
            if (itemLayout != null) {
                i = R.id.txt_left_alignment;
                MaterialTextView left = v.findViewById(i);
                if (left != null) {
                    i = R.id.txt_center_alignment;
                    MaterialTextView center = v.findViewById(i);
                    if (center != null) {
                        i = R.id.txt_right_alignment;
                        MaterialTextView right = v.findViewById(i);
                        if (right != null) {
                            return new StatusTextBinding((ConstraintLayout) v, titleLayout, itemLayout, left, center, right);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * linearLayout and innerLayout are accepted but dropped. The three labels bind by position, so
     * swapping two compiles but binds the wrong view.
     */
    public StatusTextBinding(ConstraintLayout root, LinearLayout linearLayout, ConstraintLayout innerLayout, MaterialTextView labelOne, MaterialTextView labelTwo, MaterialTextView labelThree) {
        this.root = root;
        this.txtLeftAlignment = labelOne;
        this.txtCenterAlignment = labelTwo;
        this.txtRightAlignment = labelThree;
    }
}
