/*
 * Robolectric tests of ShapeBlurActivity, whose picture, blurred copy, edit flag, category and
 * views are static fields that outlive each activity instance, so open() clears them before
 * building one and then waits for the picture. Tests feed synthetic touches to the TouchImageView
 * and the seek bar, then compare the view's maskBitmap and outputBitmap with the original and
 * blurred bitmaps along the middle row. Saving, the new-picture dialog, camera permission and
 * quitting are checked through the files written, the intents started and the dialogs shown.
 */
package com.image.blurbackground;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.image.blurbackground.activity.SavedShareActivity;
import com.image.blurbackground.activity.SplashScreenActivity;
import com.image.blurbackground.shapeblur.activity.ShapeBlurActivity;
import com.image.blurbackground.shapeblur.activity.TouchImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import com.google.android.gms.ads.InterstitialAd;

import static com.image.blurbackground.shapeblur.activity.ShapeBlurActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ShapeBlurTest extends AppTestBase {
    /**
     * Without the reset, a picture left by an earlier test would let idleUntil return at once.
     */
    private static ShapeBlurActivity open() throws InterruptedException {
        originalBitmap = null;
        hasEdits = false;
        categoryIndex = 0;
        ShapeBlurActivity a = Robolectric.buildActivity(ShapeBlurActivity.class).setup().get();
        // Each call gets a fresh interstitial that has not been loaded.
        SplashScreenActivity.interstitialAd = new InterstitialAd(a);
        idleUntil(() -> originalBitmap != null);
        frames(3);
        return a;
    }

    private static void frames(int n) {
        for (int i = 0; i < n; i++) {
            // Each step moves the main looper clock forward 16 ms and runs what falls due, about
            // one frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Along the middle row: picture detail shown blurred [0] and sharp [1]. */
    private static int[] detail() {
        TouchImageView v = imageView;
        // Drawing onto a throwaway 1 by 1 canvas only makes the view render, so that its mask and
        // output match the current shape.
        v.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        Bitmap o = originalBitmap, b = blurredBitmap;
        int y = o.getHeight() / 2;
        int[] n = new int[2];
        for (int x = 0; x < o.getWidth(); x++) {
            int alpha = Color.alpha(v.maskBitmap.getPixel(x, y));
            // Only fully clear or fully opaque mask pixels are checked: 0 % 255 and 255 % 255 are
            // 0, while an edge alpha such as 128 leaves 128 and is skipped.
            if (alpha % 255 == 0) {
                assertEquals((alpha == 0 ? b : o).getPixel(x, y), v.outputBitmap.getPixel(x, y));
                // alpha / 255 picks slot 0 or 1, and a pixel counts only where the blur changed
                // it, so a flat area adds to neither slot.
                n[alpha / 255] += o.getPixel(x, y) == b.getPixel(x, y) ? 0 : 1;
            }
        }
        return n;
    }

    private static MotionEvent touch(int action, float... xy) {
        // Coordinates come as x, y pairs, so touch(MOVE, 100, 100, 100, 200) gives two pointers,
        // each with an id equal to its index.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void drag(View v, float x0, float y0, float x1, float y1) {
        // A single move takes the finger straight to the end point, so the view sees one jump.
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x0, y0));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x1, y1));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x1, y1));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog click(View view) {
        view.performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog back(Activity a) {
        a.onBackPressed();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void openShowsShapeSharpOverBlur() throws Exception {
        open();
        TouchImageView v = imageView;
        // The shape starts at the view centre; a tolerance of 1 absorbs integer-division rounding.
        assertEquals(v.getWidth() / 2, v.touchPosition.x, 1);
        assertEquals(v.getHeight() / 2, v.touchPosition.y, 1);
        assertTrue(detail()[1] > 0);
    }

    @Test
    public void chooseShapeInEachCategory() throws Exception {
        ShapeBlurActivity a = open();
        assertEquals(2, categoryRecycler.getChildCount());
        TouchImageView v = imageView;
        for (int category = 0; category < 2; category++) {
            categoryRecycler.findViewHolderForAdapterPosition(category).itemView.performClick();
            frames(2);
            // The last shape index is 24 in the first category and 15 in the second, so the
            // adapter must then hold 25 or 16 items.
            int last = category == 0 ? 24 : 15;
            assertEquals(last + 1, shapeAdapter.getItemCount());
            shapeRecycler.findViewHolderForAdapterPosition(last).itemView.performClick();
            assertEquals(category, v.shapeCategory);
            assertEquals(last, v.shapeIndex);
            assertEquals(shapeRawResources[category][last], v.shapeResource);
            // A mask drawable and its raw shape resource are paired by name, equal after their
            // first two characters.
            assertEquals(a.getResources().getResourceEntryName(maskDrawables[category][last]).substring(2),
                    a.getResources().getResourceEntryName(v.shapeResource).substring(2));
        }
        assertEquals(R.raw.b_11, v.shapeResource);
    }

    @Test
    public void dragMovesShape() throws Exception {
        open();
        TouchImageView v = imageView;
        float x = v.touchPosition.x, y = v.touchPosition.y;
        // Moving the finger from (100, 100) to (250, 130) must shift the shape by exactly (150,
        // 30), so it follows the finger unscaled; off centre, the shape also uncovers blurred
        // detail.
        drag(v, 100, 100, 250, 130);
        assertEquals(x + 150, v.touchPosition.x, 0);
        assertEquals(y + 30, v.touchPosition.y, 0);
        assertTrue(hasEdits);
        assertTrue(detail()[0] > 0);
    }

    @Test
    public void blurLevelReblursAtProgressPlusOne() throws Exception {
        ShapeBlurActivity a = open();
        SeekBar seekBar = blurSeekBar;
        Bitmap before = blurredBitmap;
        drag(seekBar, 0, 5, 0, 5);
        assertTrue(seekBar.getProgress() < 24);
        // The wait ends only when a new blurredBitmap exists and loaderLayout is hidden again.
        idleUntil(() -> blurredBitmap != before && a.loaderLayout.getVisibility() == View.INVISIBLE);
        // The level is progress plus one, so progress 0 blurs at level 1.
        assertTrue(blurredBitmap.sameAs(blurBitmap(a, originalBitmap, seekBar.getProgress() + 1)));
    }

    @Test
    public void borderOnSavedPicture() throws Exception {
        ShapeBlurActivity a = open();
        // A zero-length drag still counts as an edit, which saving requires.
        drag(imageView, 10, 10, 10, 10);
        a.saveButton.performClick();
        Bitmap plain = BitmapFactory.decodeFile(a.savedPath);
        borderCheckBox.performClick();
        // Saving clears hasEdits, so another tap is needed before the bordered picture can be
        // saved.
        drag(imageView, 10, 10, 10, 10);
        imageView.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // edge becomes the first middle-row x covered by the mask, shown and line the first x
        // whose red is at least 100 above the plain save; each loop throws past the bitmap's edge
        // if no such pixel exists.
        int y = plain.getHeight() / 2, edge = 0, shown = 0, line = 0;
        while (Color.alpha(imageView.maskBitmap.getPixel(edge, y)) == 0) edge++;
        while (Color.red(imageView.outputBitmap.getPixel(shown, y)) - Color.red(plain.getPixel(shown, y)) < 100) shown++;
        // The border must lie within 8 pixels of the shape edge, both on screen and, below, in the
        // saved file.
        assertEquals(edge, shown, 8);
        click(a.saveButton);
        Bitmap border = BitmapFactory.decodeFile(a.savedPath);
        while (Color.red(border.getPixel(line, y)) - Color.red(plain.getPixel(line, y)) < 100) line++;
        assertEquals(edge, line, 8);
        assertEquals(plain.getPixel(0, 0), border.getPixel(0, 0));
    }

    @Test
    public void newPictureFromGallery() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShapeBlurActivity a = open();
        Bitmap before = originalBitmap;
        click(a.newButton).findViewById(R.id.txtFromGallery).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The gallery request comes wrapped in a chooser, with ACTION_GET_CONTENT in EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File picture = savePicture("new.jpg", Color.RED);
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idleUntil(() -> originalBitmap != before);
        int corner = originalBitmap.getPixel(0, 0);
        assertTrue(Color.red(corner) - Color.blue(corner) > 200);
    }

    @Test
    public void cameraAskedForAfterPermissionGranted() throws Exception {
        ShapeBlurActivity a = open();
        click(a.newButton).findViewById(R.id.txtTakePhoto).performClick();
        // Without storage permission the photo choice asks for it with request code 1 and makes no
        // photoUri yet.
        assertNull(a.photoUri);
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(a).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Grant result 0 is PackageManager.PERMISSION_GRANTED, replaying the system's answer.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(a.photoUri, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Bitmap before = originalBitmap;
        // The camera's output is read from photoUri, the Uri passed to it in EXTRA_OUTPUT.
        shadowOf(a.getContentResolver()).registerInputStream(a.photoUri, new FileInputStream(savePicture("camera.jpg", Color.RED)));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        idleUntil(() -> originalBitmap != before);
        frames(3);
        assertTrue(detail()[1] > 0);
    }

    @Test
    public void saveWithoutAndWithEdit() throws Exception {
        ShapeBlurActivity a = open();
        a.saveButton.performClick();
        assertEquals("Please edit something", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        drag(imageView, 10, 10, 20, 20);
        click(a.saveButton);
        File[] saved = savedFolder().listFiles();
        // One file at full imageWidth, and its path is what SavedShareActivity receives.
        assertEquals(1, saved.length);
        assertEquals(imageWidth, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(SavedShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved[0].getPath(), share.getStringExtra("imageSaveLocation"));
        assertFalse(hasEdits);
    }

    @Test
    public void saveBeforePictureLoadsLeavesNoFile() {
        // Only create() runs and the bitmaps are null, so no picture loads; save must then write
        // nothing and stay here, leaving hasEdits set.
        originalBitmap = blurredBitmap = null;
        ShapeBlurActivity a = Robolectric.buildActivity(ShapeBlurActivity.class).create().get();
        SplashScreenActivity.interstitialAd = new InterstitialAd(a);
        drag(imageView, 10, 10, 20, 20);
        a.saveButton.performClick();
        assertFalse(new File(a.savedPath).exists());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(hasEdits);
    }

    @Test
    public void quitAndCancel() throws Exception {
        ShapeBlurActivity a = open();
        Dialog dialog = back(a);
        dialog.findViewById(R.id.txtCancle).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        back(a).findViewById(R.id.txtQuit).performClick();
        assertTrue(a.isFinishing());
        // b is built without open() and keeps the interstitial set by the earlier open(); its quit
        // is expected to finish only after the main looper runs, while a's finishes at once.
        ShapeBlurActivity b = Robolectric.buildActivity(ShapeBlurActivity.class).setup().get();
        back(b).findViewById(R.id.txtQuit).performClick();
        assertFalse(b.isFinishing());
        idle();
        assertTrue(b.isFinishing());
    }

    @Test
    public void rotationFollowsTwoFingerTurn() {
        Robolectric.buildActivity(ShapeBlurActivity.class).setup();
        TouchImageView v = imageView;
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The second pointer goes down at (200, 100), right of the first, and moves to (100, 200),
        // straight below it: a 90 degree turn.
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 200));
        assertEquals(90, v.rotation, 0.01);
    }

    @Test
    public void clampTranslationCases() {
        TouchImageView v = new TouchImageView(RuntimeEnvironment.getApplication());
        assertEquals(50, v.clampTranslation(-50, 1000, 800), 0);
        assertEquals(-50, v.clampTranslation(250, 1000, 800), 0);
        assertEquals(0, v.clampTranslation(100, 1000, 800), 0);
        assertEquals(-20, v.clampTranslation(20, 1000, 1500), 0);
    }
}
