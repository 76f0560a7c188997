/*
 * Asks whether to leave. The cancel text closes the dialog; the okay text finishes the host
 * activity and then closes the dialog.
 */
package app.textpicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnonor.text_on_photo.R;

public final class ExitDialog extends BaseDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.requireContext();
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_exit);
        View view = dialog.findViewById(R.id.txt_cancel_id);
        TextView cancelText = (TextView) view;
        view = dialog.findViewById(R.id.txt_okay_id);
        TextView okayButton = (TextView) view;
        cancelText.setOnClickListener(new ExitDialogDismissListener(dialog));
        okayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // getActivity is null once the fragment is detached. In that case only the dialog
                // closes.
                Activity activity = ExitDialog.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }

                // Dismisses the CustomDialog itself rather than going through the fragment.
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
