package app.effects.ui;

/**
 * BaseEffectTabsFragment casts its generated component to this type for injection.
 */
public interface TabsFragmentInjector {
    void inject(EffectTabsFragment fragment);
}
