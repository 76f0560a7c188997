package app.main.ui;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundPagerAdapter extends FragmentStateAdapter implements MainBGItemFragment.ImageSelectionListener {
    public OnImageSelectedListener listener;
    public List<String> paths = new ArrayList();

    @Override
    public boolean containsItem(long itemId) {
        // Accepts exactly the ids getItemId can produce. Ids 0 to 99 go to the default check, and
        // ids from 100 up to itemCount plus 99 count as offset "_NULL" pages. Other ids are
        // rejected.
        return itemId >= 0 && itemId <= 99 ? super.containsItem(itemId) : 100 <= itemId && itemId < getItemCount() + 100;
    }

    /**
     * Must be set before pages are created. Each fragment receives the value at creation, and
     * later changes do not reach it.
     */
    public int itemWidth;

    public BackgroundPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int i) {
        Log.d("MainBgStateAdapter", "createFragment: called..");
        // paths must have an entry for every position up to getItemCount.
        MainBGItemFragment mainBGItemFragment = new MainBGItemFragment(paths.get(i), this.itemWidth);
        mainBGItemFragment.listener = this;
        return mainBGItemFragment;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    // Pages for "_NULL" get their position offset by 100 as id.
    @Override
    public long getItemId(int i) {
        // A page switching between "_NULL" and a real path gets a new id, so its fragment is
        // recreated. For example, "_NULL" at position 3 has id 103, while any other path there has
        // id 3.
        String str = paths.get(i);
        if (!(str.hashCode() == 90142310 && str.equals("_NULL"))) {
            return (long) i;
        }
        return ((long) i) + 100;
    }

    @Override
    public void onImageSelected(String imgPath) {
        OnImageSelectedListener onImageSelectedListener = this.listener;
        if (onImageSelectedListener != null) {
            onImageSelectedListener.onImageSelected(imgPath);
        }
    }

    public interface OnImageSelectedListener {
        void onImageSelected(String path);
    }
}
