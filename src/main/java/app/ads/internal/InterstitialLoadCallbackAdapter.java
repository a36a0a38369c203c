/*
 * Receives a mediation adapter's interstitial load result and relays it to a remote
 * InterstitialLoadCallback listener. On success the loaded ad is stored in the shared
 * InterstitialAdHolder before the listener is told, and an InterstitialAdWrapper around the
 * LoadCallback is returned. Failures, including a null ad, become listener failure calls. Remote
 * exceptions are logged and swallowed, so they never reach the adapter.
 */
package app.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;

public final class InterstitialLoadCallbackAdapter implements MediationAdLoadCallback
{
    public final InterstitialAdHolder interstitialHolder;

    public final InterstitialLoadCallback listener;

    public final LoadCallback callback;

    @Override
    public final void onFailure(AdError adError)
    {
        try
        {
            listener.onAdFailedToLoadWithError(adError.zza());
        }
        catch (RemoteException e)
        {
            AdLogger.logError("", e);
        }
    }

    @Override
    public final Object onSuccess(Object obj)
    {
        InterstitialAdWrapper interstitialAdWrapper = null;
        MediationInterstitialAd mediationInterstitialAd = (MediationInterstitialAd) obj;

        // A null ad is treated as a failure: the listener gets "Adapter returned null." and the
        // method returns null instead of a wrapper.
        if (mediationInterstitialAd == null)
        {
            AdLogger.logWarning("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try
            {
                listener.onAdFailedToLoad("Adapter returned null.");
            }
            catch (RemoteException e)
            {
                AdLogger.logError("", e);
            }
        }
        else
        {
            try
            {
                interstitialHolder.interstitialAd = mediationInterstitialAd;

                listener.onAdLoaded();

            }
            catch (RemoteException e)
            {
                AdLogger.logError("", e);
            }
            // The wrapper is created even when onAdLoaded threw, because the catch above only
            // logs.
            interstitialAdWrapper = new InterstitialAdWrapper(callback);

        }
        return interstitialAdWrapper;
    }


    @Override
    public final void onFailure(String message)
    {
        // A plain message is wrapped as an AdError with code 0 and domain "undefined", then
        // follows the AdError failure path.
        onFailure(new AdError(0, message, "undefined"));
    }

    public InterstitialLoadCallbackAdapter(InterstitialAdHolder interstitialAdHolder, InterstitialLoadCallback loadListener, LoadCallback loadCallback)
    {
        interstitialHolder = interstitialAdHolder;
        listener = loadListener;
        callback = loadCallback;

    }
}
