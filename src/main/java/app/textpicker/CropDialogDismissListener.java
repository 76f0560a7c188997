/*
 * Click handler that closes the given CustomDialog directly. CropDialog attaches it to its cancel
 * icon.
 */
package app.textpicker;

import android.view.View;

public final class CropDialogDismissListener implements View.OnClickListener {
    public final CustomDialog dialog;

    public CropDialogDismissListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
