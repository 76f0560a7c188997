/*
 * Drives the effect opacity slider: while it moves it updates the percentage label and sends an
 * alpha value to the editor callback, and when the touch ends it stores the alpha on the fragment
 * and in preferences.
 */
package app.effects.ui;

import android.widget.SeekBar;

import app.binding.LabelSliderBinding;
import app.data.prefs.AppPreferences;
import app.listeners.EditorCallback;
import app.util.ViewText;

public final class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EffectDetailsFragment owner;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Percentage mapped onto an alpha value 0..255
        int opacity = (int) ((((float) progress) / ((float) 100)) * ((float) 255));
        // Example: progress 50 gives 0.5 × 255 = 127.5, truncated to 127; progress 100 gives 255.
        LabelSliderBinding binding = owner.binding;
        ViewText.setNumberWithSuffix(binding.label, "binding.effectOpacityPercentageView", progress, '%');
        EditorCallback featureListener = owner.featureListener;
        if (featureListener != null) {
            featureListener.putValue("CANVAS_EFFECT_OPACITY", opacity);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Integer math here: 50 × 255 / 100 = 127; a null seek bar leaves progressValue null,
        // which is written as 0 below.
        if (seekBar != null) {
            owner.progressValue = Integer.valueOf((seekBar.getProgress() * 255) / 100);
        } else {
            owner.progressValue = null;
        }
        AppPreferences prefs = owner.defaultSharedPref;
        Integer num = owner.progressValue;
        int intValue = num != null ? num.intValue() : 0;
        prefs.prefs.edit().putInt("_CurrentEffectOpacity", intValue).apply();
    }

    public OpacityChangeListener(EffectDetailsFragment effectDetailsFragment) {
        owner = effectDetailsFragment;
    }
}
