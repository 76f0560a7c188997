/*
 * Wraps one non-null ContentRepository, checked at construction, and exposes it as a final field.
 */
package app.data.injection;

import app.listeners.ContentRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LocalSourceHolder {

    public final ContentRepository localSource;

    public LocalSourceHolder(ContentRepository mainLocalSource) {
        Intrinsics.checkNotNullParameter(mainLocalSource, "mainLocalSource");
        this.localSource = mainLocalSource;
    }
}
