/*
 * Injects the OrnamentStickerFragment subclass the first time it attaches, using a component built
 * on demand and cast to TabsFragmentInjector. The wrapper made in inject marks injection as done
 * and is what getContext returns while attached. Inflated views and default ViewModels go through
 * fragment-bound Hilt helpers, and attaching again to a different activity fails a state check.
 */
package app.ornament.sticker;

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

public abstract class HiltTabsFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Null until the first inject; a non-null value makes later inject calls do nothing.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so other threads see the manager only once it is fully built.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Double-checked creation: the lock is taken only while the manager is still null, and the
     * second check keeps it to one instance.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Guards only the manager's creation in generatedComponent.
     */
    public final Object componentLock = new Object();

    // Wraps the host context and injects this fragment on first attach.
    public final void inject() {
        if (componentContext == null) {
            // Reads the superclass context; the overridden getContext would return the null
            // wrapper here.
            Context context = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((TabsFragmentInjector) generatedComponent()).injectTabs((OrnamentStickerFragment) this);
        }
    }

    /**
     * On re-attach, the existing wrapper must lead back to this same activity, or checkState
     * fails.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = componentContext;
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    /**
     * Views inflated here get a fragment-bound wrapper around the inflater.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // This is null until the first attach, after which it is always the wrapper.
        // Null again once detached, when the fragment has no host.
        if (super.getContext() == null) {
            return null;
        }
        return componentContext;
    }

    /**
     * Prefers Hilt's fragment factory and falls back to the default one when it is null.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory parent = DefaultViewModelFactories.getFragmentFactory(this);
        return parent != null ? parent : super.getDefaultViewModelProviderFactory();
    }
}
