/*
 * Drives the line-spacing slider (seekBarTwo) of a TextSpacingFragment: each progress change
 * writes a percentage to labelTwo and pushes the raw progress as a live value, a drag start
 * records the starting progress, and a drag end persists the final progress and reports an
 * undoable edit. Start and end values pass through the owner's defaultSpacing and savedSpacing
 * fields, which the letter- and word-spacing listeners also write, so a stop callback reads the
 * start value set by its own drag.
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

public final class LineSpacingSeekListener implements SeekBar.OnSeekBarChangeListener {
    public LineSpacingSeekListener( TextSpacingFragment owner) {
        this.owner = owner;
    }

    public final TextSpacingFragment owner;

    @Override
    public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
        TextView label = owner.binding.labelTwo;
        StringBuilder text = new StringBuilder();
        TripleSliderBinding binding = owner.binding;
        Intrinsics.checkNotNull(binding);
        SeekBar spacingBar = binding.seekBarTwo;
        Intrinsics.checkNotNullExpressionValue(spacingBar, "binding.seekBarLineSpacing");
        // Integer-division percentage of the maximum: progress 30 on a max of 60 shows "50%"; 2 on
        // a max of 3 shows "66%".
        text.append(progress * 100 / spacingBar.getMax());
        text.append('%');
        label.setText((CharSequence) text.toString());
        EditorCallback callback = owner.featureListener;
        if (callback != null) {
            callback.putValue("TEXT_LINE_SPACING", (float) progress);
        }

    }

    @Override
    public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
        // Starting progress of the drag, used as the old value of the edit; 0 when the bar is
        // null.
        owner.defaultSpacing =  (seekBar != null) ? (float) seekBar.getProgress() : 0.0f;
    }

    @Override
    public void onStopTrackingTouch(@Nullable SeekBar seekBar) {
        TextSpacingFragment fragment = owner;
        Float seek = null ;
        if(seekBar != null) {
            TripleSliderBinding binding = owner.binding;
            Intrinsics.checkNotNull(binding);
            SeekBar spacingBar = binding.seekBarTwo;

            Intrinsics.checkNotNullExpressionValue(spacingBar, "binding.seekBarLineSpacing");
            // Saved as the raw progress, the unit of the live value, the undo value and the
            // restored slider position.
            seek = (float) seekBar.getProgress();
        }

        // Null here means no bar was passed; it is then persisted as 0 and reported as 0.0.
        fragment.savedSpacing = seek;
        AppPreferences preferences = owner.getDefaultSharedPref();
        seek = owner.savedSpacing;
        preferences.setTextLineSpacing(seek != null ? (int) seek.floatValue() : 0);
        EditorCallback callback = owner.featureListener;
        if (callback != null) {
            EditAction action = EditAction.LINE_SPACING;
            Object[] oldValues = new Object[1];
            Float spacing = owner.defaultSpacing;
            // One old and one new entry: a drag from 20 to 45 reports [20.0] and then [45.0].
            oldValues[0] = (spacing != null) ? spacing : 0.0F;
            spacing = owner.savedSpacing;
            callback.applyOptions(action, CollectionsKt.arrayListOf(oldValues), CollectionsKt.arrayListOf(spacing != null ? spacing : 0.0F));
        }

    }
}
