package com.blur.editor.shape.callback;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.image.blurbackground.shapeblur.activity.ShapeBlurActivity;
import com.image.blurbackground.shapeblur.activity.TouchImageView;

/**
 * Receives each picture the editor loads (the default one, the gallery's and the camera's) and
 * makes it the picture being edited.
 */
public class ImageTarget extends SimpleTarget<Bitmap> {
    public final ShapeBlurActivity activity;

    public ImageTarget(ShapeBlurActivity activity, int width, int height) {
        super(width, height);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A private mutable ARGB_8888 copy: blurBitmap's createBitmap returns an immutable bitmap
        // itself, such as the camera's, and would blur it in place.
        resource = resource.copy(Bitmap.Config.ARGB_8888, true);
        TouchImageView imageView = ShapeBlurActivity.imageView;
        ShapeBlurActivity.originalBitmap = resource;
        ShapeBlurActivity.imageWidth = resource.getWidth();
        ShapeBlurActivity.imageHeight = resource.getHeight();
        ShapeBlurActivity.blurredBitmap = ShapeBlurActivity.blurBitmap(activity, resource, imageView.blurRadius);
        // onDraw needs what setupShape builds, so it comes before the picture is shown.
        imageView.setupShape();
        // The background is the blurred copy, as BlurTask shows it while useBlurredBackground is
        // set; onMeasure fits the view to this drawable's size.
        imageView.setImageBitmap(ShapeBlurActivity.blurredBitmap);
        imageView.requestLayout();
        // Runs after the layout pass this request causes, once onMeasure has set the centre.
        imageView.post(new CentreShapeTask(imageView, imageView.getHeight()));
    }
}
