package com.blur.editor.shape.callback;

import com.image.blurbackground.shapeblur.activity.TouchImageView;

/**
 * Puts the shape at the centre of a newly loaded picture once the view has been laid out.
 */
public class CentreShapeTask implements Runnable {
    public final TouchImageView imageView;
    public final int heightAtLoad;

    public CentreShapeTask(TouchImageView imageView, int heightAtLoad) {
        this.imageView = imageView;
        this.heightAtLoad = heightAtLoad;
    }

    @Override
    public void run() {
        // setupShape reads the view height for a portrait picture; it is set up again when the
        // height it read (0 before the first layout) is no longer the view's.
        if (imageView.getHeight() != heightAtLoad) {
            imageView.setupShape();
        }
        imageView.resetTouchPosition();
        imageView.invalidate();
    }
}
