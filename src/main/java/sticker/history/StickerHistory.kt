/*
 * Keeps undo and redo lists of HistoryAction entries for stickers on a CanvasView and writes a
 * stored state back to one sticker or to the sticker order. record pushes an entry made of a
 * sticker index, an EditAction tag and two argument lists, one used for undoing and one for
 * redoing. applyAction picks one list by direction, writes its values into the sticker at that
 * index, then invalidates the canvas. The lists hold raw Any values, so each tag's branch fixes
 * what its lists must contain. mode links the two calls, because record reads it to decide whether
 * to drop the top undo entry.
 */
package sticker.history

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.Layout
import android.text.TextPaint
import android.util.Log

import app.attrs.AndroidUtils
import app.ui.drawable.DrawableItem
import app.ui.drawable.TextDrawable
import app.ui.drawable.TransformableDrawable
import app.ui.edit.EditAction

import com.velnonor.libraries.sticker.features.CanvasView

class StickerHistory(var canvasView: CanvasView) {
    @JvmField
    val undoStack = ArrayList<HistoryAction>()
    @JvmField
    val redoStack = ArrayList<HistoryAction>()
    /**
     * Starts as REDO, and this class only ever writes REDO, so an UNDO value can only come from
     * outside the class.
     */
    @JvmField
    var mode = EditAction.REDO
    var stickers : ArrayList<TransformableDrawable>
    /**
     * stickers is read from canvasView only once, here. Reassigning canvasView later does not
     * change which list applyAction indexes.
     */
    init {
        stickers=canvasView.stickerArrayList
    }
    @Suppress("UNCHECKED_CAST")
    fun applyAction(undo: HistoryAction, undoType: EditAction){
        val undoArgs =undo.undoArgs
        val redoArgs = undo.redoArgs
        // Any undoType other than UNDO selects redoArgs.
        val undoOrRedo = if(undoType == EditAction.UNDO) undoArgs else redoArgs
        when(undo.tags){
            EditAction.VISIBILITY -> {
                val item = stickers[undo.index]
                item.visible = (undoOrRedo[0] as Boolean)
            }
            // Deletion only toggles dirty and leaves the sticker in the list, so its index and
            // every other entry's index stay valid.
            EditAction.DELETE -> {
                val item =stickers[undo.index]
                // Logs the three innermost stack frames
                Log.d("Sticker", "performClick: CALLED FROM : " + Exception().stackTrace[0].className + " >>> " + Exception().stackTrace[0].methodName)
                Log.d("Sticker", "performClick: CALLED FROM : " + Exception().stackTrace[1].className + " >>> " + Exception().stackTrace[1].methodName)
                Log.d("Sticker", "performClick: CALLED FROM : " + Exception().stackTrace[2].className + " >>> " + Exception().stackTrace[2].methodName)
                item.dirty = (undoOrRedo[0] as Boolean)
            }
            EditAction.DRAWABLE_ALPHA ->{
                val item =stickers[undo.index] as DrawableItem
                item.setAlpha(undoOrRedo[0] as Int)
            }
            EditAction.STICKER_COLOR ->{
                val item =stickers[undo.index] as DrawableItem
                // A stored 0 means no tint, and the filters are cleared. Any other value is a
                // color for a SRC_IN filter, which paints that color over the sticker's opaque
                // pixels and keeps its shape. The same filter object is set on both item and
                // item.paint.
                if(undoOrRedo[0] as Int == 0){
                    item.colorFilter = null
                    item.rotation = 0
                    item.paint.colorFilter = null
                }else{
                    item.colorFilter  = PorterDuffColorFilter(undoOrRedo[0] as Int,PorterDuff.Mode.SRC_IN)
                    item.rotation = undoOrRedo[0] as Int
                    item.paint.colorFilter =  item.colorFilter
                }
            }
            EditAction.TEXT_BOLD ->{
                val item =stickers[undo.index] as TextDrawable
                item.textPaint.isFakeBoldText = undoOrRedo[0] as Boolean
            }
            EditAction.TEXT_UNDERLINE ->{
                val item =stickers[undo.index] as TextDrawable
                item.textPaint.isUnderlineText = undoOrRedo[0] as Boolean
            }
            EditAction.TEXT_BACKGROUND ->{
                val item =stickers[undo.index] as TextDrawable
                item.setBackgroundColor(undoOrRedo[0] as Int)
            }
            // An alignment entry holds two values: the flipped flag at index 0 and the
            // Layout.Alignment at index 1.
            EditAction.TEXT_ALIGNMENT ->{
                val item =stickers[undo.index] as TextDrawable
                item.flipped = undoOrRedo[0] as Boolean
                item.alignment=undoOrRedo[1] as Layout.Alignment
            }
            // Paint.setShadowLayer takes radius, dx, dy and color in that order. So extraSpace is
            // the blur radius, shadowRadius the x offset and shadowDx the y offset. Each shadow
            // branch updates one field and rebuilds the layer from all four.
            EditAction.TEXT_SHADOW_COLOR ->{
                val item =stickers[undo.index] as TextDrawable
                item.color=undoOrRedo[0] as Int
                item.textPaint.setShadowLayer(item.extraSpace,item.shadowRadius,item.shadowDx,item.color)
            }
            EditAction.TEXT_SHADOW_VERTICAL ->{
                val item =stickers[undo.index] as TextDrawable
                item.shadowDx=undoOrRedo[0] as Float
                item.textPaint.setShadowLayer(item.extraSpace,item.shadowRadius,item.shadowDx,item.color)
            }
            EditAction.TEXT_SHADOW_HORIZONTAL ->{
                val item =stickers[undo.index] as TextDrawable
                item.shadowRadius=undoOrRedo[0] as Float
                item.textPaint.setShadowLayer(item.extraSpace,item.shadowRadius,item.shadowDx,item.color)
            }
            EditAction.TEXT_SHADOW ->{
                val item =stickers[undo.index] as TextDrawable
                item.extraSpace=undoOrRedo[0] as Float
                item.textPaint.setShadowLayer(item.extraSpace,item.shadowRadius,item.shadowDx,item.color)
            }
            EditAction.TEXT_OPACITY ->{
                val item =stickers[undo.index] as TextDrawable
                item.setAlpha(undoOrRedo[0] as Int)
            }
            EditAction.TEXT_STROKE_SIZE ->{
                val item =stickers[undo.index] as TextDrawable
                item.setStroke((undoOrRedo[0] as Float))
            }
            EditAction.TEXT_STROKE_COLOR ->{
                val item =stickers[undo.index] as TextDrawable
                item.hasShadow=1
                item.textPaint.color = undoOrRedo[0] as Int
            }
            EditAction.TEXT_INNER_PAINT ->{
                val item =stickers[undo.index] as TextDrawable
                // Copies, so later in-place edits of the paints leave the stored entry as it was.
                item.textPaint = TextPaint(undoOrRedo[0] as TextPaint)
                item.shadowPaint=TextPaint(undoOrRedo[1] as TextPaint)
            }
            // Skew, spacing, size and typeface are written to textPaint and shadowPaint alike, so
            // the shadow text keeps the same shape as the main text.
            EditAction.TEXT_ITALIC ->{
                val item =stickers[undo.index] as TextDrawable
                item.textPaint.textSkewX=(undoOrRedo[0] as Float)
                item.shadowPaint.textSkewX=(undoOrRedo[0] as Float)
            }
            EditAction.TEXT_REPLACE ->{
                val item =stickers[undo.index] as TextDrawable
                item.setText(undoOrRedo[0] as String)
            }
            EditAction.LINE_SPACING ->{
                val item =stickers[undo.index] as TextDrawable
                val value = undoOrRedo[0] as Float
                // One stored value drives both fields. A value of 10 gives 1 + 10/20 = 1.5 for the
                // multiplier and 1.5 for the extra spacing.
                item.lineSpacingMultiplier= 1 + value / 20
                item.lineSpacingExtra=1 + value / 20
            }
            EditAction.LETTER_SPACING ->{
                val item =stickers[undo.index] as TextDrawable
                val value = undoOrRedo[0] as Float
                // Paint letter spacing is measured in ems, so a stored 5 becomes 0.05 em.
                item.textPaint.letterSpacing=value / 100
                item.shadowPaint.letterSpacing=value / 100
            }
            EditAction.WORD_SPACING ->{
                val item =stickers[undo.index] as TextDrawable
                val value = undoOrRedo[0] as Float
                item.textPaint.wordSpacing=value
                item.shadowPaint.wordSpacing=value
            }
            EditAction.TEXT_SIZE ->{
                val item =stickers[undo.index] as TextDrawable
                val value = undoOrRedo[0] as Float
                // The stored value goes through AndroidUtils.spToPx with the sticker's context
                // before it becomes textSize.
                item.textPaint.textSize= AndroidUtils.spToPx(item.context,value)
                item.shadowPaint.textSize= AndroidUtils.spToPx(item.context,value)
            }
            EditAction.TEXT_TYPEFACE ->{
                val item =stickers[undo.index] as TextDrawable
                item.textPaint.typeface=undoOrRedo[0] as Typeface
                item.shadowPaint.typeface=undoOrRedo[0] as Typeface
            }
            EditAction.TRANSFORM_ROTATION_SCALE -> {
                val item =stickers[undo.index]
                item.transform.setValues(undoOrRedo[0] as FloatArray)
            }
            EditAction.SWAP -> {
                // to is applied after the sticker is removed. With [A, B, C], from 0 and to 2,
                // removal gives [B, C] and insertion gives [B, C, A].
                val from=undoOrRedo[0] as Int
                val to=undoOrRedo[1] as Int
                val draw=stickers[from]
                stickers.remove(draw)
                stickers.add(to, draw)
            }
            else -> {}
        }
        // Runs after every branch, including tags with no branch, which change nothing.
        canvasView.invalidate()
    }
    fun record(i:Int,tags:EditAction,undo:ArrayList<Any>,redo: ArrayList<Any>){
        val entry = HistoryAction(i, tags, undo, redo)
        // After an undo the top entry has been undone; it gives way to the new edit.
        if (mode == EditAction.UNDO && undoStack.isNotEmpty()) {
            undoStack.removeAt(undoStack.size - 1)
        }
        undoStack.add(entry)
        // A new edit empties redoStack, since the old redo entries no longer follow from the
        // current state.
        redoStack.clear()
        // Resetting to REDO stops the next record from dropping the entry just added. With [a, b]
        // and mode UNDO, recording c gives [a, c], and then recording d gives [a, c, d].
        mode = EditAction.REDO
    }
}
