package common.image.core.view.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows a two-finger turn. currentVectorX/Y is the vector from pointer 0 to pointer 1 at the
 * latest move and previousVectorX/Y the same vector at the move before, with y upward, so that a
 * clockwise turn on the y-down screen lowers its angle; every two-pointer move reports to the
 * listener.
 */
public class RotationGestureDetector {
    public final RotationListener listener;
    public boolean tracking;
    public float currentVectorX;
    public float currentVectorY;
    public float previousVectorX;
    public float previousVectorY;

    public RotationGestureDetector(Context context, RotationListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    currentVectorX = event.getX(1) - event.getX(0);
                    currentVectorY = event.getY(0) - event.getY(1);
                    previousVectorX = currentVectorX;
                    previousVectorY = currentVectorY;
                    tracking = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && event.getPointerCount() >= 2) {
                    previousVectorX = currentVectorX;
                    previousVectorY = currentVectorY;
                    currentVectorX = event.getX(1) - event.getX(0);
                    currentVectorY = event.getY(0) - event.getY(1);
                    listener.onRotate(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                tracking = false;
                break;
        }
        return true;
    }

    public static abstract class RotationListener {
        public boolean onRotate(RotationGestureDetector rotationGestureDetector) {
            return false;
        }
    }
}
