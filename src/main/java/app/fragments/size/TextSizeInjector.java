package app.fragments.size;

// Injects the dependencies of a TextSizeFragment.
public interface TextSizeInjector {
  /**
   * Called from injectIfNeeded at most once per fragment, on its first attach.
   */
  void injectFragment(TextSizeFragment fr);
}
