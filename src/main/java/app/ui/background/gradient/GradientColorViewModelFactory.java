package app.ui.background.gradient;

import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.screens.background.background_gradient_color.GradientColorViewModel;

import r.r.e0;
import r.r.h0;

/**
 * Builds a new GradientColorViewModel on each call, with a fresh provider lookup; the store
 * argument is unused.
 */
public final class GradientColorViewModelFactory implements r.o.a.b_2 {

    public final t.a.a<LocalSourceHolder> repositoryProvider;

    @Override
    public h0 a(e0 store) {
        return new GradientColorViewModel(repositoryProvider.get());
    }

    public GradientColorViewModelFactory(t.a.a<LocalSourceHolder> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
