/*
 * Builds the pages of the effect tabs: position 0 is EffectItemFragment, given folderIndex, and
 * any other position is EffectDetailsFragment. The page count is the size of folders, which
 * EffectTabsFragment sets to its two tab titles, giving exactly two pages.
 */
package app.effects.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class EffectStateAdapter extends FragmentStateAdapter {

    public List<String> folders;
    public int folderIndex;

    public EffectStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        folders = new ArrayList();
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new EffectItemFragment(folderIndex);
        }
        return new EffectDetailsFragment();

    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

}
