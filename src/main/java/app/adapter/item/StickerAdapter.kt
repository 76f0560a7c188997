/*
 * Lists sticker images, given as path strings, in a RecyclerView sized for three per row, and
 * reports a picked path to an outside listener. Glide loads every path with a shimmer placeholder
 * and a 500 ms cross-fade. There is no "_NULL" check here, so every row gets a click listener.
 * StickerView calls back into onStickerClick, which forwards to listener as onStickerSelected when
 * one is set.
 */
package app.adapter.item

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.click.StickerClickListener
import app.image2.ShimmerUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.velnonor.text_on_photo.R
import com.velnonor.text_on_photo.view.StickerView

class StickerAdapter : RecyclerView.Adapter<StickerAdapter.StickerViewHolder>(),
    StickerView.StickerViewListener {

    interface StickerListener {
        fun onStickerSelected(sticker: String)
    }

    var listener: StickerListener? = null
    var stickerPaths: List<String> = ArrayList()
    var itemSize :Int= 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sticker_view, parent, false)
            .findViewById<StickerView>(R.id.view_sticker)
        view.setListener(this)
        return StickerViewHolder(view)
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        // Holds the sticker path string, used both as the Glide Uri and as the click payload.
        val viewHolder = stickerPaths[position]
        val viewHolder2 = holder.view
        val maxHeight = itemSize / 3
        val stickerWidth = maxHeight.toFloat()
        val layoutParams = viewHolder2.stickerCard.layoutParams as FrameLayout.LayoutParams
        // A third of itemSize minus 8 margins over 3: itemSize 600 with leftMargin 9 gives 200 -
        // 72/3 = 176 pixels.
        val stickerWidth2 = (stickerWidth-(8*layoutParams.leftMargin).toFloat() / 3).toInt()
        viewHolder2.sticker.layoutParams = FrameLayout.LayoutParams(
            stickerWidth2, stickerWidth2
        )
        Glide.with(viewHolder2)
            .asDrawable()
            .override(maxHeight, maxHeight)
            .load(Uri.parse(viewHolder))
            .placeholder(ShimmerUtils.createShimmerDrawable())
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(viewHolder2.sticker)

        // Replaced on every bind, so a recycled holder reports its current path.
        viewHolder2.sticker.setOnClickListener(
            StickerClickListener(
                viewHolder2, viewHolder
            )
        )
    }

    override fun getItemCount(): Int {
        return stickerPaths.size
    }

    /**
     * Comes from StickerView.StickerViewListener under this name and leaves as
     * StickerListener.onStickerSelected.
     */
    override fun onStickerClick(stickerPath: String) {
        if (listener != null) {
            listener!!.onStickerSelected(stickerPath)
        }
    }

    class StickerViewHolder(stickerItemViewMvc: StickerView) :
        RecyclerView.ViewHolder(stickerItemViewMvc.rootView) {
        val view: StickerView = stickerItemViewMvc
    }
}
