package app.blur.core.listener;

import com.image.blurbackground.activity.HomeActivity;

import d.i.b.b.a.b_2;

public class SplashAdCallback extends b_2 {
    public final HomeActivity activity;

    public SplashAdCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.startMyCreationActivity();
    }
}
