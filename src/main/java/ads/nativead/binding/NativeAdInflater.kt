/*
 * Builds a new native ad view from R.layout.layout_native_ads for each NativeAd handed to
 * onNativeAdLoaded and places it in container. Every load inflates its own NativeAdView and
 * registers its asset views by ID. It then fills or hides each asset and attaches the ad. Only
 * after that does it make the view visible and replace container's children with it.
 */
package ads.nativead.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.velnonor.text_on_photo.R
import com.velnonor.text_on_photo.view.ads.YourSaveNativeAds

/**
 * Class responsible for inflating the details of a NativeAd into a Xml UI Component
 * @param container Viewgroup to populate with Native Ads
 */

class NativeAdInflater(
    val container: YourSaveNativeAds
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {

        val inflater = LayoutInflater.from(container.context)
        // Inflating with a null parent drops the layout root's layout_ attributes. The cast fails
        // if the layout's root is not a NativeAdView.
        val adView =
            inflater.inflate(R.layout.layout_native_ads, null) as NativeAdView
        // The view stays GONE while its assets are filled in and is set VISIBLE just before it is
        // added to container.
        adView.visibility = View.GONE

        adView.headlineView = adView.findViewById(R.id.txt_ad_headline)
        adView.callToActionView = adView.findViewById(R.id.btn_ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.img_ad_app_icon)
        adView.starRatingView =   adView.findViewById(R.id.rating_ad_stars)
        adView.bodyView = adView.findViewById(R.id.txt_ad_body)


        (adView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        // A missing icon uses GONE, which collapses its slot. The other missing assets use
        // INVISIBLE and keep their space.
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon?.drawable
            )
            adView.iconView?.visibility = View.VISIBLE
        }

        if (nativeAd.starRating == null)
            adView.starRatingView?.visibility = View.INVISIBLE
        else {
            (adView.starRatingView as RatingBar).rating =
                nativeAd.starRating!!.toFloat()
            adView.starRatingView?.visibility = View.VISIBLE
        }

        adView.nativeAd = nativeAd

        adView.visibility = View.VISIBLE
        // Clearing container removes the view from any earlier load, so each call leaves exactly
        // one freshly inflated ad shown.
        container.removeAllViews()
        container.addView(adView)
    }
}
