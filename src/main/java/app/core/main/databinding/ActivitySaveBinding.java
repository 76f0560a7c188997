/*
 * Builds the save screen's view holder. It inflates the layout and finds the back arrow, the
 * preview image, the save-to-gallery button and five share buttons in a fixed nested order,
 * returning them as final public fields. A lookup runs only after the one before it has succeeded,
 * so a missing view ends the chain and control drops to the single throw at the end. The save
 * button is the only Button and the rest are ImageViews; findViewById's result takes the type of
 * the variable it is assigned to.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnonor.text_on_photo.R;

/**
 * Immutable once built, and inflate leaves every field non-null.
 */
public final class ActivitySaveBinding {
    public final LinearLayout root;
    public final ImageView backButton;
    public final ImageView imgSave;
    public final Button saveButton;
    public final ImageView shareButton;
    public final ImageView whatsappButton;
    public final ImageView instagramButton;
    public final ImageView facebookButton;
    public final ImageView gmailButton;

    /**
     * Inflates with no parent, so the caller must attach root. A missing required view fails fast
     * with a NullPointerException.
     */
    public static ActivitySaveBinding inflate(LayoutInflater inflater) {
        int id;
        // No parent is given, so the root's layout_ attributes are ignored and whoever adds root
        // to a container supplies its LayoutParams.
        View rootView = inflater.inflate(R.layout.activity_save, null, false);
        // id tracks the ID being looked up, so the exception names the first view found missing.
        id = R.id.img_save_back;
        ImageView back = rootView.findViewById(R.id.img_save_back);
        if (back != null) {
            id = R.id.img_save_preview;
            ImageView preview = rootView.findViewById(R.id.img_save_preview);
            if (preview != null) {
                id = R.id.btn_save_gallery;
                // This is typed as Button, so a layout that puts another view type under
                // btn_save_gallery fails here with ClassCastException, not with the missing-view
                // message.
                Button save = rootView.findViewById(R.id.btn_save_gallery);
                if (save != null) {
                    id = R.id.img_save_share;
                    ImageView share = rootView.findViewById(R.id.img_save_share);
                    if (share != null) {
                        id = R.id.img_save_whatsapp;
                        ImageView whatsapp = rootView.findViewById(R.id.img_save_whatsapp);
                        if (whatsapp != null) {
                            id = R.id.img_save_instagram;
                            ImageView instagram = rootView.findViewById(R.id.img_save_instagram);
                            if (instagram != null) {
                                id = R.id.img_save_facebook;
                                ImageView facebook = rootView.findViewById(R.id.img_save_facebook);
                                if (facebook != null) {
                                    id = R.id.img_save_gmail;
                                    ImageView gmail = rootView.findViewById(R.id.img_save_gmail);
                                    if (gmail != null) {
                                        // Throws ClassCastException if the layout root is not a
                                        // LinearLayout.
                                        return new ActivitySaveBinding((LinearLayout) rootView, back, preview, save, share, whatsapp, instagram, facebook, gmail);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If only the last button, img_save_gmail, is missing, the seven earlier lookups succeed
        // and the message names that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Assigns the arguments with no checks, so instances built here may hold nulls.
     */
    public ActivitySaveBinding(LinearLayout root, ImageView backButton, ImageView imgSave, Button saveButton, ImageView shareButton, ImageView whatsappButton, ImageView instagramButton, ImageView facebookButton, ImageView gmailButton) {
        this.root = root;
        this.backButton = backButton;
        this.imgSave = imgSave;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.whatsappButton = whatsappButton;
        this.instagramButton = instagramButton;
        this.facebookButton = facebookButton;
        this.gmailButton = gmailButton;
    }
}
