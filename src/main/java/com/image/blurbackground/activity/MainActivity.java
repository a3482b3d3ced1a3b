/*
 * onCreate wires the three buttons and the brush seek bar, then loads a bundled default picture
 * through Glide into PictureTarget. Every picture (default, camera or gallery) goes through
 * setPicture, which makes a blurred copy and hands both bitmaps to TouchImageView. New asks for
 * storage permission and keeps the choice in pendingAction until onRequestPermissionsResult;
 * camera and gallery results return in onActivityResult. Save writes the rendered view as a JPEG
 * into external storage's "Blur Photo Editor" folder, has it scanned, and opens SavedShareActivity
 * with its path.
 */
package com.image.blurbackground.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.blur.editor.util.MediaScanClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.image.blurbackground.R;
import com.image.blurbackground.callback.ResetCallback;
import com.image.blurbackground.shapeblur.activity.ShapeBlurActivity;

import common.image.core.util.PermissionUtil;
import dialog.NewImageDialog;
import dialog.QuitDialog;
import dialog.ResetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Brush blur editor: a finger paints the blurred copy of the picture over the sharp picture.
 */
public class MainActivity extends Activity implements View.OnClickListener, ResetCallback {
    /**
     * Set when the editor is created; QuitDialog's listeners clear it when they finish the editor.
     */
    public static boolean isRunning;

    public TouchImageView imageView;
    public RelativeLayout brushLayout;
    public BrushView brushView;
    public SeekBar brushSeekBar;
    public Button resetButton;
    public Button newButton;
    public Button saveButton;

    /**
     * Holds "Take Photo" or "Choose from Gallery". It is null until the first choice and never
     * cleared, so any later grant for request 1 replays the last choice.
     */
    public String pendingAction;
    /**
     * Content Uri of the empty entry takePhoto inserts. It must still hold that entry when the
     * camera result arrives in onActivityResult.
     */
    public Uri photoUri;
    public String saveDirectory = Environment.getExternalStorageDirectory().getPath() + "/Blur Photo Editor";
    public String savedPath;
    /**
     * The two request codes let onActivityResult tell the camera and gallery flows apart, so they
     * must differ.
     */
    public int cameraRequestCode = 0;
    public int galleryRequestCode = 1;
    public PictureTarget pictureTarget = new PictureTarget();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;
        setContentView(R.layout.activity_main);

