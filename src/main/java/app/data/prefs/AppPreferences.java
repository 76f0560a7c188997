/*
 * Reads and writes the editor's current settings in one private SharedPreferences file opened by
 * the constructor. Each setter writes a single key through its own editor and commits with
 * apply(), so values are not batched and every call is independent. The text-style keys share a
 * "_Current" prefix, while the image path, text and sticker keys are bare upper-case names. Any
 * code that reads these values must use exactly the same key strings, because a misspelt key
 * silently yields the default instead of failing.
 */
package app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences {
    /**
     * Set once in the constructor; every getter and setter goes through this one preferences file.
     */
    public final SharedPreferences prefs;

    public final String getImagePath() {
        // Returns null when nothing has been stored under IMAGE_PATH, so callers must handle null.
        return this.prefs.getString("IMAGE_PATH", null);
    }

    public final void setCurrentText(String inputText) {
        Intrinsics.checkNotNullParameter(inputText, "inputText");
        // apply() makes the new value visible to later reads on this object at once and writes it
        // to disk in the background, without reporting errors.
        this.prefs.edit().putString("CURRENT_TEXT", inputText).apply();
    }

    public final String getCurrentSticker() {
        return this.prefs.getString("CURRENT_STICKER", null);
    }

    public final String getCurrentLayerType() {
        // The layer type, "Text Sticker" or "Drawable_Sticker", is what CURRENT_STICKER holds.
        return getCurrentSticker();
    }

    public final void setCurrentSticker(String inputSticker) {
        // Unlike setCurrentText, null is accepted here; per the Android Editor contract, putString
        // with null removes the key, so getCurrentSticker then returns null.
        this.prefs.edit().putString("CURRENT_STICKER", inputSticker).apply();
    }

    public final void setTextSize(int inputTextSize) {
        // Stored as an int; text sizes are not range-checked here, so whatever the caller passes
        // is persisted unchanged.
        this.prefs.edit().putInt("_CurrentTextSize", inputTextSize).apply();
    }

    public final void setTextAlignment(int inputTextAlignment) {
        this.prefs.edit().putInt("_CurrentTextAlignment", inputTextAlignment).apply();
    }


    public final void setTextStrokeSize(float inputTextStrokeSize) {
        // Float keys must be read back with getFloat; reading them as int would throw
        // ClassCastException.
        this.prefs.edit().putFloat("_CurrentTextStrokeSize", inputTextStrokeSize).apply();
    }

    public final void setTextShadow(float inputTextShadow) {
        this.prefs.edit().putFloat("_CurrentTextShadow", inputTextShadow).apply();
    }

    public final void setTextItalic(boolean inputTextItalic) {
        this.prefs.edit().putBoolean("_CurrentTextItalic", inputTextItalic).apply();
    }

    public final void setTextBold(boolean inputTextBold) {
        this.prefs.edit().putBoolean("_CurrentTextBold", inputTextBold).apply();
    }

    public final void setTextUnderline(boolean inputTextUnderline) {
        this.prefs.edit().putBoolean("_CurrentTextUnderline", inputTextUnderline).apply();
    }

    public final void setTextWordSpacing(int inputWordSpacing) {
        this.prefs.edit().putInt("_CurrentTextWordSpacing", inputWordSpacing).apply();
    }

    public final void setTextLineSpacing(int inputTextLineSpacing) {
        this.prefs.edit().putInt("_CurrentTextLineSpacing", inputTextLineSpacing).apply();
    }

    public final void setTextLetterSpacing(int inputTextLetterSpacing) {
        this.prefs.edit().putInt("_CurrentTextLetterSpacing", inputTextLetterSpacing).apply();
    }

    public final void setTextShadowVertical(float inputTextShadowVertical) {
        this.prefs.edit().putFloat("_CurrentTextShadowVertical", inputTextShadowVertical).apply();
    }

    public final void setTextShadowHorizontal(float inputTextShadowHorizontal) {
        this.prefs.edit().putFloat("_CurrentTextShadowHorizontal", inputTextShadowHorizontal).apply();
    }

    public final void setTextOpacity(int inputTextOpacity) {
        this.prefs.edit().putInt("_CurrentTextOpacity", inputTextOpacity).apply();
    }

    public final void setStickerOpacity(int inputStickerOpacity) {
        this.prefs.edit().putInt("_CurrentStickerOpacity", inputStickerOpacity).apply();
    }

    public AppPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, so the file is visible only to this app.
        this.prefs = context.getSharedPreferences("MY_SHARED_PREF", 0);
    }


}
