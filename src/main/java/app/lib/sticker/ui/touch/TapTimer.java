/*
 * Holds one shared, mutable timestamp that any caller can read or overwrite.
 */
package app.lib.sticker.ui.touch;

/**
 * Time of the last single tap on the canvas, for double-tap detection.
 */
public final class TapTimer {
    public static long lastClickTime;

    private TapTimer() {
    }
}
