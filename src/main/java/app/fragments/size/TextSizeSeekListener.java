/*
 * Mirrors a text-size slider into the editor: each progress change updates the label and pushes a
 * live value, the start of a drag records the starting progress on the owning fragment, and the
 * end of a drag saves the final progress to preferences and reports the change as an undoable
 * edit. The three callbacks share state only through the owner's currentValue and initialValue
 * fields, so the stop callback relies on the start callback having run for the same drag.
 */
package app.fragments.size;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.binding.SliderRowBinding;
import app.data.prefs.AppPreferences;
import app.listeners.EditorCallback;
import app.ui.edit.EditAction;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public TextSizeSeekListener(TextSizeFragment owner) {
        this.owner = owner;
    }

    public final TextSizeFragment owner;

    @Override
    public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
        // The fragment's binding must be set before any progress event arrives; otherwise the
        // uninitialized-property exception is thrown.
        SliderRowBinding binding = owner.binding;
        if (binding != null) {
            TextView label = binding.label;
            StringBuilder text = new StringBuilder();
            // The label shows raw progress, not a fraction of the maximum, so progress 120 reads
            // "120%".
            text.append(progress);
            text.append('%');
            label.setText((CharSequence) text.toString());
            EditorCallback callback = owner.featureListener;
            if (callback != null) {
                callback.putValue("TEXT_SIZE", (float) progress);
            }

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
        TextSizeFragment fragment = owner;
        float value;
        if (seekBar != null) {
            value = (float) seekBar.getProgress();
        } else {
            value = 0.0F;
        }

        // currentValue keeps the progress at drag start and later becomes the old value of the
        // edit; a null bar records 0.
        fragment.currentValue = Float.valueOf(value);
    }

    @Override
    public void onStopTrackingTouch(@Nullable SeekBar seekBar) {
        TextSizeFragment fragment = owner;
        float value;
        if (seekBar != null) {
            value = (float) seekBar.getProgress();
        } else {
            value = 0.0F;
        }

        // initialValue receives the progress at drag end, which is what gets persisted and
        // reported as the new value.
        fragment.initialValue = Float.valueOf(value);
        AppPreferences preferences = owner.defaultSharedPref;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultSharedPref");
            throw null;
        }
        Float storedValue = fragment.initialValue;
        if (storedValue == null) {
            storedValue = Float.valueOf(0.0F);
        }

        float textSize = storedValue.floatValue();
        // Stored as an int, so any fraction is dropped; progress is already whole here.
        preferences.setTextSize((int) textSize);
        EditorCallback callback = owner.featureListener;
        if (callback != null) {
            EditAction action = EditAction.TEXT_SIZE;
            // Both old entries are the drag-start value and both new entries the drag-end value: a
            // drag from 100 to 120 reports old [100.0, 100.0] and new [120.0, 120.0]; a missing
            // value becomes 0.0.
            Object[] oldValues = new Object[2];
            Float boxedFirst = owner.currentValue;
            float number;
            if (boxedFirst != null) {
                number = boxedFirst.floatValue();
            } else {
                number = 0.0F;
            }

            Float first = number;
            oldValues[0] = first;
            Float boxedSecond = owner.currentValue;
            if (boxedSecond != null) {
                number = boxedSecond.floatValue();
            } else {
                number = 0.0F;
            }

            Float second = number;
            oldValues[1] = second;
            Object[] newValues = new Object[2];
            boxedSecond = owner.initialValue;
            if (boxedSecond != null) {
                number = boxedSecond.floatValue();
            } else {
                number = 0.0F;
            }

            Float third = number;
            newValues[0] = third;
            boxedFirst = owner.initialValue;
            if (boxedFirst != null) {
                number = boxedFirst.floatValue();
            } else {
                number = 0.0F;
            }

            Float fourth = number;
            newValues[1] = fourth;
            callback.applyOptions(action, CollectionsKt.arrayListOf(oldValues), CollectionsKt.arrayListOf(newValues));
        }
    }
}
