package app.text.stroke;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import r.r.j0;

/**
 * Base for StrokeTabsFragment that wraps the context and injects once; any other subclass fails
 * the cast in injectIfNecessary.
 */
public abstract class HiltTabsFragmentBase extends Fragment implements s.a.b.b_2 {
    public ContextWrapper componentContext;
    public volatile s.a.a.c.c.e componentManager;
    public final Object componentLock = new Object();

    @Override
    public Context getContext() {
        // Returns the wrapper, so this is null until onAttach has run injectIfNecessary.
        return componentContext;
    }

    @Override
    public j0.b_2 getDefaultViewModelProviderFactory() {
        j0.b_2 viewModelFactory = b.f.a.a.B(this);
        return viewModelFactory == null ? super.getDefaultViewModelProviderFactory() : viewModelFactory;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A repeat attach passes only if s.a.a.c.c.e.b of the existing wrapper is this same
        // activity.
        b.f.a.a.l(contextWrapper == null || s.a.a.c.c.e.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
    }

    public final void injectIfNecessary() {
        // componentContext doubles as the injected flag, so both onAttach overloads may call this
        // and injection runs once per instance.
        if (componentContext == null) {
            // super.getContext() is needed because this class's getContext returns the wrapper,
            // which is still null here.
            componentContext = new s.a.a.c.c.f.a(super.getContext(), this);
            ((StrokeTabsInjector) o())
                    .inject((StrokeTabsFragment) this);
        }
    }

    @Override
    public final Object o() {
        // Double-checked lock; the volatile field makes the built manager visible across threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new s.a.a.c.c.e(this);
                }
            }
        }
        return componentManager.o();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new s.a.a.c.c.f.a(inflater, this));
    }
}
