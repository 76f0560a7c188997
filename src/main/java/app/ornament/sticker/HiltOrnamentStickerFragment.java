/*
 * Injects the StickerItemFragment subclass on its first attach, casting the lazily built component
 * to OrnamentStickerFragmentInjector. The wrapper created around the host context marks injection
 * as done and is what getContext returns while attached. Layout inflation and the default
 * ViewModel factory both use fragment-bound Hilt helpers. A second attach to a different activity
 * is rejected by a state check.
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

public abstract class HiltOrnamentStickerFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Non-null only after inject; this is the flag that stops a second injection on a later
     * attach.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the lock-free check in generatedComponent is reliable across threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Creates the manager lazily with a second null check under componentLock, so only one
     * instance is ever stored.
     */
    @Override
    public final Object generatedComponent() {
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
            // Must use the superclass context, since this class's getContext returns the
            // still-null wrapper.
            Context context = super.getContext();
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((OrnamentStickerFragmentInjector)this.generatedComponent()).injectStickerFragment((StickerItemFragment) this);
        }
    }

    /**
     * A repeat attach must come from the same activity as the existing wrapper, otherwise
     * checkState fails.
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
     * Wraps the inflater so views inflated by this fragment see a fragment-bound context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle outState) {
        LayoutInflater inflater = super.onGetLayoutInflater(outState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // This is null before the first attach, and afterwards it is the wrapper, never the host
        // context itself.
        // Null again once detached, when the fragment has no host.
        if (super.getContext() == null) {
            return null;
        }
        return componentContext;
    }

    /**
     * Uses the stock Fragment factory only if Hilt's fragment factory comes back null.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory parent = DefaultViewModelFactories.getFragmentFactory(this);
        return parent != null ? parent : super.getDefaultViewModelProviderFactory();
    }

}
