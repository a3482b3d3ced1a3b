package com.image.blurbackground.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Brush blur painting view. The picture is shown fit-centre; a finger paints round strokes into an
 * ALPHA_8 mask at the picture's size, and the blurred copy is drawn through that mask over the
 * sharp picture.
 */
public class TouchImageView extends View {
    /**
     * View pixels per picture pixel of the fit-centre picture. BrushView reads it to show the
     * brush at its on-screen size.
     */
    public static float scale = 1.0f;

    public Bitmap sharpBitmap;
    public Bitmap blurredBitmap;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public Paint bitmapPaint;
    public Paint blurPaint;
    public Paint dotPaint;
    public Paint linePaint;
    /**
     * Brush diameter in picture pixels.
     */
    public float brushSize = 80.0f;
    public float offsetX;
    public float offsetY;
    public boolean painted;
    public PointF lastPoint;

    public TouchImageView(Context context) {
        super(context);
        init();
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        blurPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.BLACK);
        dotPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.BLACK);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(brushSize);

        setOnTouchListener(new TouchListener());
    }

    /**
     * Shows a new picture with its blurred copy (same size) and starts with an empty mask.
     */
    public void setImage(Bitmap sharp, Bitmap blurred) {
        sharpBitmap = sharp;
        blurredBitmap = blurred;
        blurPaint.setShader(new BitmapShader(blurred, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        maskBitmap = Bitmap.createBitmap(sharp.getWidth(), sharp.getHeight(), Bitmap.Config.ALPHA_8);
        maskCanvas = new Canvas(maskBitmap);
        painted = false;
        lastPoint = null;
        fitPicture();
        invalidate();
    }

    public void setBrushSize(float diameter) {
        brushSize = diameter;
        linePaint.setStrokeWidth(diameter);
    }

    public void clearMask() {
        if (maskBitmap != null) {
            maskBitmap.eraseColor(Color.TRANSPARENT);
        }
        painted = false;
        lastPoint = null;
        invalidate();
    }

    public boolean hasPainting() {
        return painted;
    }

    /**
     * The painted picture at the picture's own size: the sharp picture with the blurred copy drawn
     * through the mask.
     */
    public Bitmap renderBitmap() {
        Bitmap result = sharpBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, blurPaint);
        return result;
    }

    /**
     * Fit-centre: the picture is scaled to fit the view and centred, so a view point (x, y) maps
     * to the picture point ((x - offsetX) / scale, (y - offsetY) / scale).
     */
    public void fitPicture() {
        int w = getWidth();
        int h = getHeight();
        if (sharpBitmap == null || w == 0 || h == 0) {
            return;
        }
        scale = Math.min(w / (float) sharpBitmap.getWidth(), h / (float) sharpBitmap.getHeight());
        offsetX = (w - sharpBitmap.getWidth() * scale) / 2.0f;
        offsetY = (h - sharpBitmap.getHeight() * scale) / 2.0f;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitPicture();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sharpBitmap == null) {
            return;
        }
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(sharpBitmap, 0.0f, 0.0f, bitmapPaint);
        // An ALPHA_8 bitmap drawn with a shader paint is filled from the shader, so the blurred
        // copy shows only where the mask is painted.
        canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, blurPaint);
        canvas.restore();
    }

    class TouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (sharpBitmap == null) {
                return true;
            }
            PointF point = new PointF((motionEvent.getX() - offsetX) / scale, (motionEvent.getY() - offsetY) / scale);
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    maskCanvas.drawCircle(point.x, point.y, brushSize / 2.0f, dotPaint);
                    painted = true;
                    lastPoint = point;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move with no stroke in progress starts one at this point.
                    if (lastPoint == null) {
                        maskCanvas.drawCircle(point.x, point.y, brushSize / 2.0f, dotPaint);
                    } else {
                        maskCanvas.drawLine(lastPoint.x, lastPoint.y, point.x, point.y, linePaint);
                    }
                    painted = true;
                    lastPoint = point;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastPoint = null;
                    break;
            }
            invalidate();
            return true;
        }
    }
}
