/*
 * Drives the shadow-opacity seek bar of TextShadowFragment. Progress changes update the percentage
 * label and stream the raw progress to the editor callback. When a drag stops, the final progress
 * is stored in preferences. The value from the start of the drag and the final one then go to
 * applyOptions as a single edit.
 */
package app.fragments.shadow;

import android.widget.SeekBar;

import app.ui.edit.EditAction;
import app.data.prefs.AppPreferences;
import app.binding.MultiSliderBinding;
import app.listeners.EditorCallback;

import java.util.ArrayList;

import app.util.ViewText;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShadowOpacityListener implements SeekBar.OnSeekBarChangeListener {
  public ShadowOpacityListener(TextShadowFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    MultiSliderBinding binding = this.owner.binding;
    Intrinsics.checkNotNull(binding);
    SeekBar opacityBar = binding.seekBarOne;
    Intrinsics.checkNotNullExpressionValue(opacityBar, "binding.seekBarOpacity");
    // Percentage of the bar's max with integer division, so the max must be nonzero; progress 7 of
    // max 10 shows 70.
    int value = progress * 100 / opacityBar.getMax();
    binding = this.owner.binding;
    Intrinsics.checkNotNull(binding);
    ViewText.setNumberWithSuffix(binding.labelTwo, "binding.txtOpacityPercentage", value, '%');
    EditorCallback listener = this.owner.featureListener;
    if (listener != null) {
      listener.putValue("TEXT_SHADOW_OPACITY", (float)progress);
    }

  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // Recorded at the start of each drag so the stop callback can report the value it replaced; a
    // null bar counts as 0.
    this.owner.initialValue = (float) (seekBar != null ? seekBar.getProgress() : 0);
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    TextShadowFragment fragment = this.owner;
    Number zero = 0;
    fragment.currentValue = (float) (seekBar != null ? seekBar.getProgress() : 0);
    AppPreferences preferences = this.owner.getDefaultSharedPref();
    Float current = this.owner.currentValue;
    // The end of the drag is persisted even when no editor callback is set.
    preferences.setTextShadow(current != null ? current : 0.0F);
    EditorCallback listener = this.owner.featureListener;
    if (listener != null) {
      EditAction action = EditAction.TEXT_SHADOW;
      Object[] values = new Object[1];
      Number initial = this.owner.initialValue;
      values[0] = initial == null ? zero : initial;
      ArrayList before = CollectionsKt.arrayListOf(values);
      values = new Object[1];
      Float latest = this.owner.currentValue;
      values[0] = latest != null ? latest : zero;
      listener.applyOptions(action, before, CollectionsKt.arrayListOf(values));
    }

  }

  public final TextShadowFragment owner;
}
