package app.text.style;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import r.r.j0;

/**
 * Base for TextStyleFragment; wraps the context and injects once, and any other subclass fails the
 * cast below.
 */
public abstract class HiltTextStrokeFragmentBase extends Fragment implements s.a.b.b_2 {
    public ContextWrapper componentContext;
    public volatile s.a.a.c.c.e componentManager;
    public final Object componentLock = new Object();

    @Override
    public Context getContext() {
        // The wrapper, which stays null until onAttach has called injectIfNecessary.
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
        // A second attach passes only when s.a.a.c.c.e.b of the existing wrapper matches this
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
        // componentContext acts as the done flag, so calls from either onAttach overload inject
        // just once.
        if (componentContext == null) {
            // super.getContext() is used because this class's getContext returns the wrapper being
            // built.
            componentContext = new s.a.a.c.c.f.a(super.getContext(), this);
            ((TextStrokeInjector) o())
                    .inject((TextStyleFragment) this);
        }
    }

    @Override
    public final Object o() {
        // Second check under the lock keeps one manager; volatile makes it visible to other
        // threads.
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
