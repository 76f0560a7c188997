/*
 * Hilt base for TextStrokeFragment, with the same flow as the tabs base. The first attach wraps
 * the host context, then injects through the component cast to StrokeSeekBarInjector. The context
 * and inflater handed out are wrapped, and Hilt's view-model factory is preferred. A subclass of
 * any other type fails the cast.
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

public abstract class HiltTabsFragmentBaseAlt extends Fragment implements GeneratedComponentManager {
    /**
     * Null until the first injection; being non-null is the guard that stops a second injection.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile for the double-checked locking in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public Context getContext() {
        // Null until injectIfNecessary has run from onAttach.
        // Null again once detached, when the fragment has no host.
        if (super.getContext() == null) {
            return null;
        }
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory viewModelFactory = DefaultViewModelFactories.getFragmentFactory(this);
        // Uses the base Fragment factory when Hilt returns none.
        return viewModelFactory == null ? super.getDefaultViewModelProviderFactory() : viewModelFactory;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Reattaching is accepted only when FragmentComponentManager.findActivity of the current wrapper is the same
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Placed after super.onAttach so the wrapped context is the real host.
        injectIfNecessary();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The Context overload can also trigger the Activity overload, so this may be a repeat
        // call, and injectIfNecessary ignores it.
        injectIfNecessary();
    }

    public final void injectIfNecessary() {
        if (componentContext == null) {
            // Stored before injecting, so getContext already returns the wrapper during injection.
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((StrokeSeekBarInjector) generatedComponent())
                    .inject((TextStrokeFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock prevents a duplicate manager when threads race.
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
        // Every inflater is rewrapped so inflated views see the fragment's wrapper context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
