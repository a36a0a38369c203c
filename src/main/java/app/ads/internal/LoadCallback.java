/*
 * Receives a load result: success, or a failure given as an AdError, as a code with a message, or
 * as a code alone; each call may throw RemoteException.
 */
package app.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;

public interface LoadCallback
{
    void onAdFailedToLoadWithError(AdError adError) throws RemoteException;

    void onAdFailedToLoadWithMessage(int errorCode, String message) throws RemoteException;

    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void onAdLoaded() throws RemoteException;
}
