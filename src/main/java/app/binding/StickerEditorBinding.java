/*
 * Inflates activity_editor and gathers typed references to its views: the canvas; the layer list
 * and its card; the undo, redo and layer buttons; the bottom bar; and the toolbar with its texts
 * and icon. inflate resolves nineteen IDs through the find helper, and each lookup throws at once
 * if its view is absent. The results are passed straight into the constructor in parameter order,
 * which alone decides which view lands in which field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.velnonor.libraries.sticker.features.CanvasView;
import com.velnonor.text_on_photo.R;

public final class StickerEditorBinding {
    public final ConstraintLayout root;
    public final MaterialCardView cardView;
    public final FrameLayout editorFrame;
    public final RecyclerView editorLayerView;
    public final FrameLayout bottomFrame;
    public final ImageView imgEditorLayerId;
    public final ImageView imgEditorRedoId;
    public final ImageView imgEditorUndoId;
    public final LinearLayout layoutEditorBottomId;
    public final ConstraintLayout toolbarContainer;
    public final MaterialToolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconView;
    public final TextView counterText;
    public final CanvasView viewEditorCanvasId;

    /**
     * Inflates activity_editor with no parent, so the caller must attach root. A missing view fails
     * fast with a NullPointerException naming its ID.
     */
    public static StickerEditorBinding inflate(LayoutInflater inflater) {
        // The root is cast to ConstraintLayout as the first argument, so a different root type
        // throws ClassCastException before any lookup runs.
        View rootView = inflater.inflate(R.layout.activity_editor, null, false);
        // Java evaluates arguments left to right, so lookups run in parameter order and the first
        // missing ID in that order is the one reported. Each view's type is inferred from its
        // constructor parameter, so a view of another type throws ClassCastException at this call.
        return new StickerEditorBinding((ConstraintLayout) rootView, find(rootView, R.id.card_editor_layer_layout_id), find(rootView, R.id.editor_frame), find(rootView, R.id.editor_layer_view), find(rootView, R.id.bottom_frame), find(rootView, R.id.img_editor_layer_id), find(rootView, R.id.img_editor_redo_id), find(rootView, R.id.img_editor_undo_id), find(rootView, R.id.layout_editor_bottom_id), find(rootView, R.id.toolbar_container), find(rootView, R.id.app_bar_layout), find(rootView, R.id.inner_layout), find(rootView, R.id.content_layout), find(rootView, R.id.toolbar), find(rootView, R.id.title_text), find(rootView, R.id.subtitle_text), find(rootView, R.id.icon_view), find(rootView, R.id.counter_text), find(rootView, R.id.image_view), find(rootView, R.id.view_editor_canvas_id));
    }

    /**
     * Generic helper behind every lookup in inflate. T is inferred from where the result is used,
     * so one method serves all view types. It returns only non-null views and otherwise throws
     * with the ID's resource name.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the int ID into the package:type/entry form, which makes the
            // message readable.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Takes every view of the layout, but appBarLayout, innerLayout, contentLayout
     * and imageView are accepted and dropped, so no field exposes them. No argument is
     * null-checked here.
     */
    public StickerEditorBinding(ConstraintLayout root, MaterialCardView cardView, FrameLayout editorFrame, RecyclerView editorLayerView, FrameLayout bottomFrame, ImageView imgEditorLayerId, ImageView imgEditorRedoId, ImageView imgEditorUndoId, LinearLayout layoutEditorBottomId, ConstraintLayout toolbarContainer, AppBarLayout appBarLayout, ConstraintLayout innerLayout, ConstraintLayout contentLayout, MaterialToolbar toolbar, TextView titleText, TextView subtitleText, ImageView iconView, TextView counterText, ImageView imageView, CanvasView viewEditorCanvasId) {
        this.root = root;
        this.cardView = cardView;
        this.editorFrame = editorFrame;
        this.editorLayerView = editorLayerView;
        this.bottomFrame = bottomFrame;
        this.imgEditorLayerId = imgEditorLayerId;
        this.imgEditorRedoId = imgEditorRedoId;
        this.imgEditorUndoId = imgEditorUndoId;
        this.layoutEditorBottomId = layoutEditorBottomId;
        this.toolbarContainer = toolbarContainer;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.counterText = counterText;
        this.viewEditorCanvasId = viewEditorCanvasId;
    }
}
