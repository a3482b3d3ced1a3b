/*
 * Shows the saved pictures in a scaling, swipeable pager that opens at the index passed in the
 * "pos" extra, with delete, share and back buttons whose listeners each receive this activity.
 * onCreate gets the path list from MyCreationActivity.savedPictureNames(), wraps it in an
 * ImagePagerAdapter and selects the start page. The public fields and the static adapter accessors
 * give other classes access to the pager, paths and adapter. A banner ad is requested only when a
 * connected network is reported.
 */
package com.image.blurbackground.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.ImageView;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.image.blurbackground.R;
import com.jinqiu.view.scaleviewpager.ScaleViewPager;

import adapter.ImagePagerAdapter;

import com.google.android.gms.ads.AdRequest;
import app.blur.ui.listener.BackClickListener;
import app.blur.ui.listener.DeleteClickListener;
import app.blur.ui.listener.ShareClickListener;

import java.util.ArrayList;

public class MyCreationDisplay extends AppCompatActivity {

    public ScaleViewPager viewPager;

    public ImagePagerAdapter adapter;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public int position;

    public ImageView deleteView;
    public ImageView shareView;
    public ImageView backView;

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation_display);

        // Installs a VM policy built with no detections for the whole process, so no VM-level
        // violations are reported from here on.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // A missing extra gives 0, so the pager then opens on the first picture.
        position = getIntent().getIntExtra("pos", 0);
        this.viewPager = (ScaleViewPager) findViewById(R.id.scaleViewPager);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        boolean isNetworkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (isNetworkAvailable) {
            // When offline this lookup is skipped and adView stays null, so any code touching
            // adView must allow for that.
            this.adView = (AdView) findViewById(R.id.ad_view);
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        this.deleteView = (ImageView) findViewById(R.id.imgDelete);
        this.shareView = (ImageView) findViewById(R.id.imgShare);
        this.backView = (ImageView) findViewById(R.id.imgBack);
        // The field now points at the list savedPictureNames() returns, and the empty initial
        // list is discarded.
        this.imagePaths = MyCreationActivity.savedPictureNames();
        adapter = new ImagePagerAdapter(this, imagePaths);
        viewPager.setAdapter(adapter);
        // Comes after setAdapter so that the index refers to the adapter's pages.
        viewPager.setCurrentItem(this.position);
        this.deleteView.setOnClickListener(new DeleteClickListener(this));
        this.shareView.setOnClickListener(new ShareClickListener(this));
        this.backView.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Starts a fresh MyCreationActivity and closes this screen instead of only popping back to
        // the previous one.
        startActivity(new Intent(this, MyCreationActivity.class));
        finish();
    }

    /**
     * These static helpers read and replace the adapter field of a given instance; setAdapter
     * returns its argument so it can be used in one expression. Replacing the field does not
     * rebind the pager, which keeps the adapter handed to viewPager.setAdapter.
     */
    public static ImagePagerAdapter getAdapter(MyCreationDisplay DisplayImage) {
        return DisplayImage.adapter;
    }

    public static ImagePagerAdapter setAdapter(MyCreationDisplay DisplayImage, ImagePagerAdapter imagePagerAdapter) {
        DisplayImage.adapter = imagePagerAdapter;
        return imagePagerAdapter;
    }
}
