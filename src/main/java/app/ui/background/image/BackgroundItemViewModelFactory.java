package app.ui.background.image;

import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.screens.background.background_image.BackgroundItemViewModel;

import r.r.e0;
import r.r.h0;

/**
 * Builds a new BackgroundItemViewModel on each call, with a fresh provider lookup; the store
 * argument is unused.
 */
public final class BackgroundItemViewModelFactory implements r.o.a.b_2 {

    public final t.a.a<LocalSourceHolder> repositoryProvider;

    @Override
    public h0 a(e0 store) {
        return new BackgroundItemViewModel(repositoryProvider.get());
    }

    public BackgroundItemViewModelFactory(t.a.a<LocalSourceHolder> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
