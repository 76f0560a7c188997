/*
 * Toggles bold (kind 0), italic (kind 1) and underline (kind 2) for the current text. Each branch
 * reads the flag from the fragment's default shared preferences and writes the opposite value
 * back. It then tells featureListener the new value when one is attached and recolors the matching
 * label: labelOne, labelTwo or labelThree. Turning a style on uses colorActive with the tag
 * "active"; turning it off uses seek_bar_color with an empty tag. The next tap decides from the
 * stored flag, not from the label color.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.binding.TextTripleBinding;
import app.text.style.TextStyleFragment;
import app.listeners.EditorCallback;
import app.attrs.AndroidUtils;

import com.google.android.material.textview.MaterialTextView;
import com.velnonor.text_on_photo.R;

public final class TextStyleClickListener implements View.OnClickListener {
    /**
     * 0 is bold, 1 italic, 2 underline; other values throw a NullPointerException.
     */
    public final int kind;
    public final Object target;

    public TextStyleClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        // Off-state label color shared by all three branches.
        int i2 = R.color.seek_bar_color;
        if (i == 0) {
            // A missing key reads as false, so the first tap with no saved state turns bold on.
            if (((TextStyleFragment) this.target).getDefaultSharedPref().prefs.getBoolean("_CurrentTextBold", false)) {
                ((TextStyleFragment) this.target).getDefaultSharedPref().setTextBold(false);
                EditorCallback editorCallback = ((TextStyleFragment) this.target).featureListener;
                if (editorCallback != null) {
                    // Bold is sent to the editor as a Boolean under "TEXT_BOLD".
                    editorCallback.putValue("TEXT_BOLD", Boolean.FALSE);
                }
                TextStyleFragment textStyleFragment = (TextStyleFragment) this.target;
                TextTripleBinding textTripleBinding = textStyleFragment.binding;
                MaterialTextView materialTextView = textTripleBinding.labelOne;
                Context requireContext = ((TextStyleFragment) this.target).requireContext();
                // The off state passes an empty tag, while the on state below passes "active".
                AndroidUtils.applyTextColor(materialTextView, requireContext, i2, "");
                // Returning here keeps the turn-on steps below from also running.
                return;
            }
            ((TextStyleFragment) this.target).getDefaultSharedPref().setTextBold(true);
            EditorCallback editorCallback2 = ((TextStyleFragment) this.target).featureListener;
            if (editorCallback2 != null) {
                editorCallback2.putValue("TEXT_BOLD", Boolean.TRUE);
            }
            TextStyleFragment textStyleFragment2 = (TextStyleFragment) this.target;
            TextTripleBinding textTripleBinding2 = textStyleFragment2.binding;
            MaterialTextView materialTextView2 = textTripleBinding2.labelOne;
            Context requireContext2 = ((TextStyleFragment) this.target).requireContext();
            AndroidUtils.applyTextColor(materialTextView2, requireContext2, R.color.colorActive, "active");
        } else if (i == 1) {
            // Same toggle pattern, keyed by "_CurrentTextItalic".
            if (((TextStyleFragment) this.target).getDefaultSharedPref().prefs.getBoolean("_CurrentTextItalic", false)) {
                ((TextStyleFragment) this.target).getDefaultSharedPref().setTextItalic(false);
                EditorCallback editorCallback3 = ((TextStyleFragment) this.target).featureListener;
                if (editorCallback3 != null) {
                    // Italic is sent as a Float, not a Boolean: 0.0f when turned off and -0.25f
                    // when turned on.
                    editorCallback3.putValue("TEXT_ITALIC_VALUE", Float.valueOf(0.0f));
                }
                TextStyleFragment textStyleFragment3 = (TextStyleFragment) this.target;
                TextTripleBinding textTripleBinding3 = textStyleFragment3.binding;
                MaterialTextView materialTextView3 = textTripleBinding3.labelTwo;
                Context requireContext3 = ((TextStyleFragment) this.target).requireContext();
                // Italic state is shown on labelTwo.
                AndroidUtils.applyTextColor(materialTextView3, requireContext3, i2, "");
                return;
            }
            ((TextStyleFragment) this.target).getDefaultSharedPref().setTextItalic(true);
            EditorCallback editorCallback4 = ((TextStyleFragment) this.target).featureListener;
            if (editorCallback4 != null) {
                // -0.25f is the only value sent for italic on; the stored preference stays a plain
                // boolean.
                editorCallback4.putValue("TEXT_ITALIC_VALUE", Float.valueOf(-0.25f));
            }
            TextStyleFragment textStyleFragment4 = (TextStyleFragment) this.target;
            TextTripleBinding textTripleBinding4 = textStyleFragment4.binding;
            MaterialTextView materialTextView4 = textTripleBinding4.labelTwo;
            Context requireContext4 = ((TextStyleFragment) this.target).requireContext();
            AndroidUtils.applyTextColor(materialTextView4, requireContext4, R.color.colorActive, "active");
        } else if (i != 2) {
            // Any kind other than 0, 1 or 2 throws a NullPointerException.
            throw null;
        } else {
            // Same toggle pattern, keyed by "_CurrentTextUnderline".
            if (((TextStyleFragment) this.target).getDefaultSharedPref().prefs.getBoolean("_CurrentTextUnderline", false)) {
                ((TextStyleFragment) this.target).getDefaultSharedPref().setTextUnderline(false);
                EditorCallback editorCallback5 = ((TextStyleFragment) this.target).featureListener;
                if (editorCallback5 != null) {
                    // Underline is sent as a Boolean under "TEXT_UNDERLINE", like bold.
                    editorCallback5.putValue("TEXT_UNDERLINE", Boolean.FALSE);
                }
                TextStyleFragment textStyleFragment5 = (TextStyleFragment) this.target;
                TextTripleBinding textTripleBinding5 = textStyleFragment5.binding;
                MaterialTextView materialTextView5 = textTripleBinding5.labelThree;
                Context requireContext5 = ((TextStyleFragment) this.target).requireContext();
                // Underline state is shown on labelThree.
                AndroidUtils.applyTextColor(materialTextView5, requireContext5, i2, "");
                return;
            }
            ((TextStyleFragment) this.target).getDefaultSharedPref().setTextUnderline(true);
            EditorCallback editorCallback6 = ((TextStyleFragment) this.target).featureListener;
            if (editorCallback6 != null) {
                editorCallback6.putValue("TEXT_UNDERLINE", Boolean.TRUE);
            }
            TextStyleFragment textStyleFragment6 = (TextStyleFragment) this.target;
            TextTripleBinding textTripleBinding6 = textStyleFragment6.binding;
            MaterialTextView materialTextView6 = textTripleBinding6.labelThree;
            Context requireContext6 = ((TextStyleFragment) this.target).requireContext();
            // On state: active color and the "active" tag, matching the other two branches.
            AndroidUtils.applyTextColor(materialTextView6, requireContext6, R.color.colorActive, "active");
        }
    }
}
