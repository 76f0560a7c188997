/*
 * Base for the editor activity that lazily creates its Hilt activity component, injects the
 * activity before the platform onCreate runs, and prefers a view model factory from AndroidUtils
 * over the default one.
 */
package app.editor.inject;

import android.os.Bundle;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.attrs.AndroidUtils;

import androidx.lifecycle.ViewModelProvider;

import com.velnonor.text_on_photo.screens.editor.EditorActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.appcompat.app.AppCompatActivity;

public abstract class EditorActivityBase extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds a single component manager even if
        // several threads ask at once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Injection comes before super.onCreate so injected fields are set before any superclass work,
     * such as restoring fragments, runs; the cast requires this instance to be an EditorActivity.
     */
    @Override
    public void onCreate(Bundle bundle) {
        ((EditorInjector) generatedComponent()).inject((EditorActivity) this);
        super.onCreate(bundle);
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
