/*
 * Builds the object graph as nested components: the application component holds a few lazily
 * created singletons and hands out retained builders, whose activity components in turn build
 * fragment and view components for their activity. Inject methods set fields on activities,
 * fragments and views, mostly to the shared AppPreferences, the shared AdLoader, a shared
 * EffectAdapter or FontAdapter, or a fresh adapter. App-wide singletons live in volatile fields
 * that start as a MemoizedSentinel and are replaced once under a lock, while per-activity
 * providers are cached in nullable fields on first request. View models come from
 * HiltViewModelFactory, backed by a map from view model class name to an ActivitySwitchingProvider
 * whose integer id picks what to construct.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.prefs.AppPreferences;
import app.data.injection.QuotesRepository;
import app.data.injection.LocalSourceHolder;
import app.data.quotes.QuotesLocalSource;
import app.data.quotes.MainLocalSource;
import app.textpicker.CropDialog;
import app.textpicker.QuotesDialog;
import app.textpicker.TextPickerDialog;
import app.listeners.ContentRepository;
import app.adapter.item.CropItemAdapter;
import app.adapter.item.CropCategoryAdapter;
import app.adapter.item.EffectAdapter;
import app.adapter.item.FontAdapter;
import app.adapter.item.GradientAdapter;
import app.adapter.item.LayerAdapter;
import app.adapter.item.ColorAdapter;
import app.adapter.item.QuotesAdapter;
import app.adapter.item.StickerAdapter;
import app.ui.alignment.TextAlignmentFragment;
import app.editor.background.BackgroundFragment;
import app.ui.background.gradient.GradientColorPickerFragment;
import app.ui.background.gradient.GradientColorViewModelFactory;
import app.ui.background.image.BackgroundImageFragment;
import app.ui.background.image.BackgroundItemFragment;
import app.ui.background.image.BackgroundItemViewModelFactory;
import app.background.adapter.BackgroundAdapter;
import app.fragment.color.ColorPickerFragment;
import app.fragment.color.ColorTabsFragment;
import app.fragment.color.ColorFragment;
import app.editor.inject.EditorViewModelFactory;
import app.effects.ui.EffectItemFragment;
import app.effects.ui.EffectViewModelFactory;
import app.effects.ui.EffectDetailsFragment;
import app.effects.ui.EffectTabsFragment;
import app.ui.gallery.di.TextMoveFragment;
import app.main.ui.MainBGItemFragment;
import app.main.ui.MainBGItemViewModelFactory;
import app.main.ui.MainViewModelFactory;
import app.fragments.opacity.TextOpacityFragment;
import app.ornament.di.OrnamentDetailsFragment;
import app.ornament.di.OrnamentViewModelFactory;
import app.ornament.sticker.OrnamentStickerFragment;
import app.ornament.sticker.StickerItemViewModelFactory;
import app.ornament.sticker.StickerItemFragment;
import app.editor.stickermove.StickerMoveFragment;
import app.editor.stickeropacity.StickerOpacityFragment;
import app.ui.save.di.GalleryAdapter;
import app.ui.save.di.ChildAdapter;
import app.fragments.shadow.TextShadowFragment;
import app.fragments.shadow.ShadowTabsFragment;
import app.fragments.size.TextSizeFragment;
import app.reader.spacing.TextSpacingFragment;
import app.text.style.TextStyleFragment;
import app.text.stroke.StrokeTabsFragment;
import app.ui.text.di.TextDetailsViewModelFactory;
import app.ui.text.di.TextDetailsFragment;
import app.ui.font.TextFontFragment;
import app.ui.font.TextFontViewModelFactory;
import app.text.stroke.TextStrokeFragment;

import com.velnonor.text_on_photo.MyApplication;
import com.velnonor.text_on_photo.screens.editor.EditorActivity;
import com.velnonor.text_on_photo.screens.main.MainActivity;
import com.velnonor.text_on_photo.screens.main.SplashActivity;
import com.velnonor.text_on_photo.screens.save.PreviewActivity;
import com.velnonor.text_on_photo.screens.save.SaveActivity;
import com.velnonor.text_on_photo.screens.save.YourSaveActivity;
import com.velnonor.text_on_photo.view.CropView;
import com.velnonor.text_on_photo.view.FontView;
import com.velnonor.text_on_photo.view.ImageGalleryView;

import app.di.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import app.di.FragmentComponentBuilder;
import app.di.ViewComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import app.ads.AdLoadListener;
import app.ads.NativeAdListener;

import com.google.android.gms.ads.AdLoader;

import kotlin.jvm.internal.Intrinsics;

/**
 * Root component, created through AppComponentBuilder; each instance holds its own set of the
 * singleton fields below, so two instances do not share them.
 */
