/*
 * Base for SplashActivity. It builds its Hilt activity component once, on demand, and injects the
 * activity from it when onCreate starts.
 */
package app.main.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.attrs.AndroidUtils;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.velnonor.text_on_photo.screens.main.SplashActivity;

public abstract class BaseSplashActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so that with componentLock the lazy creation is double-checked and yields one
     * manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SplashInjector) generatedComponent()).inject((SplashActivity) this);
        // Runs after injection, so fields are ready before the superclass restores any saved
        // state.
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory from AndroidUtils is preferred, and the superclass default is used only if
        // it is null.
        ViewModelProvider.Factory factory = AndroidUtils.getActivityFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
}
