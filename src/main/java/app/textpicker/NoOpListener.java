package app.textpicker;

/**
 * A single shared instance; a() discards the status it receives.
 */
public final class NoOpListener implements b.e.b.b.a.y.c {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void a(b.e.b.b.a.y.b_2 status) {
    }
}
