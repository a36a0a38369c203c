/*
 * Checks the binder glue around the native-ad loaded listener and the H5 ads manager creator under
 * Robolectric. A proxy built around the listener stub delivers each ad to the stub's listener
 * method. The Listener subclass records what arrives so a test can inspect it. asInterface is
 * expected to return null for null, the attached local object when the binder has one, and
 * otherwise a proxy around the binder. The last two tests build parcels by hand and call
 * dispatchTransaction directly.
 */
package app.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderStubTest
{
    /**
     * Keeps every delivered ad, null included, in arrival order so assertions can index them.
     */
    static final class Listener extends UnifiedNativeAdLoadedListenerStub
    {
        final List<UnifiedNativeAd> ads = new ArrayList<>();

        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)
        {
            ads.add(unifiedNativeAd);
        }
    }

    @Test
    public void adSentThroughTheListenerProxyReachesTheStub()
    {
        Listener listener = new Listener();
        UnifiedNativeAdLoadedListenerProxy remote = new UnifiedNativeAdLoadedListenerProxy(listener);
        Binder localBinder = new Binder();
        // The lambda serves as the ad's asBinder, so this ad reports localBinder.
        UnifiedNativeAd local = () -> localBinder;
        // an ad in this process: its binder answers queryLocalInterface with the ad itself
        localBinder.attachInterface(local, "com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
        Binder otherBinder = new Binder();

        remote.onUnifiedNativeAdLoaded(local);
        // No interface is attached to this binder, so the receiving side finds no local object and
        // is expected to wrap it in a UnifiedNativeAdProxy.
        remote.onUnifiedNativeAdLoaded(() -> otherBinder);
        remote.onUnifiedNativeAdLoaded(null);

        // The same object, not a copy, because its binder's queryLocalInterface gave it back.
        assertSame(local, listener.ads.get(0));
        assertTrue(listener.ads.get(1) instanceof UnifiedNativeAdProxy);
        assertSame(otherBinder, listener.ads.get(1).asBinder());
        assertNull(listener.ads.get(2));
    }

    @Test
    public void asInterfaceGivesNullTheLocalObjectOrAProxy()
    {
        Listener listener = new Listener();
        Binder plain = new Binder();
        // Any object of the creator's interface can be the local object; this one wraps an
        // unrelated binder.
        H5AdsManagerCreatorProxy h5Local = new H5AdsManagerCreatorProxy(plain);
        Binder h5Binder = new Binder();
        h5Binder.attachInterface(h5Local, "com.google.android.gms.ads.internal.h5.client.IH5AdsManagerCreator");

        assertNull(UnifiedNativeAdLoadedListenerStub.asInterface(null));
        // Passing the stub itself as a binder is expected to give back the stub.
        assertSame(listener, UnifiedNativeAdLoadedListenerStub.asInterface(listener));
        // A binder with no attached interface comes back as a new proxy around that same binder.
        assertSame(plain, ((UnifiedNativeAdLoadedListenerProxy) UnifiedNativeAdLoadedListenerStub.asInterface(plain)).asBinder());
        assertNull(H5AdsManagerCreatorStub.asInterface(null));
        assertSame(h5Local, H5AdsManagerCreatorStub.asInterface(h5Binder));
        assertSame(plain, ((H5AdsManagerCreatorProxy) H5AdsManagerCreatorStub.asInterface(plain)).asBinder());
    }

    @Test
    public void dispatchTransactionHandlesOnlyCodeOne()
    {
        Listener listener = new Listener();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // A null strong binder stands for a null ad, the one argument that code 1 reads.
        data.writeStrongBinder(null);
        data.setDataPosition(0);

        // Code 2 returns false and writes nothing to reply, leaving data unread, so the code 1
        // call below still reads the null binder from position 0.
        assertFalse(listener.dispatchTransaction(2, data, reply, 0));
        assertEquals(0, reply.dataSize());
        assertTrue(listener.dispatchTransaction(1, data, reply, 0));
        assertEquals(1, listener.ads.size());
        assertNull(listener.ads.get(0));
        reply.setDataPosition(0);
        // readException throws if reply carries an exception, so this passes only on a clean
        // reply.
        reply.readException();
    }

    @Test
    public void unreadDataFailsBeforeTheListenerRuns()
    {
        Listener listener = new Listener();
        Parcel data = Parcel.obtain();
        data.writeStrongBinder(null);
        // Code 1 leaves this int unread, and the stub rejects the leftover with
        // BadParcelableException.
        data.writeInt(5);
        data.setDataPosition(0);

        assertThrows(BadParcelableException.class, () -> listener.dispatchTransaction(1, data, Parcel.obtain(), 0));
        // The leftover check runs before delivery, so the listener never saw the ad.
        assertTrue(listener.ads.isEmpty());
    }
}
