/*
 * Checks the adapters that turn mediation load results into calls on load callbacks. Calls
 * implements both callback interfaces and records each call as a string prefixed by its kind, so
 * one assertion can compare the whole call order. failOn makes a chosen kind throw RemoteException
 * after it is recorded. The interstitial adapter gets a listener and a separate callback, and the
 * tests expect only the listener to hear from it. The rewarded adapter is expected to report each
 * failure in several forms, one after another.
 */
package app.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationRewardedAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoadCallbackAdapterTest
{
    /** Records each call; the call named in failOn throws RemoteException after being recorded. */
    static final class Calls implements LoadCallback, InterstitialLoadCallback
    {
        final List<String> calls = new ArrayList<>();
        String failOn = "";
        /**
         * Adapters store the loaded ad in these holders; onAdLoaded reads them to show whether the
         * ad was stored before it was reported.
         */
        InterstitialAdHolder interstitialHolder = new InterstitialAdHolder();
        RewardedAdHolder rewardedHolder = new RewardedAdHolder();

        void call(String call) throws RemoteException
        {
            calls.add(call);
            // The colon ties the match to the kind prefix of the recorded string.
            if (call.startsWith(failOn + ":"))
                throw new RemoteException();
        }

        @Override
        public void onAdFailedToLoadWithError(AdError adError) throws RemoteException
        {
            // Code, message and domain are all kept so the defaults given to a plain-string
            // failure show up.
            call("error:" + adError.getCode() + "," + adError.getMessage() + "," + adError.getDomain());
        }

        @Override
        public void onAdFailedToLoad(String message) throws RemoteException
        {
            call("failed:" + message);
        }

        @Override
        public void onAdFailedToLoadWithMessage(int errorCode, String message) throws RemoteException
        {
            call("message:" + errorCode + "," + message);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) throws RemoteException
        {
            call("code:" + errorCode);
        }

        @Override
        public void onAdLoaded() throws RemoteException
        {
            // Records which holder has an ad at call time, e.g. loaded:true,false when only the
            // interstitial holder is filled.
            call("loaded:" + (interstitialHolder.interstitialAd != null) + "," + (rewardedHolder.rewardedAd != null));
        }
    }

    @Test
    public void interstitialSuccessStoresTheAdBeforeReportingLoaded()
    {
        Calls listener = new Calls();
        Calls callback = new Calls();
        // The listener's own holder is passed, so its onAdLoaded can tell whether the ad was
        // stored first.
        InterstitialLoadCallbackAdapter adapter = new InterstitialLoadCallbackAdapter(listener.interstitialHolder, listener, callback);
        MediationInterstitialAd ad = new MediationInterstitialAd()
        {
        };

        // Success returns a wrapper and, as the recorded loaded:true shows, fills the holder
        // before calling onAdLoaded.
        assertTrue(adapter.onSuccess(ad) instanceof InterstitialAdWrapper);
        assertEquals(ad, listener.interstitialHolder.interstitialAd);
        listener.failOn = "loaded";
        // the wrapper is built even when onAdLoaded throws; the error is logged
        assertTrue(adapter.onSuccess(ad) instanceof InterstitialAdWrapper);
        assertEquals(List.of("loaded:true,false", "loaded:true,false"), listener.calls);
        // ShadowLog keeps the whole test's logs, so one entry under Ads means only the throwing
        // second call logged.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        // The separate callback gets nothing on success.
        assertTrue(callback.calls.isEmpty());
    }

    @Test
    public void interstitialFailuresGoToTheListenerOnly()
    {
        Calls listener = new Calls();
        Calls callback = new Calls();
        InterstitialLoadCallbackAdapter adapter = new InterstitialLoadCallbackAdapter(listener.interstitialHolder, listener, callback);

        adapter.onFailure(new AdError(3, "no fill", "dom"));
        adapter.onFailure("plain");
        assertNull(adapter.onSuccess(null));

        // A plain string becomes code 0 with domain undefined; a null ad is reported through
        // onAdFailedToLoad(String) with a fixed message, and onSuccess returns null.
        assertEquals(List.of("error:3,no fill,dom", "error:0,plain,undefined", "failed:Adapter returned null."), listener.calls);
        assertTrue(callback.calls.isEmpty());
        // Neither failures nor a null ad put anything in the holder.
        assertNull(listener.interstitialHolder.interstitialAd);
    }

    @Test
    public void rewardedSuccessStoresTheAdAndReturnsAWrapperEvenWhenOnAdLoadedThrows()
    {
        Calls callback = new Calls();
        callback.failOn = "loaded";
        callback.rewardedHolder.adapter = new Object();
        MediationRewardedAd ad = new MediationRewardedAd()
        {
        };

        Object wrapper = new RewardedLoadCallbackAdapter(callback.rewardedHolder, callback).onSuccess(ad);

        assertTrue(wrapper instanceof RewardedAdCallbackWrapper);
        assertEquals(ad, callback.rewardedHolder.rewardedAd);
        // Only the rewarded holder is filled, giving loaded:false,true; the exception from
        // onAdLoaded is swallowed and the wrapper is still returned.
        assertEquals(List.of("loaded:false,true"), callback.calls);
    }

    @Test
    public void rewardedFailuresReportInOrderAndStopAtARemoteException()
    {
        Calls callback = new Calls();
        callback.rewardedHolder.adapter = new Object();
        RewardedLoadCallbackAdapter adapter = new RewardedLoadCallbackAdapter(callback.rewardedHolder, callback);

        adapter.onFailure(new AdError(3, "no fill", "dom"));
        adapter.onFailure("plain");
        // Each AdError yields error, then message with its code and text, then code; a plain
        // string skips error. Here the third failure records message:1,x, throws, and code:1 is
        // never sent.
        callback.failOn = "message";
        adapter.onFailure(new AdError(1, "x", "dom"));

        assertEquals(List.of("error:3,no fill,dom", "message:3,no fill", "code:3", "message:0,plain", "code:0",
                "error:1,x,dom", "message:1,x"), callback.calls);
    }
}
