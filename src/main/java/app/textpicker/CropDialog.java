/*
 * Crop-shape picker. onCreateDialog fills a RecyclerView, through cropAdapter, with seven titled
 * groups of CropItems whose card sizes come from viewWidth, and it registers the dialog as the
 * adapter's listener. A tap arrives in onItemSelected, which passes the item to listener2 and
 * closes the dialog. viewWidth is kept in the fragment arguments, so a re-created dialog gets it
 * back in onCreate. cropAdapter has to be set by the time onCreateDialog runs. Attach, where
 * HiltCropDialogBase passes the dialog to onCropDialogCreated, comes before it.
 */
package app.textpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.data.model.CropItem;

import app.adapter.item.CropCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class CropDialog extends HiltCropDialogBase implements CropCategoryAdapter.CropCategoryListener {
    /**
     * Receives the chosen CropItem. It may stay null, and then a tap only closes the dialog.
     */
    public CropItemListener listener2;
    public CropCategoryAdapter cropAdapter;
    public int viewWidth;
    /**
     * Scratch list. A fresh one is made for each group, because the previous list object now
     * belongs to the group added before it.
     */
    public List<CropItem> cropItems;
    /**
     * Each entry pairs an (icon drawable id, title) header with that group's items.
     */
    public final List<Pair<Pair<Integer, String>, List<CropItem>>> ratioGroups;

    @Override
    public void onItemSelected(CropItem path) {
        CropDialog.CropItemListener listener = this.listener2;
        if (listener != null) {
            listener.onCropSelected(path);
        }

        this.dismiss();
    }

    /**
     * cropAdapter must be set before this runs, because it is dereferenced when items are
     * assigned. Each call builds the seven groups in ratioGroups afresh.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both lists start empty, so a repeated call does not stack a second set of groups.
        this.cropItems = new ArrayList<>();
        this.ratioGroups.clear();
        Context data = this.requireContext();
        // CustomDialog has already set the content view, so the lookups below find views inside
        // this layout.
        final CustomDialog cropDialog = new CustomDialog(data, R.layout.dialog_crop_ratio);
        View view = cropDialog.findViewById(R.id.recycler_view_crop_ratio);
        RecyclerView categoryRecycler = (RecyclerView) view;
        view = cropDialog.findViewById(R.id.img_cancel);
        ImageView closeButton = (ImageView) view;
        // Runs on every dialog creation. NoOpListener ignores the completion result.
        MobileAds.initialize(this.requireContext(), NoOpListener.INSTANCE);
        CropCategoryAdapter adapter = this.cropAdapter;

        categoryRecycler.setAdapter(adapter);
        categoryRecycler.setHasFixedSize(true);
        // The cancel icon closes the CustomDialog directly, not through the fragment's dismiss.
        closeButton.setOnClickListener(new CropDialogDismissListener(cropDialog));
        // the stored width itself is reduced by the margin
        float width = this.viewWidth -= 70;
        // Three cards per row. For example, a viewWidth of 1000 becomes 930 on the line above,
        // which gives a card width of 310.
        float cardWidth = width / 3.0F;
        List<CropItem> ratioItems = this.cropItems;
        List<Pair<Pair<Integer, String>, List<CropItem>>> ratioList = this.ratioGroups;
        int colorGrey = R.color.blue_grey_700;
        // Free Style carries no ratio (0, 0). Its second size is the card width plus 10, so 320
        // for a 310 card.
        ratioItems.add(new CropItem((int) cardWidth, (int) (10 + cardWidth), 0, 0, "Free Style", colorGrey));
        // For a 310 card, 310 / 16 * 9 = 174.375, truncated to 174. Both 9:16 and 16:9 reuse this
        // value with the two sizes swapped, so each keeps the proportion of its ratio numbers.
        int ratio16to9Height = (int) (cardWidth / (float) 16 * (float) 9);
        ratioItems.add(new CropItem(ratio16to9Height, (int) cardWidth, 9, 16, "Ratio 9:16", colorGrey));
        ratioItems.add(new CropItem((int) cardWidth, ratio16to9Height, 16, 9, "Ratio 16:9", colorGrey));
        // 310 / 4 * 3 = 232.5, truncated to 232, and shared by 4:3 and 3:4.
        int ratio4to3Height = (int) (cardWidth / (float) 4 * (float) 3);
        ratioItems.add(new CropItem((int) cardWidth, ratio4to3Height, 4, 3, "Ratio 4:3", colorGrey));
        ratioItems.add(new CropItem(ratio4to3Height, (int) cardWidth, 3, 4, "Ratio 3:4", colorGrey));
        ratioItems.add(new CropItem((int) cardWidth, (int) cardWidth, 1, 1, "Ratio 1:1", colorGrey));
        // Group header: a drawable resource id and the title shown above the group.
        Pair<Integer, String> header = new Pair<>(R.drawable.ic_popular_01, "POPULAR RATIO");
        ratioList.add(new Pair<>(header, ratioItems));
        this.cropItems = new ArrayList<>();
        List<CropItem> items = this.cropItems;
        int green = R.color.facebook_color;
        // From here on, each item keeps the card width and scales the second size by its pixel
        // pair. For a 310 card, 851 by 315 gives 310 / 851 * 315 ≈ 114.7, so 114.
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 851 * (float) 315), 851, 315, "Cover", green));
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 940 * (float) 788), 940, 788, "Post", green));
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 810 * (float) 450), 810, 450, "App Image", green));
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 1200 * (float) 627), 1200, 627, "Ad Image", green));
        items.add(new CropItem((int) cardWidth, (int) cardWidth, 720, 720, "Profile Image", green));
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 820 * (float) 428), 820, 428, "Group Cover Photo", green));
        header = new Pair<>(R.drawable.ic_facebook_icon, "FACEBOOK SHAPES");
        ratioList.add(new Pair<>(header, this.cropItems));
        this.cropItems = new ArrayList<>();
        items = this.cropItems;
        green = R.color.insta_color;
        items.add(new CropItem((int) cardWidth, (int) cardWidth, 1080, 1080, "Post", green));
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 1080 * (float) 1350), 1080, 1350, "Post", green));
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 1080 * (float) 566), 1080, 566, "Post", green));
        header = new Pair<>(R.drawable.ic_instagram_icon, "INSTAGRAM SHAPES");
        ratioList.add(new Pair<>(header, this.cropItems));
        this.cropItems = new ArrayList<>();
        items = this.cropItems;
        green = R.color.youtube_color;
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 2560 * (float) 1440), 2560, 1440, "Cover", green));
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 1280 * (float) 720), 1280, 720, "Thumbnail", green));
        // Only this item adds 10 after truncating: 310 / 1855 * 423 ≈ 70.7, so 70 + 10 = 80.
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 1855 * (float) 423) + 10, 1855, 423, "Tablet Display", green));
        header = new Pair<>(R.drawable.ic_youtube_icon, "YOUTUBE SHAPES");
        ratioList.add(new Pair<>(header, this.cropItems));
        this.cropItems = new ArrayList<>();
        items = this.cropItems;
        green = R.color.linkedIn_color;
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 1440 * (float) 425), 1440, 425, "Cover", green));
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 646 * (float) 220), 646, 220, "Banner", green));
        items.add(new CropItem((int) cardWidth, (int) cardWidth, 400, 400, "Profile", green));
        header = new Pair<>(R.drawable.ic_linkedin_icon, "LINKEDIN SHAPES");
        ratioList.add(new Pair<>(header, this.cropItems));
        this.cropItems = new ArrayList<>();
        items = this.cropItems;
        green = R.color.pinterest_color;
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 735 * (float) 600), 735, 600, "Pin", green));
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 222 * (float) 150), 222, 150, "Board Display", green));
        items.add(new CropItem((int) cardWidth, (int) cardWidth, 400, 400, "Profile", green));
        header = new Pair<>(R.drawable.ic_pinterest_icon, "PINTEREST SHAPES");
        ratioList.add(new Pair<>(header, this.cropItems));
        this.cropItems = new ArrayList<>();
        items = this.cropItems;
        green = R.color.twitter_color;
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 1500 * (float) 500), 1500, 500, "Cover", green));
        items.add(new CropItem((int) cardWidth, (int) (cardWidth / (float) 1024 * (float) 512), 1024, 512, "Post", green));
        items.add(new CropItem((int) cardWidth, (int) cardWidth, 200, 200, "Profile", green));
        header = new Pair<>(R.drawable.ic_twitter_icon, "TWITTER SHAPES");
        ratioList.add(new Pair<>(header, this.cropItems));
        adapter = this.cropAdapter;

        // The adapter gets ratioGroups itself, not a copy. A later call's clear() therefore also
        // empties the adapter's data until the groups are rebuilt.
        adapter.categories = ratioList;
        adapter.notifyDataSetChanged();
        adapter = this.cropAdapter;

        // Set after the data, so taps on any item reach onItemSelected.
        adapter.listener = this;
        return cropDialog;
    }

    public CropDialog(int viewWidth) {
        this.viewWidth = viewWidth;
        // ratioGroups is final and created only here. onCreateDialog resets it with clear()
        // instead of replacing it.
        this.cropItems = new ArrayList<>();
        this.ratioGroups = new ArrayList<>();
        Bundle arguments = new Bundle();
        // onCreate reads this key back and replaces viewWidth with the argument value.
        arguments.putInt("viewWidth", viewWidth);
        setArguments(arguments);
    }

    /**
     * Needed by the fragment manager. The width 0 is overwritten in onCreate by whatever arguments
     * the fragment holds at that point.
     */
    public CropDialog() {
        this(0);
    }

    // The fragment manager re-creates this dialog through the empty constructor and hands the
    // arguments back.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewWidth = requireArguments().getInt("viewWidth");
    }

    /**
     * Receives the item tapped in any of the groups.
     */
    public interface CropItemListener {
        void onCropSelected(CropItem path);
    }
}
