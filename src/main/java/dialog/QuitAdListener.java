/*
 * When the interstitial shown on quit is closed, clears MainActivity's running flag and finishes
 * the quit dialog's host activity.
 */
package dialog;

import com.google.android.gms.ads.AdListener;
import com.image.blurbackground.activity.MainActivity;

public class QuitAdListener extends AdListener {
    public final QuitClickListener quitListener;

    public QuitAdListener(QuitClickListener view) {
        this.quitListener = view;
    }

    @Override
    public void onAdClosed() {
        MainActivity.isRunning = false;
        quitListener.dialog.activity.finish();
    }
}
