/*
 * Declares the fragment-level component type as an abstract class that gathers the injector and
 * callback interfaces of the app's fragments and dialogs with Hilt's fragment view model entry
 * point. FragmentComponentImpl, built per fragment by the activity component, supplies every
 * method. Many of those methods only set the shared preferences or a new adapter. Several
 * interfaces share simple names across packages, so those are written fully qualified to keep them
 * apart.
 */
package app.di;

import app.textpicker.CropDialogCallback;
import app.textpicker.QuotesDialogCallback;
import app.textpicker.SaveListenerHolder;
import app.ui.background.gradient.GradientColorInjector;
import app.ui.background.image.BackgroundImageInjector;
import app.ui.background.image.BackgroundItemInjector;
import app.fragment.color.ColorPickerFragmentInjector;
import app.fragment.color.ColorTabsInjector;
import app.fragment.color.PresetFragmentInjector;
import app.effects.ui.EffectListFragmentInjector;
import app.ui.gallery.di.ImageFragmentInjector;
import app.main.ui.FragmentInjector;
import app.fragments.opacity.OpacityInjector;
import app.ornament.di.OrnamentFragmentInjector;
import app.ornament.sticker.OrnamentStickerFragmentInjector;
import app.editor.stickermove.StickerFragmentInjector;
import app.fragments.shadow.ShadowPanelInjector;
import app.fragments.shadow.ShadowTabsInjector;
import app.fragments.size.TextSizeInjector;
import app.reader.spacing.SpacingInjector;
import app.text.stroke.StrokeSeekBarInjector;
import app.text.stroke.StrokeTabsInjector;
import app.ui.text.di.TextFragmentInjector;
import app.ui.font.TextFontInjector;
import app.text.style.TextStrokeInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Adding an interface here obliges FragmentComponentImpl, a final concrete class, to implement its
 * methods, or compilation fails.
 */
public abstract class FragmentComponentBase implements CropDialogCallback, QuotesDialogCallback, SaveListenerHolder, app.editor.background.ComponentInjector, GradientColorInjector, BackgroundImageInjector, BackgroundItemInjector
        , ColorTabsInjector, PresetFragmentInjector, ColorPickerFragmentInjector, app.effects.ui.OpacityFragmentInjector, app.effects.ui.TabsFragmentInjector, EffectListFragmentInjector
        , FragmentInjector, OrnamentFragmentInjector, app.ornament.sticker.TabsFragmentInjector, OrnamentStickerFragmentInjector
        , StickerFragmentInjector, app.editor.stickeropacity.OpacityFragmentInjector, TextFragmentInjector
        , ImageFragmentInjector, app.ui.alignment.ComponentInjector, TextFontInjector, OpacityInjector, ShadowTabsInjector
        , ShadowPanelInjector, TextSizeInjector, SpacingInjector, StrokeTabsInjector, StrokeSeekBarInjector, TextStrokeInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint
        , GeneratedComponent {
}
