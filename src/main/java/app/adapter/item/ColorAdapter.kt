/*
 * Shows a list of color ints as square swatches in a RecyclerView and passes a tapped color to one
 * outside listener. Each inflated ColorView reports its selection back to this adapter through
 * onColorSelected, which forwards it to listener if one is set. The caller must fill mColors and
 * itemSize before notifying, because binding reads both.
 */
package app.adapter.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.click.ColorClickListener
import com.velnonor.text_on_photo.R
import com.velnonor.text_on_photo.view.ColorView

class ColorAdapter
    : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>(), ColorView.ColorSelectListener {
    interface ColorListener{
        fun onColorClick(color: Int)
    }
    var listener: ColorListener? = null
    var mColors = ArrayList<Int>()
    // Width in pixels that seven swatches share; at 0 the computed side is zero or negative.
    var itemSize = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.color_view, parent, false)
            .findViewById<ColorView>(R.id.view_color)
        v.setListener(this)
        return ColorViewHolder(v)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val color = holder.view
        val intValue = this.mColors[position]
        val sameIndex = (itemSize / 7).toFloat()
        val layoutParams = color.colorLayout.layoutParams as FrameLayout.LayoutParams
        // Side is a seventh of itemSize, minus 16 margins spread over 7 cells: itemSize 700 with
        // leftMargin 7 gives 100 - 112/7 = 84 pixels.
        val width = ((sameIndex - (16 * layoutParams.leftMargin).toFloat() / 7).toInt())
        color.colorCard.layoutParams = ConstraintLayout.LayoutParams(width, width)
        color.colorCard.setCardBackgroundColor(intValue)
        // A new listener is made on every bind, so a recycled holder always carries the color of
        // its current position.
        color.colorCard.setOnClickListener(
            ColorClickListener(
                color,
                intValue
            )
        )
    }

    override fun getItemCount(): Int {
        return this.mColors.size
    }

    override fun onColorSelected(color: Int) {
        if (listener != null) {
            listener!!.onColorClick(color)
        }
    }

    class ColorViewHolder(colorItemViewMvc: ColorView): RecyclerView.ViewHolder(
        colorItemViewMvc.rootView) {
        val view: ColorView

        init {
            view = colorItemViewMvc
        }
    }
}
