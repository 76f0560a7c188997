/*
 * Click handler that reports the sticker name it was created with to the StickerView's listener
 * through onStickerClick.
 */
package app.click;

import android.view.View;

import com.velnonor.text_on_photo.view.StickerView;

public final class StickerClickListener  implements View.OnClickListener {
    public final StickerView stickerView;
    public final String stickerName;

    public StickerClickListener(StickerView stickerView, String stickerName) {
        this.stickerView = stickerView;
        this.stickerName = stickerName;
    }

    @Override
    public final void onClick(View v) {
        // Looked up per click, so a listener attached after binding is still used; if it is null
        // the click is ignored.
        StickerView.StickerViewListener listener = this.stickerView.listener;
        if (listener != null) {
            listener.onStickerClick(this.stickerName);
        }
    }
}
