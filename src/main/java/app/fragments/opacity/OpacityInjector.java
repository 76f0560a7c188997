package app.fragments.opacity;

/**
 * Injector for {@link TextOpacityFragment}.
 */
public interface OpacityInjector {
  /**
   * Called from inject() on the fragment's first attach only.
   */
  void injectTextOpacityFragment(TextOpacityFragment fragment);
}
