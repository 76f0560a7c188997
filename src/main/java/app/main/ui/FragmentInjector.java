/*
 * Injection entry point that BaseFragment calls on MainBGItemFragment instances.
 */
package app.main.ui;

public interface FragmentInjector {
    void inject(MainBGItemFragment ui);
}
