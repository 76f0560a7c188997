package app.textpicker;

/**
 * Cast target of generatedComponent() in HiltDialogBase; called once per instance, on first attach.
 */
public interface SaveListenerHolder {

    void inject(TextPickerDialog textPickerDialog);
}
