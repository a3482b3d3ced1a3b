/*
 * The action is recorded through setPendingAction before any check, so a permission result that
 * arrives later can resume it. When writeGranted is true, the action also starts at once.
 */
package com.blur.editor.shape.callback;

import com.image.blurbackground.shapeblur.activity.ShapeBlurActivity;

import dialog.NewImageDialog;

/**
 * Remembers the chosen action for onRequestPermissionsResult and starts it at once when storage
 * may already be written.
 */
public class PermissionCallback implements NewImageDialog.NewImageListener {
    public final ShapeBlurActivity activity;
    /**
     * Taken when the callback is built and not read again, so a grant given later does not change
     * what a click does.
     */
    public final boolean writeGranted;

    public PermissionCallback(ShapeBlurActivity activity, boolean writeGranted) {
        this.activity = activity;
        this.writeGranted = writeGranted;
    }

    @Override
    public void onTakePhotoClick() {
        ShapeBlurActivity.setPendingAction(activity, "Take Photo");
        if (writeGranted) {
            ShapeBlurActivity.callTakePhoto(activity);
        }
    }

    @Override
    public void onGalleryClick() {
        ShapeBlurActivity.setPendingAction(activity, "Choose from Gallery");
        if (writeGranted) {
            ShapeBlurActivity.callChooseFromGallery(activity);
        }
    }
}
