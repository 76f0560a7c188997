package app.lib.sticker.ui.listener;

import app.ui.drawable.TransformableDrawable;

/**
 * What CanvasView reports about touches on its stickers.
 */
public interface OnStickerOperationListener {

    /**
     * A touch went down on this sticker, which is now the selected one.
     */
    void onStickerSelected(TransformableDrawable sticker);

    /**
     * A touch went down where no sticker is; the selection is cleared.
     */
    void onNothingSelected();

    /**
     * The selected sticker was tapped twice in quick succession.
     */
    void onStickerClicked(TransformableDrawable sticker);
}
