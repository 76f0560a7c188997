package app.fragments.shadow;

/**
 * Injector for {@link TextShadowFragment}.
 */
public interface ShadowPanelInjector {
  /**
   * Called from inject() on the fragment's first attach only.
   */
  void injectTextShadowFragment(TextShadowFragment fragment);
}
