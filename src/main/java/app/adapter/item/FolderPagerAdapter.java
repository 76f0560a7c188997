/*
 * Builds one sticker page per entry of folders, passing the entry and the shared folderIndex, and
 * gives entries named "_NULL" ids in a separate range so the pager keeps them apart from plain
 * positions. containsItem accepts ids from both ranges.
 */
package app.adapter.item;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ornament.sticker.StickerItemFragment;

import java.util.ArrayList;
import java.util.List;

public final class FolderPagerAdapter extends FragmentStateAdapter {

    public List<String> folders;
    public int folderIndex;

    public FolderPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        folders = new ArrayList<>();
    }

    @Override
    public Fragment createFragment(int position) {
        return new StickerItemFragment(folders.get(position), folderIndex);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    // "_NULL" entries get ids shifted by 100
    @Override
    public long getItemId(int position) {
        String str = folders.get(position);
        // Example: with folders ["a", "_NULL"], position 0 keeps id 0 and position 1 gets id 101.
        return str.equals("_NULL") ? position + 100 : position;
    }

    // Ids outside 0..99 are only valid in the shifted range used by getItemId
    @Override
    public boolean containsItem(long itemId) {
        boolean contains = false;
        if (0 > itemId || 99 < itemId) {
            // With three folders, ids 100 to 102 are accepted and 103 is not; negative ids fail
            // both checks and give false.
            if (itemId >= 100 && itemId < ((long) getItemCount()) + 100) {
                contains = true;
            }
        } else {
            contains = super.containsItem(itemId);
        }
        return contains;
    }
}
