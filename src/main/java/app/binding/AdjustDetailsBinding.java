/*
 * Inflates fragment_adjust_details and holds typed references to its views, so callers skip
 * repeated findViewById lookups. The static inflate looks up six views in a fixed order. It
 * returns a binding only when all six are present, and otherwise throws a NullPointerException
 * naming the first one that is absent. The constructor keeps the root and four ImageViews; the two
 * LinearLayouts are checked on the way but not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velnonor.text_on_photo.R;

public final class AdjustDetailsBinding {
    public final ConstraintLayout root;
    public final ImageView txtMoveToDown;
    public final ImageView txtMoveToLeft;
    public final ImageView txtMoveToRight;
    public final ImageView txtMoveToUp;

    public static AdjustDetailsBinding inflate(LayoutInflater inflater) {
        // i holds the ID of the lookup in progress and is reassigned before each findViewById, so
        // when a check fails the message names that view.
        int i;
        // A null parent with attachToParent false returns the layout root detached, so the caller
        // must add root to a hierarchy.
        View v = inflater.inflate(R.layout.fragment_adjust_details, null, false);
        i = R.id.layout_adjust_title_id;
        LinearLayout titleLayout = v.findViewById(R.id.layout_adjust_title_id);
        if (titleLayout != null) {
            i = R.id.layout_item;
            LinearLayout itemLayout = v.findViewById(R.id.layout_item);
            if (itemLayout != null) {
                i = R.id.txt_moveToDown;
                ImageView moveDown = v.findViewById(R.id.txt_moveToDown);
                if (moveDown != null) {
                    i = R.id.txt_moveToLeft;
                    ImageView moveLeft = v.findViewById(R.id.txt_moveToLeft);
                    if (moveLeft != null) {
                        i = R.id.txt_moveToRight;
                        ImageView moveRight = v.findViewById(R.id.txt_moveToRight);
                        if (moveRight != null) {
                            i = R.id.txt_moveToUp;
                            ImageView moveUp = v.findViewById(R.id.txt_moveToUp);
                            if (moveUp != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                return new AdjustDetailsBinding((ConstraintLayout) v, titleLayout, itemLayout, moveDown, moveLeft, moveRight, moveUp);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. For example, if txt_moveToLeft is absent, i
        // equals R.id.txt_moveToLeft and getResourceName gives its readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    public AdjustDetailsBinding(ConstraintLayout root, LinearLayout titleLayout, LinearLayout itemLayout, ImageView moveDownButton, ImageView moveLeftButton, ImageView moveRightButton, ImageView moveUpButton) {
        this.root = root;
        this.txtMoveToDown = moveDownButton;
        this.txtMoveToLeft = moveLeftButton;
        this.txtMoveToRight = moveRightButton;
        this.txtMoveToUp = moveUpButton;
    }
}
