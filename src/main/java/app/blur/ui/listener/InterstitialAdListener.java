package app.blur.ui.listener;

import com.image.blurbackground.activity.SplashScreenActivity;

import d.i.b.b.a.b_2;
import d.i.b.b.a.d_2;

public class InterstitialAdListener extends b_2 {
    public final SplashScreenActivity activity;

    public InterstitialAdListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        d_2 adRequest = new d_2.a_2().a();
        SplashScreenActivity.interstitialAd.a.a(adRequest.a);
    }
}
