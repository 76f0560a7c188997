/*
 * Click handler that closes the given CustomDialog directly. ExitDialog attaches it to its cancel
 * text.
 */
package app.textpicker;

import android.view.View;

public final class ExitDialogDismissListener implements View.OnClickListener {
    public final CustomDialog dialog;

    public ExitDialogDismissListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
