/*
 * Runs the buttons of the preview screen. Kind 0 renders the drawable shown in imgPreview to a
 * bitmap, writes it to the cache through BitmapUtils and shares it with the app's own package
 * string. Kinds 1 to 5 save through the activity's image saver and each shares to one fixed target
 * package. Kind 6 acts like the back button. Each sharing kind stores the path in
 * PreviewActivity.imagePath before reading it back, and a null path skips the share.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.core.main.databinding.ActivityPreviewBinding;
import app.image2.BitmapUtils;
import app.core.main.util.ShareUtils;

import com.velnonor.text_on_photo.screens.save.PreviewActivity;

public final class PreviewClickListener implements View.OnClickListener {
    /**
     * Chooses the button behavior; valid range is 0 to 6, and any other value throws a
     * NullPointerException on click.
     */
    public final int kind;
    public final Object target;

    public PreviewClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            PreviewActivity previewActivity = (PreviewActivity) this.target;
            ActivityPreviewBinding binding = previewActivity.binding;
            ImageView imageView = binding.imgPreview;
            Drawable drawable = imageView.getDrawable();
            // Intrinsic size sets the bitmap size; a drawable that reports -1 for no intrinsic
            // size would make Bitmap.createBitmap throw IllegalArgumentException in the non-bitmap
            // branch.
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // Render the previewed drawable into a bitmap of its intrinsic size
            Bitmap bitmap;
            // A BitmapDrawable supplies its bitmap directly, so nothing has to be drawn.
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (intrinsicWidth == bitmapDrawable.getIntrinsicWidth()
                        && intrinsicHeight == bitmapDrawable.getIntrinsicHeight()) {
                    bitmap = bitmapDrawable.getBitmap();
                } else {
                    bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), intrinsicWidth, intrinsicHeight, true);
                }
            } else {
                // Other drawables are drawn into a new ARGB_8888 bitmap. Their bounds are saved
                // first because draw paints within the bounds, then restored so the ImageView's
                // layout is unchanged; for example, a 200x100 drawable is drawn at 0,0 into a
                // 200x100 bitmap.
                Rect bounds = drawable.getBounds();
                int left = bounds.left;
                int top = bounds.top;
                int right = bounds.right;
                int bottom = bounds.bottom;
                bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                drawable.draw(new Canvas(bitmap));
                drawable.setBounds(left, top, right, bottom);
            }
            BitmapUtils bitmapUtils = BitmapUtils.instance;
            Context applicationContext = previewActivity.getApplicationContext();
            // The cache path replaces any imagePath left by an earlier share on this screen.
            previewActivity.imagePath = bitmapUtils.saveBitmapToCache(applicationContext, bitmap);
            PreviewActivity previewActivity2 = (PreviewActivity) this.target;
            String str = previewActivity2.imagePath;
            // A null path from saving means there is nothing to share, so the tap ends silently.
            if (str != null) {
                ShareUtils.shareImage(previewActivity2, str, "com.velnonor.text_on_photo");
            }
        } else if (i == 1) {
            PreviewActivity previewActivity3 = (PreviewActivity) this.target;
            // Kinds 1 to 5 repeat the same save-then-share steps and differ only in the target
            // package string passed to ShareUtils.shareImage.
            previewActivity3.imagePath = previewActivity3.getImageSaver().saveImage();
            PreviewActivity previewActivity4 = (PreviewActivity) this.target;
            String str2 = previewActivity4.imagePath;
            if (str2 != null) {
                ShareUtils.shareImage(previewActivity4, str2, "com.whatsapp");
            }
        } else if (i == 2) {
            PreviewActivity previewActivity5 = (PreviewActivity) this.target;
            previewActivity5.imagePath = previewActivity5.getImageSaver().saveImage();
            PreviewActivity previewActivity6 = (PreviewActivity) this.target;
            String str3 = previewActivity6.imagePath;
            if (str3 != null) {
                ShareUtils.shareImage(previewActivity6, str3, "com.instagram.android");
            }
        } else if (i == 3) {
            PreviewActivity previewActivity7 = (PreviewActivity) this.target;
            previewActivity7.imagePath = previewActivity7.getImageSaver().saveImage();
            PreviewActivity previewActivity8 = (PreviewActivity) this.target;
            String str4 = previewActivity8.imagePath;
            if (str4 != null) {
                ShareUtils.shareImage(previewActivity8, str4, "com.facebook.katana");
            }
        } else if (i == 4) {
            PreviewActivity previewActivity9 = (PreviewActivity) this.target;
            previewActivity9.imagePath = previewActivity9.getImageSaver().saveImage();
            PreviewActivity previewActivity10 = (PreviewActivity) this.target;
            String str5 = previewActivity10.imagePath;
            if (str5 != null) {
                ShareUtils.shareImage(previewActivity10, str5, "com.google.android.gm");
            }
        } else if (i == 5) {
            PreviewActivity previewActivity11 = (PreviewActivity) this.target;
            previewActivity11.imagePath = previewActivity11.getImageSaver().saveImage();
            PreviewActivity previewActivity12 = (PreviewActivity) this.target;
            String str6 = previewActivity12.imagePath;
            if (str6 != null) {
                ShareUtils.shareImage(previewActivity12, str6, "com.facebook.orca");
            }
        } else if (i == 6) {
            ((PreviewActivity) this.target).onBackPressed();
        } else {
            // Unknown kinds end here with a NullPointerException.
            throw null;
        }
    }
}
