/*
 * Shows one image full screen by loading the file path from the "path" intent extra into an
 * ImageView with Glide, with a thumbnail multiplier of 0.1 set on the request. On KitKat and later
 * it also hides the status and navigation bars in sticky immersive mode and gives the decor view
 * to a FullscreenListener for visibility changes. Taps on the image go to an ImageClickListener
 * built with this activity.
 */
package com.image.blurbackground.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import android.support.v7.app.AppCompatActivity;

import com.image.blurbackground.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.blur.core.listener.FullscreenListener;
import app.blur.core.listener.ImageClickListener;

public class FullDisplayActivity
        extends AppCompatActivity {
    public ImageView imageView;
    public int sdkVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        sdkVersion = Build.VERSION.SDK_INT;
        // The system UI flags and the visibility listener are applied only from API 19 upward;
        // older devices get just the window flags set above.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // Hide the system bars in immersive mode
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new FullscreenListener(this, decorView));
        }
        setContentView(R.layout.activity_full_display);
        imageView = (ImageView) findViewById(R.id.imageView3);
        // A missing extra gives a null path, which is passed to Glide unchanged.
        String path = getIntent().getStringExtra("path");
        RequestBuilder<Drawable> request = Glide.with(this).load(path);
        request.thumbnail(.1f);
        request.into(imageView);
        imageView.setOnClickListener(new ImageClickListener(this));
    }
}
