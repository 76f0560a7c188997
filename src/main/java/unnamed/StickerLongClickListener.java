/*
 * Starts continuous text movement on a long press. Each of the four kinds posts a new
 * TextMoveFragment.MoveRunnable to the fragment's mainHandler with no delay and returns true, so
 * the long press is consumed and no click follows. The four cases behave identically. Any other
 * kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.ui.gallery.di.TextMoveFragment;

public final class StickerLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public StickerLongClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // postDelayed with 0 queues the runnable on the handler's looper instead of running it
        // inside this callback.
        switch (this.kind) {
            case 0:
                ((TextMoveFragment) this.target).mainHandler.postDelayed(((TextMoveFragment) this.target).new MoveRunnable(), 0);
                return true;
            case 1:
                ((TextMoveFragment) this.target).mainHandler.postDelayed(((TextMoveFragment) this.target).new MoveRunnable(), 0);
                return true;
            case 2:
                ((TextMoveFragment) this.target).mainHandler.postDelayed(((TextMoveFragment) this.target).new MoveRunnable(), 0);
                return true;
            case 3:
                ((TextMoveFragment) this.target).mainHandler.postDelayed(((TextMoveFragment) this.target).new MoveRunnable(), 0);
                return true;
            default:
                throw null;
        }
    }
}
