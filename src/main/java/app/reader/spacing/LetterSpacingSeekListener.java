/*
 * Drives the letter-spacing slider (seekBarOne) of a TextSpacingFragment: progress changes update
 * labelOne with a percentage and push the raw progress as a live value, the start of a drag stores
 * the starting progress, and the end saves the final progress to preferences and reports an
 * undoable edit. The start and end values live in the owner's defaultSpacing and savedSpacing, the
 * same fields the line- and word-spacing listeners use, so each stop reads the start value written
 * by its own drag.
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

public final class LetterSpacingSeekListener implements SeekBar.OnSeekBarChangeListener {
    public LetterSpacingSeekListener( TextSpacingFragment owner) {
        this.owner = owner;
    }

    public final TextSpacingFragment owner;

    @Override
    public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
        TextView label = owner.binding.labelOne;
        StringBuilder text = new StringBuilder();
        TripleSliderBinding binding = owner.binding;
        Intrinsics.checkNotNull(binding);
        SeekBar spacingBar = binding.seekBarOne;
        Intrinsics.checkNotNullExpressionValue(spacingBar, "binding.seekBarLetterSpacing");
        // Percentage of the bar's maximum with integer division: progress 25 on a max of 50 shows
        // "50%", and 1 on a max of 3 shows "33%".
        text.append(progress * 100 / spacingBar.getMax());
        text.append('%');
        label.setText((CharSequence) text.toString());
        EditorCallback callback = owner.featureListener;
        if (callback != null) {
            callback.putValue("TEXT_LETTER_SPACING", (float) progress);
        }

    }

    @Override
    public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
        // Drag-start progress, later the old value of the edit; a null bar records 0.
        owner.defaultSpacing =  (seekBar != null) ? (float) seekBar.getProgress() : 0.0f;
    }

    @Override
    public void onStopTrackingTouch(@Nullable SeekBar seekBar) {
        TextSpacingFragment fragment = owner;
        Float seek = null ;
        if(seekBar != null) {
                    TripleSliderBinding binding = owner.binding;
                    Intrinsics.checkNotNull(binding);
                    SeekBar spacingBar = binding.seekBarOne;

                    Intrinsics.checkNotNullExpressionValue(spacingBar, "binding.seekBarLetterSpacing");
            // Saved as the raw progress, the unit of the live value, the undo value and the
            // restored slider position.
            seek = (float) seekBar.getProgress();
        }

        // Stays null when the bar is null, which is persisted as 0 and reported as 0.0.
        fragment.savedSpacing = seek;
        AppPreferences preferences = owner.getDefaultSharedPref();
        seek = owner.savedSpacing;
        preferences.setTextLetterSpacing(seek != null ? (int) seek.floatValue() : 0);
        EditorCallback callback = owner.featureListener;
        if (callback != null) {
            EditAction action = EditAction.LETTER_SPACING;
            Object[] oldValues = new Object[1];
            Float spacing = owner.defaultSpacing;
            // Old and new lists hold one entry each: dragging from 10 to 30 reports [10.0] then
            // [30.0].
            oldValues[0] = (spacing != null) ? spacing : 0.0F;
            spacing = owner.savedSpacing;
            callback.applyOptions(action, CollectionsKt.arrayListOf(oldValues), CollectionsKt.arrayListOf(spacing != null ? spacing : 0.0F));
        }

    }
}
