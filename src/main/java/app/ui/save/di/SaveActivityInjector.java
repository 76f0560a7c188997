/*
 * Declares the call SaveActivityBase makes to inject a SaveActivity.
 */
package app.ui.save.di;

import com.velnonor.text_on_photo.screens.save.SaveActivity;

public interface SaveActivityInjector {
    void inject(SaveActivity activity);
}
