/*
 * Relays a mediation adapter's rewarded ad load result to a remote LoadCallback. On success the ad
 * is stored in the shared RewardedAdHolder and the callback is notified. On failure the adapter's
 * class name is logged at debug level, and the failure is then reported through the callback's
 * failure methods. Remote exceptions are logged and swallowed.
 */
package app.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;

public final class RewardedLoadCallbackAdapter implements MediationAdLoadCallback
{
    public final RewardedAdHolder rewardedAdHolder;

    public final LoadCallback loadCallback;

    @Override
    public final void onFailure(AdError adError)
    {
        try
        {
            AdLogger.logDebug(rewardedAdHolder.adapter.getClass().getCanonicalName() + "failed to load mediation ad: ErrorCode = " + adError.getCode() + ". ErrorMessage = " + adError.getMessage() + ". ErrorDomain = " + adError.getDomain());

            // Three notifications go out in order: the error object, then the code with the
            // message, then the code alone. They share one try block, so a RemoteException in one
            // skips the rest.
            loadCallback.onAdFailedToLoadWithError(adError.zza());
            loadCallback.onAdFailedToLoadWithMessage(adError.getCode(), adError.getMessage());
            loadCallback.onAdFailedToLoad(adError.getCode());
        }
        catch (RemoteException e)
        {
            AdLogger.logError("", e);
        }
    }

    @Override
    public final void onFailure(String message)
    {
        try
        {
            AdLogger.logDebug(rewardedAdHolder.adapter.getClass().getCanonicalName() + "failed to loaded mediation ad: " + message);

            // A message-only failure carries no code, so 0 is sent in both failure calls.
            loadCallback.onAdFailedToLoadWithMessage(0, message);
            loadCallback.onAdFailedToLoad(0);
        }
        catch (RemoteException e)
        {
            AdLogger.logError("", e);
        }
    }

    @Override
    public final Object onSuccess(Object obj)
    {
        MediationRewardedAd mediationRewardedAd = (MediationRewardedAd) obj;
        try
        {
            // The ad is stored before onAdLoaded, so it is already in the holder when the callback
            // runs. A wrapper around loadCallback is returned even if onAdLoaded threw.
            rewardedAdHolder.rewardedAd = mediationRewardedAd;

            loadCallback.onAdLoaded();
        }
        catch (RemoteException e)
        {
            AdLogger.logError("", e);
        }
        return new RewardedAdCallbackWrapper(loadCallback);
    }


    public RewardedLoadCallbackAdapter(RewardedAdHolder rewardedAdHolder, LoadCallback callback)
    {
        this.rewardedAdHolder = rewardedAdHolder;
        loadCallback = callback;
    }
}
