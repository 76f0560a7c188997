/*
 * Dialog preset used by the dialog fragments here: no title, a transparent window background, a
 * fade animation style, no cancelling on outside touch, and the given layout as content.
 */
package app.textpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.velnonor.text_on_photo.R;

public final class CustomDialog extends Dialog {
    public CustomDialog(Context context, int layoutResId) {
        super(context);
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView,
        // which is why the content is set last.
        this.requestWindowFeature(1);
        Window window = this.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.windowAnimations = R.style.DialogFadeAnimation;
            }
        }

        this.setCanceledOnTouchOutside(false);
        this.setContentView(layoutResId);
    }
}
