package app.ui.save.di;

import app.permissions.ui.PermissionDeniedHandler;

import kotlin.jvm.internal.Ref;

public final class BackPressCallback extends PermissionDeniedHandler {

    public final Ref.IntRef state;
    public final Runnable then;

    /**
     * Keeps the passed IntRef so the grant writes into that same object; then runs once it is set.
     */
    public BackPressCallback(Ref.IntRef state, Runnable then) {
        this.state = state;
        this.then = then;
    }

    @Override
    public void onDismissed() {
        // The grant sets element to 1, then hands over to the caller, which reads the answer only now
        // that it has arrived.
        state.element = 1;
        then.run();
    }
}
