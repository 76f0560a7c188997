package app.ornament.di;

/**
 * The object returned by generatedComponent() must implement this, or inject throws ClassCastException.
 */
public interface OrnamentFragmentInjector {
    void injectFragment(OrnamentDetailsFragment fragment);
}
