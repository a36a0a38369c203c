package app.ads.internal;

public interface UnifiedNativeAdLoadedListener
{
    /**
     * The ad may be null.
     */
    void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
}
