package app.effects.ui;

/**
 * BaseEffectFragment casts its generated component to this type to inject itself.
 */
public interface OpacityFragmentInjector {
    void injectEffectDetailsFragment(EffectDetailsFragment effectDetailsFragment);
}
