/*
 * Keeps the screen immersive: whenever the status bar comes back, it sets the flags again to hide
 * the status and navigation bars.
 */
package app.blur.core.listener;

import android.app.Activity;
import android.view.View;

public class FullscreenListener implements View.OnSystemUiVisibilityChangeListener {
    public final Activity activity;
    public final View decorView;

    public FullscreenListener(Activity activity, View decorView) {
        this.activity = activity;
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // The FULLSCREEN bit is clear only while the status bar shows. The callback that follows
        // setSystemUiVisibility has that bit set, so it fails this test and does not reapply.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // IMMERSIVE_STICKY lets a swipe show the bars briefly, and the LAYOUT flags keep the
            // content laid out as if they were hidden.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
