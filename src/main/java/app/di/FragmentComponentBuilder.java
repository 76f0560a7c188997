package app.di;

/**
 * Builder of the fragment component. ActivityComponentImpl hands out a FragmentBuilder, which
 * FragmentComponentManager gives the fragment and builds.
 */
public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
}
