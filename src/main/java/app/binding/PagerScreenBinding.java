/*
 * Inflates fragment_background_image and binds its TabLayout and ViewPager2. inflate looks up the
 * tab layout first and the pager second. It returns a binding only when both exist, and otherwise
 * throws a NullPointerException with the missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.velnonor.text_on_photo.R;

public final class PagerScreenBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    public static PagerScreenBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false returns root unattached; the caller must add it
        // to a hierarchy.
        View rootView = inflater.inflate(R.layout.fragment_background_image, null, false);
        // id tracks the ID being looked up, so the exception names the first view found missing.
        int id = R.id.tabLayout_backgroundImage;
        TabLayout tabLayout = rootView.findViewById(id);
        if (tabLayout != null) {
            id = R.id.viewPager_backgroundImage;
            // If the tab layout was missing, this lookup never runs, so only one ID can be
            // reported.
            ViewPager2 pager = rootView.findViewById(id);
            if (pager != null) {
                // Throws ClassCastException if the layout root is not a ConstraintLayout.
                return new PagerScreenBinding((ConstraintLayout) rootView, tabLayout, pager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public PagerScreenBinding(ConstraintLayout root, TabLayout tabLayout, ViewPager2 pager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }
}
