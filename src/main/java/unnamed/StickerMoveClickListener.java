/*
 * Sends one-step sticker moves to the editor: kinds 0 to 3 pass the up, down, right and left
 * command through StickerMoveFragment.listener.putValue. The same string is used as key and value.
 * When no listener is attached, the tap does nothing. Any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.editor.stickermove.StickerMoveFragment;
import app.listeners.EditorCallback;

public final class StickerMoveClickListener implements View.OnClickListener {
    /**
     * Direction index: 0 up, 1 down, 2 right, 3 left.
     */
    public final int kind;
    public final Object target;

    public StickerMoveClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The listener is read at click time, so one attached after this object was built
                // is still reached.
                EditorCallback editorCallback = ((StickerMoveFragment) this.target).listener;
                if (editorCallback != null) {
                    // The value repeats the key; only this string changes between the four cases.
                    editorCallback.putValue("DRAWABLE_STICKER_UP", "DRAWABLE_STICKER_UP");
                    return;
                }
                return;
            case 1:
                EditorCallback editorCallback2 = ((StickerMoveFragment) this.target).listener;
                if (editorCallback2 != null) {
                    editorCallback2.putValue("DRAWABLE_STICKER_DOWN", "DRAWABLE_STICKER_DOWN");
                    return;
                }
                return;
            case 2:
                EditorCallback editorCallback3 = ((StickerMoveFragment) this.target).listener;
                if (editorCallback3 != null) {
                    editorCallback3.putValue("DRAWABLE_STICKER_RIGHT", "DRAWABLE_STICKER_RIGHT");
                    return;
                }
                return;
            case 3:
                EditorCallback editorCallback4 = ((StickerMoveFragment) this.target).listener;
                if (editorCallback4 != null) {
                    editorCallback4.putValue("DRAWABLE_STICKER_LEFT", "DRAWABLE_STICKER_LEFT");
                    return;
                }
                return;
            default:
                // Kinds outside 0 to 3 raise a NullPointerException here.
                throw null;
        }
    }
}
