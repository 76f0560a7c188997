/*
 * Lists effect images, given as path strings, in a RecyclerView sized for four per row, and
 * forwards a picked path to an outside listener. Glide loads each path as a Uri with a shimmer
 * placeholder and a 500 ms cross-fade. EffectView reports clicks back to this adapter through
 * onEffectSelected, which passes them on only while listener is set. Callers set effectPaths and
 * itemSize before notifying the adapter.
 */
package app.adapter.item

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.click.EffectClickListener
import app.image2.ShimmerUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.velnonor.text_on_photo.R
import com.velnonor.text_on_photo.view.EffectView

class EffectAdapter : RecyclerView.Adapter<EffectAdapter.EffectViewHolder>(),
    EffectView.EffectListener {

    var listener: EffectListener? = null
    var effectPaths: List<String> = ArrayList()
    /**
     * Row width in pixels; binding divides it by four for each cell.
     */
    var itemSize = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
        val view: EffectView = LayoutInflater.from(parent.context).inflate(R.layout.effect_view, parent, false)
            .findViewById(R.id.view_effect)
        view.setListener(this)
        return EffectViewHolder(view)
    }

    override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
        val imagePath = this.effectPaths[position]
        val viewHolder = holder.view
        val sameIndex1 = itemSize / 4
        val sameWidth = (sameIndex1).toFloat()
        val layoutParams1 = viewHolder.effectCard.layoutParams as FrameLayout.LayoutParams
        // A quarter of itemSize less 12 margins over 5: itemSize 800 with leftMargin 10 gives 200
        // - 24 = 176 pixels.
        val maxHeight = ((sameWidth - (12 * layoutParams1.leftMargin).toFloat() / 5).toInt())

        viewHolder.effectImage.layoutParams = FrameLayout.LayoutParams(
            maxHeight,
            maxHeight
        )
        // Glide decodes at the full quarter width, slightly larger than the margin-reduced view
        // size.
        Glide.with(viewHolder)
            .asDrawable()
            .override(sameIndex1, sameIndex1)
            .load(Uri.parse(imagePath))
            .placeholder(ShimmerUtils.createShimmerDrawable())
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(viewHolder.effectImage)
        // Entries with the "_NULL" path get no click listener
        viewHolder.effectImage.setOnClickListener(null)
        // Clearing before this check matters because holders are recycled: without it a "_NULL"
        // row would keep the listener of the row it showed before.
        if (imagePath!="_NULL"){
            viewHolder.effectImage.setOnClickListener(EffectClickListener(viewHolder, imagePath))
        }
    }

    override fun getItemCount(): Int {
        return effectPaths.size
    }

    override fun onEffectSelected(effectPath: String) {
        if (listener != null) {
            listener!!.onEffectSelected(effectPath)
        }
    }

    class EffectViewHolder(effectItemViewMvc: EffectView) : RecyclerView.ViewHolder(effectItemViewMvc.rootView) {
        val view: EffectView

        init {
            view = effectItemViewMvc
        }
    }

    interface EffectListener {
        fun onEffectSelected(effectPath: String)
    }

}
