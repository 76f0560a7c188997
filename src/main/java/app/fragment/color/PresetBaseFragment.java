/*
 * Base class for ColorFragment that connects it to a Hilt component. The first attach wraps the
 * host context and injects the fragment through PresetFragmentInjector, using the component that
 * generatedComponent creates lazily. Once wrapped, getContext and onGetLayoutInflater return
 * Hilt's fragment context wrapper, and view models use Hilt's factory when it provides one.
 */
package app.fragment.color;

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

public abstract class PresetBaseFragment extends Fragment implements GeneratedComponentManager {

    public ContextWrapper injectedContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    // Wraps the host context and injects this fragment the first time it is attached.
    public final void injectIfNeeded() {
        if (injectedContext == null) {
            Context context = super.getContext();
            // The wrapper is set before injection, so later attaches find it non-null and do not
            // inject again.
            injectedContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((PresetFragmentInjector) this.generatedComponent()).injectPreset((ColorFragment) this);
        }

    }

    @Override
    public final Object generatedComponent() {
        // The volatile check skips the lock once the manager exists, and the repeat check inside
        // componentLock keeps concurrent callers from building two.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a Hilt fragment context wrapper as their context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(cloned, this));
    }

    @Override
    public Context getContext() {
        // Returns null until the first attach, because it never falls back to the base class
        // context.
        // Null again once detached, when the fragment has no host.
        if (super.getContext() == null) {
            return null;
        }
        return injectedContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory hiltInternalFactory = DefaultViewModelFactories.getFragmentFactory(this);

        // The framework's default factory is used only when Hilt returns none.
        return hiltInternalFactory != null ? hiltInternalFactory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeated attach must target the same activity as the stored wrapper, or it fails with
        // IllegalStateException.
        Preconditions.checkState(injectedContext == null || FragmentComponentManager.findActivity(injectedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If both onAttach overloads run, only the first call to injectIfNeeded does any work.
        injectIfNeeded();
    }
}
