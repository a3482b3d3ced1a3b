package dialog;

import android.view.View;

import com.image.blurbackground.activity.MainActivity;
import com.image.blurbackground.activity.SplashScreenActivity;

import d.i.b.b.a.h_2;

public class QuitClickListener implements View.OnClickListener {
    public final QuitDialog dialog;

    public QuitClickListener(QuitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When this check passes, finishing is left to QuitAdListener. Otherwise a new request is
        // made and the activity finishes at once.
        if (SplashScreenActivity.interstitialAd.a()) {
            SplashScreenActivity.interstitialAd.a.c();
        } else {
            h_2 interstitialAd = SplashScreenActivity.interstitialAd;
            d.i.b.b.a.d_2 adRequest1 = new d.i.b.b.a.d_2.a_2().a();
            interstitialAd.a.a(adRequest1.a);
            MainActivity.isRunning = false;
            dialog.activity.finish();
        }

        SplashScreenActivity.interstitialAd.a(new QuitAdListener(this));
        // Any exception from dismiss is printed and swallowed so the click still completes.
        try {
            dialog.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
