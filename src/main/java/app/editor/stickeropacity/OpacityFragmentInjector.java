package app.editor.stickeropacity;

/**
 * The object returned by generatedComponent() must implement this, or inject throws ClassCastException.
 */
public interface OpacityFragmentInjector {
    void injectOpacity(StickerOpacityFragment fragment);
}
