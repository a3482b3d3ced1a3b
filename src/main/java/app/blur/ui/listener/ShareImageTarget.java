/*
 * A Glide target that shows the progress dialog while the image loads and hides it on failure.
 * When the bitmap arrives, it inserts a copy into MediaStore and sends the returned content Uri in
 * an ACTION_SEND intent. Both share paths report back through startActivityForResult with
 * SHARE_REQUEST_CODE.
 */
package app.blur.ui.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.image.blurbackground.activity.SavedShareActivity;

import java.io.File;

/**
 * Shares the loaded picture to packageName, or through the system chooser when packageName is "all".
 */
public class ShareImageTarget extends SimpleTarget<Bitmap> {
    /**
     * The request code SavedShareActivity's onActivityResult can match for either share path.
     */
    public static final int SHARE_REQUEST_CODE = 1001;

    public final SavedShareActivity activity;
    public final String packageName;

    public ShareImageTarget(SavedShareActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        activity.progressDialog.show();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        activity.progressDialog.hide();
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The MediaStore title is the last part of the saved path; for example, ".../pic.jpg"
        // gives "pic.jpg".
        String title = new File(activity.imageSaveLocation).getName();
        // insertImage writes the bitmap into the media store and returns the new entry's content
        // Uri as a string.
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), resource, title, null));

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if ("all".equals(packageName)) {
            activity.startActivityForResult(Intent.createChooser(intent, "Share Image"), SHARE_REQUEST_CODE);
        } else {
            // setPackage limits the intent to that one app. If no activity in it accepts the
            // intent, startActivityForResult throws ActivityNotFoundException.
            intent.setPackage(packageName);
            activity.startActivityForResult(intent, SHARE_REQUEST_CODE);
        }
    }
}
