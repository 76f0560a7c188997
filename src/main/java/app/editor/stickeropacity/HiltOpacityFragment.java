/*
 * Injects the StickerOpacityFragment subclass when it first attaches, using a component built on
 * demand and cast to OpacityFragmentInjector. The wrapper stored during injection is what
 * getContext hands out while attached. Inflated views get a fragment-bound context, and default
 * ViewModels come from Hilt's fragment factory when one exists. A second attach to another
 * activity fails a state check.
 */
package app.editor.stickeropacity;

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

public abstract class HiltOpacityFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Null until inject runs; its being non-null is the only guard that keeps injection to a
     * single run per instance.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so a thread that sees it non-null also sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Builds the manager at most once, checking again under componentLock in case another thread
     * got there first.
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

    public final Object componentLock = new Object();

    // Wraps the host context and injects this fragment on first attach.
    public final void inject() {
        if (componentContext == null) {
            // Takes the superclass context, since this class's getContext would still return null
            // here.
            Context context = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((OpacityFragmentInjector) generatedComponent()).injectOpacity((StickerOpacityFragment) this);
        }
    }

    /**
     * If a wrapper already exists, it must lead back to this same activity, otherwise the state
     * check fails.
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
     * Wraps the inflater with this fragment so inflated views get a fragment-bound context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // This is null before the first attach, and the wrapper after it.
        // Null again once detached, when the fragment has no host.
        if (super.getContext() == null) {
            return null;
        }
        return componentContext;
    }

    /**
     * Falls back to the stock Fragment factory only when Hilt's fragment factory is null.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory parent = DefaultViewModelFactories.getFragmentFactory(this);
        return parent != null ? parent : super.getDefaultViewModelProviderFactory();
    }
}
