/*
 * A LinearLayout row that shows one CropItem as a coloured card with a size label and category
 * text, and reports taps on the card. The constructor inflates crop_item into this view, and
 * onFinishInflate binds the card and the two text views. setSticker must come after that binding:
 * it throws an uninitialized-property exception naming the first field still null. setListener may
 * be called before or after setSticker, because the click handler reads the listener field only
 * when a tap happens.
 */
package com.velnonor.text_on_photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.data.model.CropItem;

import kotlin.jvm.internal.Intrinsics;

public final class CropItemView extends LinearLayout {
    public MaterialCardView cropItemText;
    public CropItemListener listener;
    public MaterialTextView ratioText;
    public MaterialTextView cropCategoryText;

    public interface CropItemListener {
        void onCropItemClicked(CropItem cropItem);
    }

    public CropItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(getContext()).inflate(R.layout.crop_item, this);
    }

    private final void getReferences() {
        View findViewById = findViewById(R.id.item_card);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.item_card)");
        this.cropItemText = (MaterialCardView) findViewById;
        View findViewById2 = findViewById(R.id.txt_ratio);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.txt_ratio)");
        this.ratioText = (MaterialTextView) findViewById2;
        View findViewById3 = findViewById(R.id.txt_crop_category);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.txt_crop_category)");
        this.cropCategoryText = (MaterialTextView) findViewById3;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    public final void setListener(CropItemListener cropItemListener) {
        this.listener = cropItemListener;
    }

    /**
     * Renders the item and installs the click handler; calling it again with another item repaints
     * the row and replaces the handler.
     */
    public final void setSticker(CropItem cropItem) {
        // Throws on a null item; the exception text names folderPath.
        Intrinsics.checkNotNullParameter(cropItem, "folderPath");
        MaterialCardView cardView = this.cropItemText;
        if (cardView != null) {
            // getColor() is used as a colour resource id and resolved against this view's context.
            cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), cropItem.getColor()));
            MaterialCardView cardView2 = this.cropItemText;
            if (cardView2 != null) {
                // The card's pixel width and height come from the item's x and y, not its width
                // and height, and replace the card's previous layout params.
                cardView2.setLayoutParams(new LinearLayout.LayoutParams(cropItem.getX(), cropItem.getY()));
                // Width 0 means free style; small widths are shown as a ratio
                String s = String.valueOf(cropItem.getWidth()) + " x " + String.valueOf(cropItem.getHeight());
                // For example width 1080, height 1920 gives "1080 x 1920"; width 16, height 9
                // gives "16 : 9"; width 0 gives "Free Style" whatever the height. The cutoff is
                // inclusive, so 16 is shown as a ratio and 17 as a size.
                if (cropItem.getWidth() == 0) {
                    s = "Free Style";
                } else if (cropItem.getWidth() <= 16) {
                    s = String.valueOf(cropItem.getWidth()) + " : " + String.valueOf(cropItem.getHeight());
                }

                TextView textView = this.ratioText;
                if (textView != null) {
                    textView.setText(s);
                    TextView textView2 = this.cropCategoryText;
                    if (textView2 != null) {
                        textView2.setText(cropItem.getRatio());
                        MaterialCardView cardView3 = this.cropItemText;
                        if (cardView3 != null) {
                            // Replaces any earlier click listener on the card, so a tap reports
                            // only the latest item.
                            cardView3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    // Read at tap time; with no listener set the tap is ignored.
                                    CropItemListener currentListener = CropItemView.this.listener;
                                    if (currentListener != null) {
                                        currentListener.onCropItemClicked(cropItem);
                                    }
                                }
                            });
                        } else {
                            // Throws UninitializedPropertyAccessException naming the field; that
                            // call always throws, so the following throw is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("cropItemText");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cropCategoryText");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ratioText");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cropItemText");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cropItemText");
            throw null;
        }
    }
}
