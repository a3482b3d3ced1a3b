/*
 * Robolectric tests that launch SavedShareActivity with the path of a freshly written picture in
 * the imageSaveLocation extra, then click its buttons and check the preview, the share intents it
 * starts, the toasts, the progress dialog and navigation. An app counts as installed only when its
 * package is registered with Robolectric's shadow package manager, so each test chooses which
 * share targets exist.
 */
package com.image.blurbackground;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import com.facebook.internal.CallbackManagerImpl;
import com.image.blurbackground.activity.HomeActivity;
import com.image.blurbackground.activity.SavedShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SavedShareTest extends AppTestBase {

    /**
     * setup() runs create, start and resume, so the views and the preview are ready when this
     * returns.
     */
    private SavedShareActivity launch() throws Exception {
        File file = savePicture("saved.jpg", Color.RED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedShareActivity.class)
                .putExtra("imageSaveLocation", file.getAbsolutePath());
        return Robolectric.buildActivity(SavedShareActivity.class, intent).setup().get();
    }

    private Intent awaitStarted(SavedShareActivity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // The share intent is expected some time after the click rather than inside it, so this
        // polls the main looper; peek leaves the intent queued, so the next peek returns the one
        // the condition found.
        idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        return shadow.peekNextStartedActivityForResult().intent;
    }

    @Test
    public void previewShowsSavedPictureAndZoomsOnTap() throws Exception {
        SavedShareActivity activity = launch();
        // The cast expects a BitmapDrawable; the 200 by 150 size matches what the shared stream
        // decodes to below.
        Bitmap shown = ((BitmapDrawable) activity.previewThumb.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(150, shown.getHeight());
        int corner = shown.getPixel(5, 5);
        // A strongly red pixel near the corner and a non-red one at the centre show that the
        // picture's content reaches the preview, not just its size.
        assertTrue(Color.red(corner) > 200 && Color.green(corner) < 50);
        assertTrue(Color.red(shown.getPixel(100, 75)) < 50);

        activity.previewThumb.performClick();
        // assertSame requires the activity's own zoomInAnimation object to be the one started on
        // the thumb.
        assertSame(activity.zoomInAnimation, activity.previewThumb.getAnimation());
        assertEquals(300, activity.zoomInAnimation.getDuration());
    }

    @Test
    public void shareToInstalledApp() throws Exception {
        // Registering this package makes Facebook count as installed; shareToMissingAppShowsToast
        // registers nothing and gets toasts instead.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        SavedShareActivity activity = launch();

        activity.facebookShareButton.performClick();
        assertTrue(activity.progressDialog.isShowing());
        Intent sent = awaitStarted(activity);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.facebook.katana", sent.getPackage());
        assertEquals("image/*", sent.getType());
        Uri u = sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        Bitmap streamed = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(u));
        assertEquals(200, streamed.getWidth());
        assertEquals(150, streamed.getHeight());

        int[] got = {0};
        ((CallbackManagerImpl) activity.callbackManager).registerCallback(7, (code, data) -> (got[0] = code) != 0);
        // A result for the share intent is expected to close the progress dialog.
        shadowOf(activity).receiveResult(sent, Activity.RESULT_OK, null);
        assertFalse(activity.progressDialog.isShowing());
        // onActivityResult must hand request code 7 to callbackManager, which passes result code 5
        // to the callback.
        activity.onActivityResult(7, 5, null);
        assertEquals(5, got[0]);
    }

    @Test
    public void shareToMissingAppShowsToast() throws Exception {
        SavedShareActivity activity = launch();
        activity.facebookShareButton.performClick();
        assertEquals("Facebook App is not installed", ShadowToast.getTextOfLatestToast());
        activity.twitterShareButton.performClick();
        assertEquals("WhatsApp App is not installed", ShadowToast.getTextOfLatestToast());
        activity.instagramShareButton.performClick();
        assertEquals("Instagram App is not installed", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void shareToAnyAppUsesChooser() throws Exception {
        SavedShareActivity activity = launch();
        activity.allShareButton.performClick();
        Intent chooser = awaitStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT; it names no package, so the choice
        // is left to the user.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertNull(sent.getPackage());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void backAndHome() throws Exception {
        SavedShareActivity activity = launch();
        activity.homeButton.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Comparing the whole flag set means CLEAR_TOP must be the only flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertFalse(activity.isFinishing());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());

        SavedShareActivity other = launch();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
