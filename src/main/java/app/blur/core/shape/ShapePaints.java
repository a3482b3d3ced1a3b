/*
 * Built once per instance: an empty path, a half-transparent white fill and a 3-pixel white
 * outline, both anti-aliased. The fields are public and non-final.
 */
package app.blur.core.shape;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The path and paints BrushView draws its brush circle with.
 */
public class ShapePaints {
    public Path path;
    public Paint fillPaint;
    public Paint strokePaint;

    public ShapePaints() {
        path = new Path();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // Alpha 128 of 255 lets the picture show through the fill at about half strength.
        fillPaint.setColor(Color.argb(128, 255, 255, 255));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(3.0f);
    }
}
