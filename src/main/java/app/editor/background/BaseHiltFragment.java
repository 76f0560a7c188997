/*
 * Hilt injection base for the background fragment. On attach, it wraps the host context, builds
 * the fragment component once and injects the concrete BackgroundFragment. Both onAttach overloads
 * lead into injectIfNeeded, which treats a null componentContext as its run-once flag.
 * generatedComponent creates the FragmentComponentManager lazily under a double-checked lock.
 * getContext and the layout inflater hand out Hilt's wrapped context, so views and view models
 * resolve through the same component.
 */
package app.editor.background;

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

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully published
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Runs at most once per instance: assigning componentContext marks injection as done, so later
     * attaches skip it. The cast assumes the subclass is a BackgroundFragment.
     */
    public final void injectIfNeeded() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);

            ComponentInjector injector = (ComponentInjector) generatedComponent();
            injector.injectBackgroundFragment((BackgroundFragment) this);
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

        // Wraps the inflater as well, so views inflated by this fragment see the Hilt context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }
    @Override
    public Context getContext() {
        // Returns null until the first attach has built componentContext, even if the superclass
        // already has a context.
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

        // Rejects a reattach to a different activity from the one the stored context was built
        // for.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                    + " not be retained.");

        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        // Calling injectIfNeeded from both overloads does no harm, because its null check lets
        // only the first call inject.
        super.onAttach(context);

        injectIfNeeded();
    }

}
