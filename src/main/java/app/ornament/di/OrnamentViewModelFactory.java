package app.ornament.di;

import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.screens.ornament.OrnamentViewModel;

import r.r.e0;
import r.r.h0;

/**
 * Calls get() on every create, so each view model receives the provider's current result. The
 * handle is ignored.
 */
public final class OrnamentViewModelFactory implements r.o.a.b_2 {
    public final t.a.a<LocalSourceHolder> viewModelProvider;

    @Override
    public h0 a(e0 handle) {
        return new OrnamentViewModel(this.viewModelProvider.get());
    }

    public OrnamentViewModelFactory(t.a.a<LocalSourceHolder> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }
}
