/*
 * Saving is tied to the ad being closed: saveImage runs only from onAdClosed, and no other
 * AdListener event starts a save.
 */
package com.blur.editor.shape.callback;

import com.google.android.gms.ads.AdListener;
import com.image.blurbackground.shapeblur.activity.ShapeBlurActivity;

/**
 * Saves the edited picture when the interstitial closes.
 */
public class SaveCallback extends AdListener {
    public final ShapeBlurActivity activity;

    public SaveCallback(ShapeBlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.saveImage();
    }
}
