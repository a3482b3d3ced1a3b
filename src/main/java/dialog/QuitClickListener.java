/*
 * Handles the quit button using the interstitial held on SplashScreenActivity. A loaded ad is
 * shown, and QuitAdListener finishes the activity later when that ad closes. Otherwise a fresh
 * load is requested, the running flag is cleared and the activity is finished at once.
 */
package dialog;

import android.view.View;

import com.image.blurbackground.activity.MainActivity;
import com.image.blurbackground.activity.SplashScreenActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class QuitClickListener implements View.OnClickListener {
    public final QuitDialog dialog;

    public QuitClickListener(QuitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (SplashScreenActivity.interstitialAd.isLoaded()) {
            SplashScreenActivity.interstitialAd.show();
        } else {
            InterstitialAd interstitialAd = SplashScreenActivity.interstitialAd;
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            MainActivity.isRunning = false;
            dialog.activity.finish();
        }

        SplashScreenActivity.interstitialAd.setAdListener(new QuitAdListener(this));
        // Any exception from dismissing is printed and swallowed so that the click still
        // completes.
        try {
            dialog.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
