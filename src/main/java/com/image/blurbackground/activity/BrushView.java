package com.image.blurbackground.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.blur.core.shape.ShapePaints;

/**
 * Draws a circle centred in the view with a diameter of brushDiameter times
 * TouchImageView.scale. Nothing is drawn while the view has no size yet.
 */
public class BrushView
        extends View {
    public boolean filled = true;
    public float brushDiameter;
    public ShapePaints shapePaints;

    public BrushView(Context context) {
        super(context);
        initPaint();
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BrushView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public void initPaint() {
        shapePaints = new ShapePaints();
    }

    public void setBrushDiameter(float diameter) {
        brushDiameter = diameter;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Width or height is zero before the first layout pass, so skip drawing until then.
        if ((w != 0) && (h != 0)) {
            float cx = w / 2.0f;
            float cy = h / 2.0f;
            // For example, a brush diameter of 100 at scale 2 gives radius 100, 200 across on screen.
            float radius = brushDiameter * TouchImageView.scale / 2.0f;
            float width = (int) (2.0f * radius);
            // Grow the view so that a large brush circle still fits inside it
            if ((int) radius * 2 > 150) {
                // This cast needs a RelativeLayout parent. Any other parent throws
                // ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                // The view becomes a square 40 px larger than the circle, so a diameter of 200
                // gives 240.
                params.height = (40 + (int) width);
                params.width = params.height;
                params.alignWithParent = true;
                setLayoutParams(params);
            }
            // Reset first so circles from earlier draws do not pile up in the shared path.
            shapePaints.path.reset();
            shapePaints.path.addCircle(cx, cy, radius, Path.Direction.CCW);

            if (filled) {
                canvas.drawPath(shapePaints.path, shapePaints.fillPaint);
            } else {
                canvas.drawPath(shapePaints.path, shapePaints.strokePaint);
            }
        }
    }
}
