/*
 * Walks the app from the launcher activity that the manifest declares through the intents that
 * each screen fires, building every activity with Robolectric the way the system would. `start`
 * records each activity's controller in a weak map so that `rotate` can recreate it later.
 * `settle` alternates real sleeps with idling the main looper, so background loads can finish and
 * post their results. `launch` must come first, and then `next` takes the intent that a screen
 * started. `startMain` and `openEditor` chain these calls and poll with `findAll` until the
 * background grid accepts clicks.
 */
package com.velnonor.text_on_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.velnonor.text_on_photo.screens.editor.EditorActivity;
import com.velnonor.text_on_photo.screens.main.MainActivity;
import com.velnonor.text_on_photo.view.BackgroundItemView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app the way a user reaches a screen: from the launcher, through the app's own intents. */
public final class AppDriver {

    /** The controller that drives each activity started here, for {@link #rotate}. */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    /**
     * Runs the full Robolectric setup and makes the activity visible so its views are laid out,
     * then files the controller under the activity it built.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Turns the screen: Android saves the activity's state, destroys it and makes it again from that
     * state, fragments included. Returns the new activity.
     */
    public static <T extends Activity> T rotate(T activity) {
        @SuppressWarnings("unchecked")
        ActivityController<T> controller = (ActivityController<T>) CONTROLLERS.remove(activity);
        // `recreate` swaps in a new activity instance on the same controller, so the old key was
        // removed above and the new instance is filed here. Without this, a second rotate of the
        // result would find no controller.
        T again = controller.recreate().get();
        CONTROLLERS.put(again, controller);
        settle();
        return again;
    }

    /** Lets background work (asset loads, Glide, coroutines) finish and runs what it posts to the main thread. */
    public static void settle() {
        // Fifteen rounds give background threads about 600 ms of real time (15 × 40 ms) and
        // advance the main looper's clock by 4.5 s (15 × 300 ms). Tasks that are posted with a
        // delay, such as a 500 ms load, therefore become due and run.
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than letting it go on with background work
                // unfinished.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** Starts the launcher activity that the manifest declares. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolves the MAIN/LAUNCHER intent within this package only, then makes the intent
        // explicit with the resolved class, as a launcher's intent would be.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, launcher.activityInfo.name);
        // The class is known only by the name that the manifest gives, so it is loaded
        // reflectively.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        return start(type, intent);
    }

    /** The activity that {@code from} started last, built from the app's own intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // The shadow hands over the pending intent and drops it, so each started intent can be
        // followed once; the asserts fail if nothing was started or if the intent targets another
        // class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the activity from that same intent so its extras and data reach it unchanged.
        T activity = start(type, intent);
        settle();
        return activity;
    }

    /** Launcher → splash → main screen. */
    public static MainActivity startMain() throws ClassNotFoundException {
        Activity splash = launch();
        // Lets the splash screen run its delayed work and start the main screen before `next`
        // looks for that intent.
        settle();
        MainActivity main = next(splash, MainActivity.class);
        // Categories and images each load after a 500 ms wait off the main thread: on a busy machine
        // one settle() is not always enough, so wait (bounded) until the grid shows clickable images.
        for (int i = 0; i < 20 && findAll(main.getWindow().getDecorView(), BackgroundItemView.class).stream()
                .noneMatch(item -> item.backgroundImage.hasOnClickListeners()); i++) {
            settle();
        }
        // One more round after the grid is ready, for work its images post last.
        settle();
        return main;
    }

    /** Main screen → the first bundled background shown → the editor it opens. */
    public static EditorActivity openEditor() throws ClassNotFoundException {
        MainActivity main = startMain();
        // Until the list has loaded, its cells are placeholders that take no click.
        for (int i = 0; i < 20 && !findAll(main.getWindow().getDecorView(), BackgroundItemView.class).get(0).backgroundImage.hasOnClickListeners(); i++) settle();
        // Clicks the first visible item in layout order; the grid must show at least one by now.
        findAll(main.getWindow().getDecorView(), BackgroundItemView.class).get(0).backgroundImage.performClick();
        settle();
        // The image is decoded and cached on Glide's threads.
        for (int i = 0; i < 20 && shadowOf(main).peekNextStartedActivity() == null; i++) settle();
        return next(main, EditorActivity.class);
    }

    /** Every shown view of that type under root, in layout order. */
    public static <V extends View> List<V> findAll(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        // A hidden (`INVISIBLE` or `GONE`) view ends the walk there, so nothing inside it is found
        // even if its children are visible.
        if (root.getVisibility() != View.VISIBLE) return found;
        // The root counts too, and matching is by `isInstance`, so subclasses of the type match.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first pre-order: a parent comes before its children, and siblings come in
                // child-index order.
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
