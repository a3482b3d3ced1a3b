/*
 * Runs HomeActivity.requestAppList for the held activity, so that request can be handed to
 * anything that accepts a Runnable.
 */
package app.blur.core.listener;

import com.image.blurbackground.activity.HomeActivity;

public class DelayedStartTask implements Runnable {
    public final HomeActivity activity;

    public DelayedStartTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeActivity.requestAppList(activity);
    }
}
