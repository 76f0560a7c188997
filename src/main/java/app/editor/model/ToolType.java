package app.editor.model;

/**
 * Editor tool choices, including a NONE entry.
 */
public enum ToolType {
    ADD,
    NONE,
    OPACITY,
    ADJUST,
    COLOR
}
