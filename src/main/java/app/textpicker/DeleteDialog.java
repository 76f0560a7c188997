/*
 * Confirmation dialog for removing one image, identified by a Uri that is kept in the fragment
 * arguments so it survives re-creation. Its two buttons go through DeleteDialogClickListener.
 * Cancel only dismisses. Okay passes the Uri to deleteListener, which comes from the caller or,
 * failing that, from the host context in onAttach.
 */
package app.textpicker;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnonor.text_on_photo.R;

public final class DeleteDialog extends BaseDialogFragment {
    public Uri imagePath;
    /**
     * Set by the caller or in onAttach. If it is still null, confirming only closes the dialog.
     */
    public DeleteDialog.OnDeleteListener deleteListener;

    public interface OnDeleteListener {
        void onDelete(Uri imagePath);
    }

    public DeleteDialog() {
    }

    public DeleteDialog(Uri imagePath) {
        super();
        this.imagePath = imagePath;
        Bundle arguments = new Bundle();
        // A null Uri is stored as null and read back as null in onCreate.
        arguments.putParcelable("imagePath", imagePath);
        setArguments(arguments);
    }

    // The fragment manager re-creates this dialog through the empty constructor and hands the
    // arguments back.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = requireArguments().getParcelable("imagePath");
    }

    /**
     * A dialog that the fragment manager re-created was never handed its listener; the screen that
     * shows it is the listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (deleteListener == null && context instanceof OnDeleteListener) {
            deleteListener = (OnDeleteListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.requireContext();
        CustomDialog dialog = new CustomDialog(context, R.layout.dialog_delete);
        View view = dialog.findViewById(R.id.exitCancelView);
        TextView exitCancel = (TextView) view;
        view = dialog.findViewById(R.id.exitOkayView);
        TextView exitOkayView = (TextView) view;
        // Action 0 only dismisses. Action 1 reports imagePath and then dismisses.
        exitCancel.setOnClickListener(new DeleteDialogClickListener(0, this));
        exitOkayView.setOnClickListener(new DeleteDialogClickListener(1, this));
        return dialog;
    }
}
