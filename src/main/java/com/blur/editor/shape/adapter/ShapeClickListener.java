package com.blur.editor.shape.adapter;

import android.view.View;

import com.image.blurbackground.shapeblur.activity.ShapeBlurActivity;
import com.image.blurbackground.shapeblur.activity.TouchImageView;

/**
 * Makes the tapped shape the view's shape, where the current one stands.
 */
public class ShapeClickListener implements View.OnClickListener {
    public final int position;

    public ShapeClickListener(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TouchImageView imageView = ShapeBlurActivity.imageView;
        imageView.shapeCategory = ShapeBlurActivity.categoryIndex;
        imageView.shapeIndex = position;
        imageView.shapeResource = ShapeBlurActivity.shapeRawResources[ShapeBlurActivity.categoryIndex][position];
        // setupShape leaves touchPosition alone, so the new shape stays where the old one was.
        imageView.setupShape();
        imageView.invalidate();
    }
}
