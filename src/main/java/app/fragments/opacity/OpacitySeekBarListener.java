/*
 * Turns drags on the text-opacity seek bar into live previews, a saved preference and one
 * before/after edit record per drag. Progress is a percentage, scaled here to 0–255. The values at
 * the start and end of a drag are kept on the owning fragment and handed to the editor callback
 * together when the finger lifts.
 */
package app.fragments.opacity;

import android.widget.SeekBar;

import app.ui.edit.EditAction;
import app.data.prefs.AppPreferences;
import app.binding.SeekBarTextBinding;
import app.listeners.EditorCallback;

import java.util.ArrayList;

import app.util.ViewText;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
  public OpacitySeekBarListener(TextOpacityFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Percent to 0–255: progress 50 gives 0.5 × 255 = 127.5, which the int cast below truncates to
    // 127.
    float value = ((progress * 1.0F) / 100) * 255;
    SeekBarTextBinding binding = this.owner.binding;
    Intrinsics.checkNotNull(binding);
    ViewText.setNumberWithSuffix(binding.label, "binding.txtOpacityPercentage", progress, '%');
    EditorCallback listener = this.owner.featureListener;
    if (listener != null) {
      listener.putValue("TEXT_OPACITY", (int)value);
    }

  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    Integer value;
    if (seekBar != null) {
      // Integer math gives the same truncated value as the float path: 50 × 255 / 100 = 127.
      int scaled = seekBar.getProgress() * 255 / 100;
      value = scaled;
    } else {
      value = null;
    }

    this.owner.initialValue = value;
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    Integer value;
    if (seekBar != null) {
      int scaled = seekBar.getProgress() * 255 / 100;
      value = scaled;
    } else {
      value = null;
    }

    this.owner.currentValue = value;
    AppPreferences preferences = this.owner.defaultSharedPref;
    if (preferences == null) {
      // Throws if the fragment's preferences were never injected; the callback below is then not
      // reached.
      Intrinsics.throwUninitializedPropertyAccessException("defaultSharedPref");
      throw null;
    } else {
      Integer current = this.owner.currentValue;
      preferences.setTextOpacity(current != null ? current : 0);
      EditorCallback listener = this.owner.featureListener;
      if (listener != null) {
        EditAction action = EditAction.TEXT_OPACITY;
        Object[] values = new Object[1];
        Integer initial = this.owner.initialValue;
        values[0] = initial != null ? initial : 0;
        // Single-element lists hold the drag's start and end values; a missing value becomes 0.
        ArrayList before = CollectionsKt.arrayListOf(values);
        values = new Object[1];
        Integer latest = this.owner.currentValue;
        values[0] = latest != null ? latest : 0;
        listener.applyOptions(action, before, CollectionsKt.arrayListOf(values));
      }
    }
  }

  public final TextOpacityFragment owner;
}
