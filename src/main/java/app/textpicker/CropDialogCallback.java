/*
 * Hook through which the generated component receives each CropDialog when it is first attached.
 */
package app.textpicker;

public interface CropDialogCallback {
    void onCropDialogCreated(CropDialog dialog);
}
