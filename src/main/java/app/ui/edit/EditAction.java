/*
 * Names the kinds of edit operations, covering history (undo, redo), layer operations such as
 * swap, flips, delete and visibility, and styling changes to text, stickers and drawables.
 */
package app.ui.edit;

public enum  EditAction {
   NONE,
   REDO,
   UNDO,
   SWAP,
   FLIP_X,
   FLIP_Y,
   DELETE,
   VISIBILITY,
   TRANSFORM_ROTATION_SCALE,
   DRAWABLE_HUE,
   DRAWABLE_ALPHA,
   TEXT_BOLD,
   TEXT_UNDERLINE,
   TEXT_BACKGROUND,
   STICKER_COLOR,
   TEXT_ALIGNMENT,
   TEXT_SHADOW,
   TEXT_SHADOW_COLOR,
   TEXT_SHADOW_VERTICAL,
   TEXT_SHADOW_HORIZONTAL,
   TEXT_OPACITY,
   TEXT_STROKE_SIZE,
   TEXT_STROKE_COLOR,
   TEXT_INNER_PAINT,
   TEXT_ITALIC,
   TEXT_REPLACE,
   LINE_SPACING,
   LETTER_SPACING,
   WORD_SPACING,
   TEXT_SIZE,
   TEXT_TYPEFACE
}
