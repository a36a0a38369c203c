/*
 * Receives an interstitial load result: loaded, or failed with an AdError or a message; each call
 * may throw RemoteException.
 */
package app.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;

public interface InterstitialLoadCallback
{
    void onAdFailedToLoadWithError(AdError adError) throws RemoteException;

    void onAdFailedToLoad(String message) throws RemoteException;

    void onAdLoaded() throws RemoteException;
}
