/*
 * Starts repeated movement while a direction button of a StickerMoveFragment is held: each mode
 * posts a new RepeatRunnable to the fragment's handler with no delay and returns true, which marks
 * the long click as consumed.
 */
package unnamed;

import android.view.View;

import app.editor.stickermove.StickerMoveFragment;

public final class StickerLongClickListener2 implements View.OnLongClickListener {

    // Selects which direction button this listener serves
    public final int mode;
    public final Object target;

    public StickerLongClickListener2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        // All four modes run identical code, so mode only serves to reject values outside 0 to 3
        // through the throwing default branch.
        switch (mode) {
            case 0:
                ((StickerMoveFragment)target).handler.postDelayed(((StickerMoveFragment)target).new RepeatRunnable(), 0L);
                return true;
            case 1:
                ((StickerMoveFragment)target).handler.postDelayed(((StickerMoveFragment)target).new RepeatRunnable(), 0L);
                return true;
            case 2:
                ((StickerMoveFragment)target).handler.postDelayed(((StickerMoveFragment)target).new RepeatRunnable(), 0L);
                return true;
            case 3:
                ((StickerMoveFragment)target).handler.postDelayed(((StickerMoveFragment)target).new RepeatRunnable(), 0L);
                return true;
            default:
                throw null;
        }
    }
}
