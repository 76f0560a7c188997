/*
 * Exposes the available font names as a StateFlow of Result that is loaded once per ViewModel. A
 * cold flow driven by FetchFontsCoroutine over the given LocalSourceHolder is turned into a hot
 * StateFlow in viewModelScope.
 */
package com.velnonor.text_on_photo.screens.text_font;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.injection.FetchFontsCoroutine;
import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.data.model.Result;

import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.internal.Intrinsics;

public final class TextFontViewModel extends ViewModel {
    public final StateFlow<Result<List<String>>> fonts;

    public TextFontViewModel(LocalSourceHolder localSourceHolder) {
        Intrinsics.checkNotNullParameter(localSourceHolder, "mainRepo");
        Flow<Result<List<String>>> fontFlow = FlowKt.flow(new FetchFontsCoroutine(localSourceHolder));
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        Objects.requireNonNull(SharingStarted.Companion);
        // Eagerly starts collecting here in the constructor, not when the first collector
        // subscribes; the value stays null until the first Result is emitted, and collection ends
        // when viewModelScope is cancelled.
        this.fonts = FlowKt.stateIn(fontFlow, scope, SharingStarted.Companion.getEagerly(), null);
    }
}
