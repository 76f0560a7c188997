/*
 * Hilt base for TextStyleFragment, using the same flow as the stroke bases. On the first attach it
 * wraps the host context and injects through the component cast to TextStrokeInjector. getContext
 * and onGetLayoutInflater hand out the wrapped context, and Hilt's view-model factory is
 * preferred. The component manager is created lazily under a lock. A subclass of another type
 * fails the cast in injectIfNecessary.
 */
package app.text.style;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltTextStrokeFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Null until the first injection; once it is set, later attach calls skip injecting.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so double-checked locking never exposes a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public Context getContext() {
        // The wrapper, which stays null until onAttach has called injectIfNecessary.
        // Null again once detached, when the fragment has no host.
        if (super.getContext() == null) {
            return null;
        }
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory viewModelFactory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the default factory when Hilt returns null.
        return viewModelFactory == null ? super.getDefaultViewModelProviderFactory() : viewModelFactory;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A second attach passes only when FragmentComponentManager.findActivity of the existing wrapper matches this
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // After super.onAttach, so the wrapper is built around the real host context.
        injectIfNecessary();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // May repeat a request already made through the Activity overload; the null guard makes
        // the repeat a no-op.
        injectIfNecessary();
    }

    public final void injectIfNecessary() {
        if (componentContext == null) {
            // Set before inject so getContext returns the wrapper during injection.
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((TextStrokeInjector) generatedComponent())
                    .inject((TextStyleFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked inside the lock so only one manager is ever created.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps each inflater so inflated views get the fragment's context wrapper.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
