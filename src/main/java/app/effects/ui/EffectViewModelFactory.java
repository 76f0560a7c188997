package app.effects.ui;

import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.screens.effects.EffectViewModel;

import javax.inject.Provider;

import r.r.e0;
import r.r.h0;

public final class EffectViewModelFactory implements r.o.a.b_2 {

    public final Provider<LocalSourceHolder> repositoryProvider;

    public EffectViewModelFactory(Provider<LocalSourceHolder> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each call builds a new EffectViewModel with the repository the provider supplies at that
     * moment.
     */
    @Override
    public h0 a(e0 handle) {
        return new EffectViewModel(repositoryProvider.get());
    }

}
