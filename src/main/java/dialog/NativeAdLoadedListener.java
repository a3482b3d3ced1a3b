/*
 * Receives each native ad loaded for the exit dialog, stores it on that dialog and shows it in the
 * dialog's ad frame.
 */
package dialog;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.image.blurbackground.R;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Dialog dialog;
    public final ExitAppDialog exitDialog;

    public NativeAdLoadedListener(ExitAppDialog exitDialog, Dialog dialog) {
        this.exitDialog = exitDialog;
        this.dialog = dialog;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

        // Replace the previously stored ad with the new one
        if (ExitAppDialog.getNativeAd(exitDialog) != null) {
            // The old ad is destroyed before the new one is stored, because only one ad is kept at
            // a time.
            ExitAppDialog.getNativeAd(exitDialog).destroy();
        }

        ExitAppDialog.setNativeAd(exitDialog, nativeAd);
        FrameLayout netiveAds = dialog.findViewById(R.id.netive_ads);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) exitDialog.activity
                .getLayoutInflater().inflate(R.layout.item_native_google, null);
        ExitAppDialog.bindAdView(exitDialog, nativeAd, adView);
        // Clearing the frame first keeps exactly one ad view inside it across repeated loads.
        netiveAds.removeAllViews();
        netiveAds.addView(adView);
    }
}
