package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike most bindings here, the root is a LinearLayout. It adds txtEffectId on top of the fields
 * ItemRowBinding has.
 */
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
     * innerLayout sits between frameBackgroundProperties and txtBackgroundColor and is not stored.
     * The five TextViews are bound purely by position.
     */
    public ItemDetailBinding(LinearLayout root, ImageView btnBackIcon, FrameLayout frameBackgroundProperties, LinearLayout innerLayout, TextView txtBackgroundColor, TextView txtBackgroundGallery, TextView txtBackgroundGradient, TextView txtBackgroundImage, TextView txtEffectId) {
        this.root = root;
        this.btnBackIcon = btnBackIcon;
        this.frameBackgroundProperties = frameBackgroundProperties;
        this.txtBackgroundColor = txtBackgroundColor;
        this.txtBackgroundGallery = txtBackgroundGallery;
        this.txtBackgroundGradient = txtBackgroundGradient;
        this.txtBackgroundImage = txtBackgroundImage;
        this.txtEffectId = txtEffectId;
    }
}
