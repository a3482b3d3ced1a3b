/*
 * Navigation waits for the ad: startMyCreationActivity runs on the home activity only once the ad
 * has been closed.
 */
package app.blur.core.listener;

import com.image.blurbackground.activity.HomeActivity;

import com.google.android.gms.ads.AdListener;

public class SplashAdCallback extends AdListener {
    public final HomeActivity activity;

    public SplashAdCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.startMyCreationActivity();
    }
}