        imageView = findViewById(R.id.touchImageView);
        brushLayout = findViewById(R.id.brushLayout);
        brushView = findViewById(R.id.brushView);
        brushSeekBar = findViewById(R.id.brushSizeSeekBar);
        resetButton = findViewById(R.id.resetBtn);
        newButton = findViewById(R.id.newBtn);
        saveButton = findViewById(R.id.saveBtn);
        resetButton.setOnClickListener(this);
        newButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Starts from the seek bar's layout progress, clamped to at least 1 so the brush is never
        // zero-sized: progress 0 gives 1, progress 40 gives 40.
        setBrushSize(Math.max(1, brushSeekBar.getProgress()));
        brushSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekBarListener());

        // The load is asynchronous, so imageView has no picture until PictureTarget fires.
        loadDefaultImage();
    }

    public void loadDefaultImage() {
        // Glide decodes the drawable off the main thread and hands the bitmap to pictureTarget on
        // the main thread. A SimpleTarget built without a size asks for the original size.
        Glide.with(this)
                .asBitmap()
                .load(R.drawable.me)
                .into(pictureTarget);
    }

    /**
     * Replaces the picture with a copy of the given bitmap and its blurred copy; the painting is
     * cleared.
     */
    public void setPicture(Bitmap bitmap) {
        // A private mutable ARGB_8888 copy: the blur needs four 8-bit channels, and Glide may reuse
        // the bitmap it handed over.
        Bitmap picture = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Radius 25 is fixed here, while the shape editor passes the view's blurRadius.
        Bitmap blurred = ShapeBlurActivity.blurBitmap(this, picture, 25);
        imageView.setImage(picture, blurred);
        brushView.invalidate();
    }

    /**
     * The diameter is in picture pixels, for both the painting view and the brush preview.
     */
    public void setBrushSize(int diameter) {
        // Both views get the same diameter, so the preview circle matches what a stroke paints.
        imageView.setBrushSize(diameter);
        brushView.setBrushDiameter(diameter);
        brushView.invalidate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resetBtn:
                // Not cancelable, so only the dialog's buttons close it. On confirmation it calls
                // onResetConfirmed through listener.
                ResetDialog resetDialog = new ResetDialog(this);
                resetDialog.listener = this;
                resetDialog.setCancelable(false);
                resetDialog.show(getFragmentManager(), "");
                break;
            case R.id.newBtn:
                NewImageDialog newImageDialog = new NewImageDialog(this);
                // A new listener is made for each dialog; it reads and writes this activity's
                // pendingAction.
                newImageDialog.setListener(new NewImageChoiceListener());
                newImageDialog.setCancelable(false);
                newImageDialog.show(getFragmentManager(), "");
                break;
            case R.id.saveBtn:
                // A save needs at least one painted stroke; without one, only a toast appears and
                // nothing is written.
                if (imageView.hasPainting()) {
                    saveImage();
                } else {
                    Toast.makeText(this, "Please edit something", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onResetConfirmed() {
        // Reached only through ResetDialog's confirmation, using the listener set in onClick.
        imageView.clearMask();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the editor directly; QuitDialog handles it.
        QuitDialog quitDialog = new QuitDialog(this);
        quitDialog.setCancelable(false);
        quitDialog.show(getFragmentManager(), "");
    }

    public void saveImage() {
        File directory = new File(saveDirectory);
        if (!directory.exists()) {
            // mkdirs also creates missing parents. Its result is not checked, so a failure shows
            // up as an IOException when the stream opens.
            directory.mkdirs();
        }
        // Named by the current time in milliseconds; for example, time 1000 gives "1000.jpg". Two
        // saves in the same millisecond get the same name.
        savedPath = saveDirectory + "/" + System.currentTimeMillis() + ".jpg";
        File image = new File(savedPath);
        try (FileOutputStream outputStream = new FileOutputStream(image)) {
            // Quality 100 is the top JPEG setting. The try block closes the stream even when
            // compress or flush throws.
            imageView.renderBitmap().compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (IOException e) {
            // A failed write is only printed; the exists check below decides whether the save goes
            // on.
            e.printStackTrace();
        }

        if (image.exists()) {
            MediaScanClient mediaScanClient = new MediaScanClient(savedPath);
            // The connection is stored in the client before connect, because
            // onMediaScannerConnected calls scanFile on that field.
            mediaScanClient.connection = new MediaScannerConnection(this, mediaScanClient);
            mediaScanClient.connection.connect();
            Intent intent = new Intent(this, SavedShareActivity.class);
            // Passed under the key "imageSaveLocation", which the receiving activity must read.
            intent.putExtra("imageSaveLocation", savedPath);
            startActivity(intent);
        }
    }

    public final void takePhoto() {
        // The camera writes into an empty MediaStore entry, which onActivityResult reads back.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        // insert returns the new entry's content Uri. The camera fills that entry through
        // EXTRA_OUTPUT, so the result intent need not carry the image.
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, cameraRequestCode);
    }

    public final void chooseFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), galleryRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the code NewImageChoiceListener passes to checkStoragePermission. Only the
        // first grant result is checked; a denial or an empty result does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if ("Take Photo".equals(pendingAction)) {
                takePhoto();
            } else if ("Choose from Gallery".equals(pendingAction)) {
                chooseFromGallery();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored and the current picture stays.
        if (resultCode == RESULT_OK) {
            try {
                // A gallery result needs a data Uri. A camera result is read from photoUri because
                // the camera wrote there.
                if (requestCode == galleryRequestCode && data != null && data.getData() != null) {
                    // getBitmap decodes the whole image on the main thread before setPicture
                    // copies and blurs it.
                    setPicture(MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData()));
                } else if (requestCode == cameraRequestCode) {
                    setPicture(MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the default picture from Glide and passes it straight to setPicture, which makes
     * its own copy.
     */
    class PictureTarget extends SimpleTarget<Bitmap> {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            setPicture(resource);
        }
    }

    /**
     * The storage permission is asked first; when it is not granted yet, the chosen action waits
     * in pendingAction for onRequestPermissionsResult.
     */
    class NewImageChoiceListener implements NewImageDialog.NewImageListener {
        @Override
        public void onTakePhotoClick() {
            // Set before the check, so a grant that arrives later in onRequestPermissionsResult
            // can replay this choice.
            pendingAction = "Take Photo";
            if (PermissionUtil.checkStoragePermission(MainActivity.this, 1)) {
                takePhoto();
            }
        }

        @Override
        public void onGalleryClick() {
            pendingAction = "Choose from Gallery";
            if (PermissionUtil.checkStoragePermission(MainActivity.this, 1)) {
                chooseFromGallery();
            }
        }
    }

    class BrushSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The same clamp as in onCreate: progress 0 becomes 1.
            setBrushSize(Math.max(1, progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The brush preview is visible only while the thumb is dragged, so the size can be
            // judged as it changes.
            brushLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            brushLayout.setVisibility(View.INVISIBLE);
        }
    }
}
