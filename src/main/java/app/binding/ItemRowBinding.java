/*
 * Holds typed references to a row rooted at a LinearLayout: an icon ImageView, a FrameLayout
 * container and four TextViews, each set once in the constructor.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemRowBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final FrameLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView detailText;

    /**
     * innerLayout, the second parameter, is accepted but not stored in any field, so argument
     * order must still match this signature.
     */
    public ItemRowBinding(LinearLayout root, LinearLayout innerLayout, ImageView icon, FrameLayout container, TextView titleText, TextView subtitleText, TextView valueText, TextView detailText) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.detailText = detailText;
    }
}
