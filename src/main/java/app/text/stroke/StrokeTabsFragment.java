/*
 * Hosts a three-tab pager of stroke settings. The constructor stores the text colour and the
 * starting page in the arguments, and onCreate reads them back. onCreateView inflates the layout
 * and builds PagerSheetBinding by hand. onViewCreated creates a ToolPagerAdapter tied to the view
 * lifecycle, attaches a TabLayoutMediator with fixed titles, then gives the adapter the titles and
 * the starting index. binding and stateAdapter are shared between these callbacks, so
 * onViewCreated relies on onCreateView having set binding.
 */
package app.text.stroke;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.item.ToolPagerAdapter;
import app.binding.PagerSheetBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velnonor.text_on_photo.R;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StrokeTabsFragment extends HiltTabsFragmentBase {

    /**
     * Passed to the adapter; it is null if the argument is absent, because Bundle.getString
     * returns null then.
     */
    public String textColor;

    /**
     * Handed to the adapter as folderIndex after the mediator is attached.
     */
    public int initialPage;

    public PagerSheetBinding binding;
    public ToolPagerAdapter stateAdapter;

    public StrokeTabsFragment() {
    }

    /**
     * Copies the values into the arguments so they survive when the fragment manager re-creates
     * the fragment.
     */
    public StrokeTabsFragment(String textColorPicker, int initialPage) {
       super();
       textColor = textColorPicker;
       this.initialPage = initialPage;
       Bundle arguments = new Bundle();
       arguments.putString("textColorPicker", textColorPicker);
       arguments.putInt("initialPage", initialPage);
       setArguments(arguments);
    }

    // The fragment manager re-creates this fragment through the empty constructor and hands the
    // arguments back.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if the fragment was built with the empty
        // constructor and given no arguments.
        textColor = requireArguments().getString("textColorPicker");
        initialPage = requireArguments().getInt("initialPage");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate =
                getLayoutInflater().inflate(R.layout.fragment_stroke_tabs, null,false);
        // Tracks which view is being checked, so the error names the first one missing.
        int id = R.id.tabLayout_stroke;
        TabLayout tabLayout = inflate.findViewById(R.id.tabLayout_stroke);
        if (tabLayout != null) {
            id = R.id.viewPager_stroke;
            ViewPager2 pager = inflate.findViewById(R.id.viewPager_stroke);
            if (pager != null) {
                PagerSheetBinding binding =
                        new PagerSheetBinding((ConstraintLayout) inflate , tabLayout,
                                pager);
                Intrinsics.checkNotNullExpressionValue(binding, "FragmentStrokeTabsBinding.inflate(layoutInflater)");
                this.binding = binding;
                if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                ConstraintLayout root = binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }
        // For example, a layout without the pager gives a message naming the viewPager_stroke
        // resource.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        String textColor = this.textColor;
        FragmentManager fragmentManager = this.getChildFragmentManager();
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
        // The child fragment manager and the view lifecycle make the pages children of this
        // fragment, bound to its view rather than to the fragment itself.
        this.stateAdapter = new ToolPagerAdapter(textColor, fragmentManager, lifecycle);
        PagerSheetBinding currentBinding = this.binding;
        if (currentBinding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");

        ViewPager2 viewPager = currentBinding.pager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPagerStroke");
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        currentBinding = this.binding;
        if (currentBinding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");

        ViewPager2 adapterPager = currentBinding.pager;
        Intrinsics.checkNotNullExpressionValue(adapterPager, "binding.viewPagerStroke");
        ToolPagerAdapter adapter = this.stateAdapter;
        if (adapter == null) Intrinsics.throwUninitializedPropertyAccessException("strokeStateAdapter");

        adapterPager.setAdapter(adapter);
        // The list order fixes tab positions 0 to 2.
        List titles = CollectionsKt.listOf(new String[]{"Stroke Size", "Our Presets", "Color Picker"});
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TabLayout tabLayout = currentBinding.tabLayout;
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ViewPager2 mediatorPager = currentBinding.pager;
        StrokeTabsFragment.TabTitleProvider titleProvider = new StrokeTabsFragment.TabTitleProvider(titles);
        // Must come after setAdapter, because TabLayoutMediator.attach throws if the pager has no
        // adapter yet.
        new TabLayoutMediator(tabLayout, mediatorPager, titleProvider).attach();
        adapter = this.stateAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("strokeStateAdapter");
        }

        int page = this.initialPage;
        Objects.requireNonNull(adapter);
        Intrinsics.checkNotNullParameter(titles, "stickerFolders");
        // The same titles become the adapter's folders, and notifyDataSetChanged then makes the
        // pager and the attached tabs rebuild from them.
        adapter.folders = titles;
        adapter.folderIndex = page;
        // notify the adapter that its data changed
        adapter.notifyDataSetChanged();
    }


    /**
     * Gives the tab at each position the title at the same index; a position past the end of the
     * list throws IndexOutOfBoundsException.
     */
    public static final class TabTitleProvider implements TabLayoutMediator.TabConfigurationStrategy {
        public final List titles;

        public TabTitleProvider(List titles) {
            this.titles = titles;
        }

        @Override
        public final void onConfigureTab(TabLayout.Tab tab, int position) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            tab.setText((CharSequence)this.titles.get(position));
        }
    }
}
