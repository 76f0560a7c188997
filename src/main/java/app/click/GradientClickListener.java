/*
 * Click handler for one gradient swatch. It stores the gradient's name at binding time and reports
 * it to the GradientColorView's listener when clicked.
 */
package app.click;

import android.view.View;

import com.velnonor.text_on_photo.view.GradientColorView;

public final class GradientClickListener implements View.OnClickListener {
    public final GradientColorView gradientView;
    public final String colorName;

    public GradientClickListener(GradientColorView gradientView, String colorName) {
        this.gradientView = gradientView;
        this.colorName = colorName;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so changing it affects clicks on views that are
        // already bound; when it is null nothing happens.
        GradientColorView.GradientColorListener listener = this.gradientView.listener;
        if (listener != null) {
            listener.onGradientSelected(this.colorName);
        }
    }
}
