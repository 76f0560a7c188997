/*
 * Shrinks a bitmap so its longer side fits a limit, and writes the result as a PNG in a "Pictures"
 * folder under the app cache. saveBitmapToCache first scales to at most 1500 pixels, then names
 * the file from the current time in milliseconds and returns its absolute path.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapUtils {
    public static final BitmapUtils instance = new BitmapUtils();

    /**
     * Keeps the aspect ratio: the longer side becomes maxSize and the shorter side is scaled by
     * the same ratio, then truncated. For example, 3000x2000 with a limit of 1500 gives 1500x1000.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        float ht = (float) bitmap.getHeight();
        float width = (float) bitmap.getWidth();
        Bitmap scaled;
        // Returns the input only when the limit is strictly larger than both sides; a limit equal
        // to the longer side still goes through createScaledBitmap.
        if ((float) maxSize > Math.max(ht, width)) return bitmap;
        // Square images take the else branch, so both sides become maxSize.
        if (width > ht) {
            scaled = Bitmap.createScaledBitmap(bitmap, maxSize, (int) ((ht / width) * maxSize), false);
            Intrinsics.checkNotNullExpressionValue(scaled, "Bitmap.createScaledBitma\u2026p, mxSize, mnSize, false)");
            return scaled;

        } else {
            scaled = Bitmap.createScaledBitmap(bitmap, (int) ((width / ht) * maxSize), maxSize, false);
            Intrinsics.checkNotNullExpressionValue(scaled, "Bitmap.createScaledBitma\u2026p, mnSize, mxSize, false)");
            return scaled;
        }

    }

    public final String saveBitmapToCache(Context context, Bitmap bitmap) {

        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");

            Bitmap newBitmap = scaleBitmap(bitmap, 1500);

            String fileName = String.valueOf(System.currentTimeMillis()) + ".png";
            File parentFile = new File(context.getCacheDir(), "Pictures");

            // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
            // constructor below throws.
            parentFile.mkdirs();

            FileOutputStream out = new FileOutputStream(parentFile + "/" + fileName);

            // PNG is lossless, so Android ignores the quality value of 70.
            newBitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
            out.close();
            return parentFile.getAbsolutePath() + "/" + fileName;
        } catch (Throwable throwable) {
            // Any failure, checked or not, reaches the caller unchanged; the throw keyword only
            // tells the compiler that this path does not return.
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased and unchecked, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
