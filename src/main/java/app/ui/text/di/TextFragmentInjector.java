/*
 * Declares the injection call TextFragmentBase makes for a TextDetailsFragment.
 */
package app.ui.text.di;

public interface TextFragmentInjector {
    void inject(TextDetailsFragment fragment);
}
