/*
 * Base for MainActivity. It creates a single Hilt activity component on demand and injects the
 * activity from it in onCreate.
 */
package app.main.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.attrs.AndroidUtils;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.velnonor.text_on_photo.screens.main.MainActivity;

public abstract class BaseMainActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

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
        ((MainActivityInjector) generatedComponent()).inject((MainActivity) this);
        // Injection happens before this call, so injected fields are set before the superclass
        // restores saved state and fragments.
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The AndroidUtils factory wins when it is non-null, and the default one is the fallback.
        ViewModelProvider.Factory factory = AndroidUtils.getActivityFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
}
