/*
 * Each time an ad closes, loads a new one into the splash screen's shared static interstitial, so
 * a later show has an ad ready. Nothing navigates here.
 */
package app.blur.ui.listener;

import com.image.blurbackground.activity.SplashScreenActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAdListener extends AdListener {
    public final SplashScreenActivity activity;

    public InterstitialAdListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdRequest adRequest = new AdRequest.Builder().build();
        SplashScreenActivity.interstitialAd.loadAd(adRequest);
    }
}
