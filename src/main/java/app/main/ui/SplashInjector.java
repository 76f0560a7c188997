/*
 * Injection entry point that BaseSplashActivity calls on its SplashActivity instance.
 */
package app.main.ui;

import com.velnonor.text_on_photo.screens.main.SplashActivity;

public interface SplashInjector {
    void inject(SplashActivity ui);
}
