package app.reader.spacing;

// Injects the dependencies of a TextSpacingFragment.
public interface SpacingInjector {
  /**
   * Called from injectIfNeeded at most once per fragment, on its first attach.
   */
  void injectFragment(TextSpacingFragment fr);
}