public final class AppComponentImpl extends AppComponentBase {
  /**
   * Source of the application Context: every singleton that needs a context reads it through
   * ApplicationContextModule_ProvideContextFactory.provideContext with this module.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Stays null until ActivitySwitchingProvider case 2 first builds an EditorViewModelFactory, then
   * the same provider is reused for every later one in any activity.
   */
  public volatile Provider<AppPreferences> preferencesProvider;

  /**
   * Holds the AdLoader once getAdRequestClient has built it; until then it is a MemoizedSentinel,
   * and that sentinel object is also the lock for the first build.
   */
  public volatile Object adsClient = new MemoizedSentinel();

  /**
   * Holds the AppPreferences singleton once getCache has built it.
   */
  public volatile Object cache = new MemoizedSentinel();

  /**
   * Holds the MainLocalSource built by ActivitySwitchingProvider case 1, shared by every activity
   * component of this app component.
   */
  public volatile Object storage = new MemoizedSentinel();

  /**
   * Holds the EffectAdapter built by injectEffectItemFragment, so every EffectItemFragment gets
   * the same adapter instance.
   */
  public volatile Object colorPicker = new MemoizedSentinel();

  /**
   * Holds the FontAdapter built by inject(TextFontFragment), shared by every TextFontFragment.
   */
  public volatile Object fontStore = new MemoizedSentinel();

  /**
   * Takes the module as given; the missing-module check happens in AppComponentBuilder.build, so
   * calling this constructor directly skips it.
   */
  public AppComponentImpl(ApplicationContextModule applicationContextModuleParam) {

    this.applicationContextModule = applicationContextModuleParam;
  }

