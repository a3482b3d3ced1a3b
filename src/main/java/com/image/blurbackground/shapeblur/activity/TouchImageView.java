/*
 * Shows a picture in which a movable shape reveals the original image over a blurred or plain
 * background, and lets the user drag, pinch and twist that shape. The touch listener moves
 * touchPosition, the scale listener resizes the mask bitmap, and the rotate listener changes
 * rotation; each touch calls invalidate, and onDraw then rebuilds the whole composite from the
 * static bitmaps held by ShapeBlurActivity. setupShape must run before the first draw because it
 * creates the paint, canvases and mask that onDraw uses. onMeasure fills matrixValues, which
 * onDraw needs to map view touches into bitmap pixels.
 */
package com.image.blurbackground.shapeblur.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.image.blurbackground.R;

import common.image.core.view.gesture.RotationGestureDetector;
import com.caverock.androidsvg.SVG;

public class TouchImageView extends ImageView {
    public RotationGestureDetector rotationDetector;
    public ScaleGestureDetector scaleDetector;
    /**
     * Places the shape mask in bitmap pixel coordinates; it is rebuilt on every draw.
     */
    public Matrix drawableMatrix;
    /**
     * Image matrix that fits the bitmap into the view; its values are cached in matrixValues.
     */
    public Matrix matrix;
    public int prevHeight;
    /**
     * Previous single-finger point, or null when no drag is in progress, so that the next move
     * sets a baseline instead of jumping.
     */
    public PointF lastTouch;
    public int viewHeight;
    public int viewWidth;
    public int mode;
    public Bitmap outputBitmap;
    public Canvas backgroundCanvas;
    public Bitmap shapeBitmap;
    public Bitmap maskBitmap;
    public Paint blendPaint;
    public Bitmap drawableBitmap;
    public Shader originalShader;
    public Shader blurredShader;
    public Bitmap shapeOriginalBitmap;
    public Canvas maskCanvas;
    /**
     * Side of the square mask in pixels; pinching keeps it between 100 and 1200.
     */
    public int maskSize;
    public float imageHeight;
    public float imageWidth;
    public Context context;
    public float density;
    public float scaleRatio;
    /**
     * Cached matrix values; onDraw reads indexes 0 and 4 as scale and 2 and 5 as translation.
     */
    public float[] matrixValues;
    public boolean useBlurredBackground = true;
    public boolean zoomPreventMondrian = false;
    /**
     * Far off-screen until onMeasure replaces it with the view centre, so a reset before layout
     * keeps the shape out of sight.
     */
    public PointF initialPoint = new PointF(-5000.0f, -5000.0f);
    /**
     * Centre of the shape in view coordinates.
     */
    public PointF touchPosition = new PointF(-5000.0f, -5000.0f);
    public int shapeCategory = 0;
    /**
     * Index into the maskDrawables row chosen by shapeCategory; -1 falls back to entry 0.
     */
    public int shapeIndex = 18;
    public float rotation = 0.0f;
    public int shapeResource = R.raw.b_7;
    /**
     * onMeasure applies its fit-to-view layout only while this is 1.0.
     */
    public float zoomFactor = 1.0f;
    public int blurRadius = 25;

    public TouchImageView(Context context2) {
        super(context2);
        init(context2);
        setDrawingCacheEnabled(true);
    }

