/*
 * Builds one StateFlow of background categories from FetchBackgroundCategoriesCoroutine over the
 * injected LocalSourceHolder. The flow block runs inside viewModelScope, so the result is computed
 * once and survives rotations until the view model is cleared.
 */
package com.velnonor.text_on_photo.screens.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.injection.FetchBackgroundCategoriesCoroutine;
import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.data.model.Result;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The background categories ("All" first) as one state: ten "_NULL" placeholders while loading, then
 * the categories found in the assets. Starts null until the first collector subscribes.
 */
public final class MainViewModel extends ViewModel {
    /**
     * Collectors must treat null as not yet loaded; after that each value is a Result from the
     * fetch.
     */
    public final StateFlow<Result<List<String>>> state;

    public MainViewModel(LocalSourceHolder mainRepo) {
        Intrinsics.checkNotNullParameter(mainRepo, "mainRepo");
        // The coroutine object is the flow's builder block, run against the collector when the
        // upstream starts.
        Flow<Result<List<String>>> categories = FlowKt.flow(new FetchBackgroundCategoriesCoroutine(mainRepo));
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Lazily starts the fetch on the first subscriber and never restarts it while the scope
        // lives, so later collectors get the cached value.
        this.state = FlowKt.stateIn(categories, scope, SharingStarted.Companion.getLazily(), null);
    }
}
