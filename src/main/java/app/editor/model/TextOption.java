package app.editor.model;

/**
 * Text editing option choices, ending with a NONE entry.
 */
public enum TextOption {
    ADD,
    QUOTES,
    FONT,
    SIZE,
    COLOR,
    STROKE,
    STYLE,
    ALIGNMENT,
    OPACITY,
    SPACING,
    SHADOW,
    BACKGROUND,
    ADJUST,
    DEMO,
    NONE
}
