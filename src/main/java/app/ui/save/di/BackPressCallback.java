package app.ui.save.di;

import app.permissions.ui.PermissionDeniedHandler;

import u.l.b.n;

public final class BackPressCallback extends PermissionDeniedHandler {

    public final n state;

    /**
     * Keeps the passed n so dismissal writes into that same object.
     */
    public BackPressCallback(n state) {
        this.state = state;
    }

    @Override
    public void onDismissed() {
        // Dismissal only sets f to 1; nothing else changes.
        state.f = 1;
    }
}
