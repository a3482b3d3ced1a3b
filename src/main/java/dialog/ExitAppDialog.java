/*
 * Shows an exit confirmation dialog that also carries a native ad. onCreateDialog builds the
 * window, shows the ad container only when a network is connected, and starts an ad load. When an
 * ad arrives, NativeAdLoadedListener stores it here, inflates an ad view and calls back into
 * populateAdView through the static helpers. The exit button finishes the host activity and the
 * cancel button closes the dialog. The activity passed to the constructor supplies the
 * connectivity service, the ad loader context and the inflater.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.image.blurbackground.R;

import java.util.Objects;

@SuppressLint("ValidFragment")
public class ExitAppDialog extends DialogFragment {

    public Activity activity;
    public Dialog dialog;

    /**
     * The ad currently shown, kept so that the next load can destroy it before replacing it.
     */
    public UnifiedNativeAd nativeAd;
    /**
     * Registers each asset view of the inflated ad layout and then fills them; every view is
     * registered on the ad view before setNativeAd is called at the end.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing optional text asset is made INVISIBLE, which keeps its layout space so the
        // rest of the card does not shift.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // Only the icon uses GONE, so a missing icon frees its space instead of leaving a gap.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is set, which binds the ad to this view.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();
        // Video callbacks are attached only to ads that have video content; image-only ads skip
        // this step.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoEndListener(this));
        }
    }

    public ExitAppDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before setContentView; requireNonNull throws at
        // once if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_exit_app);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        RelativeLayout googleNAtiveAds = dialog.findViewById(R.id.googleNAtiveAds);

        ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Show the ad container only while a network is connected
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            googleNAtiveAds.setVisibility(View.VISIBLE);
        } else {
            googleNAtiveAds.setVisibility(View.GONE);
        }

        String add_id = getResources().getString(R.string.native_banner_app_id);

        /**
         * Google Native Ad Loader
         */
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(activity, add_id);
        // The loaded-ad listener receives the Dialog so that it can find the ad frame inside this
        // layout.
        NativeAdLoadedListener adLoadedListener = new NativeAdLoadedListener(this, dialog);
        loaderBuilder.forUnifiedNativeAd(adLoadedListener);
        AdFailureListener adListener = new AdFailureListener(this);
        loaderBuilder.withAdListener(adListener);
        AdLoader adLoader = loaderBuilder.build();

        // The load is requested whether or not a network was found above; only the container's
        // visibility depends on that check.
        adLoader.loadAd(new AdRequest.Builder().build());
        dialog.findViewById(R.id.txtExit).setOnClickListener(new ExitClickListener(this));
        dialog.findViewById(R.id.txtCancel).setOnClickListener(new CancelClickListener(this));

        return dialog;
    }

    /**
     * These static accessors let NativeAdLoadedListener read and replace the stored ad and trigger
     * binding; setNativeAd returns the ad it stored.
     */
    public static UnifiedNativeAd getNativeAd(ExitAppDialog exitDialog) {
        return exitDialog.nativeAd;
    }

    public static UnifiedNativeAd setNativeAd(ExitAppDialog exitDialog, UnifiedNativeAd nativeAd) {
        exitDialog.nativeAd = nativeAd;
        return nativeAd;
    }

    public static void bindAdView(ExitAppDialog exitDialog, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        exitDialog.populateAdView(nativeAd, adView);
    }

}
