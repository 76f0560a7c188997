package app.di;

/**
 * Builder of the view component. ActivityComponentImpl hands out a ViewBuilder, which
 * ViewComponentManager gives the view and builds.
 */
public interface ViewComponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
}
