/*
 * Applies a text alignment choice from a TextAlignmentFragment: each mode sets the fragment's
 * alignment field, stores a numeric code in preferences, pushes the matching Layout.Alignment
 * through the EditorCallback and then refreshes the button colours.
 */
package unnamed;

import android.text.Layout;
import android.view.View;

import app.editor.model.AlignmentType;
import app.listeners.EditorCallback;
import app.ui.alignment.TextAlignmentFragment;

public final class TextAlignClickListener implements View.OnClickListener {

    // Selects which alignment button this listener serves
    public final int mode;
    public final Object target;

    public TextAlignClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Left maps to code 1 and ALIGN_NORMAL, centre to 2 and ALIGN_CENTER, right to 3 and
            // ALIGN_OPPOSITE; ALIGN_NORMAL and ALIGN_OPPOSITE follow text direction, so for
            // right-to-left text they place it on the right and left.
            case 0:
                ((TextAlignmentFragment)target).alignment = AlignmentType.ALIGN_LEFT;
                ((TextAlignmentFragment)target).getDefaultSharedPref().setTextAlignment(1);
                // The preference is written even when no callback is set, in which case the value
                // is stored and the colours refresh, but no editor is told.
                EditorCallback editorCallback = ((TextAlignmentFragment)target).activityListener;
                if (editorCallback != null) {
                    editorCallback.putValue("TEXT_ALIGNMENT", Layout.Alignment.ALIGN_NORMAL);
                }
                ((TextAlignmentFragment)target).updateAlignmentColors();
                break;
            case 1:
                ((TextAlignmentFragment)target).alignment = AlignmentType.ALIGN_CENTER;
                ((TextAlignmentFragment)target).getDefaultSharedPref().setTextAlignment(2);
                EditorCallback editorCallback2 = ((TextAlignmentFragment)target).activityListener;
                if (editorCallback2 != null) {
                    editorCallback2.putValue("TEXT_ALIGNMENT", Layout.Alignment.ALIGN_CENTER);
                }
                ((TextAlignmentFragment)target).updateAlignmentColors();
                break;
            case 2:
                ((TextAlignmentFragment)target).alignment = AlignmentType.ALIGN_RIGHT;
                ((TextAlignmentFragment)target).getDefaultSharedPref().setTextAlignment(3);
                EditorCallback editorCallback3 = ((TextAlignmentFragment)target).activityListener;
                if (editorCallback3 != null) {
                    editorCallback3.putValue("TEXT_ALIGNMENT", Layout.Alignment.ALIGN_OPPOSITE);
                }
                ((TextAlignmentFragment)target).updateAlignmentColors();
                break;
            default:
                // Any mode outside 0 to 2 throws NullPointerException.
                throw null;
        }
    }
}
