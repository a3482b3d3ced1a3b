/*
 * Shows a fullscreen splash, creates an app folder on external storage below API 23, starts
 * loading an interstitial ad, and runs SplashRunnable on a new background thread. The ad is held
 * in a static field so that it outlives this activity and other classes can reach it.
 */
package com.image.blurbackground.activity;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import android.support.v7.app.AppCompatActivity;

import com.image.blurbackground.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.blur.ui.listener.InterstitialAdListener;
import app.blur.ui.listener.SplashRunnable;
import app.blur.core.listener.FullscreenListener;

import java.io.File;

public class SplashScreenActivity extends AppCompatActivity {
    public static InterstitialAd interstitialAd;
    private final String TAG = SplashScreenActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature can only be requested before
        // content is added.
        enterFullscreen();
        setContentView(R.layout.activity_splash_screen);

        String SD_CARD_Path = Environment.getExternalStorageDirectory()+ File.separator + "Blur Photo Editor";
        File folder = new File(SD_CARD_Path);

        // From API 23 on the folder is not created here; mkdirs also returns false when the folder
        // exists, and that result is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            folder.mkdirs();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad));
        // load the interstitial with a fresh request
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd has been called and gets this activity.
        interstitialAd.setAdListener(new InterstitialAdListener(this));

        // The returned Typeface is discarded, so this call only loads the font file.
        Typeface.createFromAsset(getAssets(), "fonts/Reckoner_Bold.ttf");

        new Thread(new SplashRunnable(this)).start();
    }

    public void enterFullscreen() {
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        getWindow().getDecorView().setSystemUiVisibility(5894);
        View decorView = getWindow().getDecorView();
        // FullscreenListener receives both the activity and the decor view so that it can respond
        // when the system UI visibility changes.
        decorView.setOnSystemUiVisibilityChangeListener(new FullscreenListener(this, decorView));
    }
}
