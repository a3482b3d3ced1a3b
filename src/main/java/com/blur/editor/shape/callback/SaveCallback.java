package com.blur.editor.shape.callback;

import com.image.blurbackground.shapeblur.activity.ShapeBlurActivity;

/**
 * Saves the edited picture when the interstitial closes.
 */
public class SaveCallback extends d.i.b.b.a.b_2 {
    public final ShapeBlurActivity activity;

    public SaveCallback(ShapeBlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.saveImage();
    }
}
