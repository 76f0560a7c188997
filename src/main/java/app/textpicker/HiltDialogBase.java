package app.textpicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import r.r.j0;

/**
 * Hilt base for TextPickerDialog. getContext() returns the wrapped context, which is null until
 * the first attach.
 */
public abstract class HiltDialogBase extends BaseDialogFragment implements s.a.b.b_2 {
    public ContextWrapper componentContext;
    /**
     * volatile makes the double-checked creation in o() publish a fully built manager to other
     * threads.
     */
    public volatile s.a.a.c.c.e componentManager;
    public final Object componentLock;

    public HiltDialogBase() {
        this.componentLock = new Object();
    }

    @Override
    public final Object o() {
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

    @Override
    public Context getContext() {
        return this.componentContext;
    }

    @Override
    public j0.b_2 getDefaultViewModelProviderFactory() {
        j0.b_2 factory = b.f.a.a.B(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // This check allows a first attach, or a repeat attach with the same activity. Any other
        // case is reported with the message.
        b.f.a.a.l(context == null || s.a.a.c.c.e.b(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.inject();
    }

    // wraps the context once and injects the dialog's dependencies
    public final void inject() {
        // Both onAttach overloads call this, and the null check turns later calls into no-ops. The
        // cast requires this to be a TextPickerDialog.
        if (this.componentContext == null) {
            componentContext = new s.a.a.c.c.f.a(super.getContext(), this);

            ((SaveListenerHolder) this.o()).setSaveListener((TextPickerDialog) this);
        }
    }
}
