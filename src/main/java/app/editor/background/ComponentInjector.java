/*
 * Injection entry point that BaseHiltFragment casts its component to.
 */
package app.editor.background;

public interface ComponentInjector {

    void injectBackgroundFragment(BackgroundFragment fragment);
}
