package app.fragments.shadow;

/**
 * Injector for {@link ShadowTabsFragment}.
 */
public interface ShadowTabsInjector {
  /**
   * Called from inject() on the fragment's first attach only.
   */
  void injectShadowTabsFragment(ShadowTabsFragment fragment);
}
