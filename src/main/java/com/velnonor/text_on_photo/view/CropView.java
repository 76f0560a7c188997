/*
 * Shows one crop category: an icon, a name and a RecyclerView of its CropItems, and forwards the
 * item a user picks to a CropListener. It sits between CropItemAdapter and the screen.
 * setStickerCategoryName installs the adapter on the RecyclerView, gives it the item list and
 * registers this view as the adapter's listener, and onStickerSelected then relays each pick
 * upward. The adapter is not created here: setCropItemAdapter must run first, and onFinishInflate
 * must have bound the child views, or setStickerCategoryName throws an uninitialized-property
 * exception.
 */
package com.velnonor.text_on_photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.item.CropItemAdapter;
import app.click.CropViewBase;

import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.data.model.CropItem;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CropView extends CropViewBase implements CropItemAdapter.CropItemListener {

    public CropItemAdapter cropItemAdapter;
    public RecyclerView cropItemRecyclerView;
    public TextView cropCategoryName;
    public ImageView cropCategoryIcon;
    public CropListener listener;

    public interface CropListener {
        void onCropItemSelected(CropItem cropItem);
    }

    public CropView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(getContext()).inflate(R.layout.crop_title, this);
    }

    /**
     * Throws if any of the three ids is missing from crop_title.
     */
    private final void getReferences() {
        View findViewById = findViewById(R.id.txt_crop_category_name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.txt_crop_category_name)");
        this.cropCategoryName = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.recycler_crop_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.recycler_crop_layout)");
        this.cropItemRecyclerView = (RecyclerView) findViewById2;
        View findViewById3 = findViewById(R.id.img_crop_category_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.img_crop_category_icon)");
        this.cropCategoryIcon = (ImageView) findViewById3;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    public final void setListener(CropListener cropListener) {
        this.listener = cropListener;
    }

    /**
     * Adapter callback that passes the item on unchanged; with no listener set the pick is
     * dropped. The null-check message names stickerPath.
     */
    @Override
    public void onStickerSelected(CropItem cropItem) {
        Intrinsics.checkNotNullParameter(cropItem, "stickerPath");
        CropListener cropListener = this.listener;
        if (cropListener != null) {
            cropListener.onCropItemSelected(cropItem);
        }
    }

    /**
     * Throws instead of returning null when setCropItemAdapter has not been called.
     */
    public final CropItemAdapter getCropItemAdapter() {
        CropItemAdapter cropItemAdapter2 = this.cropItemAdapter;
        if (cropItemAdapter2 != null) {
            return cropItemAdapter2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cropItemAdapter");
        throw null;
    }

    /**
     * Rejects null, so once set the adapter field can only be replaced, never cleared.
     */
    public final void setCropItemAdapter(CropItemAdapter cropItemAdapter2) {
        Intrinsics.checkNotNullParameter(cropItemAdapter2, "<set-?>");
        this.cropItemAdapter = cropItemAdapter2;
    }

    /**
     * The pair packs the header as (icon resource id, name) in its first element and the
     * category's items in its second; e.g. ((iconRes, "Square"), [a, b]) shows that icon and text
     * and gives the adapter two rows.
     */
    public final void setStickerCategoryName(Pair<Pair<Integer, String>, ? extends List<CropItem>> name) {
        Intrinsics.checkNotNullParameter(name, "name");
        ImageView imageView = this.cropCategoryIcon;
        if (imageView != null) {
            // The inner Integer is used as a drawable resource id.
            imageView.setImageResource(name.getFirst().getFirst().intValue());
            TextView textView = this.cropCategoryName;
            if (textView != null) {
                textView.setText(name.getFirst().getSecond());
                RecyclerView recyclerView = this.cropItemRecyclerView;
                if (recyclerView != null) {
                    CropItemAdapter cropItemAdapter2 = this.cropItemAdapter;
                    if (cropItemAdapter2 != null) {
                        recyclerView.setAdapter(cropItemAdapter2);
                        // Tells the RecyclerView that content changes do not alter its own size,
                        // so it can skip a full relayout when items change.
                        recyclerView.setHasFixedSize(true);
                        CropItemAdapter cropItemAdapter3 = this.cropItemAdapter;
                        if (cropItemAdapter3 != null) {
                            List<CropItem> list = name.getSecond();
                            Objects.requireNonNull(cropItemAdapter3);
                            Intrinsics.checkNotNullParameter(list, "folderPath");
                            // Assigns the list reference directly, then notifyDataSetChanged
                            // rebinds every row; no item-level diffing takes place. The null-check
                            // message names folderPath.
                            cropItemAdapter3.stickers = list;
                            cropItemAdapter3.notifyDataSetChanged();
                            CropItemAdapter cropItemAdapter4 = this.cropItemAdapter;
                            if (cropItemAdapter4 != null) {
                                // Registers this view so adapter taps reach onStickerSelected;
                                // calling this method again simply re-registers the same view.
                                cropItemAdapter4.listener = this;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("cropItemAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("cropItemAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cropItemAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cropItemRecyclerView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cropCategoryName");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cropCategoryIcon");
            throw null;
        }
    }
}
