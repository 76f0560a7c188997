package app.editor.model;

/**
 * Background source kinds for the editor, plus a NONE entry.
 */
public enum BackgroundType {
    GALLERY,
    IMAGE,
    EFFECT,
    GRADIENT,
    COLOR,
    NONE
}
