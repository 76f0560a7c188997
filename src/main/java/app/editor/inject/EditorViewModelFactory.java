package app.editor.inject;

import app.data.prefs.AppPreferences;

import com.velnonor.text_on_photo.screens.editor.EditorViewModel;

import javax.inject.Provider;

import r.r.e0;
import r.r.h0;

public final class EditorViewModelFactory implements r.o.a.b_2 {

    public final Provider<AppPreferences> prefsProvider;

    /**
     * Each call builds a new EditorViewModel with whatever AppPreferences the provider supplies
     * then.
     */
    @Override
    public h0 a(e0 handle) {
        return new EditorViewModel(prefsProvider.get());
    }

    public EditorViewModelFactory(Provider<AppPreferences> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }
}
