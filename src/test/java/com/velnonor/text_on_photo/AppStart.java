/*
 * Runs as a single JUnit test that builds the launcher activity and then, for up to five screens,
 * the activity that each screen started by itself. For every screen it waits for background loads,
 * prints a flat listing of the visible views and, under native graphics, writes a PNG of the
 * window. The walk stops early at a screen that starts nothing.
 */
package com.velnonor.text_on_photo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README: bash start.sh), not a test of its own: starts the launcher activity the
 * manifest declares, follows the screens it opens by itself, prints what each shows and, where
 * Robolectric's native graphics run (robolectric.graphicsMode=NATIVE), saves a screenshot of each
 * under target/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = AppDriver.launch();
        // A screen that started no activity ends the walk with `activity` set to null; five
        // screens at most.
        for (int screen = 1; activity != null && screen <= 5; screen++) {
            // The asset lists and images load on background threads, each after a short delay.
            for (int i = 0; i < 5; i++) AppDriver.settle();
            Class<? extends Activity> type = activity.getClass();
            View root = activity.getWindow().getDecorView();
            System.out.println("== Screen " + screen + ": " + type.getSimpleName());
            print(root, "  ");
            // A screenshot needs native drawing and a decor view that has been laid out; width 0
            // means there is no size to draw.
            if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode")) && root.getWidth() > 0) {
                // ARGB_8888 at the decor view's own size, so the image is one pixel per view
                // pixel.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                // A first frame starts the images' cross-fades; the second shows them finished.
                root.draw(new Canvas(bitmap));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                root.draw(new Canvas(bitmap));
                // The `target` directory must already exist, because `FileOutputStream` does not
                // create directories.
                String file = "target/screen-" + screen + "-" + type.getSimpleName() + ".png";
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("  screenshot: " + file);
            }
            // Only one pending intent is taken per screen; any other started activities are not
            // followed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Built directly from the intent's component class rather than through `AppDriver`, so
            // these activities are not registered for `AppDriver.rotate`.
            activity = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                            .setup().visible().get();
        }
    }

    /**
     * Prints at most one line per visible view, for the first kind that matches, all at the same
     * indent whatever the depth. Invisible views and everything inside them are skipped.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            StringBuilder titles = new StringBuilder();
            // Each tab title is bracketed in turn, e.g. two tabs A and B give " [A] [B]".
            for (int i = 0; i < tabs.getTabCount(); i++) titles.append(" [").append(tabs.getTabAt(i).getText()).append("]");
            System.out.println(indent + "tabs:" + titles);
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // The count comes from the adapter, so it includes items that are not laid out on
            // screen.
            System.out.println(indent + "list of " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text: " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + "image (" + view.getClass().getSimpleName() + ")");
        }
        // Children of every group are still walked, including those of a `TabLayout` or
        // `RecyclerView`, so text inside them can be printed again on its own line.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