    public TouchImageView(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet);
        init(context2);
        setDrawingCacheEnabled(true);
    }

    /**
     * Returns the offset that moves the translation {@code f} back into the allowed range
     * for content of size {@code f3} inside a view of size {@code f2}, or 0 if it is already inside.
     */
    public float clampTranslation(float f, float f2, float f3) {
        float f4;
        if (f3 <= f2) {
            f2 = f2 - f3;
            f4 = 0.0f;
        } else {
            f4 = f2 - f3;
            f2 = 0.0f;
        }
        // Example: with a view of 1000 and content of 800 the allowed range is [0, 200], so f =
        // -30 returns 30 and f = 250 returns -50; with content of 1200 the range is [-200, 0], so
        // f = 10 returns -10.
        if (f < f4) {
            return (-f) + f4;
        }
        return f > f2 ? (-f) + f2 : 0.0f;
    }

    /**
     * Renders the SVG resource into a square ARGB bitmap that is already rotated by the current
     * rotation, and returns null on any failure, including running out of memory, so callers must
     * check for null.
     */
    public Bitmap loadBitmap(Resources resources, int resId, int size) {
        try {
            // size is in dp and is turned into a square side in pixels. With density 2, 200 becomes
            // 400.
            int side = (int) (size * this.density);
            SVG shape = SVG.getFromResource(resources, resId);
            Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // save and restore keep the rotate and scale from leaking into later use of the
            // canvas.
            canvas.save();
            canvas.rotate(this.rotation, (side / 2.0f) / this.density, (side / 2.0f) / this.density);
            // The drawing is scaled so its fixed drawing size fills the side-pixel square. With side =
            // 400 and density 2, the scale is 400 / 740, about 0.54.
            canvas.scale(side / (this.density * 370.0f), side / (this.density * 370.0f));
            shape.renderToCanvas(canvas);
            canvas.restore();
            return bitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public void constrainTranslation() {
        // Reads the current translation (indexes 2 and 5) and shifts the matrix just enough to
        // keep the zoomed content within the view bounds.
        this.matrix.getValues(this.matrixValues);
        float f = this.matrixValues[2];
        float f2 = this.matrixValues[5];
        float clampTranslation = clampTranslation(f, this.viewWidth, this.imageWidth * this.zoomFactor);
        float clampTranslation2 = clampTranslation(f2, this.viewHeight, this.imageHeight * this.zoomFactor);
        if (clampTranslation != 0.0f || clampTranslation2 != 0.0f) {
            this.matrix.postTranslate(clampTranslation, clampTranslation2);
        }
    }

    /**
     * Both constructors call this method; MATRIX scale type is required, otherwise setImageMatrix
     * would be ignored.
     */
    public final void init(Context context2) {
        super.setClickable(true);
        this.context = context2;
        this.density = context2.getResources().getDisplayMetrics().density;
        this.scaleDetector = new ScaleGestureDetector(context2, new ScaleListener());
        this.rotationDetector = new RotationGestureDetector(context2, new RotateListener());
        this.matrix = new Matrix();
        this.matrixValues = new float[9];
        setImageMatrix(this.matrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new TouchListener());
    }

    /**
     * Expects ShapeBlurActivity's originalBitmap, blurredBitmap, imageView and maskDrawables to be
     * set already.
     */
    public void setupShape() {
        this.originalShader = new BitmapShader(ShapeBlurActivity.originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.blurredShader = new BitmapShader(ShapeBlurActivity.blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.blendPaint = new Paint();
        this.blendPaint.setAntiAlias(true);
        // Only the original image is used as the shader, so wherever the mask is opaque the
        // unblurred pixels are drawn.
        this.blendPaint.setShader(this.originalShader);
        int shapeId;
        if (this.shapeIndex != -1) {
            this.shapeBitmap = BitmapFactory.decodeResource(getResources(), ShapeBlurActivity.maskDrawables[this.shapeCategory][this.shapeIndex])
                    .copy(Bitmap.Config.ALPHA_8, true);
            shapeId = ShapeBlurActivity.maskDrawables[this.shapeCategory][this.shapeIndex];
        } else {
            this.shapeBitmap = BitmapFactory.decodeResource(getResources(), ShapeBlurActivity.maskDrawables[this.shapeCategory][0])
                    .copy(Bitmap.Config.ALPHA_8, true);
            shapeId = ShapeBlurActivity.maskDrawables[this.shapeCategory][0];
        }
        // A separate unscaled copy that pinching rescales from, so repeated pinches do not add
        // blur from scaling an already scaled bitmap. ALPHA_8 keeps only coverage, which is all a
        // mask needs.
        this.shapeOriginalBitmap = BitmapFactory.decodeResource(getResources(), shapeId).copy(Bitmap.Config.ALPHA_8, true);
        // The mask is treated as square from here on, so its width serves as both dimensions.
        this.maskSize = this.shapeBitmap.getWidth();
        new Canvas(this.maskBitmap = Bitmap.createBitmap(ShapeBlurActivity.imageWidth, ShapeBlurActivity.imageHeight, Bitmap.Config.ALPHA_8));
        this.rotation = 0.0f;
        this.useBlurredBackground = true;
        this.backgroundCanvas = new Canvas();
        this.maskCanvas = new Canvas();
        this.drawableMatrix = new Matrix();
        // Ratio between the bitmap size and its on-screen size along the longer side
        float size;
        int displaySize;
        if (ShapeBlurActivity.imageWidth > ShapeBlurActivity.imageHeight) {
            size = ShapeBlurActivity.imageWidth;
            displaySize = ShapeBlurActivity.screenWidth;
        } else {
            size = ShapeBlurActivity.imageHeight;
            displaySize = ShapeBlurActivity.imageView.getHeight();
        }
        // Example: a 2000 by 1500 image on a screen 1000 wide gives 2.0. A portrait image is
        // compared with the image view's height instead.
        this.scaleRatio = size / displaySize;
    }

    public void resetTouchPosition() {
        this.touchPosition.set(this.initialPoint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ShapeBlurActivity.originalBitmap != null) {
            try {
                // A fresh mutable copy on each frame stops earlier shape positions from piling up
                // and leaves the shared static bitmaps untouched.
                this.outputBitmap = (this.useBlurredBackground ? ShapeBlurActivity.blurredBitmap : ShapeBlurActivity.originalBitmap).copy(Bitmap.Config.ARGB_8888, true);
                this.backgroundCanvas.setBitmap(this.outputBitmap);
                // A new mask starts fully transparent, so only the current shape is cut out.
                this.maskBitmap = Bitmap.createBitmap(ShapeBlurActivity.imageWidth, ShapeBlurActivity.imageHeight, Bitmap.Config.ALPHA_8);
                this.maskCanvas.setBitmap(this.maskBitmap);
            } catch (Exception unused) {
            }
            this.drawableMatrix = new Matrix();
            this.drawableMatrix.setScale(this.scaleRatio, this.scaleRatio);
            this.drawableMatrix.postRotate(this.rotation, this.scaleRatio * this.maskSize * 0.5f, this.scaleRatio * this.maskSize * 0.5f);
            // Scales the mask into bitmap pixels, turns it about its own centre, then moves that
            // centre to the touch point in bitmap space, (touch - translation) / scale. Example:
            // touch x 540, translation 40 and scale 0.5 give 1000; with scaleRatio 2 and maskSize
            // 300 the side is 600, so the left edge lands at 700.
            this.drawableMatrix.postTranslate(((this.touchPosition.x - this.matrixValues[2]) / this.matrixValues[0]) - ((this.scaleRatio * this.maskSize) / 2.0f), ((this.touchPosition.y - this.matrixValues[5]) / this.matrixValues[4]) - ((this.scaleRatio * this.maskSize) / 2.0f));
            this.maskCanvas.drawBitmap(this.shapeBitmap, this.drawableMatrix, null);
            // Drawing an alpha-only bitmap with this paint fills its opaque pixels from the
            // paint's shader, so the shape area shows the original image on top of the background
            // copy.
            this.backgroundCanvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.blendPaint);
            // The outline goes over this frame's blend, as on the saved picture.
            if (ShapeBlurActivity.borderCheckBox.isChecked()) {
                try {
                    // If the outline cannot be built, this frame's picture is not shown.
                    this.drawableBitmap = loadBitmap(this.context.getResources(), this.shapeResource, (int) (this.scaleRatio * this.maskSize));
                    if (this.drawableBitmap == null) {
                        return;
                    }
                    this.drawableMatrix = new Matrix();
                    this.drawableMatrix.postTranslate(((this.touchPosition.x - this.matrixValues[2]) / this.matrixValues[0]) - ((this.scaleRatio * this.maskSize) / 2.0f), ((this.touchPosition.y - this.matrixValues[5]) / this.matrixValues[4]) - ((this.scaleRatio * this.maskSize) / 2.0f));
                    this.backgroundCanvas.drawBitmap(this.drawableBitmap, this.drawableMatrix, null);
                } catch (OutOfMemoryError unused) {
                    return;
                }
            }
            if (this.outputBitmap != null) {
                // The view's own matrix then maps the full-size composite onto the screen.
                setImageBitmap(this.outputBitmap);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come straight from the measure specs and are used by the fit and clamp steps
        // below.
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if ((this.prevHeight != this.viewWidth || this.prevHeight != this.viewHeight) && this.viewWidth != 0) {
            if (this.viewHeight != 0) {
                this.prevHeight = this.viewHeight;
                if (this.zoomFactor == 1.0f) {
                    Drawable drawable = getDrawable();
                    if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                        return;
                    }
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    // Fit-centre scale. Example: a 1080 by 1500 view and a 2000 by 1500 image give
                    // min(0.54, 1.0) = 0.54, so the image is drawn 1080 by 810 with a vertical
                    // margin of (1500 - 810) / 2 = 345 and no horizontal margin.
                    float min = Math.min(((float) this.viewWidth) / ((float) intrinsicWidth), ((float) this.viewHeight) / ((float) intrinsicHeight));
                    this.matrix.setScale(min, min);
                    float f = (this.viewHeight - (((float) intrinsicHeight) * min)) / 2.0f;
                    float f2 = (((float) this.viewWidth) - (((float) intrinsicWidth) * min)) / 2.0f;
                    this.matrix.postTranslate(f2, f);
                    this.imageWidth = ((float) this.viewWidth) - (2.0f * f2);
                    this.imageHeight = ((float) this.viewHeight) - (2.0f * f);
                    // Integer division gives the view centre, for example (540, 750), as the
                    // shape's starting point.
                    this.initialPoint = new PointF(this.viewWidth / 2, this.viewHeight / 2);
                    new Rect((int) f2, (int) f, (int) this.imageWidth + (int) f2, (int) this.imageHeight + (int) f);
                    setImageMatrix(this.matrix);
                }
                constrainTranslation();
                // onDraw relies on these cached values to convert touch points into bitmap pixels.
                this.matrix.getValues(this.matrixValues);
            }
        }
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
    }

    private class RotateListener extends RotationGestureDetector.RotationListener {
        @Override
        public boolean onRotate(RotationGestureDetector rotationGestureDetector) {
            // Subtracts the change in angle, in degrees, between the previous and current finger
            // vectors. Example: if the vector angle goes from 0° to 10°, rotation drops by 10.
            TouchImageView.this.rotation = TouchImageView.this.rotation - ((float) (((Math.atan2(rotationGestureDetector.currentVectorY, rotationGestureDetector.currentVectorX) - Math.atan2(rotationGestureDetector.previousVectorY, rotationGestureDetector.previousVectorX)) * 180.0d) / Math.PI));
            return true;
        }
    }

    class TouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Any touch at all counts as an edit.
            ShapeBlurActivity.hasEdits = true;
            int pointerCount = motionEvent.getPointerCount();
            // Every event goes to both detectors, so pinch and twist are tracked alongside the
            // drag below.
            TouchImageView.this.scaleDetector.onTouchEvent(motionEvent);
            TouchImageView.this.rotationDetector.onTouchEvent(motionEvent);
            PointF point = new PointF(motionEvent.getX(), motionEvent.getY());
            if (pointerCount == 1) {
                if (TouchImageView.this.lastTouch != null) {
                    // Moves the shape by the finger's change since the last event, not to the
                    // finger's absolute position.
                    TouchImageView.this.touchPosition.x += point.x - TouchImageView.this.lastTouch.x;
                    TouchImageView.this.touchPosition.y += point.y - TouchImageView.this.lastTouch.y;
                }
                TouchImageView.this.lastTouch = new PointF(point.x, point.y);
            } else {
                // With two or more fingers the drag baseline is cleared, so lifting back to one
                // finger does not make the shape jump.
                TouchImageView.this.lastTouch = null;
            }
            // 1 is ACTION_UP; clearing here makes the next gesture start from a new baseline.
            if (motionEvent.getAction() == 1) {
                TouchImageView.this.lastTouch = null;
            }
            // Triggers onDraw, which rebuilds the composite using the new position, size and
            // rotation.
            TouchImageView.this.invalidate();
            return true;
        }

        public TouchListener() {
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Returning true lets the detector go on to report onScale.
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            // The size is multiplied by the gesture factor and cut to an int, for example 300 ×
            // 1.1 = 330, and then clamped to 100 through 1200.
            TouchImageView.this.maskSize = (int) (TouchImageView.this.maskSize * scaleFactor);
            if (TouchImageView.this.maskSize < 100) {
                TouchImageView.this.maskSize = 100;
            } else if (TouchImageView.this.maskSize > 1200) {
                TouchImageView.this.maskSize = 1200;
            }
            // Rescales from the unscaled source at the new size; onDraw picks up the new bitmap on
            // the next draw.
            TouchImageView.this.shapeBitmap = Bitmap.createScaledBitmap(TouchImageView.this.shapeOriginalBitmap, TouchImageView.this.maskSize, TouchImageView.this.maskSize, true);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        }
    }
}
