package app.ui.background.image;

/**
 * Injection entry point that BackgroundImageFragmentBase casts its component to.
 */
public interface BackgroundImageInjector {

    void inject(BackgroundImageFragment fragment);
}
