/*
 * Drives the text stroke size slider of TextStrokeFragment. Every progress change rewrites the
 * percentage label and pushes the value live as TEXT_STROKE_SIZE. Touch start records the value in
 * defaultSpacing. Touch stop records it in savedSpacing, saves it to preferences, and sends the
 * old and new values to applyOptions. Those fragment fields are the shared state, so the old value
 * is only meaningful when a touch start came before the stop; any missing value falls back to 0.
 */
package app.text.stroke;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.widget.SeekBar;

import app.binding.TextSliderBinding;
import app.data.prefs.AppPreferences;
import app.listeners.EditorCallback;
import app.ui.edit.EditAction;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class StrokeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextStrokeFragment fragment;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
        // checkNotNull throws if the fragment's binding is null, for example before its view
        // exists.
        TextSliderBinding sliderBinding = this.fragment.binding;
        Intrinsics.checkNotNull(sliderBinding);
        SpannableStringBuilder percentText = (new SpannableStringBuilder())
                .append((CharSequence)String.valueOf(progress));
        // For example, a progress of 35 shows as "35%".
        percentText.append('%');
        sliderBinding.label.setText((CharSequence)(new SpannedString((CharSequence)percentText)));
        EditorCallback listener = this.fragment.featureListener;
        if (listener != null) {
            // Sent on every change, whether or not the user caused it, because isFromUser is not
            // checked.
            listener.putValue("TEXT_STROKE_SIZE", (float)progress);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Float progressValue;
        if(seekBar != null) {
            progressValue = Float.valueOf((float)seekBar.getProgress());
        } else {
            progressValue = null;
        }

        // The value before the drag, kept as the old value for the change pair sent on touch stop.
        this.fragment.defaultSpacing = progressValue;
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Float progressValue;
        if(seekBar != null) {
            progressValue = Float.valueOf((float)seekBar.getProgress());
        } else {
            progressValue = null;
        }

        this.fragment.savedSpacing = progressValue;
        AppPreferences preferences = this.fragment.defaultSharedPref;
        // Throws if the preferences were never injected into the fragment.
        if (preferences == null)  Intrinsics.throwUninitializedPropertyAccessException("defaultSharedPref");

        Float savedSpacing = this.fragment.savedSpacing;
        // A null seekBar saves 0.
        preferences.setTextStrokeSize(savedSpacing != null ? savedSpacing : 0.0F);
        EditorCallback listener = this.fragment.featureListener;
        if(listener != null) {
            EditAction action = EditAction.TEXT_STROKE_SIZE;
            ArrayList values = new ArrayList();
            Float oldSpacing = this.fragment.defaultSpacing;
            float oldSize = oldSpacing != null ? oldSpacing : 0.0F;
            // For example, dragging from 10 to 25 sends a list holding 10.0 as the old value and a
            // list holding 25.0 as the new value.
            values.add(oldSize);
            ArrayList oldValue = values;
            values = new ArrayList();
            Float newSpacing = this.fragment.savedSpacing;
            float newSize = newSpacing != null ? newSpacing : 0.0F;
            values.add(newSize);
            ArrayList newValue = values;
            // Sent only when a listener is set; the preference above is saved either way.
            listener.applyOptions(action, oldValue, newValue);
        }
    }

    public StrokeSeekBarListener(TextStrokeFragment fragment) {
        this.fragment = fragment;
    }
}
