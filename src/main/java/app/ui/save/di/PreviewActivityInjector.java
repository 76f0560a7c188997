/*
 * Declares the call PreviewActivityBase makes to inject a PreviewActivity.
 */
package app.ui.save.di;

import com.velnonor.text_on_photo.screens.save.PreviewActivity;

public interface PreviewActivityInjector {
    void inject(PreviewActivity activity);
}
