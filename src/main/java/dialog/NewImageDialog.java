/*
 * Offers a choice between taking a photo and picking one from the gallery, in a full-width dialog
 * with no title. Each choice button calls the matching method of the listener set through
 * setListener and then dismisses; the dismiss button only closes the dialog. The click handlers
 * depend on the dialog field filled in onCreateDialog, so they work only after the dialog is
 * built.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.image.blurbackground.R;

import common.image.core.util.PermissionUtil;

import java.util.Objects;

@SuppressLint("ValidFragment")
public class NewImageDialog extends DialogFragment {

    public Activity activity;
    public NewImageListener listener;

    public Dialog dialog;

    public NewImageDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Implemented by the host; each method runs before the dialog dismisses.
     */
    public interface NewImageListener {
        void onTakePhotoClick();

        void onGalleryClick();
    }

    public void setListener(NewImageListener listener) {
        this.listener = listener;
    }

    public static NewImageListener getListener(NewImageDialog dialog) {
        return dialog.listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_new_image);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView txtFromGallery = dialog.findViewById(R.id.txtFromGallery);
        TextView txtTakePhoto = dialog.findViewById(R.id.txtTakePhoto);
        TextView txtDismiss = dialog.findViewById(R.id.txtDismiss);

        // Runs the storage permission helper with the host activity and the value 1 each time the
        // dialog is built, before any button can be tapped.
        PermissionUtil.checkStoragePermission(activity, 1);

        txtDismiss.setOnClickListener(new DismissClickListener(this));
        txtTakePhoto.setOnClickListener(new TakePhotoClickListener(this));
        txtFromGallery.setOnClickListener(new GalleryClickListener(this));

        return dialog;
    }
}
