// Stand-in for the Google Mobile Ads SDK's NativeAd (see com.google.android.gms.ads.MobileAds):
// plain assets, and clicks on a NativeAdView's asset views reported to the loader's AdListener.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final String adUnitId;
    private final AdListener adListener;
    private final Image icon = new Image(new ColorDrawable(0xFFFB8C00));
    private final Drawable mainImage = new ColorDrawable(0xFF00897B);

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        // Headline, body and call to action are fixed texts here; the real NativeAd returns the
        // advertiser's assets, any of which can be null.
        return "Sample ad";
    }

    public String getBody() {
        return "A local ad for unit " + adUnitId;
    }

    public Image getIcon() {
        return icon;
    }

    public String getCallToAction() {
        return "Open";
    }

    public MediaContent getMediaContent() {
        return () -> mainImage;
    }

    void reportClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
