/*
 * Progress dialog with no buttons, built from the CustomDialog preset, so touches outside it do
 * not close it.
 */
package app.textpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.velnonor.text_on_photo.R;

public final class LoadingDialog extends BaseDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.requireContext();
        Dialog dialog = new CustomDialog(context, R.layout.dialog_progress);
        return dialog;
    }
}
