package app.di;

/**
 * Builder of the activity component. ActivityRetainedImpl hands out an ActivityBuilder, which
 * ActivityComponentManager gives the activity and builds.
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
}
