/*
 * Sets up each tab of a TabLayoutMediator from a list of titles indexed by tab position. A title
 * equal to "_NULL" gets an inflated skeleton view with a shimmer drawable. Any other title clears
 * the custom view and shows the text, so a tab whose title changes from the placeholder drops its
 * skeleton.
 */
package app.ui.background.image;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.image2.ShimmerUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velnonor.text_on_photo.R;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Raw list whose entries are cast to String by position. It must hold at least as many entries
     * as the mediator has tabs, or get throws.
     */
    public final List tabTitles;
    public final BackgroundImageFragment adapter;

    public BackgroundTabConfigurator(BackgroundImageFragment backgroundImageFragment, List list) {
        this.adapter = backgroundImageFragment;
        this.tabTitles = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        BackgroundImageFragment fragment = this.adapter;
        String title = (String) this.tabTitles.get(position);
        Objects.requireNonNull(fragment);
        // "_NULL" marks a placeholder tab that shows a loading skeleton
        if (Intrinsics.areEqual(title, "_NULL")) {
            tab.setCustomView(R.layout.bg_inner_category_skeleton);
            View customView = tab.getCustomView();
            ImageView skeleton;
            // The custom view and each child lookup may be null, so each step below is skipped
            // rather than throwing when a view is absent.
            if (customView != null) {
                skeleton = (ImageView) customView.findViewById(R.id.skeleton);
            } else {
                skeleton = null;
            }
            FrameLayout skeletonFrame;
            if (customView != null) {
                skeletonFrame = (FrameLayout) customView.findViewById(R.id.skeletonFrame);
            } else {
                skeletonFrame = null;
            }
            if (skeletonFrame != null) {
                skeletonFrame.setLayerType(2, null);
            }
            if (skeleton != null) {
                skeleton.setImageDrawable(ShimmerUtils.createShimmerDrawable());
            }
        } else {
            tab.setCustomView(null);
            tab.setText(title);
        }
    }
}
