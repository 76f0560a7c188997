package app.ornament.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import r.r.j0;

/**
 * Base for OrnamentDetailsFragment only, since inject casts this to that type. getContext returns
 * null until the first attach.
 */
public abstract class HiltOrnamentFragment extends Fragment implements s.a.b.b_2 {
    public ContextWrapper componentContext;
    public volatile s.a.a.c.c.e componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object o() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new s.a.a.c.c.e(this);
                }
            }
        }

        return this.componentManager.o();
    }

    // Wraps the host context and injects this fragment on first attach.
    public final void inject() {
        // Both onAttach overloads reach this, so the null check keeps injection to once per
        // instance.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new s.a.a.c.c.f.a(context, this);
            ((OrnamentFragmentInjector)this.o()).injectFragment((OrnamentDetailsFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // A repeated attach must come from the same activity as the first. On the first attach
        // componentContext is null and the check passes.
        b.f.a.a.l(context == null || s.a.a.c.c.e.b(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle outState) {
        LayoutInflater inflater = super.onGetLayoutInflater(outState);
        // Inflation here goes through a new wrapper built from the parent inflater and this
        // fragment.
        return LayoutInflater.from(new s.a.a.c.c.f.a(inflater, this));
    }

    @Override
    public Context getContext() {
        // This is null before the first attach, and the wrapper after it, never the raw host
        // context.
        return componentContext;
    }

    @Override
    public j0.b_2 getDefaultViewModelProviderFactory() {
        j0.b_2 parent = b.f.a.a.B(this);
        // Falls back to the default factory when B returns null.
        return parent != null ? parent : super.getDefaultViewModelProviderFactory();
    }

}
