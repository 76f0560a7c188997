/*
 * Holds references to a row rooted at a LinearLayout: one ImageView, one FrameLayout and five
 * TextViews, all assigned once in the constructor.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemDetailBinding {
    public final LinearLayout root;
    public final ImageView btnBackIcon;
    public final FrameLayout frameBackgroundProperties;
    public final TextView txtBackgroundColor;
    public final TextView txtBackgroundGallery;
    public final TextView txtBackgroundGradient;
    public final TextView txtBackgroundImage;
    public final TextView txtEffectId;

    /**
     * Parameters map by position, not by name: icon becomes btnBackIcon and container becomes
     * frameBackgroundProperties, and titleText through footerText fill txtBackgroundColor,
     * txtBackgroundGallery, txtBackgroundGradient, txtBackgroundImage and txtEffectId in that
     * order. innerLayout is not stored.
     */
    public ItemDetailBinding(LinearLayout root, ImageView icon, FrameLayout container, LinearLayout innerLayout, TextView titleText, TextView subtitleText, TextView valueText, TextView detailText, TextView footerText) {
        this.root = root;
        this.btnBackIcon = icon;
        this.frameBackgroundProperties = container;
        this.txtBackgroundColor = titleText;
        this.txtBackgroundGallery = subtitleText;
        this.txtBackgroundGradient = valueText;
        this.txtBackgroundImage = detailText;
        this.txtEffectId = footerText;
    }
}
