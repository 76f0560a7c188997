/*
 * Injection entry point that the Hilt base uses to fill a StrokeTabsFragment's members.
 */
package app.text.stroke;

public interface StrokeTabsInjector {
    void inject(StrokeTabsFragment fragment);
}
