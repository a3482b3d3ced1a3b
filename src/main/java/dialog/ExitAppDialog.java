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
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.b.i.a.C;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.image.blurbackground.R;

import d.i.b.b.g.a.GZ;
import d.i.b.b.g.a.Ke;
import d.i.b.b.g.a.Mb;
import d.i.b.b.g.a.PZ;
import d.i.b.b.g.a.Tb;
import d.i.b.b.g.a.mZ;

import java.util.Objects;

/**
 * Exit confirmation that also requests a native ad each time its dialog is created.
 */
@SuppressLint("ValidFragment")
public class ExitAppDialog extends DialogFragment {

    public Activity activity;
    public Dialog dialog;

    /**
     * The ad currently shown. NativeAdLoadedListener swaps it on each load.
     */
    public d.i.b.b.a.b.j nativeAd;
    /**
     * Registers every asset view by id first, then fills them. The ids must exist in the inflated
     * ad layout.
     */
    public final void populateAdView(d.i.b.b.a.b.j nativeAd, UnifiedNativeAdView adView) {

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

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

        // The headline above is set unconditionally. Null text assets become INVISIBLE so the
        // layout keeps their space. Only the icon uses GONE and collapses.
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        // The icon is read through the Mb cast, so this path expects ads of that type.
        if (((Mb)nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((Mb)nativeAd).c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.f() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.f());
        }

        if (nativeAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.h());
        }

        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Must follow the asset view setup above.
        adView.setNativeAd(nativeAd);

        d.i.b.b.a.j vc = nativeAd.i();
        if (vc.a()) {
            vc.a(new VideoEndListener(this));
        }
    }

    /**
     * The activity is kept for inflating, connectivity checks, resources and finishing on exit.
     */
    public ExitAppDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // The window feature is requested before setContentView, which the framework requires.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_exit_app);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        RelativeLayout googleNAtiveAds = dialog.findViewById(R.id.googleNAtiveAds);

        ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Show the ad container only while a network is connected
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        // Only the container's visibility depends on the network. The ad request below is made
        // either way.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            googleNAtiveAds.setVisibility(View.VISIBLE);
        } else {
            googleNAtiveAds.setVisibility(View.GONE);
        }

        // The ad unit id is read from string resources rather than written in code.
        String add_id = getResources().getString(R.string.native_banner_app_id);

        /**
         * Google Native Ad Loader
         */
        C.a((Object) activity, (Object) "context cannot be null");
        PZ loaderBuilder = GZ.a.c.a(activity, add_id, new Ke());
        NativeAdLoadedListener adLoadedListener = new NativeAdLoadedListener(this, dialog);
        // Each registration step catches RemoteException on its own, so one failure does not skip
        // the next step.
        try {
            loaderBuilder.a(new Tb(adLoadedListener));
        } catch (RemoteException e) {
            d.i.b.b.d.d.e_2.d("Failed to add google native ad listener", e);
        }
        AdFailureListener adListener = new AdFailureListener(this);
        try {
            loaderBuilder.b(new mZ(adListener));
        } catch (RemoteException e) {
            d.i.b.b.d.d.e_2.d("Failed to set AdListener.", e);
        }
        d.i.b.b.a.c_2 adLoader;
        try {
            adLoader = new d.i.b.b.a.c_2(activity, loaderBuilder.ea());
        } catch (RemoteException e) {
            d.i.b.b.d.d.e_2.c("Failed to build AdLoader.", e);
            adLoader = null;
        }

        if (adLoader != null) {
            adLoader.a(new d.i.b.b.a.d_2.a_2().a());
        }
        dialog.findViewById(R.id.txtExit).setOnClickListener(new ExitClickListener(this));
        dialog.findViewById(R.id.txtCancel).setOnClickListener(new CancelClickListener(this));

        return dialog;
    }

    public static d.i.b.b.a.b.j getNativeAd(ExitAppDialog exitDialog) {
        return exitDialog.nativeAd;
    }

    /**
     * Returns the stored value so the caller can use it inline.
     */
    public static d.i.b.b.a.b.j setNativeAd(ExitAppDialog exitDialog, d.i.b.b.a.b.j nativeAd) {
        exitDialog.nativeAd = nativeAd;
        return nativeAd;
    }

    /**
     * Entry point used by NativeAdLoadedListener to fill the inflated ad view.
     */
    public static void bindAdView(ExitAppDialog exitDialog, d.i.b.b.a.b.j nativeAd, UnifiedNativeAdView adView) {
        exitDialog.populateAdView(nativeAd, adView);
    }

}
