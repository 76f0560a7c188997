/*
 * Inflates fragment_text_alignment and binds its left, center and right alignment text views.
 * inflate checks five views in a fixed order and throws a NullPointerException naming the first
 * missing one. The constructor keeps root and the three text views, not the two layouts checked on
 * the way.
 */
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
        // Unlike the other inflate methods here, the caller supplies parent and attachToParent.
        // When attachToParent is true, LayoutInflater returns parent itself, so the lookups and
        // the root cast then apply to parent.
        View rootView = inflater.inflate(R.layout.fragment_text_alignment, parent, attachToParent);
        int id = R.id.layout_adjust_title_id;
        LinearLayout titleLayout = rootView.findViewById(id);
        if (titleLayout != null) {
            id = R.id.layout_item;
            // findViewById infers ConstraintLayout from this variable; if the view with this ID is
            // another type, the assignment throws ClassCastException.
            ConstraintLayout itemLayout = rootView.findViewById(id);
            if (itemLayout != null) {
                id = R.id.txt_left_alignment;
                MaterialTextView left = rootView.findViewById(id);
                if (left != null) {
                    id = R.id.txt_center_alignment;
                    MaterialTextView center = rootView.findViewById(id);
                    if (center != null) {
                        id = R.id.txt_right_alignment;
                        MaterialTextView right = rootView.findViewById(id);
                        if (right != null) {
                            return new StatusTextBinding((ConstraintLayout) rootView, titleLayout, itemLayout, left, center, right);
                        }
                    }
                }
            }
        }
        // Example: if txt_center_alignment is missing, id was set to it just before the failed
        // lookup, so the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * labelOne, labelTwo and labelThree become the left, center and right fields in that order;
     * linearLayout and innerLayout are not stored.
     */
    public StatusTextBinding(ConstraintLayout root, LinearLayout linearLayout, ConstraintLayout innerLayout, MaterialTextView labelOne, MaterialTextView labelTwo, MaterialTextView labelThree) {
        this.root = root;
        this.txtLeftAlignment = labelOne;
        this.txtCenterAlignment = labelTwo;
        this.txtRightAlignment = labelThree;
    }
}
