package app.fragment.color;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import r.r.j0;

/**
 * Injection happens on attach. The cast inside injectIfNeeded means the only concrete subclass can
 * be ColorPickerFragment.
 */
public abstract class ColorPickerBaseFragment extends Fragment implements s.a.b.b_2 {

    public ContextWrapper injectedContext;
    public volatile s.a.a.c.c.e componentManager;
    public final Object componentLock = new Object();

    // Wraps the host context and injects this fragment the first time it is attached.
    public final void injectIfNeeded() {
        // A non-null injectedContext also marks the fragment as already injected, so a second
        // attach skips injection.
        if (this.injectedContext == null) {
            Context context = super.getContext();
            this.injectedContext = new s.a.a.c.c.f.a(context, this);
            ((ColorPickerFragmentInjector) this.o()).injectColorPicker((ColorPickerFragment) this);
        }

    }

    @Override
    public final Object o() {
        // This is double-checked locking. The volatile field lets other threads see the manager
        // only once it is fully built, and at most one is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new s.a.a.c.c.e(this);
                }
            }
        }

        return this.componentManager.o();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new s.a.a.c.c.f.a(cloned, this));
    }

    @Override
    public Context getContext() {
        // Returns null until the first attach, because it never falls back to the base class
        // context.
        return this.injectedContext;
    }

    @Override
    public j0.b_2 getDefaultViewModelProviderFactory() {
        j0.b_2 hiltInternalFactory = b.f.a.a.B(this);

        return hiltInternalFactory != null ? hiltInternalFactory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach passes only when the stored context resolves to this same activity.
        b.f.a.a.l(this.injectedContext == null || s.a.a.c.c.e.b(this.injectedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
    }
}
