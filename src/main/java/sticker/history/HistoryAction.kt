package sticker.history

import app.ui.edit.EditAction

/**
 * One recorded edit: the sticker's list index, the kind of edit, and the values to write back on
 * undo and on redo.
 */
class HistoryAction(
    var index: Int,
    var tags: EditAction,
    var undoArgs: ArrayList<Any>,
    var redoArgs: ArrayList<Any>
)
