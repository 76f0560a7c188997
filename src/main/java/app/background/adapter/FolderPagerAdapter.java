/*
 * Builds one BackgroundItemFragment for each entry of folders, passing the folder string and the
 * shared presetId. It overrides item ids so that ViewPager2 can tell its pages apart. getItemId
 * and containsItem have to agree, because the pager keeps a page fragment only while containsItem
 * accepts its id.
 */
package app.background.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.background.image.BackgroundItemFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FolderPagerAdapter extends FragmentStateAdapter {

    public List<String> folders = new ArrayList<>();
    public int presetId;

    public FolderPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return new BackgroundItemFragment(folders.get(position), presetId);
    }

    // "_NULL" folders get ids from 100 up, all others use their position.
    @Override
    public long getItemId(int position) {
        switch (folders.get(position)) {
            case "_NULL":
                return 100L + position;
            default:
                return position;
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        // Ids from 0 to 15 go to the base check, which accepts an id below the item count. Any
        // other id passes only in the range 100 to count+99. With folders "a" and "_NULL", ids 0
        // and 101 both pass, and id 20 never does.
        if (0 <= itemId && itemId <= 15) {
            return super.containsItem(itemId);
        } else {
            return itemId >= 100 && itemId < getItemCount() + 100;
        }
    }

}
