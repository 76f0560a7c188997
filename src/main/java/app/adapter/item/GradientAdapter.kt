/*
 * Shows gradient images, given as path strings, in a RecyclerView sized for five per row, and
 * hands a picked path to an outside listener. Binding loads each path with Glide, with a shimmer
 * placeholder and cross-fade, and attaches a click listener unless the path is "_NULL".
 * GradientColorView calls back into onGradientSelected, which relays only while listener is
 * non-null. gradientPaths and itemSize must be set before notifyDataSetChanged for the sizes to
 * come out right.
 */
package app.adapter.item

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.click.GradientClickListener
import app.image2.ShimmerUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.velnonor.text_on_photo.R
import com.velnonor.text_on_photo.view.GradientColorView

class GradientAdapter : RecyclerView.Adapter<GradientAdapter.GradientViewHolder>(),
    GradientColorView.GradientColorListener {
    interface GradientListener {
        fun onGradientSelected(gradientPath: String)
    }

    var listener: GradientListener? = null
    var gradientPaths: List<String> = ArrayList()
    var itemSize= 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradientViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gradient_color_view, parent, false)
            .findViewById<GradientColorView>(R.id.view_gradient_color)
        view.setListener(this)
        return GradientViewHolder(view)
    }

    override fun onBindViewHolder(holder: GradientViewHolder, position: Int) {
        val gradientPath = gradientPaths[position]
        val viewHolder = holder.view
        val maxHeight = itemSize / 5
        val gradientWidth = maxHeight.toFloat()
        val layoutParams = viewHolder.gradientCard.layoutParams as FrameLayout.LayoutParams
        // A fifth of itemSize minus 12 margins over 5: itemSize 500 with leftMargin 5 gives 100 -
        // 60/5 = 88 pixels.
        val gradientImageSize=(gradientWidth - (12*layoutParams.leftMargin).toFloat() / 5).toInt()

        viewHolder.gradientImage.layoutParams = FrameLayout.LayoutParams(
            gradientImageSize, gradientImageSize)
        // The bitmap is requested at the undivided fifth, 100 in that example, a little larger
        // than the 88-pixel view.
        Glide.with(viewHolder).asDrawable().override(maxHeight, maxHeight)
            .load(Uri.parse(gradientPath)).placeholder(ShimmerUtils.createShimmerDrawable())
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(viewHolder.gradientImage)

        // Entries with the "_NULL" path get no click listener
        viewHolder.gradientImage.setOnClickListener(null)
        // Because of the reset just above, a recycled holder that now shows "_NULL" ends up with
        // no listener.
        if (gradientPath!="_NULL"){
            viewHolder.gradientImage.setOnClickListener(GradientClickListener(viewHolder, gradientPath))
        }
    }

    override fun getItemCount(): Int {
        return gradientPaths.size
    }

    override fun onGradientSelected(gradientPath: String) {
        if (listener != null) {
            listener!!.onGradientSelected(gradientPath)
        }
    }

    class GradientViewHolder(gradientColorItemViewMvc: GradientColorView) :
        RecyclerView.ViewHolder(gradientColorItemViewMvc.rootView) {
        val view: GradientColorView = gradientColorItemViewMvc
    }
}
