/*
 * Exposes the sticker categories as one StateFlow built from FetchStickerCategoriesCoroutine over
 * the injected LocalSourceHolder. Each collector reads the same cached value.
 */
package com.velnonor.text_on_photo.screens.ornament;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.injection.FetchStickerCategoriesCoroutine;
import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.data.model.Result;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class OrnamentViewModel extends ViewModel {
    /**
     * Null until the first result arrives; consumers must handle that state before reading the
     * list.
     */
    public final StateFlow<Result<List<String>>> categories;

    public OrnamentViewModel(LocalSourceHolder localSourceHolder) {
        // Rejects a null source before any flow is built.
        Intrinsics.checkNotNullParameter(localSourceHolder, "localSourceHolder");
        // The coroutine object is the flow's block and runs once the state flow starts its
        // upstream.
        Flow<Result<List<String>>> stickerCategories = FlowKt.flow(new FetchStickerCategoriesCoroutine(localSourceHolder));
        // The sticker folders are read once the tabs first collect, and kept for this view model.
        this.categories = FlowKt.stateIn(stickerCategories, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getLazily(), null);
    }
}
