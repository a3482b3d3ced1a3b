/*
 * Routes a tap on the viewer's back control to the activity's onBackPressed, so it acts like the
 * system back key.
 */
package app.blur.ui.listener;

import android.view.View;

import com.image.blurbackground.activity.MyCreationDisplay;

public class BackClickListener implements View.OnClickListener {
    public final MyCreationDisplay activity;

    public BackClickListener(MyCreationDisplay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
