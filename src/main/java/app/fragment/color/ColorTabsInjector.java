/*
 * Declares the call the component uses to inject a ColorTabsFragment.
 */
package app.fragment.color;

public interface ColorTabsInjector {
    void injectColorTabs(ColorTabsFragment fragment);
}
