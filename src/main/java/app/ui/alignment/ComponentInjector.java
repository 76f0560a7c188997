package app.ui.alignment;

/**
 * Injector for {@link TextAlignmentFragment}.
 */
public interface ComponentInjector {
  /**
   * Called from inject() on the fragment's first attach only.
   */
  void injectTextAlignmentFragment(TextAlignmentFragment fragment);
}
