/*
 * Declares the injection call ImageFragmentBase makes for a TextMoveFragment.
 */
package app.ui.gallery.di;

public interface ImageFragmentInjector {
    void inject(TextMoveFragment fragment);
}
