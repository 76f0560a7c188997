/*
 * Carries text and graphic sticker settings from the editor into the shared preferences. saveState
 * writes fixed defaults before a new sticker is made. saveTextSticker copies an existing sticker's
 * paint, layout and spacing into the same keys, converting units to the panels' slider steps.
 * DrawableState holds the same preferences object and writes only the graphic sticker's opacity.
 */
package com.velnonor.text_on_photo.screens.editor;

import android.text.Layout;

import androidx.lifecycle.ViewModel;

import app.data.prefs.AppPreferences;
import app.ui.drawable.TextDrawable;

import com.velnonor.text_on_photo.data.model.SaveTextSticker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the state of the sticker being edited and writes it to the preferences that the tool panels
 * start from. A new sticker starts from the default state.
 */
public final class EditorViewModel extends ViewModel {
    public final AppPreferences prefs;
    /**
     * Built in the constructor over the same prefs, so writes from either object go to one store.
     */
    public final DrawableState drawables;

    public EditorViewModel(AppPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
        this.drawables = new DrawableState(prefs);
    }

    /**
     * Resets the state to that of a new sticker: 50sp, left aligned, plain, opaque, with no stroke,
     * shadow or extra spacing.
     */
    public final void saveState() {
        // The size is in sp, so 50 here matches a sticker whose pixel size converts back to 50 in
        // saveTextSticker.
        prefs.setTextSize(50);
        prefs.setTextAlignment(1);
        prefs.setTextBold(false);
        prefs.setTextItalic(false);
        prefs.setTextUnderline(false);
        prefs.setTextOpacity(255);
        prefs.setTextStrokeSize(0.0F);
        prefs.setTextShadow(0.0F);
        prefs.setTextShadowVertical(0.0F);
        prefs.setTextShadowHorizontal(0.0F);
        prefs.setTextLetterSpacing(0);
        prefs.setTextLineSpacing(0);
        prefs.setTextWordSpacing(0);
        // 255 is fully opaque, so the graphic sticker's opacity is reset along with the text's.
        drawables.select(255);
    }

    /**
     * Takes the text sticker's current values, so its panels start from them.
     */
    public final void saveTextSticker(TextDrawable sticker) {
        Intrinsics.checkNotNullParameter(sticker, "sticker");
        // scaledDensity turns the paint's pixel size back into sp: 100px at a scaledDensity of 2.0
        // gives 50.
        float scaledDensity = sticker.context.getResources().getDisplayMetrics().scaledDensity;
        SaveTextSticker state = new SaveTextSticker(sticker.text, sticker.shadowPaint.getColor(),
                sticker.backgroundPaint.getColor(), sticker.textPaint.getTextSize() / scaledDensity,
                sticker.textPaint.getStrokeWidth(), sticker.textPaint.getColor(), sticker.getSkewX(),
                sticker.textPaint.getAlpha(), sticker.extraSpace, sticker.shadowDx, sticker.shadowRadius,
                sticker.alignment, sticker.textPaint.getTypeface(), sticker.underlined(), sticker.bold(),
                sticker.flipped, sticker.lineSpacingExtra, sticker.textPaint.getLetterSpacing(),
                sticker.textPaint.getWordSpacing());
        // Math.round gives an int, so 50.4 becomes 50 and 50.5 becomes 51.
        prefs.setTextSize(Math.round(state.getTextSize()));
        // 1, 2 and 3 stand for normal, centre and opposite, as the alignment panel stores them.
        prefs.setTextAlignment(state.getTextAlignment() == Layout.Alignment.ALIGN_CENTER ? 2
                : state.getTextAlignment() == Layout.Alignment.ALIGN_OPPOSITE ? 3 : 1);
        prefs.setTextBold(state.getFakeBoldText());
        // Italic is read back from the skew: any non-zero skew, in either direction, counts as
        // italic.
        prefs.setTextItalic(state.getTextSkew() != 0.0F);
        prefs.setTextUnderline(state.getUnderlineText());
        prefs.setTextOpacity(state.getTextOpacity());
        // Stroke and shadow are stored as the sticker holds them. The spacing panel stores its
        // slider steps: letter spacing in hundredths of an em, line spacing as (multiplier - 1) * 20.
        prefs.setTextStrokeSize(state.getTextStrokeSize());
        prefs.setTextShadow(state.getTextShadowOpacity());
        prefs.setTextShadowVertical(state.getTextShadowVertical());
        prefs.setTextShadowHorizontal(state.getTextShadowHorizontal());
        // A letter spacing of 0.05 em becomes step 5.
        prefs.setTextLetterSpacing(Math.round(state.getLetterSpacing() * 100));
        // A line spacing multiplier of 1.5 becomes step 10, and 1.0 becomes 0, the same default
        // that saveState writes.
        prefs.setTextLineSpacing(Math.round((state.getLineSpacing() - 1) * 20));
        // Word spacing is only rounded to a whole number, with no scaling.
        prefs.setTextWordSpacing(Math.round(state.getWordSpacing()));
    }

    /**
     * The graphic sticker's state; select takes its opacity (0..255).
     */
    public static final class DrawableState {
        public final AppPreferences prefs;

        public DrawableState(AppPreferences prefs) {
            this.prefs = prefs;
        }

        /**
         * The value is written as given, with no clamping to 0..255.
         */
        public final void select(int opacity) {
            prefs.setStickerOpacity(opacity);
        }
    }
}
