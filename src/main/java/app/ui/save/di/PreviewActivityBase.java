/*
 * Injects the activity as a PreviewActivity through a lazily built activity component, and
 * supplies its ViewModel factory. The component manager is created once under double-checked
 * locking, and injection runs at the start of onCreate.
 */
package app.ui.save.di;

import android.os.Bundle;

import com.velnonor.text_on_photo.screens.save.PreviewActivity;

import app.attrs.AndroidUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PreviewActivityBase extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object lock;

    /**
     * The lock exists from construction, before any thread can reach generatedComponent.
     */
    public PreviewActivityBase() {
        this.lock = new Object();
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((PreviewActivityInjector) this.generatedComponent()).inject((PreviewActivity) this);
        // Injection comes first so fields are set before super.onCreate, which restores any saved
        // fragments.
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = AndroidUtils.getActivityViewModelFactory(this);
        // When AndroidUtils has no factory, the AppCompatActivity default is used.
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
}
