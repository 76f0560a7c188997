/*
 * Three horizontal text alignment choices for the editor.
 */
package app.editor.model;

public enum AlignmentType {
    ALIGN_LEFT,
    ALIGN_CENTER,
    ALIGN_RIGHT
}
