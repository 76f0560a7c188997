/*
 * Click handler for DeleteDialog's two buttons. Its behavior is chosen from the action code given
 * at construction.
 */
package app.textpicker;

import android.view.View;

public final class DeleteDialogClickListener implements View.OnClickListener {
    // 0 cancels the dialog, 1 confirms the deletion
    public final int action;
    /**
     * Must be a DeleteDialog. It is cast on each click, so any other object fails with a
     * ClassCastException.
     */
    public final Object owner;

    public DeleteDialogClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.action;
        if (i == 0) {
            ((DeleteDialog) this.owner).dismiss();
        } else if (i == 1) {
            // The listener is read at click time, so a listener set after the dialog was built
            // still gets the call.
            DeleteDialog.OnDeleteListener onDeleteListener = ((DeleteDialog) this.owner).deleteListener;
            if (onDeleteListener != null) {
                onDeleteListener.onDelete(((DeleteDialog) this.owner).imagePath);
            }
            ((DeleteDialog) this.owner).dismiss();
        } else {
            // Any action code other than 0 or 1 ends in a NullPointerException.
            throw null;
        }
    }
}
