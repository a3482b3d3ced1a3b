/*
 * Previews a saved image and shares it to a chosen app. onCreate reads the file path from the
 * "imageSaveLocation" extra, decodes it through MediaStore for the thumbnail, requests a banner ad
 * only when online, and routes button clicks to onClick. Each app-specific share button first
 * checks that its target package is installed and shows a toast otherwise. shareToPackage loads
 * the file as a bitmap with Glide and hands it, with the package name or "all", to a
 * ShareImageTarget. onActivityResult hides the progress dialog and forwards the result to the
 * callback manager.
 */
package com.image.blurbackground.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.google.android.gms.ads.AdView;
import com.image.blurbackground.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdRequest;
import app.blur.ui.listener.ShareImageTarget;

import java.io.File;

public class SavedShareActivity extends Activity implements View.OnClickListener, Animation.AnimationListener {
    public Animation zoomInAnimation;
    public CallbackManager callbackManager;
    public Context context;
    public AdView adView;
    public Button facebookShareButton;
    public ImageView previewThumb;
    public Button twitterShareButton;
    public Button instagramShareButton;
    public Button allShareButton;

    public ImageButton homeButton;
    public ProgressDialog progressDialog;
    public String imageSaveLocation;
    public Bitmap bitmap;
    public ImageButton backButton;

    /**
     * Tapping the preview plays the zoom-in animation; this activity is its listener, but its
     * animation callbacks are empty, so nothing follows it.
     */
    class PreviewClickListener implements View.OnClickListener {
        public PreviewClickListener() {
        }

        public void onClick(View v) {
            SavedShareActivity.this.previewThumb.startAnimation(SavedShareActivity.this.zoomInAnimation);
        }
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_share);

        // Kept for the toasts shown from onClick.
        context = SavedShareActivity.this;
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected) {
            adView = (AdView) findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no extras the path stays null; new File(null) then throws a
            // NullPointerException, the catch below swallows it, and bitmap stays null.
            this.imageSaveLocation = extras.getString("imageSaveLocation");
        }
        try {
            // Decodes the whole file through the content resolver; any failure leaves bitmap null,
            // and the preview below is then set to no image.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(imageSaveLocation)));
        } catch (Exception e) {
        }

        this.previewThumb = (ImageView) findViewById(R.id.previewThumb);
        this.facebookShareButton = (Button) findViewById(R.id.fb_share_btn);
        twitterShareButton = (Button) findViewById(R.id.twitter_share_btn);
        instagramShareButton = (Button) findViewById(R.id.instagram_share_btn);
        allShareButton = (Button) findViewById(R.id.all_share_btn);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        homeButton = (ImageButton) findViewById(R.id.homeBtn);
        ImageButton save_image = (ImageButton) findViewById(R.id.saveBtn);

        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        zoomInAnimation.setAnimationListener(this);
        // Configured here for later use; onActivityResult hides it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");

        // Results from other activities reach this manager through onActivityResult below.
        callbackManager = new CallbackManagerImpl();

        this.previewThumb.setImageBitmap(bitmap);

        this.previewThumb.setOnClickListener(new PreviewClickListener());
        // All buttons share this activity's onClick, which dispatches on the view id.
        this.facebookShareButton.setOnClickListener(this);
        twitterShareButton.setOnClickListener(this);
        instagramShareButton.setOnClickListener(this);
        allShareButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finished_work, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed without any action; other items go to the default
        // handling.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }else
            return super.onOptionsItemSelected(item);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false; any other exception propagates to the caller.
     */
    public final boolean isAppInstalled(String shareOption) {
        try {
            getPackageManager().getPackageInfo(shareOption, PackageManager.GET_ACTIVITIES);

            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    public void shareToPackage(String packageName) {

        // Glide.with(this) ties the load to this activity's lifecycle, and the bitmap reaches
        // ShareImageTarget asynchronously, after this method has returned.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
        requestBuilder.load(imageSaveLocation);
        requestBuilder.into(new ShareImageTarget(SavedShareActivity.this, packageName));
    }


    @Override
    public void onClick(View view) {
        // An id that matches no case falls through and nothing happens.
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.fb_share_btn:
                if (isAppInstalled("com.facebook.katana")) {
                    shareToPackage("com.facebook.katana");
                } else {
                    Toast.makeText(context, "Facebook App is not installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.all_share_btn:
                // Passes the literal "all" instead of a package name, and no installed-app check
                // is made for it.
                shareToPackage("all");
                break;
            case R.id.twitter_share_btn:
                if (isAppInstalled("com.whatsapp")){
                    shareToPackage("com.whatsapp");
                }else{
                    Toast.makeText(context, "WhatsApp App is not installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.instagram_share_btn:
                if (isAppInstalled("com.instagram.android")) {
                    shareToPackage("com.instagram.android");
                } else {
                    Toast.makeText(context, "Instagram App is not installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.homeBtn:
                // Opens HomeActivity but does not finish this activity.
                Intent i = new Intent(this, HomeActivity.class);
                i.setFlags(67108864);
                startActivity(i);
                break;
        }
    }

    public void onBackPressed() {
        // Behaves the same as the back button in onClick and simply closes the screen.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // hide() only makes the dialog invisible; the dialog object stays attached to this
        // activity.
        progressDialog.hide();
        // dispatch to the registered callback, falling back to the static one
        // A request code that matches neither callback is dropped.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These empty callbacks satisfy Animation.AnimationListener; the animation triggers no
     * follow-up work.
     */
    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
