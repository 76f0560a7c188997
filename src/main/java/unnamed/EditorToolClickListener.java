/*
 * Handles clicks on the tool buttons of an OrnamentDetailsFragment, choosing by mode: 0 resets the
 * current tool and opens the sticker picker, 1 to 3 open the opacity, move and colour panels, and
 * 4 closes the tool panel. Modes 1 to 3 act only when the fragment's tools are enabled or the
 * stored current sticker equals "Drawable_Sticker". In modes 0 to 3 selectTool is called first
 * with the chosen ToolType, and the new panel is shown only when it returns false.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import app.editor.model.ToolType;
import app.editor.stickermove.StickerMoveFragment;
import app.editor.stickeropacity.StickerOpacityFragment;
import app.fragment.color.ColorTabsFragment;
import app.ornament.di.OrnamentDetailsFragment;
import app.ornament.sticker.OrnamentStickerFragment;
import app.ui.empty.EmptyFragment;

import com.velnonor.text_on_photo.R;

import kotlin.jvm.internal.Intrinsics;

public final class EditorToolClickListener implements View.OnClickListener {

    // Selects which tool button this listener serves
    public final int mode;
    /**
     * Fragment the click acts on, cast to OrnamentDetailsFragment in every case, so any other type
     * fails on click.
     */
    public final Object target;

    public EditorToolClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FrameLayout frameLayout1 = ((OrnamentDetailsFragment)target).binding.container;
                Intrinsics.checkNotNullExpressionValue(frameLayout1, "binding.frameLayoutGraphicsPropertiesId");
                // 8 is View.GONE: the properties container is hidden, the previous tool's icon
                // gets the neutral colour and activeTool goes back to NONE before ADD is selected.
                frameLayout1.setVisibility(8);
                ((OrnamentDetailsFragment)target).setToolColor(((OrnamentDetailsFragment)target).selectedTool, R.color.icon_color);
                ((OrnamentDetailsFragment)target).activeTool = ToolType.NONE;
                // The sticker picker receives the fragment's index, so it works on the same item
                // as the fragment.
                if(!OrnamentDetailsFragment.selectTool(((OrnamentDetailsFragment)target), ToolType.ADD)) {
                    ((OrnamentDetailsFragment)target).showPanel(new OrnamentStickerFragment(((OrnamentDetailsFragment)target).index));
                }
                return;
            case 1:
                // Returns early unless tools are enabled or the current sticker preference is
                // "Drawable_Sticker"; modes 2 and 3 use the same guard.
                if(!((OrnamentDetailsFragment)target).toolsEnabled
                    && !Intrinsics.areEqual(((OrnamentDetailsFragment)target).getDefaultSharedPref().getCurrentSticker(), "Drawable_Sticker")
                    && !Intrinsics.areEqual(((OrnamentDetailsFragment)target).getDefaultSharedPref().getCurrentSticker(), "Drawable_Sticker")) {
                    return;
                }
                if(!OrnamentDetailsFragment.selectTool((OrnamentDetailsFragment)target, ToolType.OPACITY)) {
                    ((OrnamentDetailsFragment)target).showPanel(new StickerOpacityFragment());
                }
                return;
            case 2:
                if(!((OrnamentDetailsFragment)target).toolsEnabled
                    && !Intrinsics.areEqual(((OrnamentDetailsFragment)target).getDefaultSharedPref().getCurrentSticker(), "Drawable_Sticker")
                    && !Intrinsics.areEqual(((OrnamentDetailsFragment)target).getDefaultSharedPref().getCurrentSticker(), "Drawable_Sticker")) {
                    return;
                }
                if(!OrnamentDetailsFragment.selectTool((OrnamentDetailsFragment)target, ToolType.ADJUST)) {
                    ((OrnamentDetailsFragment)target).showPanel(new StickerMoveFragment());
                }
                return;
            case 3:
                if(!((OrnamentDetailsFragment)target).toolsEnabled
                    && !Intrinsics.areEqual(((OrnamentDetailsFragment)target).getDefaultSharedPref().getCurrentSticker(), "Drawable_Sticker")
                    && !Intrinsics.areEqual(((OrnamentDetailsFragment)target).getDefaultSharedPref().getCurrentSticker(), "Drawable_Sticker")) {
                    return;
                }
                // The colour panel is created with the GRAPHICS_COLOR key and the fragment's
                // index.
                if(!OrnamentDetailsFragment.selectTool((OrnamentDetailsFragment)target, ToolType.COLOR)) {
                    ((OrnamentDetailsFragment)target).showPanel(new ColorTabsFragment("GRAPHICS_COLOR", ((OrnamentDetailsFragment)target).index));
                }
                return;
            // Shows an empty panel, tells the listener with true if one is set, then repeats mode
            // 0's reset of icon colour and activeTool and hides the container.
            case 4:
                ((OrnamentDetailsFragment)target).showPanel(new EmptyFragment());
                OrnamentDetailsFragment.ToolToggleListener toolToggleListener = (((OrnamentDetailsFragment)target)).listener;
                if (toolToggleListener != null) {
                    toolToggleListener.onToolToggled(true);
                }
                ((OrnamentDetailsFragment)target).setToolColor(((OrnamentDetailsFragment)target).selectedTool, R.color.icon_color);
                ((OrnamentDetailsFragment)target).activeTool = ToolType.NONE;
                FrameLayout frameLayout2 = ((OrnamentDetailsFragment)target).binding.container;
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.frameLayoutGraphicsPropertiesId");
                frameLayout2.setVisibility(8);
                return;
            // Any mode outside 0 to 4 throws NullPointerException.
            default:
                throw null;
        }
    }
}
