package app.ui.background.gradient;

/**
 * Injection entry point that GradientColorFragmentBase casts its component to.
 */
public interface GradientColorInjector {

    void injectGradientColorPickerFragment(GradientColorPickerFragment fragment);
}