  /**
   * Used by GeneratedApplication; the returned builder needs applicationContextModule set before
   * build.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Each call returns a new builder and each build gives a new ActivityRetainedImpl; only the
   * fields of this AppComponentImpl are shared between them.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedBuilder();
  }

  /** Creates the shared instance on first use and returns it afterwards. */
  public final AdLoader getAdRequestClient() {
    // Double-checked locking: a fast read of the volatile field, then a lock on the sentinel
    // object and a second read, so one thread builds the AdLoader and later calls skip the lock
    // entirely.
    Object local = adsClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = adsClient;
        if (local instanceof MemoizedSentinel) {
          // The ad unit id is not visible in the code; the stand-in AdLoader takes an empty one.
          local = new AdLoader.Builder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), "")
              .forNativeAd(NativeAdListener.instance).withAdListener(new AdLoadListener()).build();
          // DoubleCheck.reentrantCheck throws if the field already holds a different instance,
          // which can only happen if building it recursively asked for itself on this thread.
          DoubleCheck.reentrantCheck(adsClient, local);
          // The volatile write publishes the finished AdLoader to other threads; later reads take
          // the fast path.
          adsClient = local;
        }
      }
    }
    return (AdLoader) local;
  }

  /** Creates the shared preferences on first use and returns them afterwards. */
  public static AppPreferences getCache(AppComponentImpl component) {
    // Static and given the component explicitly so the nested components can call it with
    // AppComponentImpl.this; it uses the same sentinel-locked double check as getAdRequestClient.
    Object local = component.cache;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = component.cache;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
          // Throws NullPointerException on a null context before any AppPreferences exists, so the
          // field stays a sentinel and a later call tries again.
          Intrinsics.checkNotNullParameter(context, "context");
          // Built with the context the module holds, which GeneratedApplication sets to the
          // application itself.
          AppPreferences preferences = new AppPreferences(context);
          DoubleCheck.reentrantCheck(component.cache, preferences);
          component.cache = preferences;
          // Setting local as well lets this first call return the new instance without reading the
          // field again.
          local = preferences;
        }
      }
    }
    return (AppPreferences) local;
  }

  @Override
  public void inject(MyApplication myApplication) {
    // The application gets the same memoized AdLoader that SplashActivity receives later.
    myApplication.adRequestClient = getAdRequestClient();
  }

  /** Supplies the shared preferences. */
  public final class SwitchingProvider<T> implements Provider<T> {
    /**
     * The id is not read: every SwitchingProvider of this component returns the one AppPreferences
     * from getCache.
     */
    public SwitchingProvider(int id) {
    }

    /**
     * Each get goes through getCache, so the preferences are built on the first get, not when the
     * provider is created.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      return (T) AppComponentImpl.getCache(AppComponentImpl.this);
    }
  }

  /**
   * Carries no state; build can be called any number of times, each giving an independent retained
   * component.
   */
  public final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
    @Override
    public ActivityRetainedBase build() {
      return new ActivityRetainedImpl();
    }
  }

  /**
   * Has no fields of its own; activity components built from it reach the app-wide singletons
   * through AppComponentImpl.this.
   */
  public final class ActivityRetainedImpl extends ActivityRetainedBase {
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityBuilder();
    }

    /**
     * activity(...) must be called before build: the component keeps that Activity and reads it in
     * getActivityViewModelFactory, via getIntent, and in ActivitySwitchingProvider case 10.
     */
    public final class ActivityBuilder implements ActivityComponentBuilder {
      public Activity activity;

      @Override
      public ActivityBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
      }

      @Override
      public ActivityComponentBase build() {
        // A new ActivityComponentImpl per build, so the providers it caches belong to that one
        // activity.
        return new ActivityComponentImpl(activity);
      }
    }

    /**
     * Per-activity component: each provider field below starts null, is filled the first time it
     * is asked for, and is then reused for this activity only.
     */
    public final class ActivityComponentImpl extends ActivityComponentBase {
      /**
       * Provider with id 1 of LocalSourceHolder, handed to the factories with ids 0, 3 to 8 and
       * 11; filled by getMainRepositoryProvider.
       */
      public volatile Provider<LocalSourceHolder> mainRepositoryProvider;

      public volatile Provider<BackgroundItemViewModelFactory> backgroundItemViewModelFactoryProvider;

      public volatile Provider<EditorViewModelFactory> editorViewModelFactoryProvider;

      public volatile Provider<EffectViewModelFactory> effectViewModelFactoryProvider;

      public volatile Provider<GradientColorViewModelFactory> gradientColorViewModelFactoryProvider;

      public volatile Provider<MainBGItemViewModelFactory> mainBGItemViewModelFactoryProvider;

      public volatile Provider<MainViewModelFactory> mainViewModelFactoryProvider;

      public volatile Provider<OrnamentViewModelFactory> ornamentViewModelFactoryProvider;

      public volatile Provider<StickerItemViewModelFactory> stickerItemViewModelFactoryProvider;

      /**
       * Provider with id 10, which yields a fresh QuotesRepository per get, handed to
       * TextDetailsViewModelFactory.
       */
      public volatile Provider<QuotesRepository> activityRepositoryProvider;

      public volatile Provider<TextDetailsViewModelFactory> textDetailsViewModelFactoryProvider;

      public volatile Provider<TextFontViewModelFactory> textFontViewModelFactoryProvider;

      /**
       * The activity this component serves; null if the builder's activity was never set.
       */
      public final Activity activity;

      public ActivityComponentImpl(Activity activity) {
        this.activity = activity;
      }

      @Override
      public void inject(PreviewActivity previewActivity) {
        // The preview, save, main, editor and your-save screens all receive the same
        // AppPreferences instance from the app component.
        previewActivity.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
      }

      @Override
      public void inject(SaveActivity saveActivity) {
        saveActivity.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
      }

      @Override
      public void inject(SplashActivity splashActivity) {
        // Same AdLoader instance that MyApplication holds, not a new one.
        splashActivity.adRequestClient = AppComponentImpl.this.getAdRequestClient();
      }

      @Override
      public void inject(MainActivity mainActivity) {
        mainActivity.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
      }

      @Override
      public void inject(EditorActivity editorActivity) {
        // A new LayerAdapter on each injection, while the preferences below are shared.
        editorActivity.layerAdapter = new LayerAdapter();
        editorActivity.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
      }

      @Override
      public void inject(YourSaveActivity yourSaveActivity) {
        yourSaveActivity.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
        // A new GalleryAdapter per injection.
        yourSaveActivity.galleryAdapter = new GalleryAdapter();
      }

      /**
       * Each call gives a new FragmentBuilder; fragment components share this activity's cached
       * providers and view model map.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentBuilder();
      }

      /**
       * Each call gives a new ViewBuilder, whose view components read the app-wide preferences
       * through AppComponentImpl.this.
       */
      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewBuilder();
      }

      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        // Rebuilds the factory on each call, while the map inside reuses the providers cached in
        // this component.
        Activity activity = this.activity;
        // Casting getApplicationContext() to Application relies on the module holding an
        // application context, which GeneratedApplication supplies.
        Application application = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.this.applicationContextModule).getApplicationContext();
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> map = getViewModelFactoryMap();
        // Throws ClassCastException if the activity is not a ComponentActivity, which
        // SavedStateViewModelFactory needs as its saved-state owner.
        ComponentActivity componentActivity = (ComponentActivity) activity;
        Bundle extras;
        // An activity without an intent gets null default arguments instead of failing here.
        if (activity.getIntent() != null) {
          extras = activity.getIntent().getExtras();
        } else {
          extras = null;
        }
        // The delegate handles any view model class that has no entry in the map.
        SavedStateViewModelFactory delegate = new SavedStateViewModelFactory(application, componentActivity, extras);
        return Collections.singleton(new HiltViewModelFactory(componentActivity, extras, delegate, map));
      }

      /** Maps each view model class name to the provider of its factory. */
      public final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> getViewModelFactoryMap() {
        // Capacity 10 matches the ten entries put below; a new map is built on each call, but the
        // providers in it are cached in fields, so the same provider objects appear every time.
        MapBuilder<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> builder = MapBuilder.newMapBuilder(10);
        // The map uses ids 0, 2 to 9 and 11; ids 1 and 10 are repository providers, not view model
        // factories.
        Provider backgroundItem = backgroundItemViewModelFactoryProvider;
        if (backgroundItem == null) {
          backgroundItem = new ActivitySwitchingProvider<>(0);
          backgroundItemViewModelFactoryProvider = backgroundItem;
        }
        // Keys are fully qualified view model class names; a view model whose class name matches
        // no key falls to the SavedStateViewModelFactory delegate.
        builder.put("com.velnonor.text_on_photo.screens.background.background_image.BackgroundItemViewModel", backgroundItem);
        Provider editor = editorViewModelFactoryProvider;
        if (editor == null) {
          editor = new ActivitySwitchingProvider<>(2);
          editorViewModelFactoryProvider = editor;
        }
        // Id 2 is the only factory fed by the app-wide preferences provider instead of the
        // repository provider.
        builder.put("com.velnonor.text_on_photo.screens.editor.EditorViewModel", editor);
        Provider effect = effectViewModelFactoryProvider;
        if (effect == null) {
          effect = new ActivitySwitchingProvider<>(3);
          effectViewModelFactoryProvider = effect;
        }
        builder.put("com.velnonor.text_on_photo.screens.effects.EffectViewModel", effect);
        Provider gradientColor = gradientColorViewModelFactoryProvider;
        if (gradientColor == null) {
          gradientColor = new ActivitySwitchingProvider<>(4);
          gradientColorViewModelFactoryProvider = gradientColor;
        }
        builder.put("com.velnonor.text_on_photo.screens.background.background_gradient_color.GradientColorViewModel",
            gradientColor);
        Provider mainBGItem = mainBGItemViewModelFactoryProvider;
        if (mainBGItem == null) {
          mainBGItem = new ActivitySwitchingProvider<>(5);
          mainBGItemViewModelFactoryProvider = mainBGItem;
        }
        builder.put("com.velnonor.text_on_photo.screens.main.MainBGItemViewModel", mainBGItem);
        Provider main = mainViewModelFactoryProvider;
        if (main == null) {
          main = new ActivitySwitchingProvider<>(6);
          mainViewModelFactoryProvider = main;
        }
        builder.put("com.velnonor.text_on_photo.screens.main.MainViewModel", main);
        Provider ornament = ornamentViewModelFactoryProvider;
        if (ornament == null) {
          ornament = new ActivitySwitchingProvider<>(7);
          ornamentViewModelFactoryProvider = ornament;
        }
        builder.put("com.velnonor.text_on_photo.screens.ornament.OrnamentViewModel", ornament);
        Provider stickerItem = this.stickerItemViewModelFactoryProvider;
        if (stickerItem == null) {
          stickerItem = new ActivitySwitchingProvider<>(8);
          this.stickerItemViewModelFactoryProvider = stickerItem;
        }
        builder.put("com.velnonor.text_on_photo.screens.ornament.sticker.StickerItemViewModel", stickerItem);
        Provider textDetails = this.textDetailsViewModelFactoryProvider;
        if (textDetails == null) {
          textDetails = new ActivitySwitchingProvider<>(9);
          this.textDetailsViewModelFactoryProvider = textDetails;
        }
        // Id 9 builds TextDetailsViewModelFactory on the quotes repository provider with id 10
        // rather than the LocalSourceHolder provider.
        builder.put("com.velnonor.text_on_photo.screens.text.TextDetailsViewModel", textDetails);
        Provider textFont = textFontViewModelFactoryProvider;
        if (textFont == null) {
          textFont = new ActivitySwitchingProvider<>(11);
          textFontViewModelFactoryProvider = textFont;
        }
        builder.put("com.velnonor.text_on_photo.screens.text_font.TextFontViewModel", textFont);
        return builder.build();
      }

      /**
       * Cached per activity component: every factory built for this activity gets the same
       * Provider, while each get on it yields a new LocalSourceHolder.
       */
      public final Provider<LocalSourceHolder> getMainRepositoryProvider() {
        Provider repository = this.mainRepositoryProvider;
        if (repository == null) {
          repository = new ActivitySwitchingProvider<>(1);
          this.mainRepositoryProvider = repository;
        }
        return repository;
      }

      /** Creates the instance selected by its id on each call. */
      public final class ActivitySwitchingProvider<T> implements Provider<T> {
        /**
         * Selects the branch taken in get and is fixed at construction; only 0 to 11 are handled.
         */
        public final int id;

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // The provider memoizes nothing itself: each get builds a new factory or holder, and
          // only the app-level fields and the cached providers are shared.
          switch (this.id) {
            case 0:
              {
                // Cases 0, 3 to 8 and 11 differ only in the factory class, and all take the shared
                // LocalSourceHolder provider.
                Provider<LocalSourceHolder> repository = ActivityComponentImpl.this.getMainRepositoryProvider();
                return (T) new BackgroundItemViewModelFactory(repository);
              }
            case 1:
              {
                AppComponentImpl component = AppComponentImpl.this;
                // Same double-checked pattern as getCache on the app component's storage field, so
                // one MainLocalSource serves every activity while a new LocalSourceHolder wraps it
                // on each get.
                Object local = component.storage;
                if (local instanceof MemoizedSentinel) {
                  synchronized (local) {
                    local = component.storage;
                    if (local instanceof MemoizedSentinel) {
                      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                      Intrinsics.checkNotNullParameter(context, "context");
                      MainLocalSource localDataSource = new MainLocalSource(context);
                      DoubleCheck.reentrantCheck(component.storage, localDataSource);
                      component.storage = localDataSource;
                      local = localDataSource;
                    }
                  }
                }
                // The cast needs MainLocalSource to be a ContentRepository; the storage field is
                // only written with that object here.
                ContentRepository dataSource = (ContentRepository) local;
                return (T) new LocalSourceHolder(dataSource);
              }
            case 2:
              {
                AppComponentImpl component = AppComponentImpl.this;
                // Created lazily on the app component, so all activity components share one
                // preferences provider.
                Provider preferences = component.preferencesProvider;
                if (preferences == null) {
                  // component.new is needed because SwitchingProvider is an inner class of
                  // AppComponentImpl; the 0 passed changes nothing in its get.
                  preferences = component.new SwitchingProvider<>(0);
                  component.preferencesProvider = preferences;
                }
                return (T) new EditorViewModelFactory(preferences);
              }
            case 3:
              {
                Provider<LocalSourceHolder> repository = ActivityComponentImpl.this.getMainRepositoryProvider();
                return (T) new EffectViewModelFactory(repository);
              }
            case 4:
              {
                Provider<LocalSourceHolder> repository = ActivityComponentImpl.this.getMainRepositoryProvider();
                return (T) new GradientColorViewModelFactory(repository);
              }
            case 5:
              {
                Provider<LocalSourceHolder> repository = ActivityComponentImpl.this.getMainRepositoryProvider();
                return (T) new MainBGItemViewModelFactory(repository);
              }
            case 6:
              {
                Provider<LocalSourceHolder> repository = ActivityComponentImpl.this.getMainRepositoryProvider();
                return (T) new MainViewModelFactory(repository);
              }
            case 7:
              {
                Provider<LocalSourceHolder> repository = ActivityComponentImpl.this.getMainRepositoryProvider();
                return (T) new OrnamentViewModelFactory(repository);
              }
            case 8:
              {
                Provider<LocalSourceHolder> repository = ActivityComponentImpl.this.getMainRepositoryProvider();
                return (T) new StickerItemViewModelFactory(repository);
              }
            case 9:
              {
                ActivityComponentImpl activityComponent = ActivityComponentImpl.this;
                // Cached on this activity component, like id 1, but inline rather than through a
                // getter.
                Provider activityRepository = activityComponent.activityRepositoryProvider;
                if (activityRepository == null) {
                  activityRepository = activityComponent.new ActivitySwitchingProvider<>(10);
                  activityComponent.activityRepositoryProvider = activityRepository;
                }
                return (T) new TextDetailsViewModelFactory(activityRepository);
              }
            case 10:
              {
                Activity activity = ActivityComponentImpl.this.activity;
                // Built from the activity itself, not the application context, and not memoized:
                // each get gives a new QuotesLocalSource and QuotesRepository bound to this
                // activity.
                QuotesLocalSource dataSource = new QuotesLocalSource(activity);
                return (T) new QuotesRepository(dataSource);
              }
            case 11:
              {
                Provider<LocalSourceHolder> repository = ActivityComponentImpl.this.getMainRepositoryProvider();
                return (T) new TextFontViewModelFactory(repository);
              }
            default:
              {
                int id = this.id;
                // An id outside 0 to 11 fails here on the first get, not at construction, with the
                // id as the assertion message.
                throw new AssertionError(id);
              }
          }
        }

        public ActivitySwitchingProvider(int id) {
          this.id = id;
        }
      }

      /**
       * fragment(...) must be set before build; getFragmentViewModelFactory reads that fragment's
       * arguments.
       */
      public final class FragmentBuilder implements FragmentComponentBuilder {
        public Fragment fragment;

        @Override
        public FragmentBuilder fragment(Fragment fragment) {
          this.fragment = fragment;
          return this;
        }

        @Override
        public FragmentComponentBase build() {
          return new FragmentComponentImpl(fragment);
        }
      }

      /**
       * Per-fragment component: it keeps only the fragment, reaches app singletons through
       * AppComponentImpl.this and the view model map through ActivityComponentImpl.this.
       */
      public final class FragmentComponentImpl extends FragmentComponentBase {
        public final Fragment fragment;

        public FragmentComponentImpl(Fragment fragment) {
          this.fragment = fragment;
        }

        @Override
        public void injectEffectItemFragment(EffectItemFragment effectListFragment) {
          // Only makes sure the shared preferences exist; the result is not used here.
          AppComponentImpl.getCache(AppComponentImpl.this);
          // The EffectAdapter is memoized on the app component, so every EffectItemFragment in
          // every activity shares one adapter instance and its state.
          AppComponentImpl component = AppComponentImpl.this;
          Object local = component.colorPicker;
          if (local instanceof MemoizedSentinel) {
            synchronized (local) {
              local = component.colorPicker;
              if (local instanceof MemoizedSentinel) {
                local = new EffectAdapter();
                DoubleCheck.reentrantCheck(component.colorPicker, local);
                component.colorPicker = local;
              }
            }
          }
          effectListFragment.effectAdapter = (EffectAdapter) local;
        }

        @Override
        public void onCropDialogCreated(CropDialog cropDialog) {
          // A new CropCategoryAdapter for each dialog.
          cropDialog.cropAdapter = new CropCategoryAdapter();
          new ArrayList<>();
        }

        @Override
        public void inject(TextStrokeFragment textStrokeFragment) {
          // Like most fragment injections here, sets the one app-wide AppPreferences.
          textStrokeFragment.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
        }

        @Override
        public void injectGradientColorPickerFragment(GradientColorPickerFragment gradientColorFragment) {
          // GradientAdapter, StickerAdapter and QuotesAdapter below are each created fresh per
          // injection, unlike EffectAdapter and FontAdapter.
          gradientColorFragment.gradientAdapter = new GradientAdapter();
        }

        @Override
        public void injectStickerFragment(StickerItemFragment ornamentStickerFragment) {
          ornamentStickerFragment.stickerAdapter = new StickerAdapter();
        }

        @Override
        public void onQuotesDialogCreated(QuotesDialog quotesDialog) {
          quotesDialog.quotesAdapter = new QuotesAdapter();
        }

        @Override
        public void injectColorTabs(ColorTabsFragment colorTabsFragment) {
          // Only makes sure the shared preferences exist; the result is not used here.
          AppComponentImpl.getCache(AppComponentImpl.this);
        }

        @Override
        public void injectTextOpacityFragment(TextOpacityFragment textOpacityFragment) {
          textOpacityFragment.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
        }

        @Override
        public void injectFragment(OrnamentDetailsFragment ornamentFragment) {
          ornamentFragment.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
        }

        @Override
        public void injectEffectDetailsFragment(EffectDetailsFragment opacityFragment) {
          opacityFragment.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
        }

        @Override
        public void injectFragment(TextSpacingFragment textSpacingFragment) {
          textSpacingFragment.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
        }

        @Override
        public void injectBackgroundItemFragment(BackgroundItemFragment backgroundItemFragment) {
          // A new BackgroundAdapter per injection.
          backgroundItemFragment.backgroundImageAdapter = new BackgroundAdapter();
        }

        @Override
        public void injectFragment(TextSizeFragment textSizeFragment) {
          textSizeFragment.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
        }

        @Override
        public void inject(TextPickerDialog textPickerDialog) {
          textPickerDialog.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
        }

        @Override
        public void injectOpacity(StickerOpacityFragment stickerOpacityFragment) {
          stickerOpacityFragment.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
        }

        @Override
        public void injectTextAlignmentFragment(TextAlignmentFragment textAlignmentFragment) {
          textAlignmentFragment.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
        }

        @Override
        public void inject(TextDetailsFragment textFragment) {
          textFragment.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
        }

        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          // Same construction as the activity version, but the fragment owns the saved state and
          // defaults come from its arguments, which may be null.
          Fragment fragment = this.fragment;
          Application application = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.this.applicationContextModule).getApplicationContext();
          Objects.requireNonNull(application,
              "Cannot return null from a non-@Nullable @Provides method");
          // Uses the activity component's map, so fragment and activity view model factories share
          // this activity's cached providers.
          Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> map = ActivityComponentImpl.this.getViewModelFactoryMap();
          Bundle arguments = fragment.getArguments();
          SavedStateViewModelFactory delegate = new SavedStateViewModelFactory(application, fragment, arguments);
          return Collections.singleton(new HiltViewModelFactory(fragment, arguments, delegate, map));
        }

        @Override
        public void injectBackgroundFragment(BackgroundFragment backgroundFragment) {
          backgroundFragment.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
        }

        @Override
        public void injectTextShadowFragment(TextShadowFragment shadowPanelFragment) {
          shadowPanelFragment.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
          new ArrayList<>();
        }

        @Override
        public void inject(TextStyleFragment textStyleFragment) {
          textStyleFragment.defaultSharedPref = AppComponentImpl.getCache(AppComponentImpl.this);
        }

        @Override
        public void inject(TextFontFragment textFontFragment) {
          // The FontAdapter is memoized on the app component with the same double-checked pattern,
          // so all TextFontFragments share one adapter.
          AppComponentImpl component = AppComponentImpl.this;
          Object local = component.fontStore;
          if (local instanceof MemoizedSentinel) {
            synchronized (local) {
              local = component.fontStore;
              if (local instanceof MemoizedSentinel) {
                local = new FontAdapter();
                DoubleCheck.reentrantCheck(component.fontStore, local);
                component.fontStore = local;
              }
            }
          }
          textFontFragment.fontAdapter = (FontAdapter) local;
        }

        @Override
        public void injectPreset(ColorFragment presetFragment) {
          // A new ColorAdapter per injection, stored in the fragment's stickerAdapter field.
          presetFragment.stickerAdapter = new ColorAdapter();
        }

        /**
         * These fragments need no fields set; the empty methods only satisfy their injector
         * interfaces.
         */
        @Override
        public void inject(EffectTabsFragment tabsFragment) {
        }

        @Override
        public void injectShadowTabsFragment(ShadowTabsFragment shadowTabsFragment) {
        }

        @Override
        public void inject(MainBGItemFragment mainBGItemFragment) {
        }

        @Override
        public void injectTabs(OrnamentStickerFragment stickerTabsFragment) {
        }

        @Override
        public void injectColorPicker(ColorPickerFragment colorPickerFragment) {
        }

        @Override
        public void inject(TextMoveFragment imageFragment) {
        }

        @Override
        public void inject(BackgroundImageFragment backgroundImageFragment) {
        }

        @Override
        public void injectSticker(StickerMoveFragment stickerMoveFragment) {
        }

        @Override
        public void inject(StrokeTabsFragment strokeTabsFragment) {
        }
      }

      /**
       * The stored view is passed to ViewComponentImpl on build.
       */
      public final class ViewBuilder implements ViewComponentBuilder {
        public View view;

        @Override
        public ViewBuilder view(View view) {
          this.view = view;
          return this;
        }

        @Override
        public ViewComponentBase build() {
          return new ViewComponentImpl(view);
        }
      }

      /**
       * Built per view: CropView and ImageGalleryView get new adapters, and FontView gets the
       * app-wide AppPreferences.
       */
      public final class ViewComponentImpl extends ViewComponentBase {
        public ViewComponentImpl(View view) {
        }

        @Override
        public void inject(CropView cropView) {
          cropView.cropItemAdapter = new CropItemAdapter();
        }

        @Override
        public void inject(ImageGalleryView imageGalleryView) {
          imageGalleryView.imgChildAdapter = new ChildAdapter();
        }

        @Override
        public void inject(FontView fontView) {
          fontView.prefs = AppComponentImpl.getCache(AppComponentImpl.this);
        }
      }
    }
  }

  /**
   * Collects the one required module before build.
   */
  public static final class AppComponentBuilder {
    public ApplicationContextModule applicationContextModule;

    public AppComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public AppComponentBase build() {
      // Throws IllegalStateException if applicationContextModule was never set or was set to null,
      // before any component is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new AppComponentImpl(applicationContextModule);
    }
  }
}
