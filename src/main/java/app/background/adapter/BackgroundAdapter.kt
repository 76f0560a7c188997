/*
 * Shows background images, each an ImageData whose path is loaded, in a RecyclerView sized for
 * three per row, and passes a chosen path string to an outside listener. Rows flow from images
 * through Glide into BackgroundImageView, whose callback arrives at onBackgroundSelected and goes
 * on to listener when one is set. Entries whose path is "_NULL" still show in the list but cannot
 * be clicked. images and itemSize must be set before the adapter is notified.
 */
package app.background.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.click.BackgroundImageClickListener
import app.image2.ShimmerUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.velnonor.text_on_photo.R
import com.velnonor.text_on_photo.data.model.ImageData
import com.velnonor.text_on_photo.view.BackgroundImageView

class BackgroundAdapter : RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder>(),
    BackgroundImageView.BackgroundImageListener {
    interface BackgroundListener {
        fun onBackgroundSelected(backgroundImagePath: String)
    }

    var listener: BackgroundListener? = null
    /**
     * Binding reads only each entry's path, but the whole ImageData goes to the click listener.
     */
    var images: List<ImageData> = ArrayList()
    /**
     * Row width in pixels; each cell gets a third of it.
     */
    var itemSize = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.background_image_view,
                parent, false).findViewById<BackgroundImageView>(R.id.view_background_Image)
        view.setListener(this)
        return BackgroundViewHolder(view)
    }

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
        val viewHolder = holder.view
        val data = images[position]
        val maxHeightAndWidth = itemSize / 3
        val sameHeightAndWidth = maxHeightAndWidth.toFloat()
        val layoutParams = viewHolder.cardImage.layoutParams as FrameLayout.LayoutParams
        // itemSize 900 with leftMargin 6 gives 300 - 48/3 = 284 pixels per side.
        val imageHeightAndWidth = (sameHeightAndWidth - (8 * layoutParams.leftMargin).toFloat() / 3).toInt()
        viewHolder.backgroundImage.layoutParams = FrameLayout.LayoutParams(
                imageHeightAndWidth,
                imageHeightAndWidth)
        // Glide decodes at the full third, 300 in that example, not the reduced view size.
        Glide.with(viewHolder).asDrawable().override(maxHeightAndWidth, maxHeightAndWidth)
                .load(Uri.parse(data.path))
                .placeholder(ShimmerUtils.createShimmerDrawable())
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(viewHolder.backgroundImage)

        // Entries with the "_NULL" path get no click listener
        viewHolder.backgroundImage.setOnClickListener(null)
        if (data.path!="_NULL"){
            viewHolder.backgroundImage.setOnClickListener(
                BackgroundImageClickListener(
                    viewHolder,
                    data
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return images.size
    }

    /**
     * Only a path string reaches the outside listener, even though the click listener was given
     * the full ImageData.
     */
    override fun onBackgroundSelected(backgroundImagePath: String) {
        if (listener != null) {
            listener!!.onBackgroundSelected(backgroundImagePath)
        }
    }

    class BackgroundViewHolder(backgroundImageItemViewMvc: BackgroundImageView) :
        RecyclerView.ViewHolder(backgroundImageItemViewMvc.rootView) {
        val view: BackgroundImageView

        init {
            view = backgroundImageItemViewMvc
        }
    }
}
