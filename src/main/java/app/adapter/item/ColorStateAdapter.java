/*
 * Supplies the pages of a ViewPager2 for choosing a color. Page 0 is a ColorFragment built with
 * the text color and presetId, and every later page is a ColorPickerFragment built with the text
 * color. The page count is the size of presets, which starts empty, so no page shows until a
 * caller fills it and notifies the adapter.
 */
package app.adapter.item;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.fragment.color.ColorFragment;
import app.fragment.color.ColorPickerFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ColorStateAdapter extends FragmentStateAdapter {

    public List<String> presets;
    public final String textColor;
    /**
     * Read only when page 0 is created, so it has to be set before the pager builds that page.
     */
    public int presetId;

    public ColorStateAdapter(String textColorPicker, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(textColorPicker, "textColorPicker");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");

        this.textColor = textColorPicker;
        this.presets = (List<String>) (new ArrayList());
    }

    @Override
    public int getItemCount() {
        return this.presets.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return position != 0 ? new ColorPickerFragment(this.textColor) : new ColorFragment(this.textColor, this.presetId);
    }

}
