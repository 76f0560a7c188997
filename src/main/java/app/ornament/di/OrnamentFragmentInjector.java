/*
 * Contract the component meets to inject an OrnamentDetailsFragment's dependencies.
 */
package app.ornament.di;

public interface OrnamentFragmentInjector {
    void injectFragment(OrnamentDetailsFragment fragment);
}
