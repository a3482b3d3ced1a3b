/*
 * A tap anywhere on the attached view finishes the full-display activity.
 */
package app.blur.core.listener;

import android.view.View;

import com.image.blurbackground.activity.FullDisplayActivity;

public class ImageClickListener implements View.OnClickListener {
    public final FullDisplayActivity activity;

    public ImageClickListener(FullDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
