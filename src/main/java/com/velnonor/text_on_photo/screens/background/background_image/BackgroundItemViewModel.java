/*
 * View model that turns a background category into a lazily run flow of that category's images,
 * read through the held data source.
 */
package com.velnonor.text_on_photo.screens.background.background_image;

import androidx.lifecycle.ViewModel;

import app.data.injection.FetchBackgroundImagesCoroutine;
import app.data.injection.LocalSourceHolder;

import com.velnonor.text_on_photo.data.model.ImageData;
import com.velnonor.text_on_photo.data.model.Result;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class BackgroundItemViewModel extends ViewModel {
    /**
     * Public and final; every flow built by getImageList reads through it.
     */
    public final LocalSourceHolder mainRepo;

    public BackgroundItemViewModel(LocalSourceHolder mainRepo) {
        Intrinsics.checkNotNullParameter(mainRepo, "mainRepo");
        this.mainRepo = mainRepo;
    }

    /**
     * Each call builds a new flow of the category's images; it loads when collected.
     */
    public final Flow<Result<List<ImageData>>> getImageList(String category) {
        Intrinsics.checkNotNullParameter(category, "category");
        // Nothing is cached: two calls, or two collectors of one flow, load twice.
        return FlowKt.flow(new FetchBackgroundImagesCoroutine(mainRepo, category));
    }
}
