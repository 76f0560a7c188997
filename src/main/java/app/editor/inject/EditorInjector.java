/*
 * Hilt injection entry point that EditorActivityBase casts its component to.
 */
package app.editor.inject;

import com.velnonor.text_on_photo.screens.editor.EditorActivity;

public interface EditorInjector {
    void inject(EditorActivity editorActivity);
}
