/*
 * Sends a one-step move command for a text sticker to a TextMoveFragment's EditorCallback: modes 0
 * to 3 put TEXT_STICKER_UP, TEXT_STICKER_DOWN, TEXT_STICKER_RIGHT and TEXT_STICKER_LEFT, each with
 * the key repeated as its value.
 */
package unnamed;

import android.view.View;

import app.listeners.EditorCallback;
import app.ui.gallery.di.TextMoveFragment;

public final class StickerMoveClickListener2 implements View.OnClickListener {

    // Selects which direction button this listener serves
    public final int mode;
    /**
     * Fragment the click acts on, cast to TextMoveFragment in every case.
     */
    public final Object target;

    public StickerMoveClickListener2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // While activityListener is null the click does nothing, with no error and no
                // retry.
                EditorCallback editorCallback = ((TextMoveFragment)target).activityListener;
                if (editorCallback != null) {
                    editorCallback.putValue("TEXT_STICKER_UP", "TEXT_STICKER_UP");
                }
                return;
            case 1:
                EditorCallback editorCallback2 = ((TextMoveFragment)target).activityListener;
                if (editorCallback2 != null) {
                    editorCallback2.putValue("TEXT_STICKER_DOWN", "TEXT_STICKER_DOWN");
                }
                return;
            case 2:
                EditorCallback editorCallback3 = ((TextMoveFragment)target).activityListener;
                if (editorCallback3 != null) {
                    editorCallback3.putValue("TEXT_STICKER_RIGHT", "TEXT_STICKER_RIGHT");
                }
                return;
            case 3:
                EditorCallback editorCallback4 = ((TextMoveFragment)target).activityListener;
                if (editorCallback4 != null) {
                    editorCallback4.putValue("TEXT_STICKER_LEFT", "TEXT_STICKER_LEFT");
                }
                return;
            // Any mode outside 0 to 3 throws NullPointerException.
            default:
                throw null;
        }
    }
}
