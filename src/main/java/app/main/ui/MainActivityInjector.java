/*
 * Injection entry point that BaseMainActivity calls on its MainActivity instance.
 */
package app.main.ui;

import com.velnonor.text_on_photo.screens.main.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity ui);
}
