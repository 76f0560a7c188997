/*
 * Click handler that passes the effect name it was bound with to the EffectView's listener
 * whenever the view is clicked.
 */
package app.click;

import android.view.View;

import com.velnonor.text_on_photo.view.EffectView;

public final class EffectClickListener implements View.OnClickListener {
    public final EffectView effectView;
    public final String effectName;

    public EffectClickListener(EffectView effectView, String effectName) {
        this.effectView = effectView;
        this.effectName = effectName;
    }

    @Override
    public final void onClick(View v) {
        // Fetched on each click, so a listener set later still applies; a null listener ignores
        // the click.
        EffectView.EffectListener listener = this.effectView.listener;
        if (listener != null) {
            listener.onEffectSelected(this.effectName);
        }
    }
}
