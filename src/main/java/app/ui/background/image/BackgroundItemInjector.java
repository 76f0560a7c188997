package app.ui.background.image;

/**
 * Injection entry point that BackgroundItemFragmentBase casts its component to.
 */
public interface BackgroundItemInjector {

    void injectBackgroundItemFragment(BackgroundItemFragment fragment);
}
