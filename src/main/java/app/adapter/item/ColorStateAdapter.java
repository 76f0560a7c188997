package app.adapter.item;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.fragment.color.ColorFragment;
import app.fragment.color.ColorPickerFragment;

import java.util.ArrayList;
import java.util.List;

import r.n.b.q_2;

public final class ColorStateAdapter extends FragmentStateAdapter {

    public List<String> presets;
    public final String textColor;
    public int presetId;

    public ColorStateAdapter(String textColorPicker, q_2 fragmentManager, r.r.j lifecycle) {
        super(fragmentManager, lifecycle);
        u.l.b.j.e(textColorPicker, "textColorPicker");
        u.l.b.j.e(fragmentManager, "fragmentManager");
        u.l.b.j.e(lifecycle, "lifecycle");

        this.textColor = textColorPicker;
        // The list starts empty, so the pager shows no pages until presets is replaced.
        this.presets = (List<String>) (new ArrayList());
    }

    @Override
    public int getItemCount() {
        return this.presets.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0 is the preset page and every other position is the picker. presetId is read
        // only when the page is created, so later changes do not reach an existing page.
        return position != 0 ? new ColorPickerFragment(this.textColor) : new ColorFragment(this.textColor, this.presetId);
    }

}
