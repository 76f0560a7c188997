/*
 * Receives an edit action with all options and the selected options, plus generic keyed values.
 */
package app.listeners;

import app.ui.edit.EditAction;

import java.util.ArrayList;

public interface EditorCallback {
    void applyOptions(EditAction action,
                      ArrayList<Object> allOptions,
                      ArrayList<Object> selectedOptions);

    <T> void putValue(String key, T value);
}
