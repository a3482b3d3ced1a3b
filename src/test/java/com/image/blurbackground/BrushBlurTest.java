/*
 * Robolectric tests of the brush-blur screen. Each test opens MainActivity from the home screen
 * with storage permission granted and waits until its TouchImageView holds a picture. It then
 * drives the view with synthetic drags, seek bar changes and dialog buttons. Tests give
 * coordinates in picture pixels, and the helpers turn them into view pixels as offset plus
 * coordinate times the static scale, the inverse of the view's own touch mapping. Results are read
 * two ways: snapshot and onScreen read what the view draws, and paintedRows compares renderBitmap
 * with the sharp picture.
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.image.blurbackground.activity.HomeActivity;
import com.image.blurbackground.activity.MainActivity;
import com.image.blurbackground.activity.SavedShareActivity;
import com.image.blurbackground.activity.SplashScreenActivity;
import com.image.blurbackground.activity.TouchImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import com.google.android.gms.ads.InterstitialAd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BrushBlurTest extends AppTestBase {

    private MainActivity open() throws Exception {
        // Permission is granted before the click, so the start button launches MainActivity
        // instead of first asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.start_blur).performClick();
        // The home screen only records the started intent, so MainActivity is built from it here
        // to run the screen.
        Intent intent = shadowOf(home).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // TouchImageView ignores touches while sharpBitmap is null, so the looper is run until a
        // picture is set.
        idleUntil(() -> main.imageView.sharpBitmap != null);
        return main;
    }

    /**
     * Sends DOWN, two MOVEs and UP along picture row y. For x0=60 and x1=160 the moves land at 110
     * and 160, so the mask gets a dot at 60 and line segments up to 160.
     */
    private static void drag(TouchImageView v, float x0, float x1, float y) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {x0, (x0 + x1) / 2, x1, x1};
        for (int i = 0; i < 4; i++) {
            // Event times rise by 1 ms from t, and the down time stays t, so the four events form
            // one gesture.
            MotionEvent e = MotionEvent.obtain(t, t + i, actions[i],
                    v.offsetX + xs[i] * TouchImageView.scale, v.offsetY + y * TouchImageView.scale, 0);
            // dispatchTouchEvent reaches the view's OnTouchListener, which paints the mask at
            // once; recycle returns the event to the pool.
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * Draws the laid-out view into a new bitmap of its size, giving what the screen would show.
     */
    private static Bitmap snapshot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /**
     * The mapped view coordinate is truncated to a whole pixel before reading.
     */
    private static int onScreen(TouchImageView v, Bitmap shot, float x, float y) {
        return shot.getPixel((int) (v.offsetX + x * TouchImageView.scale), (int) (v.offsetY + y * TouchImageView.scale));
    }

    /**
     * Counts the rows in picture column x where the rendered result differs from the sharp
     * picture. For a horizontal stroke crossing that column, this is about the brush diameter in
     * picture pixels.
     */
    private static int paintedRows(TouchImageView v, int x) {
        Bitmap out = v.renderBitmap();
        int n = 0;
        for (int y = 0; y < out.getHeight(); y++) {
            n += out.getPixel(x, y) != v.sharpBitmap.getPixel(x, y) ? 1 : 0;
        }
        return n;
    }

    /**
     * Counts the non-transparent pixels across the middle row of the brush preview, which is the
     * drawn circle's width in view pixels.
     */
    private static int circleWidth(View brush) {
        Bitmap b = snapshot(brush);
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            n += Color.alpha(b.getPixel(x, b.getHeight() / 2)) > 0 ? 1 : 0;
        }
        return n;
    }

    /**
     * The dialog may show only after posted work runs, so the looper is run until it is showing.
     */
    private static Dialog clickAndGetDialog(Activity a, int button) throws Exception {
        a.findViewById(button).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensFromHomeWithDefaultPicture() throws Exception {
        // The flag is cleared first, so the later assertion proves that opening MainActivity sets
        // it.
        MainActivity.isRunning = false;
        MainActivity main = open();
        TouchImageView v = main.imageView;
        assertTrue(MainActivity.isRunning);
        // The screen's picture is expected to be the default drawable at its own size.
        Bitmap me = BitmapFactory.decodeResource(main.getResources(), R.drawable.me);
        assertEquals(me.getWidth(), v.sharpBitmap.getWidth());
        assertEquals(me.getHeight(), v.sharpBitmap.getHeight());
        Bitmap shot = snapshot(v);
        // With nothing painted, the screen pixel at a picture point must equal the source pixel,
        // near the centre and near a corner, which checks the fit-centre mapping.
        assertEquals(me.getPixel(240, 180), onScreen(v, shot, 240, 180));
        assertEquals(me.getPixel(20, 20), onScreen(v, shot, 20, 20));
    }

    @Test
    public void dragPaintsBlurOnlyAlongItsPath() throws Exception {
        TouchImageView v = open().imageView;
        Bitmap before = snapshot(v);
        // The stroke from 60 to 160 on row 180 covers 110 but not 370. The last assertion makes
        // sure sharp and blurred differ at 370, so an unchanged pixel there means unpainted.
        drag(v, 60, 160, 180);
        Bitmap after = snapshot(v);
        assertNotEquals(onScreen(v, before, 110, 180), onScreen(v, after, 110, 180));
        assertEquals(onScreen(v, before, 370, 180), onScreen(v, after, 370, 180));
        assertNotEquals(v.sharpBitmap.getPixel(370, 180), v.blurredBitmap.getPixel(370, 180));
    }

    @Test
    public void brushSizeSetsCircleAndPaintedWidth() throws Exception {
        MainActivity main = open();
        TouchImageView v = main.imageView;
        int[] sizes = {20, 60};
        for (int size : sizes) {
            // The expectation is that seek bar progress is the brush diameter in picture pixels.
            // The preview circle is then size times scale view pixels wide, and a stroke through
            // column 110 covers size rows, each within 2 pixels for antialiasing.
            main.brushSeekBar.setProgress(size);
            assertEquals(size * TouchImageView.scale, circleWidth(main.brushView), 2);
            drag(v, 20, 200, 180);
            assertEquals(size, paintedRows(v, 110), 2);
            // Clears the mask, so the next size's count is not added to this stroke.
            main.onResetConfirmed();
        }
    }

    @Test
    public void resetYesClearsPaintingNoKeepsIt() throws Exception {
        MainActivity main = open();
        TouchImageView v = main.imageView;
        drag(v, 60, 160, 180);
        int painted = paintedRows(v, 110);
        assertTrue(painted > 0);
        // No must leave the painted rows unchanged; Yes must clear them to 0 and dismiss the
        // dialog.
        clickAndGetDialog(main, R.id.resetBtn).findViewById(R.id.txtNo).performClick();
        assertEquals(painted, paintedRows(v, 110));
        clickAndGetDialog(main, R.id.resetBtn).findViewById(R.id.txtYes).performClick();
        assertEquals(0, paintedRows(v, 110));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void galleryPictureReplacesPicture() throws Exception {
        MainActivity main = open();
        TouchImageView v = main.imageView;
        drag(v, 60, 160, 180);
        // The picture is a 200×150 red JPEG with a black square spanning x 75..125 and y 50..100.
        File file = savePicture("g.jpg", Color.RED);
        clickAndGetDialog(main, R.id.newBtn).findViewById(R.id.txtFromGallery).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // The result carries the file's Uri as if chosen from the gallery.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(200, v.sharpBitmap.getWidth());
        assertEquals(150, v.sharpBitmap.getHeight());
        Bitmap shot = snapshot(v);
        // Point (100, 75) lies inside the black square and (10, 10) on red; the tolerance of 8
        // absorbs JPEG loss.
        assertEquals(0, Color.green(onScreen(v, shot, 100, 75)), 8);
        assertEquals(255, Color.red(onScreen(v, shot, 10, 10)), 8);
        // A zero count shows that the new picture starts with an empty mask, even though the old
        // one was painted.
        assertEquals(0, paintedRows(v, 75));
    }

    @Test
    public void saveNeedsPaintingThenWritesJpegAndOpensShare() throws Exception {
        MainActivity main = open();
        main.findViewById(R.id.saveBtn).performClick();
        // With nothing painted, save only shows a toast and starts no activity.
        assertEquals("Please edit something", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        drag(main.imageView, 60, 160, 180);
        main.findViewById(R.id.saveBtn).performClick();
        File[] files = savedFolder().listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        // The file keeps the default picture's own 480×360 size, not the view's size. Point (104,
        // 180) lies on the stroke, so its red must be within 12 of the blurred copy and more than
        // 24 from the sharp picture.
        assertEquals(480, saved.getWidth());
        assertEquals(360, saved.getHeight());
        TouchImageView v = main.imageView;
        int red = Color.red(saved.getPixel(104, 180));
        assertEquals(Color.red(v.blurredBitmap.getPixel(104, 180)), red, 12);
        assertTrue(Math.abs(Color.red(v.sharpBitmap.getPixel(104, 180)) - red) > 24);
        Intent share = shadowOf(main).getNextStartedActivity();
        // The share screen receives the saved file's path under "imageSaveLocation".
        assertEquals(SavedShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(files[0].getPath(), share.getStringExtra("imageSaveLocation"));
    }

    @Test
    public void backShowsQuitDialogAndQuitFinishes() throws Exception {
        // The static interstitial gets an instance before back is pressed.
        SplashScreenActivity.interstitialAd = new InterstitialAd(RuntimeEnvironment.getApplication());
        MainActivity main = open();
        main.onBackPressed();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtQuit).performClick();
        // Quit must clear isRunning and finish the activity.
        assertFalse(MainActivity.isRunning);
        assertTrue(main.isFinishing());
    }
}
