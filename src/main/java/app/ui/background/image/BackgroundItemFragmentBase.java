/*
 * Hilt injection base for the background item fragment. The two onAttach overloads both reach
 * injectIfNeeded, which wraps the host context and injects the concrete BackgroundItemFragment,
 * using a null componentContext as its run-once flag. generatedComponent creates the
 * FragmentComponentManager lazily behind a double-checked lock. getContext and the layout inflater
 * expose the wrapped context, so views and view models resolve through one component.
 */
package app.ui.background.image;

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

public abstract class BackgroundItemFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Setting componentContext first makes later attaches skip injection. The cast requires the
     * subclass to be a BackgroundItemFragment.
     */
    public final void injectIfNeeded() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);

            BackgroundItemInjector injector = (BackgroundItemInjector) generatedComponent();
            injector.injectBackgroundItemFragment((BackgroundItemFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Lazy-init componentManager here.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) { // Double-check lock.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    public ContextWrapper componentContext;
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // Wraps the inflater so that views inflated here see the Hilt context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }
    @Override
    public Context getContext() {
        // Null until the first attach builds componentContext, regardless of the superclass
        // context.
        // Null again once detached, when the fragment has no host.
        if (super.getContext() == null) {
            return null;
        }
        return componentContext;
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Prefer the injected factory, fall back to the default one
        final ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws when the fragment is attached to an activity other than the one its stored
        // context belongs to.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");

        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        // Both overloads call injectIfNeeded; its null check lets only the first call do the
        // injection.
        super.onAttach(context);

        injectIfNeeded();
    }

}
