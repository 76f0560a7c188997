/*
 * Builds a TextFontViewModel from a LocalSourceHolder obtained through an injected Provider.
 */
package app.ui.font;

import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.screens.text_font.TextFontViewModel;

import javax.inject.Provider;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class TextFontViewModelFactory implements ViewModelAssistedFactory {
  public final Provider<LocalSourceHolder> repositoryProvider;

  public TextFontViewModelFactory(Provider<LocalSourceHolder> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Calls the provider on each create, so each new view model gets whatever instance the provider
   * supplies; the SavedStateHandle is not passed on.
   */
  @Override
  public ViewModel create(SavedStateHandle savedStateHandle) {
    return new TextFontViewModel(repositoryProvider.get());
  }
}
