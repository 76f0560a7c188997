/*
 * Handles taps on the background options of the canvas editor. One class serves several buttons:
 * the int kind set at construction picks the branch each click runs. Kinds 1 to 4 ask
 * BackgroundFragment.updateTab to switch to the image, color, gradient or effect tab. When that
 * returns false, they show a new property fragment built from the host's layoutId. Kinds 0 and 5
 * reset the host to no background: the targeted tab icon gets the default color, currentTab
 * becomes NONE and the properties frame is hidden; kind 0 also starts the system image picker.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.ItemDetailBinding;
import app.editor.background.BackgroundFragment;
import app.ui.background.gradient.GradientColorPickerFragment;
import app.ui.background.image.BackgroundImageFragment;
import app.fragment.color.ColorTabsFragment;
import app.effects.ui.EffectTabsFragment;
import app.ui.empty.EmptyFragment;
import app.editor.model.BackgroundType;

import com.velnonor.text_on_photo.R;

public final class BackgroundOptionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Only 0 to 5 are handled; any other value makes the click
     * throw a NullPointerException.
     */
    public final int kind;
    /**
     * Host that every branch casts to BackgroundFragment, so an object of another type fails with
     * a ClassCastException only when the button is tapped.
     */
    public final Object target;

    public BackgroundOptionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Reset value written to currentTab by kinds 0 and 5.
        BackgroundType backgroundType = BackgroundType.NONE;
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // A false result means the color panel must be created here, keyed
                    // "CANVAS_BACKGROUND_SOLID_COLOR"; on true this branch does nothing more.
                    if (!BackgroundFragment.updateTab((BackgroundFragment) this.target, BackgroundType.COLOR)) {
                        ((BackgroundFragment) this.target).showFragment(new ColorTabsFragment("CANVAS_BACKGROUND_SOLID_COLOR", ((BackgroundFragment) this.target).layoutId));
                    }
                } else if (i == 3) {
                    if (!BackgroundFragment.updateTab((BackgroundFragment) this.target, BackgroundType.GRADIENT)) {
                        ((BackgroundFragment) this.target).showFragment(new GradientColorPickerFragment(((BackgroundFragment) this.target).layoutId));
                    }
                } else if (i == 4) {
                    if (!BackgroundFragment.updateTab((BackgroundFragment) this.target, BackgroundType.EFFECT)) {
                        ((BackgroundFragment) this.target).showFragment(new EffectTabsFragment(((BackgroundFragment) this.target).layoutId));
                    }
                } else if (i != 5) {
                    // Any kind outside 0 to 5 ends here, and throw null raises a
                    // NullPointerException.
                    throw null;
                } else {
                    ((BackgroundFragment) this.target).showFragment(new EmptyFragment());
                    // The listener may be absent, so setInteractive(true) runs only when one is
                    // attached.
                    BackgroundFragment.BackgroundListener backgroundListener = ((BackgroundFragment) this.target).listener;
                    if (backgroundListener != null) {
                        backgroundListener.setInteractive(true);
                    }
                    BackgroundFragment backgroundFragment = (BackgroundFragment) this.target;
                    // The icon of targetTab is recolored before currentTab is cleared, so the tab
                    // that was highlighted goes back to the default color.
                    backgroundFragment.setTabIconColor(backgroundFragment.targetTab, R.color.icon_color);
                    BackgroundFragment backgroundFragment2 = (BackgroundFragment) this.target;
                    backgroundFragment2.currentTab = backgroundType;
                    ItemDetailBinding itemDetailBinding = backgroundFragment2.binding;
                    FrameLayout frameLayout = itemDetailBinding.frameBackgroundProperties;
                    // 8 is View.GONE, so the properties panel takes no layout space until a tab is
                    // opened again.
                    frameLayout.setVisibility(8);
                }
            } else if (!BackgroundFragment.updateTab((BackgroundFragment) this.target, BackgroundType.IMAGE)) {
                ((BackgroundFragment) this.target).showFragment(new BackgroundImageFragment(((BackgroundFragment) this.target).layoutId));
            }
        } else {
            // Clears the selection like kind 5, but shows EmptyFragment after the reset and does
            // not notify the listener.
            BackgroundFragment backgroundFragment3 = (BackgroundFragment) this.target;
            backgroundFragment3.setTabIconColor(backgroundFragment3.targetTab, R.color.icon_color);
            BackgroundFragment backgroundFragment4 = (BackgroundFragment) this.target;
            backgroundFragment4.currentTab = backgroundType;
            backgroundFragment4.showFragment(new EmptyFragment());
            // The properties frame is hidden before the pick Intent is started with request code
            // 123; the fragment's onActivityResult receives that code back with the chosen image.
            ItemDetailBinding itemDetailBinding2 = ((BackgroundFragment) this.target).binding;
            FrameLayout frameLayout2 = itemDetailBinding2.frameBackgroundProperties;
            frameLayout2.setVisibility(8);
            // Let the user pick a background image from the gallery
            ((BackgroundFragment) this.target).startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 123);
        }
    }
}
