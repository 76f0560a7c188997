/*
 * Injects the activity as a SaveActivity during creation, using an activity component built once
 * on first request. ViewModels use the AndroidUtils factory in preference to the default.
 */
package app.ui.save.di;

import android.os.Bundle;

import com.velnonor.text_on_photo.screens.save.SaveActivity;

import app.attrs.AndroidUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SaveActivityBase extends AppCompatActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile makes the constructed manager visible across threads,
        // and the second check inside the lock prevents a second build.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SaveActivityInjector) generatedComponent()).inject((SaveActivity) this);
        // Runs after inject, so saved fragments are restored into an activity whose fields are
        // already filled.
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = AndroidUtils.getActivityViewModelFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
}
