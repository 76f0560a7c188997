/*
 * Hilt injection entry point that BaseEffectListFragment casts its component to.
 */
package app.effects.ui;

public interface EffectListFragmentInjector {
    void injectEffectItemFragment(EffectItemFragment effectItemFragment);
}
