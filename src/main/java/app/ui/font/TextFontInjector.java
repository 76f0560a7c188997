package app.ui.font;

/**
 * Injector for {@link FontFragment}.
 */
public interface TextFontInjector {
  /**
   * Called from inject() on the fragment's first attach only.
   */
  void inject(TextFontFragment fragment);
}
