// Stand-in for the Google Mobile Ads AdLoader and its Builder (not rebuilt here): a load hands over one native ad
// whose headline is its unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * Ignores the request and always delivers one ad on a later main-looper pass; the real
     * AdLoader fetches it and may fail.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new LoadedRunnable());
    }

    class LoadedRunnable implements Runnable {
        public void run() {
            if (builder.nativeAdListener != null) {
                builder.nativeAdListener.onUnifiedNativeAdLoaded(new LoadedNativeAd(builder.adUnitId));
            }
        }
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        /**
         * Drops the listener, so onAdFailedToLoad never fires, unlike the real builder.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    static class LoadedNativeAd extends UnifiedNativeAd {
        private final String headline;

        LoadedNativeAd(String headline) {
            this.headline = headline;
        }

        public void destroy() {
        }

        public String getAdvertiser() {
            return null;
        }

        public String getBody() {
            return null;
        }

        public String getCallToAction() {
            return null;
        }

        public String getHeadline() {
            return headline;
        }

        public NativeAd.Image getIcon() {
            return null;
        }

        public String getPrice() {
            return null;
        }

        public Double getStarRating() {
            return null;
        }

        public String getStore() {
            return null;
        }

        public VideoController getVideoController() {
            return new VideoController();
        }
    }
}
