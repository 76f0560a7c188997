/*
 * Inflates the text-tool panel layout and looks up its fifteen required child views by ID, failing
 * at once if any is absent. It then wraps them in an immutable holder whose public fields callers
 * use directly. The lookup loops over an ID array, and the array index is the only link between
 * each ID and its constructor argument, so the two orders must stay in step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velnonor.text_on_photo.R;

/**
 * Views of the text panel: the tool labels, the back icon and the frame that holds the open tool.
 */
public final class TextDetailsBinding {
    /**
     * This is the inflated view cast directly, so the layout's top element must be a
     * ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final View btnBackIcon;
    public final FrameLayout frameLayoutTextPropertiesId;
    public final TextView txtAddId;
    public final TextView txtQuotesId;
    public final TextView txtAdjustId;
    public final TextView txtFontId;
    public final TextView txtSizeId;
    public final TextView txtColorId;
    public final TextView txtStrokeId;
    public final TextView txtStyleId;
    public final TextView txtAlignmentId;
    public final TextView txtOpacityId;
    public final TextView txtSpacingId;
    public final TextView txtShadowId;
    public final TextView txtBackground;

    /**
     * A missing required view fails fast with a NullPointerException naming it.
     */
    public static TextDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflater returns parent, not the panel's own root, and
        // both the lookups and the root cast below then act on parent.
        View rootView = inflater.inflate(R.layout.fragment_text_details, parent, attachToParent);
        // Index order is 0 for the back icon, 1 for the frame, then the tool labels from add to
        // background in field order; every views[i] below depends on this order.
        int[] ids = {R.id.btn_back_icon, R.id.frame_layout_text_properties_id, R.id.txt_add_id,
                R.id.txt_quotes_id, R.id.txt_adjust_id, R.id.txt_font_id, R.id.txt_size_id,
                R.id.txt_color_id, R.id.txt_stroke_id, R.id.txt_style_id, R.id.txt_alignment_id,
                R.id.txt_opacity_id, R.id.txt_spacing_id, R.id.txt_shadow_id, R.id.txt_background};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                // getResourceName turns the int ID into its package:type/entry name, so the
                // message shows which view the layout lacks.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast throws ClassCastException if the layout gives that ID another view type;
        // views[0] needs no cast because its field is a plain View.
        return new TextDetailsBinding((ConstraintLayout) rootView, views[0], (FrameLayout) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5],
                (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9],
                (TextView) views[10], (TextView) views[11], (TextView) views[12], (TextView) views[13],
                (TextView) views[14]);
    }

    public TextDetailsBinding(ConstraintLayout root, View btnBackIcon, FrameLayout frameLayoutTextPropertiesId,
                              TextView txtAddId, TextView txtQuotesId, TextView txtAdjustId, TextView txtFontId,
                              TextView txtSizeId, TextView txtColorId, TextView txtStrokeId, TextView txtStyleId,
                              TextView txtAlignmentId, TextView txtOpacityId, TextView txtSpacingId,
                              TextView txtShadowId, TextView txtBackground) {
        this.root = root;
        this.btnBackIcon = btnBackIcon;
        this.frameLayoutTextPropertiesId = frameLayoutTextPropertiesId;
        this.txtAddId = txtAddId;
        this.txtQuotesId = txtQuotesId;
        this.txtAdjustId = txtAdjustId;
        this.txtFontId = txtFontId;
        this.txtSizeId = txtSizeId;
        this.txtColorId = txtColorId;
        this.txtStrokeId = txtStrokeId;
        this.txtStyleId = txtStyleId;
        this.txtAlignmentId = txtAlignmentId;
        this.txtOpacityId = txtOpacityId;
        this.txtSpacingId = txtSpacingId;
        this.txtShadowId = txtShadowId;
        this.txtBackground = txtBackground;
    }
}
