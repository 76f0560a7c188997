package app.textpicker;

/**
 * Cast target of generatedComponent() in HiltQuotesDialogBase; called once per instance, on first attach.
 */
public interface QuotesDialogCallback {
    void onQuotesDialogCreated(QuotesDialog dialog);
}
