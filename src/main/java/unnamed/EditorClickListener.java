/*
 * Routes clicks from the editor screen's buttons to an EditorActivity, choosing the behaviour from
 * the integer mode given at construction, so one class serves eight modes. Modes 0 to 2 show one
 * of the activity's detail fragments, 3 toggles the layer panel or resets sticker state when there
 * are no layers, 4 and 5 step the canvas's StickerHistory and update the undo and redo icons, 6
 * caches the canvas bitmap and opens SaveActivity, and 7 shows the exit dialog. Most fields read
 * here must already be set, because a null fragment, layer list, preference helper or binding
 * throws Kotlin's uninitialized-property exception rather than being skipped.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import app.binding.StickerEditorBinding;
import app.data.prefs.AppPreferences;
import app.editor.background.BackgroundFragment;
import app.image2.BitmapUtils;
import app.attrs.AndroidUtils;
import app.listeners.VisibilityListener;
import app.ornament.di.OrnamentDetailsFragment;
import app.textpicker.ExitDialog;
import app.ui.edit.EditAction;
import app.ui.text.di.TextDetailsFragment;
import sticker.history.StickerHistory;
import app.ui.drawable.TransformableDrawable;

import com.velnonor.text_on_photo.R;
import com.velnonor.text_on_photo.screens.editor.EditorActivity;
import com.velnonor.text_on_photo.screens.save.SaveActivity;

import java.util.List;
import java.util.Objects;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EditorClickListener implements View.OnClickListener {

    // Selects which editor button this listener serves
    public final int mode;
    /**
     * Activity the click acts on, held as Object and cast to EditorActivity in each case, so a
     * target of another type fails with ClassCastException at click time, not at construction.
     */
    public final Object target;

    public EditorClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A mode outside 0 to 7 reaches the default branch, which throws NullPointerException.
        switch (mode) {
            case 0:
                // Modes 0 to 2 share one pattern: show the prepared fragment when it is set,
                // otherwise throw with the field's name.
                TextDetailsFragment fragment = ((EditorActivity)target).textDetailsFragment;
                if (fragment != null) {
                    ((EditorActivity)target).showFragment(fragment);
                    return;
                }
                // The Intrinsics call always throws, so the throw after it only marks the branch
                // as finished for the compiler.
                Intrinsics.throwUninitializedPropertyAccessException("textDetailsFragment");
                throw null;
            case 1:
                OrnamentDetailsFragment fragment2 = ((EditorActivity)target).ornamentDetailsFragment;
                if (fragment2 != null) {
                    ((EditorActivity)target).showFragment(fragment2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ornamentDetailsFragment");
                throw null;
            case 2:
                BackgroundFragment fragment3 = ((EditorActivity)target).backgroundDetailsFragment;
                if (fragment3 != null) {
                    ((EditorActivity)target).showFragment(fragment3);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("backgroundDetailsFragment");
                throw null;
            case 3:
                List<TransformableDrawable> layers = ((EditorActivity)target).stickerLayers;
                if (layers == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerLayers");
                    throw null;
                }
                // With no layers the panel is left alone: the stored current sticker is cleared,
                // and the toolbar is disabled and un-collapsed.
                if (layers.isEmpty()) {
                    AppPreferences prefs = ((EditorActivity)target).defaultSharedPref;
                    if (prefs != null) {
                        prefs.setCurrentSticker(null);
                        // Both toolbar steps read the same toolbarController field, and a null
                        // controller skips them quietly, unlike the preference helper, whose
                        // absence throws.
                        VisibilityListener toolbarController = ((EditorActivity)target).toolbarController;
                        if (toolbarController != null) {
                            toolbarController.setEnabled(false);
                        }
                        VisibilityListener collapsable = ((EditorActivity)target).toolbarController;
                        if (collapsable != null) {
                            collapsable.setCollapsed(false);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("defaultSharedPref");
                    throw null;
                }
                StickerEditorBinding binding = ((EditorActivity)target).binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The card is taken from binding, while the visibility steps below reach the same
                // cardView through requireBinding.
                FrameLayout layerLayout = binding.cardView;
                // layersVisible holds the panel state: when true the left-in animation plays and
                // the card is set GONE, when false the left-out animation plays and the card is
                // set VISIBLE, and the flag is flipped to match.
                if (((EditorActivity)target).layersVisible) {
                    Context ctx = ((EditorActivity)target);
                    Animation animation2 = AnimationUtils.loadAnimation(ctx, R.anim.animation_left_in);
                    Intrinsics.checkNotNullExpressionValue(animation2, "AnimationUtils.loadAnima\u2026R.anim.animation_left_in)");
                    layerLayout.startAnimation(animation2);
                    FrameLayout frameLayout = EditorActivity.requireBinding((EditorActivity)target).cardView;
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.cardEditorLayerLayoutId");
                    frameLayout.setVisibility(View.GONE);
                    ((EditorActivity)target).layersVisible = false;
                    return;
                }
                Context ctx = ((EditorActivity)target);
                Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.animation_left_out);
                Intrinsics.checkNotNullExpressionValue(animation, "AnimationUtils.loadAnima\u2026.anim.animation_left_out)");
                layerLayout.startAnimation(animation);
                FrameLayout frameLayout2 = EditorActivity.requireBinding((EditorActivity)target).cardView;
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.cardEditorLayerLayoutId");
                frameLayout2.setVisibility(View.VISIBLE);
                ((EditorActivity)target).layersVisible = true;
                return;
            case 4:
                // The undo button (imgEditorUndoId) gets its active icon back before the step.
                EditorActivity.requireBinding((EditorActivity)target).imgEditorUndoId.setImageDrawable(ContextCompat.getDrawable(((EditorActivity)target).getApplicationContext(), R.drawable.ic_undo));
                StickerHistory stickerHistory1 = EditorActivity.requireBinding((EditorActivity)target).viewEditorCanvasId.actionHistory;
                // Nothing is replayed only when the last step was a redo and the redo stack is
                // empty. After a redo step, the newest redo entry first moves onto the undo stack;
                // then the undo stack's top is applied as REDO and the mode is set to REDO.
                // Example: mode REDO, redo [a, b], undo [x]: b moves over, giving undo [x, b], and
                // b is applied.
                if (stickerHistory1.mode != EditAction.REDO || !stickerHistory1.redoStack.isEmpty()) {
                    if (stickerHistory1.mode == EditAction.REDO && !stickerHistory1.redoStack.isEmpty()) {
                        stickerHistory1.undoStack.add(CollectionsKt.last(stickerHistory1.redoStack));
                        CollectionsKt.removeLast(stickerHistory1.redoStack);
                    }
                    if (!stickerHistory1.undoStack.isEmpty()) {
                        stickerHistory1.applyAction(CollectionsKt.last(stickerHistory1.undoStack), EditAction.REDO);
                        stickerHistory1.mode = EditAction.REDO;
                    }
                }
                // The redo icon turns grey only once the redo stack is empty; mode 5 sets it back
                // to the active icon.
                if (EditorActivity.requireBinding((EditorActivity)target).viewEditorCanvasId.actionHistory.redoStack.size() <= 0) {
                    EditorActivity.requireBinding((EditorActivity)target).imgEditorRedoId.setImageDrawable(ContextCompat.getDrawable(((EditorActivity)target).getApplicationContext(), R.drawable.ic_redo_grey));
                }
                (((EditorActivity)target)).refreshLayerList();
                return;
            case 5:
                EditorActivity.requireBinding((EditorActivity)target).imgEditorRedoId.setImageDrawable(ContextCompat.getDrawable(((EditorActivity)target).getApplicationContext(), R.drawable.ic_redo));
                StickerHistory stickerHistory = EditorActivity.requireBinding((EditorActivity)target).viewEditorCanvasId.actionHistory;
                // Skipped when the undo stack is empty, or when it holds one entry and the last
                // step was an undo. Otherwise, after an undo step the top entry moves to the redo
                // stack and the new top is applied as UNDO, so this branch never takes the undo
                // stack below one entry. Example: mode UNDO, undo [a, b, c]: c moves to redo,
                // leaving [a, b], and b is applied.
                if (!(stickerHistory.undoStack.size() == 0 || (stickerHistory.undoStack.size() < 2) && (stickerHistory.mode == EditAction.UNDO))) {
                    if (stickerHistory.mode == EditAction.UNDO && !stickerHistory.undoStack.isEmpty()) {
                        stickerHistory.redoStack.add(CollectionsKt.last(stickerHistory.undoStack));
                        CollectionsKt.removeLast(stickerHistory.undoStack);
                    }
                    if (!stickerHistory.undoStack.isEmpty()) {
                        stickerHistory.applyAction(CollectionsKt.last(stickerHistory.undoStack), EditAction.UNDO);
                        stickerHistory.mode = EditAction.UNDO;
                    }
                }
                // At one entry or fewer the undo icon turns grey, matching the guard above, which
                // never removes the last entry.
                if (EditorActivity.requireBinding((EditorActivity)target).viewEditorCanvasId.actionHistory.undoStack.size() <= 1) {
                    EditorActivity.requireBinding((EditorActivity)target).imgEditorUndoId.setImageDrawable(ContextCompat.getDrawable(((EditorActivity)target).getApplicationContext(), R.drawable.ic_undo_grey));
                }
                (((EditorActivity)target)).refreshLayerList();
                return;
            case 6:
                BitmapUtils obj = BitmapUtils.instance;
                Context ctx2 = ((EditorActivity)target).getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(ctx2, "applicationContext");
                // BitmapUtils writes the canvas bitmap into the cache and returns its path, which
                // is then stored under the IMAGE_PATH preference key before SaveActivity is
                // launched.
                String path = obj.saveBitmapToCache(ctx2, EditorActivity.requireBinding((EditorActivity)target).viewEditorCanvasId.getBitmap());
                AppPreferences prefs2 = ((EditorActivity)target).defaultSharedPref;
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background. With no preference helper, nothing is stored or launched, though the
                // bitmap has already been written to the cache.
                if (prefs2 != null) {
                    Intrinsics.checkNotNullParameter(path, "imagePath");
                    prefs2.prefs.edit().putString("IMAGE_PATH", path).apply();
                    AndroidUtils.launchActivity((EditorActivity) target, SaveActivity.class);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("defaultSharedPref");
                throw null;
            case 7:
                EditorActivity activity = (EditorActivity)target;
                Objects.requireNonNull(activity);
                // The dialog is added through the activity's support fragment manager under the
                // tag Exit_Dialog.
                new ExitDialog().show(activity.getSupportFragmentManager(), "Exit_Dialog");
                return;
            default:
                throw null;
        }
    }
}
