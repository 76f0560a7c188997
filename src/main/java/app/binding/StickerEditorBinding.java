package app.binding;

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

/**
 * Holds direct references to the sticker editor's views so callers avoid repeated lookups. Every
 * field is final and set once in the constructor.
 */
public final class StickerEditorBinding {
    public final ConstraintLayout root;
    public final MaterialCardView cardView;
    public final FrameLayout topFrame;
    public final RecyclerView recyclerView;
    public final FrameLayout bottomFrame;
    public final ImageView undoButton;
    public final ImageView redoButton;
    public final ImageView saveButton;
    public final ConstraintLayout toolbarContainer;
    public final MaterialToolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconView;
    public final TextView counterText;
    public final CanvasView canvasView;

    /**
     * Takes every view of the layout, but linearLayout, appBarLayout, innerLayout, contentLayout
     * and imageView are accepted and dropped, so no field exposes them. No argument is
     * null-checked here.
     */
    public StickerEditorBinding(ConstraintLayout root, MaterialCardView cardView, FrameLayout topFrame, RecyclerView recyclerView, FrameLayout bottomFrame, ImageView undoButton, ImageView redoButton, ImageView saveButton, LinearLayout linearLayout, ConstraintLayout toolbarContainer, AppBarLayout appBarLayout, ConstraintLayout innerLayout, ConstraintLayout contentLayout, MaterialToolbar toolbar, TextView titleText, TextView subtitleText, ImageView iconView, TextView counterText, ImageView imageView, CanvasView canvasView) {
        this.root = root;
        this.cardView = cardView;
        this.topFrame = topFrame;
        this.recyclerView = recyclerView;
        this.bottomFrame = bottomFrame;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.saveButton = saveButton;
        this.toolbarContainer = toolbarContainer;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.counterText = counterText;
        this.canvasView = canvasView;
    }
}
