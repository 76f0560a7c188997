/*
 * Shows a size-choice dialog that saves an image as a PNG in the shared Pictures/TextOnPhoto
 * folder. Opening the dialog, and each size choice, starts a Glide load of imageUri at that width;
 * the loaded bitmap is kept in a field. Save uses whatever bitmap is loaded at that moment, scales
 * it so the longer side is at most 1500 pixels, then writes it either as a direct file before
 * Android 10 or through MediaStore from Android 10 on. After a successful write it triggers a
 * media scan, shows a toast and calls the optional OnSaveListener.
 */
package app.textpicker;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import app.attrs.AndroidUtils;
import app.image2.EmptyScanListener;
import app.image2.EmptyScanListenerAlt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.velnonor.text_on_photo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SaveImageDialog extends BaseDialogFragment {
    /**
     * Used for content resolver access, broadcasts, scanning and toasts; onCreate replaces it with
     * the application context.
     */
    public Context context;
    public Uri imageUri;
    /**
     * Stays null until the first Glide load completes, and is replaced by each later load.
     */
    public Bitmap bitmap;
    /**
     * Width passed to loadImage; one of 480, 720, 1280 or 1920, chosen by the selected size index.
     */
    public int maxSize;
    public OnSaveListener saveListener;

    /**
     * The array index is the choice index handled by SizeSelectionListener: 0 maps to 480, 1 to
     * 720, 2 to 1280 and 3 to 1920.
     */
    public final String[] sizeOptions = new String[]{
            "SD (480 pixel)",
            "HQ (720 pixel)",
            "HD (1280 pixel)",
            "FHD (>= 1500 pixel)",
    };

    /**
     * The URI also goes into the fragment arguments so onCreate can restore it after the fragment
     * is re-created.
     */
    public SaveImageDialog(Uri imageUri, Context context) {
        this.imageUri = imageUri;
        this.context = context;
        this.maxSize = 480;
        Bundle arguments = new Bundle();
        arguments.putParcelable("imageUri", imageUri);
        setArguments(arguments);
    }

    public SaveImageDialog() {
    }

    // The fragment manager re-creates this dialog through the empty constructor and hands the
    // arguments back; the context is the application's, as the save screen passes it.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUri = requireArguments().getParcelable("imageUri");
        context = requireContext().getApplicationContext();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Glide and the dialog builder both need a live activity, so a detached fragment fails
        // fast here.
        if (activity == null) {
            throw new IllegalStateException("Activity cannot be null");
        }

        // Shared by reference with SizeSelectionListener so the lambda and the listener see the
        // same selected index.
        Ref.IntRef selectedSizeIndex = new Ref.IntRef();
        selectedSizeIndex.element = 0;
        // Starts loading at the preselected first option so a bitmap may exist before the user
        // picks a size.
        maxSize = 480;
        loadImage(maxSize);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
        builder.setTitle(R.string.label_save_as);
        builder.setNegativeButton(R.string.label_cancel, DismissListener.instance);
        builder.setPositiveButton(R.string.label_save, (dialog, which) -> {
            // If no load has finished yet, the field is null and Save closes the dialog without
            // writing anything.
            Bitmap image = bitmap;
            if (image != null) {
                String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
                String name = "auto generate";
                // Because name is fixed to "auto generate", the file is always named
                // TextOnPictures_ followed by the 14-digit timestamp and .png.
                String fileName = "TextOnPictures_" + (name.equals("auto generate") ? timeStamp : name) + ".png";

                // Scale the longer side to 1500 pixels unless it is already smaller
                float height = image.getHeight();
                float width = image.getWidth();
                float maxSide = 1500;
                // For 2000 by 1000 the longer side is at least 1500, so the result is 1500 by
                // (1000/2000*1500) = 750; for 1200 by 800 nothing changes; a longer side of
                // exactly 1500 is rescaled to the same size.
                if (!(maxSide > Math.max(height, width))) {
                    if (width > height) {
                        image = Bitmap.createScaledBitmap(image, 1500, (int) (height / width * maxSide), false);
                    } else {
                        image = Bitmap.createScaledBitmap(image, (int) (width / height * maxSide), 1500, false);
                    }
                }

                String imagePath;
                // Below API 29 the picture is written as a plain file under external storage; from
                // API 29 it goes through MediaStore with a relative path.
                if (Build.VERSION.SDK_INT < 29) {
                    String externalDir = Environment.getExternalStorageDirectory().toString();
                    File directory = new File(externalDir + "/Pictures/TextOnPhoto");
                    directory.mkdirs();
                    File file = new File(directory, fileName);
                    try {
                        FileOutputStream stream = new FileOutputStream(file);
                        // For PNG the quality value 70 is ignored, because PNG compression is
                        // lossless.
                        image.compress(Bitmap.CompressFormat.PNG, 70, stream);
                        stream.flush();
                        stream.close();
                    } catch (Exception e) {
                        // Nothing was written, so no success is reported.
                        return;
                    }
                    // Asks the media scanner to index the new file so it appears in the gallery.
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                    imagePath = externalDir + "/Pictures/TextOnPhoto/" + fileName;
                } else {
                    String relativePath = Environment.DIRECTORY_PICTURES + "/" + "TextOnPhoto";
                    ContentValues values = new ContentValues();
                    // These keys are the MediaStore display name, MIME type and relative-path
                    // columns.
                    values.put("_display_name", fileName);
                    values.put("mime_type", "image/png");
                    values.put("relative_path", relativePath);
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri uri = null;
                    try {
                        // insert can return null; checkNotNull then throws NullPointerException,
                        // which the catch below handles.
                        uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intrinsics.checkNotNull(uri);
                        OutputStream stream = contentResolver.openOutputStream(uri);
                        image.compress(Bitmap.CompressFormat.PNG, 70, stream);
                        stream.close();
                        MediaScannerConnection.scanFile(context, new String[]{uri.getPath()}, null, EmptyScanListener.instance);
                    } catch (IOException | NullPointerException e) {
                        // Remove the entry that could not be written
                        if (uri != null) {
                            contentResolver.delete(uri, null, null);
                        }
                        // Nothing was saved, so no success is reported.
                        return;
                    }
                    // Unlike the older branch, this is a path relative to the storage root, not an
                    // absolute path.
                    imagePath = relativePath + "/" + fileName;
                }
                // Runs for both branches, after the branch-specific scan or broadcast.
                MediaScannerConnection.scanFile(context, new String[]{imagePath}, null, EmptyScanListenerAlt.instance);
                AndroidUtils.showToast(context, "Image saved to gallery.");
                if (saveListener != null) {
                    saveListener.onSaved();
                }
            }
        });
        // Each selection reloads the bitmap, so Save uses the new size only once that load has
        // finished.
        builder.setSingleChoiceItems(this.sizeOptions, selectedSizeIndex.element, new SizeSelectionListener(selectedSizeIndex, this));
        Dialog dialog = builder.create();
        dialog.show();


        return dialog;
    }

    public final void loadImage(int maxProduct) {
        // Bound to this fragment, so loads stop following the fragment's lifecycle.
        RequestBuilder<Bitmap> bmCreator = Glide.with(this).asBitmap();
        bmCreator.load(imageUri);

        // The target asks for width maxProduct and height 1; every completed load overwrites the
        // bitmap field.
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>(maxProduct, 1) {

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // DO NOTHING
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Bitmap resourceBitmap = (Bitmap) resource;
                Intrinsics.checkNotNullParameter(resourceBitmap, "bitmap");
                bitmap = resourceBitmap;
            }
        };
        bmCreator.into(target);
    }

    public static final class SizeSelectionListener implements DialogInterface.OnClickListener {
        public final Ref.IntRef sizeIndex;
        public final SaveImageDialog saveImageDialog;

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // Records the tapped row so the shared index matches the visible selection.
            this.sizeIndex.element = which;
            int selected = this.sizeIndex.element;
            // Only one branch can match, because which is a single value from 0 to 3, so exactly
            // one load starts per tap.
            if (selected == 0) {
                this.saveImageDialog.maxSize = 480;
                this.saveImageDialog.loadImage(this.saveImageDialog.maxSize);
            }

            selected = this.sizeIndex.element;
            if (selected == 1) {
                this.saveImageDialog.maxSize = 720;
                this.saveImageDialog.loadImage(this.saveImageDialog.maxSize);
            }

            selected = this.sizeIndex.element;
            if (selected == 2) {
                this.saveImageDialog.maxSize = (int) 1280;
                this.saveImageDialog.loadImage(this.saveImageDialog.maxSize);
            }

            selected = this.sizeIndex.element;
            if (selected == 3) {
                // Save still scales any side longer than 1500 down to 1500.
                this.saveImageDialog.maxSize = (int) 1920;
                this.saveImageDialog.loadImage(this.saveImageDialog.maxSize);
            }

        }

        public SizeSelectionListener(Ref.IntRef sizeIndex, SaveImageDialog saveImageDialog) {
            this.sizeIndex = sizeIndex;
            this.saveImageDialog = saveImageDialog;
        }
    }

    public static final class DismissListener implements DialogInterface.OnClickListener {
        /**
         * Stateless, so one shared instance serves every dialog.
         */
        public static final DismissListener instance = new DismissListener();

        @Override
        public final void onClick(DialogInterface dialog, int it) {
            dialog.dismiss();
        }

    }

    /**
     * Called after Save has written the picture.
     */
    public interface OnSaveListener {
        /**
         * Only reached after a write succeeds in either branch; failed writes return before any
         * call.
         */
        void onSaved();
    }
}
