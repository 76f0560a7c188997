/*
 * Hilt base for StrokeTabsFragment. On the first attach it wraps the host context in a
 * FragmentContextWrapper and injects the fragment through the component, which is cast to
 * StrokeTabsInjector. getContext returns that wrapper, and onGetLayoutInflater wraps the inflater
 * the same way. getDefaultViewModelProviderFactory prefers Hilt's fragment factory. The subclass
 * must be a StrokeTabsFragment, or the cast during injection fails.
 */
package app.text.stroke;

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

public abstract class HiltTabsFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Set once on the first attach; once it is non-null, injection is treated as done.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the double-checked locking in generatedComponent only ever exposes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public Context getContext() {
        // Returns the wrapper, so this is null until onAttach has run injectIfNecessary.
        // Null again once detached, when the fragment has no host.
        if (super.getContext() == null) {
            return null;
        }
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory viewModelFactory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the fragment's usual factory when Hilt supplies none.
        return viewModelFactory == null ? super.getDefaultViewModelProviderFactory() : viewModelFactory;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A repeat attach passes only if FragmentComponentManager.findActivity of the existing wrapper is this same
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after super.onAttach, so super.getContext() already returns the host context that
        // gets wrapped.
        injectIfNecessary();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // In androidx this overload also calls onAttach(Activity) when there is a host activity,
        // so injection may be requested twice; the null check below makes the second request do
        // nothing.
        injectIfNecessary();
    }

    public final void injectIfNecessary() {
        if (componentContext == null) {
            // Assigned before inject runs, so getContext already returns the wrapper while members
            // are being injected.
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((StrokeTabsInjector) generatedComponent())
                    .inject((StrokeTabsFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so two threads that both saw null create only one
                // manager.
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
        // Wraps every inflater the fragment hands out, so views inflated from it get the
        // fragment-bound context wrapper.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
