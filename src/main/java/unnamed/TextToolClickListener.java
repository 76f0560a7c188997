/*
 * Dispatches the text editing toolbar of TextDetailsFragment; the kind set at construction picks
 * one of fourteen actions, 0 to 13. Eleven kinds open a property panel, for alignment, opacity,
 * spacing, shadow, background, move, font, size, color, stroke or style. They do so only when
 * properties are enabled or the current layer type is "Text Sticker", and only when
 * updateSelectedProperty returns false for that TextOption. Kinds 5, 6 and 7 skip that guard. They
 * set currentProperty to NONE, reset the selected icon, hide the properties frame and show an
 * EmptyFragment. Then they notify the listener, open a new sticker text input or show the quotes
 * dialog.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.binding.TextDetailsBinding;
import app.ui.gallery.di.TextMoveFragment;
import app.ui.alignment.TextAlignmentFragment;
import app.fragment.color.ColorTabsFragment;
import app.ui.empty.EmptyFragment;
import app.ui.font.TextFontFragment;
import app.fragments.opacity.TextOpacityFragment;
import app.fragments.shadow.ShadowTabsFragment;
import app.fragments.size.TextSizeFragment;
import app.reader.spacing.TextSpacingFragment;
import app.text.stroke.StrokeTabsFragment;
import app.text.style.TextStyleFragment;
import app.ui.text.di.TextDetailsFragment;
import app.image.StickerTextInput;
import app.editor.model.TextOption;
import app.textpicker.QuotesDialog;

import com.velnonor.text_on_photo.R;

import java.util.Objects;

public final class TextToolClickListener implements View.OnClickListener {
    /**
     * Selects one of the fourteen toolbar actions; any value outside 0 to 13 throws a
     * NullPointerException on click.
     */
    public final int kind;
    /**
     * Every branch casts this to TextDetailsFragment.
     */
    public final Object target;

    public TextToolClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The panel opens only if propertiesEnabled is set or getCurrentLayerType equals
                // "Text Sticker"; Objects.equals lets a null layer type simply fail the test. The
                // && short-circuits, so updateSelectedProperty runs only after that passes, and a
                // true result from it means no new fragment is shown.
                if ((((TextDetailsFragment) this.target).propertiesEnabled || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker") || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker")) && !TextDetailsFragment.updateSelectedProperty((TextDetailsFragment) this.target, TextOption.ALIGNMENT)) {
                    ((TextDetailsFragment) this.target).showPropertyFragment(new TextAlignmentFragment());
                    return;
                }
                return;
            case 1:
                // Opacity uses the same guard and opens a panel that takes no arguments.
                if ((((TextDetailsFragment) this.target).propertiesEnabled || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker") || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker")) && !TextDetailsFragment.updateSelectedProperty((TextDetailsFragment) this.target, TextOption.OPACITY)) {
                    ((TextDetailsFragment) this.target).showPropertyFragment(new TextOpacityFragment());
                    return;
                }
                return;
            case 2:
                // Spacing uses the same guard as alignment.
                if ((((TextDetailsFragment) this.target).propertiesEnabled || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker") || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker")) && !TextDetailsFragment.updateSelectedProperty((TextDetailsFragment) this.target, TextOption.SPACING)) {
                    ((TextDetailsFragment) this.target).showPropertyFragment(new TextSpacingFragment());
                    return;
                }
                return;
            case 3:
                // The shadow panel gets the key "TEXT_SHADOW_COLOR" and the host's mode.
                if ((((TextDetailsFragment) this.target).propertiesEnabled || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker") || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker")) && !TextDetailsFragment.updateSelectedProperty((TextDetailsFragment) this.target, TextOption.SHADOW)) {
                    TextDetailsFragment textDetailsFragment = (TextDetailsFragment) this.target;
                    textDetailsFragment.showPropertyFragment(new ShadowTabsFragment("TEXT_SHADOW_COLOR", textDetailsFragment.mode));
                    return;
                }
                return;
            case 4:
                // Background reuses ColorTabsFragment, the same class as text color in kind 11;
                // the two are told apart by the key "TEXT_BACKGROUND" versus "TEXT_COLOR".
                if ((((TextDetailsFragment) this.target).propertiesEnabled || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker") || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker")) && !TextDetailsFragment.updateSelectedProperty((TextDetailsFragment) this.target, TextOption.BACKGROUND)) {
                    TextDetailsFragment textDetailsFragment2 = (TextDetailsFragment) this.target;
                    textDetailsFragment2.showPropertyFragment(new ColorTabsFragment("TEXT_BACKGROUND", textDetailsFragment2.mode));
                    return;
                }
                return;
            case 5:
                // Kind 5 closes the panel unconditionally. EmptyFragment is shown first, then
                // onPropertiesToggled(true) is sent only if a listener is attached.
                TextDetailsFragment textDetailsFragment3 = (TextDetailsFragment) this.target;
                textDetailsFragment3.showPropertyFragment(new EmptyFragment());
                TextDetailsFragment.Listener listener = textDetailsFragment3.listener;
                if (listener != null) {
                    listener.onPropertiesToggled(true);
                }
                // The icon reset uses selectedProperty, which this listener never changes; only
                // currentProperty is cleared.
                textDetailsFragment3.setPropertyIconColor(textDetailsFragment3.selectedProperty, R.color.icon_color);
                textDetailsFragment3.currentProperty = TextOption.NONE;
                TextDetailsBinding textDetailsBinding = textDetailsFragment3.binding;
                FrameLayout frameLayout = textDetailsBinding.frameLayoutTextPropertiesId;
                // 8 is View.GONE, so the empty panel also takes no layout space.
                frameLayout.setVisibility(8);
                return;
            case 6:
                // Kind 6 opens a StickerTextInput on the activity's support FragmentManager with
                // the tag "New_Sticker". The host is assigned as its listener before
                // showInputDialog is called.
                TextDetailsFragment textDetailsFragment4 = (TextDetailsFragment) this.target;
                FragmentActivity requireActivity = textDetailsFragment4.requireActivity();
                FragmentManager supportFragmentManager = requireActivity.getSupportFragmentManager();
                StickerTextInput stickerTextInput = new StickerTextInput(supportFragmentManager, null, "New_Sticker");
                stickerTextInput.listener = textDetailsFragment4;
                stickerTextInput.showInputDialog();
                TextDetailsFragment textDetailsFragment5 = (TextDetailsFragment) this.target;
                // After the dialog is requested, the panel is cleared the same way as in kind 5,
                // except the listener is not notified and EmptyFragment is shown last.
                textDetailsFragment5.setPropertyIconColor(textDetailsFragment5.selectedProperty, R.color.icon_color);
                TextDetailsFragment textDetailsFragment6 = (TextDetailsFragment) this.target;
                textDetailsFragment6.currentProperty = TextOption.NONE;
                TextDetailsBinding textDetailsBinding2 = textDetailsFragment6.binding;
                FrameLayout frameLayout2 = textDetailsBinding2.frameLayoutTextPropertiesId;
                frameLayout2.setVisibility(8);
                ((TextDetailsFragment) this.target).showPropertyFragment(new EmptyFragment());
                return;
            // Kind 7 clears the panel first, then builds a new QuotesDialog from the host's quotes
            // and keeps it in fontChooser. It shows the dialog with the tag "quotes" and sets
            // listener3 to the host.
            case 7:
                ((TextDetailsFragment) this.target).currentProperty = TextOption.NONE;
                ((TextDetailsFragment) this.target).setPropertyIconColor(((TextDetailsFragment) this.target).selectedProperty, R.color.icon_color);
                TextDetailsBinding textDetailsBinding3 = ((TextDetailsFragment) this.target).binding;
                FrameLayout frameLayout3 = textDetailsBinding3.frameLayoutTextPropertiesId;
                frameLayout3.setVisibility(8);
                ((TextDetailsFragment) this.target).showPropertyFragment(new EmptyFragment());
                TextDetailsFragment textDetailsFragment7 = (TextDetailsFragment) this.target;
                // Each tap builds a new dialog and replaces the previous fontChooser reference.
                textDetailsFragment7.fontChooser = new QuotesDialog(textDetailsFragment7.quotes);
                TextDetailsFragment textDetailsFragment8 = (TextDetailsFragment) this.target;
                DialogFragment dialog = textDetailsFragment8.fontChooser;
                FragmentActivity requireActivity2 = textDetailsFragment8.requireActivity();
                dialog.show(requireActivity2.getSupportFragmentManager(), "quotes");
                TextDetailsFragment textDetailsFragment9 = (TextDetailsFragment) this.target;
                QuotesDialog quotesDialog = textDetailsFragment9.fontChooser;
                // DialogFragment.show commits a transaction rather than creating the dialog at
                // once, so setting listener3 right after show still precedes the dialog's
                // creation.
                quotesDialog.listener3 = textDetailsFragment9;
                return;
            case 8:
                // ADJUST opens TextMoveFragment, whose long-press handling is in
                // StickerLongClickListener.
                if ((((TextDetailsFragment) this.target).propertiesEnabled || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker") || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker")) && !TextDetailsFragment.updateSelectedProperty((TextDetailsFragment) this.target, TextOption.ADJUST)) {
                    ((TextDetailsFragment) this.target).showPropertyFragment(new TextMoveFragment());
                    return;
                }
                return;
            case 9:
                // Font uses the same guard and opens a panel with no arguments.
                if ((((TextDetailsFragment) this.target).propertiesEnabled || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker") || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker")) && !TextDetailsFragment.updateSelectedProperty((TextDetailsFragment) this.target, TextOption.FONT)) {
                    ((TextDetailsFragment) this.target).showPropertyFragment(new TextFontFragment());
                    return;
                }
                return;
            case 10:
                // Size uses the same guard and opens a panel with no arguments.
                if ((((TextDetailsFragment) this.target).propertiesEnabled || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker") || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker")) && !TextDetailsFragment.updateSelectedProperty((TextDetailsFragment) this.target, TextOption.SIZE)) {
                    ((TextDetailsFragment) this.target).showPropertyFragment(new TextSizeFragment());
                    return;
                }
                return;
            case 11:
                // Text color uses the key "TEXT_COLOR" with the host's mode; see kind 4 for the
                // background variant.
                if ((((TextDetailsFragment) this.target).propertiesEnabled || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker") || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker")) && !TextDetailsFragment.updateSelectedProperty((TextDetailsFragment) this.target, TextOption.COLOR)) {
                    TextDetailsFragment textDetailsFragment10 = (TextDetailsFragment) this.target;
                    textDetailsFragment10.showPropertyFragment(new ColorTabsFragment("TEXT_COLOR", textDetailsFragment10.mode));
                    return;
                }
                return;
            case 12:
                // The stroke panel gets the key "TEXT_STROKE_COLOR" and the host's mode, like the
                // shadow panel in kind 3.
                if ((((TextDetailsFragment) this.target).propertiesEnabled || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker") || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker")) && !TextDetailsFragment.updateSelectedProperty((TextDetailsFragment) this.target, TextOption.STROKE)) {
                    TextDetailsFragment textDetailsFragment11 = (TextDetailsFragment) this.target;
                    textDetailsFragment11.showPropertyFragment(new StrokeTabsFragment("TEXT_STROKE_COLOR", textDetailsFragment11.mode));
                    return;
                }
                return;
            case 13:
                // Opens TextStyleFragment, whose bold, italic and underline toggles are handled by
                // TextStyleClickListener.
                if ((((TextDetailsFragment) this.target).propertiesEnabled || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker") || Objects.equals(((TextDetailsFragment) this.target).getDefaultSharedPref().getCurrentLayerType(), "Text Sticker")) && !TextDetailsFragment.updateSelectedProperty((TextDetailsFragment) this.target, TextOption.STYLE)) {
                    ((TextDetailsFragment) this.target).showPropertyFragment(new TextStyleFragment());
                    return;
                }
                return;
            default:
                // Unknown kinds raise a NullPointerException here.
                throw null;
        }
    }
}
