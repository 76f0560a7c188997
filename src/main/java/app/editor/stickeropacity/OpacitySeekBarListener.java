/*
 * Turns opacity slider movement into editor updates, sharing state through fields on the owning
 * fragment. While dragging, it shows the percentage and sends a live 0..255 alpha under
 * STICKER_OPACITY. Touch start stores the starting alpha in pendingOpacity; touch stop stores the
 * final alpha in currentOpacity, saves it to preferences and reports a DRAWABLE_ALPHA action with
 * the old and new values.
 */
package app.editor.stickeropacity;

import android.widget.SeekBar;

import app.binding.ValueSliderBinding;
import app.data.prefs.AppPreferences;
import app.listeners.EditorCallback;
import app.ui.edit.EditAction;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerOpacityFragment owner;

    public OpacitySeekBarListener(StickerOpacityFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is a percentage; the alpha value is on a 0..255 scale.
        float alpha = ((float) progress / 100) * 255;
        ValueSliderBinding binding = this.owner.binding;
        // Throws if the owner's binding is null.
        Intrinsics.checkNotNull(binding);
        binding.label.setText(progress + "%");
        EditorCallback listener = this.owner.listener;

        if (listener != null) {
            // The float is truncated: progress 50 gives 0.5 × 255 = 127.5, sent as 127, matching
            // the integer math used on touch start and stop.
            listener.putValue("STICKER_OPACITY", (int) alpha);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        // Integer math: progress 50 gives 12750 / 100 = 127. A null seek bar stores null, which
        // the release later reads as 0.
        owner.pendingOpacity = seekBar != null ? seekBar.getProgress() * 255 / 100 : null;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.currentOpacity = seekBar != null ? seekBar.getProgress() * 255 / 100 : null;
        AppPreferences prefs = owner.defaultSharedPref;
        // An unset preference holder raises Kotlin's uninitialized-property error instead of
        // skipping the save.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultSharedPref");
            throw null;
        }

        prefs.setStickerOpacity(owner.currentOpacity != null ? owner.currentOpacity.intValue() : 0);
        StickerOpacityFragment fragment = owner;
        EditorCallback listener = fragment.listener;
        if (listener != null) {
            EditAction action = EditAction.DRAWABLE_ALPHA;
            // Old and new alphas each go out as a one-element list; a null start or end value is
            // sent as 0.
            Object[] oldValues = new Object[1];
            int value = fragment.pendingOpacity != null ? fragment.pendingOpacity.intValue() : 0;
            oldValues[0] = value;
            ArrayList oldList = CollectionsKt.arrayListOf(oldValues);
            Object[] newValues = new Object[1];
            value = owner.currentOpacity != null ? owner.currentOpacity.intValue() : 0;
            newValues[0] = value;
            listener.applyOptions(action, oldList, CollectionsKt.arrayListOf(newValues));
        }
    }
}
