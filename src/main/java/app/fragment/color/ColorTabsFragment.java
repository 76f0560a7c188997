/*
 * Hosts two color tabs over a ViewPager2. The text color and the starting preset index come in
 * through the two-argument constructor, are saved as arguments, and are read back in onCreate.
 * onCreateView binds the tab strip and the pager from the layout. onViewCreated attaches a
 * ColorStateAdapter and a TabLayoutMediator titled "Our Presets" and "Color Picker", then gives
 * the adapter those two titles as presets, which yields two pages, with initialIndex as the preset
 * id for page 0.
 */
package app.fragment.color;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.item.ColorStateAdapter;
import app.binding.PagerLayoutBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velnonor.text_on_photo.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ColorTabsFragment extends ColorTabsBaseFragment {

    public String textColor;
    public int initialIndex;
    public PagerLayoutBinding binding;
    public ColorStateAdapter colorStateAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Binds the layout's views by hand; a missing one is reported by its resource name.
        View view = getLayoutInflater().inflate(R.layout.fragment_color_tabs, null, false);
        // missingId always holds the id being checked, so the exception names the first view not
        // found. With the tab strip present but the pager missing, it names viewPager_color.
        int missingId = R.id.tabLayout_color;
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout_color);
        if (tabLayout != null) {
            missingId = R.id.viewPager_color;
            ViewPager2 pager = (ViewPager2) view.findViewById(R.id.viewPager_color);
            if (pager != null) {
                binding = new PagerLayoutBinding((ConstraintLayout) view, tabLayout, pager);
                return binding.root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Page fragments become children of this fragment, and the adapter follows the view's
        // lifecycle rather than the fragment's.
        ColorStateAdapter colorListStateAdapter = new ColorStateAdapter(textColor,
                getChildFragmentManager(), getViewLifecycleOwner().getLifecycle());

        colorStateAdapter = colorListStateAdapter;

        // The adapter has to be set before attach(), which fails when the pager has none. At this
        // point the adapter still reports zero items.
        binding.pager.setAdapter(colorListStateAdapter);
        List<String> tabTitles = CollectionsKt.listOf(new String[]{"Our Presets", "Color Picker"});

        TabLayout tabLayout = binding.tabLayout;
        // This local shadows the field; both refer to the same binding.
        PagerLayoutBinding binding = this.binding;
        ViewPager2 tabPager = binding.pager;

        new TabLayoutMediator(tabLayout, tabPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                tab.setText(tabTitles.get(position));
            }
        }).attach();

        ColorStateAdapter adapterRef = colorStateAdapter;

        // Copying the two titles makes presets size 2, so page 0 is the preset page and page 1 the
        // picker. notifyDataSetChanged then builds the pages, and the mediator, which watches the
        // adapter, rebuilds the tabs.
        adapterRef.presets = CollectionsKt.toMutableList(tabTitles);
        adapterRef.presetId = initialIndex;
        adapterRef.notifyDataSetChanged();
    }


    public ColorTabsFragment() {
    }

    /**
     * The values also go into the arguments so that onCreate can restore them after the fragment
     * is re-created.
     */
    public ColorTabsFragment(String textColorPicker, int currentItem) {
        super();
        Intrinsics.checkNotNullParameter(textColorPicker, "textColorPicker");
        this.textColor = textColorPicker;
        this.initialIndex = currentItem;
        Bundle arguments = new Bundle();
        arguments.putString("textColorPicker", textColorPicker);
        arguments.putInt("currentItem", currentItem);
        setArguments(arguments);
    }

    // The fragment manager re-creates this fragment through the empty constructor and hands the
    // arguments back.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set. An absent key
        // gives null for the color and 0 for the index.
        textColor = requireArguments().getString("textColorPicker");
        initialIndex = requireArguments().getInt("currentItem");
    }
}
