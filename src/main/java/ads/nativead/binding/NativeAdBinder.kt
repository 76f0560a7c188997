/*
 * Fills a NativeAdView supplied at construction with the assets of each NativeAd handed to
 * onNativeAdLoaded, then shows it inside container. Each call registers the asset views by ID,
 * writes each asset or hides its view, attaches the ad to adView, and swaps adView into container.
 * The same adView is reused for every load.
 */
package ads.nativead.binding

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Button

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.velnonor.text_on_photo.R
import com.velnonor.text_on_photo.view.ads.NativeAdsView

class NativeAdBinder(
    val container: NativeAdsView,
    val adView: NativeAdView
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Asset views are registered before adView.nativeAd is set, because the ads SDK links
        // clicks and impressions to the views registered when the ad is attached.
        adView.headlineView = adView.findViewById(R.id.txt_ad_headline)
        adView.bodyView = adView.findViewById(R.id.txt_ad_body)
        adView.callToActionView = adView.findViewById(R.id.btn_ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.img_ad_app_icon)
        adView.starRatingView = adView.findViewById(R.id.rating_ad_stars)

        (adView.headlineView as TextView).text = nativeAd.headline

        // A missing body, call to action or rating is made INVISIBLE, which keeps its space in the
        // layout. A missing icon below uses GONE, which collapses its slot.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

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

        // removeAllViews first detaches the reused adView from the previous load, so container
        // ends up holding only this ad.
        container.removeAllViews()
        container.addView(adView)
    }

}
