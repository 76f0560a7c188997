/*
 * Opens a text picker dialog for a sticker and routes the typed text back to a
 * StickerTextListener. showInputDialog passes the initial text and the sticker tag to the dialog
 * and registers this object as its result listener. The dialog then calls onResult with the text
 * and a tag. The tag decides whether the old sticker or the new sticker is updated.
 */
package app.image;

import app.base.BaseModel;
import app.listeners.StickerTextListener;
import app.textpicker.BaseDialogFragment;
import app.textpicker.TextPickerDialog;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class StickerTextInput extends BaseModel implements BaseDialogFragment.BaseDialogListener {
    public final String initialText;
    public final FragmentManager fragmentManager;
    public final String stickerTag;
    /**
     * The caller sets this before results arrive; while it is null, results are dropped.
     */
    public StickerTextListener listener;


    public StickerTextInput(FragmentManager fragmentManager, String inputText, String stickerTag) {
        super();
        Intrinsics.checkNotNullParameter(fragmentManager, "supportFragmentManager");
        Intrinsics.checkNotNullParameter(stickerTag, "stickerTag");
        this.fragmentManager = fragmentManager;
        this.initialText = inputText;
        this.stickerTag = stickerTag;

    }

    public void showInputDialog() {
        TextPickerDialog textPickerDialog = new TextPickerDialog(initialText, stickerTag);
        Intrinsics.checkNotNullParameter(this, "listener");
        textPickerDialog.listener = StickerTextInput.this;
        // The dialog is added to the given fragment manager under a fixed tag.
        textPickerDialog.show(fragmentManager, "Tag_Text_Input_Dialog");
    }

    @Override
    public void onResult(String inputText, String stickerTag) {
        Intrinsics.checkNotNullParameter(inputText, "inputText");
        Intrinsics.checkNotNullParameter(stickerTag, "stickerTag");
        // Empty input is ignored, which leaves both stickers unchanged.
        boolean textIsNotEmpty = inputText.length() > 0;
        if (textIsNotEmpty) {
            // Any tag other than Old_Sticker or New_Sticker falls through with no effect.
            switch (stickerTag) {
                case "Old_Sticker":
                    StickerTextListener stickerTextListener = listener;
                    if (stickerTextListener != null) {
                        stickerTextListener.updateOldSticker(inputText);
                    }
                    break;
                case "New_Sticker":
                    StickerTextListener stickerTextListener2 = listener;
                    if (stickerTextListener2 != null) {
                        stickerTextListener2.updateNewSticker(inputText);
                    }
                    break;
            }
        }
    }
}
