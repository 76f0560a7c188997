/*
 * Builds the pages of a ViewPager2 for text shadow editing: a shadow page first, then color pages
 * that receive the text color string, with the color list page also given folderIndex.
 */
package app.adapter.item;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.fragment.color.ColorFragment;
import app.fragment.color.ColorPickerFragment;
import app.fragments.shadow.TextShadowFragment;

import java.util.ArrayList;
import java.util.List;

public final class EditorPagerAdapter extends FragmentStateAdapter {

    public final String textColor;
    public List<String> folders;
    public int folderIndex;

    public EditorPagerAdapter(String textColorPicker, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        textColor = textColorPicker;
        // Starts empty, so getItemCount is 0 and no page is built until the caller replaces or
        // fills this list.
        folders = new ArrayList();
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new TextShadowFragment();
            case 1:
                return new ColorFragment(textColor, folderIndex);
            // Position 2 and any higher position land here, so a list of four entries would yield
            // two picker pages.
            default:
                return new ColorPickerFragment(textColor);
        }
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

}
