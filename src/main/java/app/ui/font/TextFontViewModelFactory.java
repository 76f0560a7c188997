package app.ui.font;

import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.screens.text_font.TextFontViewModel;

import r.r.e0;
import r.r.h0;

public final class TextFontViewModelFactory implements r.o.a.b_2 {
  public final t.a.a<LocalSourceHolder> repositoryProvider;

  public TextFontViewModelFactory(t.a.a<LocalSourceHolder> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public h0 a(e0 savedStateHandle) {
    // Each call builds a new TextFontViewModel with a repository fetched from the provider at that
    // moment.
    return new TextFontViewModel(repositoryProvider.get());
  }
}
