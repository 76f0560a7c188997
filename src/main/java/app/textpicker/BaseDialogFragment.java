package app.textpicker;

/**
 * Shared base for these dialogs; listener stays null until assigned.
 */
public class BaseDialogFragment extends r.n.b.c {
    public BaseDialogFragment.BaseDialogListener listener;

    public interface BaseDialogListener {
        void onResult(String first, String second);
    }
}
