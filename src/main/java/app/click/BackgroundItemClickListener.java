/*
 * Click handler for one background list item. On each click it sends the path of the ImageData it
 * was built with to the item view's listener.
 */
package app.click;

import android.view.View;

import com.velnonor.text_on_photo.data.model.ImageData;
import com.velnonor.text_on_photo.view.BackgroundItemView;

public final class BackgroundItemClickListener implements View.OnClickListener {
    public final BackgroundItemView itemView;
    public final ImageData imageData;

    public BackgroundItemClickListener(BackgroundItemView itemView, ImageData imageData) {
        this.itemView = itemView;
        this.imageData = imageData;
    }

    @Override
    public final void onClick(View it) {
        // Read at click time; a null listener means the click is dropped. getPath() is also called
        // per click, not at construction.
        BackgroundItemView.BackgroundItemListener listener = this.itemView.listener;
        if (listener != null) {
            listener.onBackgroundSelected(this.imageData.getPath());
        }
    }
}
