/*
 * Injects the OrnamentDetailsFragment subclass the first time it attaches, through a lazily
 * created component cast to OrnamentFragmentInjector. The context wrapper made during injection
 * also serves as a done flag and is what getContext returns while attached. Inflation wraps the
 * fragment's inflater with this fragment, and ViewModels default to Hilt's fragment factory.
 * Re-attaching to a different activity trips a state check.
 */
package app.ornament.di;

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

public abstract class HiltOrnamentFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Assigned once in inject and not cleared here, so injection runs only on the first attach.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in generatedComponent never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking on every call; the second, under the lock, stops two
        // racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    // Wraps the host context and injects this fragment on first attach.
    public final void inject() {
        if (this.componentContext == null) {
            // Uses super.getContext because the overridden getContext returns componentContext,
            // which is still null.
            Context context = super.getContext();
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((OrnamentFragmentInjector)this.generatedComponent()).injectFragment((OrnamentDetailsFragment) this);
        }
    }

    /**
     * For a repeat attach, the existing wrapper's activity must equal the new one, or checkState
     * fails before inject is reached.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.inject();
    }

    /**
     * Inflated views receive a fragment-bound wrapper around the inflater instead of the plain
     * host inflater.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle outState) {
        LayoutInflater inflater = super.onGetLayoutInflater(outState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // This is null before the first attach, and the wrapper after it, never the raw host
        // context.
        // Null again once detached, when the fragment has no host.
        if (super.getContext() == null) {
            return null;
        }
        return componentContext;
    }

    /**
     * Hilt's fragment factory is used when present, otherwise the default Fragment factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory parent = DefaultViewModelFactories.getFragmentFactory(this);
        return parent != null ? parent : super.getDefaultViewModelProviderFactory();
    }

}
