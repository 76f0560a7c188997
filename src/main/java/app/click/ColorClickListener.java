/*
 * Click handler that reports the fixed color int it was created with to the ColorView's selection
 * listener.
 */
package app.click;

import android.view.View;

import com.velnonor.text_on_photo.view.ColorView;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorView colorView;
    public final int color;

    public ColorClickListener(ColorView colorView, int color) {
        this.colorView = colorView;
        this.color = color;
    }

    @Override
    public final void onClick(View it) {
        // Looked up per click, so replacing the view's listener redirects later clicks; with null
        // nothing is reported.
        ColorView.ColorSelectListener listener = this.colorView.listener;
        if (listener != null) {
            listener.onColorSelected(this.color);
        }
    }
}
