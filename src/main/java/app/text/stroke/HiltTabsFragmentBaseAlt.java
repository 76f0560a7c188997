package app.text.stroke;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import r.r.j0;

/**
 * Same pattern as HiltTabsFragmentBase, but injects TextStrokeFragment; any other subclass fails
 * the cast below.
 */
public abstract class HiltTabsFragmentBaseAlt extends Fragment implements s.a.b.b_2 {
    public ContextWrapper componentContext;
    public volatile s.a.a.c.c.e componentManager;
    public final Object componentLock = new Object();

    @Override
    public Context getContext() {
        // Null until injectIfNecessary has run from onAttach.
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
        // Reattaching is accepted only when s.a.a.c.c.e.b of the current wrapper is the same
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
        // A non-null componentContext marks injection done, so calls from both onAttach overloads
        // inject only once.
        if (componentContext == null) {
            // Uses super.getContext() since this class's own getContext would return the null
            // wrapper.
            componentContext = new s.a.a.c.c.f.a(super.getContext(), this);
            ((StrokeSeekBarInjector) o())
                    .inject((TextStrokeFragment) this);
        }
    }

    @Override
    public final Object o() {
        // Checked again inside the lock so only one manager is created; volatile publishes it
        // safely.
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
