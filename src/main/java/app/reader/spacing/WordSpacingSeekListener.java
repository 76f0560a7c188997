/*
 * Drives the word-spacing slider (seekBarThree) of a TextSpacingFragment: progress changes update
 * labelThree with a percentage and push the raw progress as a live value, a drag start keeps the
 * starting progress, and a drag end saves the final progress to preferences and reports an
 * undoable edit. The start and end values travel through the owner's defaultSpacing and
 * savedSpacing, fields shared with the letter- and line-spacing listeners, so each stop callback
 * reads the start value from its own drag.
 */
package app.reader.spacing;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.binding.TripleSliderBinding;
import app.data.prefs.AppPreferences;
import app.listeners.EditorCallback;
import app.ui.edit.EditAction;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WordSpacingSeekListener implements SeekBar.OnSeekBarChangeListener {
    public WordSpacingSeekListener( TextSpacingFragment owner) {
        this.owner = owner;
    }

    public final TextSpacingFragment owner;

    @Override
    public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
        TextView label = owner.binding.labelThree;
        StringBuilder text = new StringBuilder();
        TripleSliderBinding binding = owner.binding;
        Intrinsics.checkNotNull(binding);
        SeekBar spacingBar = binding.seekBarThree;
        Intrinsics.checkNotNullExpressionValue(spacingBar, "binding.seekBarWordSpacing");
        // Integer-division percentage of the maximum: progress 40 on a max of 80 shows "50%"; 1 on
        // a max of 6 shows "16%".
        text.append(progress * 100 / spacingBar.getMax());
        text.append('%');
        label.setText((CharSequence) text.toString());
        EditorCallback callback = owner.featureListener;
        if (callback != null) {
            callback.putValue("TEXT_WORD_SPACING", (float) progress);
        }

    }

    @Override
    public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
        // Starting progress of the drag, later the old value of the edit; 0 when the bar is null.
        owner.defaultSpacing =  (seekBar != null) ? (float) seekBar.getProgress() : 0.0f;
    }

    @Override
    public void onStopTrackingTouch(@Nullable SeekBar seekBar) {
        TextSpacingFragment fragment = owner;
        Float seek = null ;
        if(seekBar != null) {
            TripleSliderBinding binding = owner.binding;
            Intrinsics.checkNotNull(binding);
            SeekBar spacingBar = binding.seekBarThree;

            Intrinsics.checkNotNullExpressionValue(spacingBar, "binding.seekBarWordSpacing");
            // Saved as the raw progress, the unit of the live value, the undo value and the
            // restored slider position.
            seek = (float) seekBar.getProgress();
        }

        // A null bar leaves this null, which is persisted as 0 and reported as 0.0.
        fragment.savedSpacing = seek;
        AppPreferences preferences = owner.getDefaultSharedPref();
        seek = owner.savedSpacing;
        preferences.setTextWordSpacing(seek != null ? (int) seek.floatValue() : 0);
        EditorCallback callback = owner.featureListener;
        if (callback != null) {
            EditAction action = EditAction.WORD_SPACING;
            Object[] oldValues = new Object[1];
            Float spacing = owner.defaultSpacing;
            // Each list carries one value: dragging from 5 to 15 reports old [5.0] and new [15.0].
            oldValues[0] = (spacing != null) ? spacing : 0.0F;
            spacing = owner.savedSpacing;
            callback.applyOptions(action, CollectionsKt.arrayListOf(oldValues), CollectionsKt.arrayListOf(spacing != null ? spacing : 0.0F));
        }

    }
}
