/*
 * Common dialog-fragment base that holds an optional listener which takes back a pair of strings.
 */
package app.textpicker;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
    public BaseDialogFragment.BaseDialogListener listener;

    public interface BaseDialogListener {
        void onResult(String first, String second);
    }
}
