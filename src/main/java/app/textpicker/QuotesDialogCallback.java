/*
 * Hook through which the generated component receives each QuotesDialog when it is first attached.
 */
package app.textpicker;

public interface QuotesDialogCallback {
    void onQuotesDialogCreated(QuotesDialog dialog);
}
