/*
 * Meant for a background thread, since it blocks: it sleeps for the splash delay, then moves to
 * the UI thread to open HomeActivity and finish the splash screen.
 */
package app.blur.ui.listener;

import android.content.Intent;

import com.image.blurbackground.activity.HomeActivity;
import com.image.blurbackground.activity.SplashScreenActivity;

public class SplashRunnable implements Runnable {
    /**
     * Two seconds.
     */
    public static final long SPLASH_DELAY_MS = 2000L;

    public final SplashScreenActivity activity;

    public SplashRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(SPLASH_DELAY_MS);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, but home still opens. The interrupt flag is
            // restored for whoever owns the thread.
            Thread.currentThread().interrupt();
        }
        activity.runOnUiThread(new StartHomeTask(activity));
    }

    static class StartHomeTask implements Runnable {
        public final SplashScreenActivity activity;

        StartHomeTask(SplashScreenActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.startActivity(new Intent(activity, HomeActivity.class));
            // Finishing takes the splash off the back stack, so back from home does not return to
            // it.
            activity.finish();
        }
    }
}
