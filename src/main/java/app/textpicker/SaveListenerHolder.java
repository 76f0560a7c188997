package app.textpicker;

/**
 * Lets a SaveCallback be handed to the implementer for use once saving is done.
 */
public interface SaveListenerHolder {

    void setSaveListener(SaveCallback listener);
}
