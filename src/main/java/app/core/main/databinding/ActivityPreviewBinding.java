/*
 * Builds the preview screen's view holder. It inflates the layout, finds the back arrow, the
 * picture and six share buttons one after another, and returns them as final public fields. Each
 * lookup is nested inside the success of the one before, so the first missing view stops the chain
 * and control falls through to the single throw after the nested blocks. The constructor only
 * stores its arguments and can also be called directly with views built in code.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnonor.text_on_photo.R;

/**
 * Instances never change after construction, and inflate leaves every field non-null.
 */
public final class ActivityPreviewBinding {
    public final LinearLayout root;
    public final ImageView backButton;
    public final ImageView imgPreview;
    public final ImageView shareButton;
    public final ImageView whatsappButton;
    public final ImageView instagramButton;
    public final ImageView facebookButton;
    public final ImageView gmailButton;
    public final ImageView messengerButton;

    /**
     * Inflates with no parent, so the caller must attach root. A missing required view fails fast
     * with a NullPointerException.
     */
    public static ActivityPreviewBinding inflate(LayoutInflater inflater) {
        int id;
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams,
        // because there is no parent type to build them for.
        View rootView = inflater.inflate(R.layout.activity_preview, null, false);
        // id tracks the ID being looked up, so the exception names the first view found missing.
        id = R.id.img_preview_back;
        // Lookups run in the order back, preview, share, then the app buttons; this order decides
        // which ID the error names when several views are missing.
        ImageView back = rootView.findViewById(R.id.img_preview_back);
        if (back != null) {
            id = R.id.img_preview;
            ImageView preview = rootView.findViewById(R.id.img_preview);
            if (preview != null) {
                id = R.id.img_preview_share;
                ImageView share = rootView.findViewById(R.id.img_preview_share);
                if (share != null) {
                    id = R.id.img_preview_whatsapp;
                    ImageView whatsapp = rootView.findViewById(R.id.img_preview_whatsapp);
                    if (whatsapp != null) {
                        id = R.id.img_preview_instagram;
                        ImageView instagram = rootView.findViewById(R.id.img_preview_instagram);
                        if (instagram != null) {
                            id = R.id.img_preview_facebook;
                            ImageView facebook = rootView.findViewById(R.id.img_preview_facebook);
                            if (facebook != null) {
                                id = R.id.img_preview_gmail;
                                ImageView gmail = rootView.findViewById(R.id.img_preview_gmail);
                                if (gmail != null) {
                                    id = R.id.img_preview_messenger;
                                    ImageView messenger = rootView.findViewById(R.id.img_preview_messenger);
                                    if (messenger != null) {
                                        // Throws ClassCastException if the layout root is not a
                                        // LinearLayout.
                                        return new ActivityPreviewBinding((LinearLayout) rootView, back, preview, share, whatsapp, instagram, facebook, gmail, messenger);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If only the share button is missing, back and preview have already been found, and the
        // message names img_preview_share.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Stores the views as given, with no null checks, so an instance built directly may hold
     * nulls.
     */
    public ActivityPreviewBinding(LinearLayout root, ImageView backButton, ImageView imgPreview, ImageView shareButton, ImageView whatsappButton, ImageView instagramButton, ImageView facebookButton, ImageView gmailButton, ImageView messengerButton) {
        this.root = root;
        this.backButton = backButton;
        this.imgPreview = imgPreview;
        this.shareButton = shareButton;
        this.whatsappButton = whatsappButton;
        this.instagramButton = instagramButton;
        this.facebookButton = facebookButton;
        this.gmailButton = gmailButton;
        this.messengerButton = messengerButton;
    }
}
