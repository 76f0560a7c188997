/*
 * Click handler for one background image. It keeps the view and the ImageData it was bound with,
 * and on a click hands that image's path to the view's listener.
 */
package app.click;

import android.view.View;

import com.velnonor.text_on_photo.data.model.ImageData;
import com.velnonor.text_on_photo.view.BackgroundImageView;

public final class BackgroundImageClickListener implements View.OnClickListener {
    public final BackgroundImageView imageView;
    public final ImageData imageData;

    public BackgroundImageClickListener(BackgroundImageView imageView, ImageData imageData) {
        this.imageView = imageView;
        this.imageData = imageData;
    }

    @Override
    public final void onClick(View it) {
        // The listener is looked up at click time rather than captured, so one set after binding
        // is still used. With no listener the click does nothing.
        BackgroundImageView.BackgroundImageListener listener = this.imageView.listener;
        if (listener != null) {
            listener.onBackgroundSelected(this.imageData.getPath());
        }
    }
}
