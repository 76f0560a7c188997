/*
 * Gives the StickerMoveFragment subclass its injected dependencies the first time it attaches to a
 * host. inject wraps the host context, then casts the lazily built component to
 * StickerFragmentInjector and hands it this fragment to fill in. After that, getContext, layout
 * inflation and the default ViewModel factory all go through the fragment-bound wrapper and Hilt's
 * helpers, and attaching again to a different activity is refused.
 */
package app.editor.stickermove;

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

public abstract class HiltStickerFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Set by inject and never reset here; once non-null it marks injection as done, so a second
     * onAttach does not inject again.
     */
    public ContextWrapper componentContext;
    // Created once under componentLock, then reused.
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    // Wraps the host context and injects this fragment on first attach.
    public final void inject() {
        if (componentContext == null) {
            // Reads the superclass context because the overridden getContext returns this field,
            // which is still null at this point.
            Context context = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((StickerFragmentInjector) this.generatedComponent()).injectSticker((StickerMoveFragment) this);
        }
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the manager exists, and the
     * check inside the lock stops two threads from building two managers.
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
     * On a repeat attach, the activity behind the existing wrapper must be this same activity or
     * checkState fails; inject then does nothing.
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
     * Views inflated by this fragment get a wrapper around the fragment's own inflater, so they
     * see a fragment-bound context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // This is null until the first attach, and the wrapper from then on.
        // Null again once detached, when the fragment has no host.
        if (super.getContext() == null) {
            return null;
        }
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is preferred; the stock Fragment factory is used only when that
        // call returns null.
        ViewModelProvider.Factory parent = DefaultViewModelFactories.getFragmentFactory(this);
        return parent != null ? parent : super.getDefaultViewModelProviderFactory();
    }
}
