package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike most bindings here, the root is a LinearLayout. It adds footerText on top of the fields
 * ItemRowBinding has.
 */
public final class ItemDetailBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final FrameLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView detailText;
    public final TextView footerText;

    /**
     * innerLayout sits between container and titleText and is not stored. The five TextViews are
     * bound purely by position.
     */
    public ItemDetailBinding(LinearLayout root, ImageView icon, FrameLayout container, LinearLayout innerLayout, TextView titleText, TextView subtitleText, TextView valueText, TextView detailText, TextView footerText) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.footerText = footerText;
    }
}
