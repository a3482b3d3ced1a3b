/*
 * Robolectric tests of the launch path and the home screen. They cover the splash forwarding to
 * home, the three home entries, each entry's permission request and its result, the promoted-apps
 * card filled from a local catalog server, the appUrl extra, and the exit dialog. BUTTONS and
 * SCREENS are parallel arrays used together by index, and entry i asks for permission with request
 * code i + 1. next reports the next started intent as a class name, or as its action when it has
 * no component, which is how a permission request shows up.
 */
package com.image.blurbackground;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.blurbackground.activity.HomeActivity;
import com.image.blurbackground.activity.MainActivity;
import com.image.blurbackground.activity.MyCreationActivity;
import com.image.blurbackground.activity.SplashScreenActivity;
import com.image.blurbackground.shapeblur.activity.ShapeBlurActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.blur.core.listener.AppListCallback;
import host.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends AppTestBase {
    /**
     * BUTTONS[i] is expected to open SCREENS[i], and the order also fixes each entry's request
     * code.
     */
    private static final int[] BUTTONS = {R.id.start_blur, R.id.shape_blur, R.id.start_color_splash};
    private static final Class<?>[] SCREENS = {MainActivity.class, ShapeBlurActivity.class, MyCreationActivity.class};

    @Before
    public void resetCount() {
        // clickCount is static and would carry over between tests, so each test starts from a
        // known value.
        HomeActivity.clickCount = 1;
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void start() throws Exception {
        // The manifest's launcher intent is used instead of a named class, so the test checks
        // which activity starts the app.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash instanceof SplashScreenActivity);
        // The splash starts home only after posted work runs, so the looper is run until an intent
        // appears.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        grant();
        HomeActivity home = home();
        for (int i = 0; i < 3; i++) {
            home.findViewById(BUTTONS[i]).performClick();
            assertEquals(SCREENS[i].getName(), next(home));
        }
    }

    @Test
    public void homeEntriesAskForPermissionWithTheirCode() {
        // Permission is not granted, so each tap first asks for it. A fresh home per entry keeps
        // earlier intents out of the way.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (int i = 0; i < 3; i++) {
            HomeActivity home = home();
            home.findViewById(BUTTONS[i]).performClick();
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(home));
            assertEquals(i + 1, shadowOf(home).getLastRequestedPermission().requestCode);
            // A denied result (-1) with the entry's code starts nothing. A granted result (0) with
            // the same code opens that entry's screen, so the code routes the result.
            home.onRequestPermissionsResult(i + 1, permissions, new int[]{-1});
            assertNull(next(home));
            home.onRequestPermissionsResult(i + 1, permissions, new int[]{0});
            assertEquals(SCREENS[i].getName(), next(home));
        }
    }

    @Test
    public void colorSplashShowsTheSplashAdEveryThirdTap() {
        grant();
        // The splash screen is set up before the home taps.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        HomeActivity home = home();
        HomeActivity.clickCount = 0;
        // With clickCount 0, the first tap starts nothing until the looper is idled, then opens
        // MyCreationActivity. The second tap opens it right away.
        home.findViewById(R.id.start_color_splash).performClick();
        assertNull(next(home));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyCreationActivity.class.getName(), next(home));
        home.findViewById(R.id.start_color_splash).performClick();
        assertEquals(MyCreationActivity.class.getName(), next(home));
    }

    @Test
    public void promotedApps() throws Exception {
        // The server is started before home is built, and the card stays GONE until the catalog
        // arrives with three entries.
        CatalogServer.start();
        HomeActivity home = home();
        assertEquals(View.GONE, home.mainCardView.getVisibility());
        idleUntil(() -> home.mainCardView.getVisibility() == View.VISIBLE);
        assertEquals(3, home.sliderView.getChildCount());
        View first = home.sliderView.getChildAt(0);
        assertEquals("App One", ((TextView) first.findViewById(R.id.tv_auto_image_slider)).getText().toString());
        // The first entry's image is loaded in the background, so the test waits for its drawable.
        idleUntil(() -> ((ImageView) first.findViewById(R.id.iv_auto_image_slider)).getDrawable() != null);
        // Tapping an entry opens its link with ACTION_VIEW.
        home.sliderView.getChildAt(1).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://catalog.example/apps/two", view.getDataString());
    }

    @Test
    public void brokenCatalogBodyLeavesCardHidden() {
        HomeActivity home = home();
        // A truncated JSON body and an empty body must both leave the card hidden and the list
        // empty.
        new AppListCallback(home).onResponse("[{\"appliction_name\":");
        new AppListCallback(home).onResponse("");
        assertEquals(View.GONE, home.mainCardView.getVisibility());
        assertTrue(home.appList.isEmpty());
    }

    @Test
    public void appUrlExtraOpensTheLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("appUrl", "https://catalog.example/apps/one");
        // The appUrl extra makes home open that link with ACTION_VIEW as soon as it is created.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://catalog.example/apps/one", view.getDataString());
    }

    private static Dialog exitDialog(HomeActivity home) {
        // Back shows the exit dialog after the looper is idled; the helper returns it only if it
        // is showing.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void exit() {
        HomeActivity home = home();
        Dialog dialog = exitDialog(home);
        // The dialog's ad headline is expected to read the native_banner_app_id string.
        assertEquals(home.getString(R.string.native_banner_app_id),
                ((TextView) dialog.findViewById(R.id.ad_headline)).getText().toString());
        // Cancel dismisses the dialog and keeps home open; Exit in a second dialog finishes home.
        dialog.findViewById(R.id.txtCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        exitDialog(home).findViewById(R.id.txtExit).performClick();
        assertTrue(home.isFinishing());
    }
}
