/*
 * Home screen that opens the blur, shape blur and my-creation screens behind a storage permission
 * check and manages interstitial ads. onCreate hides the main card, posts a DelayedStartTask, and
 * redirects to an external link when an "appUrl" extra is present; it then creates and loads this
 * class's interstitial and wires the three buttons to onClick. The my-creation button uses the
 * interstitial held by SplashScreenActivity on every third tap, while showFullViewAd reaches this
 * class's ad through the static instance. fetchAppList sends a request whose response goes to
 * AppListCallback.
 */
package com.image.blurbackground.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.image.blurbackground.R;
import com.image.blurbackground.shapeblur.activity.ShapeBlurActivity;
import com.smarteist.autoimageslider.SliderView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import common.image.core.util.PermissionUtil;
import app.blur.core.listener.AppListCallback;
import app.blur.core.listener.DelayedStartTask;
import app.blur.core.listener.SplashAdCallback;
import model.AppInfo;
import dialog.ExitAppDialog;
import app.blur.core.network.ApiClient;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Home screen with three entry buttons. Each button passes its own request code (1, 2, 3) to
 * PermissionUtil.checkStoragePermission, and onRequestPermissionsResult maps that code back to the
 * same screen.
 */
public class HomeActivity
        extends Activity
        implements View.OnClickListener {
    /**
     * Set in onCreate so the static showFullViewAd can reach the current activity; it keeps
     * pointing at the last created instance.
     */
    public static Context instance;
    /**
     * Static, so the tap count survives recreating the activity and is shared by all instances for
     * the life of the process.
     */
    public static int clickCount;
    public static InterstitialAd interstitialAd;
    public ArrayList<AppInfo> appList = new ArrayList<>();
    public ImageView colorSplashButton;
    public String logTag = HomeActivity.class.getCanonicalName();
    public CardView mainCardView;
    public SliderView sliderView;
    public ImageView shapeBlurButton;
    public ImageView blurButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        sliderView = (SliderView) findViewById(R.id.imageSlider);
        mainCardView = (CardView) findViewById(R.id.mainCardView);


        // The card starts hidden; nothing in this class shows it again.
        mainCardView.setVisibility(View.GONE);

        // Posting with a 1 ms delay runs DelayedStartTask from the message queue after onCreate
        // returns, not inside it.
        new Handler().postDelayed(new DelayedStartTask(this), 1L);

        instance = HomeActivity.this;
        // When an "appUrl" extra exists, the link is opened with ACTION_VIEW and finish() is
        // called, but the rest of onCreate still runs.
        if (!(getIntent().getExtras() == null))
            if (getIntent().getExtras().containsKey("appUrl")) {
                String link = getIntent().getExtras().getString("appUrl");
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(link));
                startActivity(i);
                finish();
            }
        // Created and loaded before any click so that showLoadedAd has a chance of finding a
        // loaded ad.
        interstitialAd = new InterstitialAd(HomeActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad));
        loadInterstitialAd();
        blurButton = (ImageView) findViewById(R.id.start_blur);
        shapeBlurButton = (ImageView) findViewById(R.id.shape_blur);
        colorSplashButton = (ImageView) findViewById(R.id.start_color_splash);
        blurButton.setOnClickListener(this);
        shapeBlurButton.setOnClickListener(this);
        colorSplashButton.setOnClickListener(this);
    }

    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_landing, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the ad only when it is already loaded; otherwise it starts a new load and shows
     * nothing this time.
     */
    public void showLoadedAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new InterstitialAdListener());
        } else {
            loadInterstitialAd();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_blur:
                startMainActivity();
                break;
            case R.id.shape_blur:
                startShapeBlurActivity();
                break;
            case R.id.start_color_splash:
                // Every third tap goes through the interstitial ad first
                if (clickCount % 3 == 0) {
                    // This branch uses SplashScreenActivity's interstitial, not the one created in
                    // onCreate.
                    if (SplashScreenActivity.interstitialAd.isLoaded()) {
                        SplashScreenActivity.interstitialAd.show();
                    } else {
                        // With no ad ready, a load is started and the screen opens at once, so the
                        // user is not held up.
                        AdRequest adRequest = new AdRequest.Builder().build();
                        SplashScreenActivity.interstitialAd.loadAd(adRequest);
                        startMyCreationActivity();
                    }
                    // SplashAdCallback is installed whether or not an ad was shown.
                    SplashScreenActivity.interstitialAd.setAdListener(new SplashAdCallback(this));
                } else {
                    startMyCreationActivity();
                }
                // Incremented after the check, so taps 1, 4, 7 (counts 0, 3, 6) take the ad path.
                clickCount++;


                break;
        }
    }

    @Override
    public void onBackPressed() {
        ExitAppDialog exitAppDialog = new ExitAppDialog(HomeActivity.this);
        exitAppDialog.setCancelable(false);
        exitAppDialog.show(getFragmentManager(), "");
    }


    public void startShapeBlurActivity() {
        // The request code 2 ties a later permission result back to this screen; when the check
        // returns false nothing starts here.
        if (PermissionUtil.checkStoragePermission(HomeActivity.this, 2)) {
            startActivity(new Intent(HomeActivity.this, ShapeBlurActivity.class));
        }
    }

    public void startMainActivity() {
        if (PermissionUtil.checkStoragePermission(HomeActivity.this, 1)) {
            startActivity(new Intent(HomeActivity.this, MainActivity.class));
        }
    }

    public void startMyCreationActivity() {
        if (PermissionUtil.checkStoragePermission(HomeActivity.this, 3)) {
            startActivity(new Intent(HomeActivity.this, MyCreationActivity.class));
        }

    }

    /**
     * Each code starts its screen only when at least one result came back and the first result
     * equals 0; an empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if ((grantResults.length > 0) && (grantResults[0] == 0)) {
                    startActivity(new Intent(HomeActivity.this, MainActivity.class));
                }
                break;
            case 2:
                if ((grantResults.length > 0) && (grantResults[0] == 0)) {
                    startActivity(new Intent(HomeActivity.this, ShapeBlurActivity.class));
                }
                break;
            case 3:
                if ((grantResults.length > 0) && (grantResults[0] == 0)) {
                    startActivity(new Intent(HomeActivity.this, MyCreationActivity.class));
                }
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Loads the next interstitial when the ad listener fires
    class InterstitialAdListener
            extends AdListener {
        @Override
        public void onAdClosed() {
            loadInterstitialAd();
        }
    }


    /**
     * Any exception, such as a null instance before the first onCreate or an instance of another
     * class, is logged with Log.wtf instead of thrown.
     */
    public static void showFullViewAd() {
        try {
            ((HomeActivity) instance).showLoadedAd();
        } catch (Exception e) {
            Log.wtf("Admob FullView AD", e + "");
        }
    }

    /**
     * Builds a JSON object holding this app's package name, logs the target endpoint and sends the
     * request with a null second argument; AppListCallback receives the response, and any
     * exception is only printed.
     */
    public final void fetchAppList() {
        try {
            ApiClient client = new ApiClient(HomeActivity.this);
            JSONObject req = new JSONObject();
            req.put("package_name", getPackageName());
            Log.e(logTag, "URLAPPS:https://catalog.example/ivideo/ApplictionList.php");
            client.request("https://catalog.example/ivideo/ApplictionList.php", null, new AppListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that lets callers holding an activity reference trigger fetchAppList.
     */
    public static void requestAppList(HomeActivity activity) {
        activity.fetchAppList();
    }

    /**
     * Static accessor for the log tag, which is this class's canonical name.
     */
    public static String getLogTag(HomeActivity activity) {
        return activity.logTag;
    }
}
