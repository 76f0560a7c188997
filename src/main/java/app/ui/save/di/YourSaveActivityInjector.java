/*
 * Declares the call YourSaveActivityBase makes to inject a YourSaveActivity.
 */
package app.ui.save.di;

import com.velnonor.text_on_photo.screens.save.YourSaveActivity;

public interface YourSaveActivityInjector {
    void inject(YourSaveActivity activity);
}
