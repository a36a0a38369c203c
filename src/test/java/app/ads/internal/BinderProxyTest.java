/*
 * Robolectric tests that drive the binder proxies against an in-process Binder, which records for
 * each call the transaction code and what a per-test Reader decoded. The expected lists fix the
 * code each proxy method sends and the order and shape of its arguments, plus AdOverlayProxy's
 * handling of the replies to onSaveInstanceState and isReady.
 */
package app.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dynamic.RemoteObject;

@RunWith(RobolectricTestRunner.class)
public class BinderProxyTest
{
    /**
     * Decodes one call's arguments into a short string and may write a reply payload.
     */
    interface Reader
    {
        String read(int code, Parcel data, Parcel reply);
    }

    /** The other end: checks the token, records "code:what the reader read", answers no exception. */
    static final class Remote extends Binder
    {
        final List<String> calls = new ArrayList<>();
        final String descriptor;
        final Reader reader;

        Remote(String descriptor, Reader reader)
        {
            this.descriptor = descriptor;
            this.reader = reader;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        {
            // Throws if the proxy sent a different interface token, so a wrong descriptor fails
            // the call.
            data.enforceInterface(descriptor);
            // This goes before the reader writes any payload, because the proxy reads the
            // exception header before any reply values.
            reply.writeNoException();
            String read = reader.read(code, data, reply);
            // "+unread" marks data the reader left unconsumed, so an extra argument from a proxy
            // breaks the expected strings.
            calls.add(code + ":" + read + (data.dataAvail() > 0 ? "+unread" : ""));
            return true;
        }
    }

    static final String OVERLAY = "com.google.android.gms.ads.internal.overlay.client.IAdOverlay";

    static String readBundle(Parcel data)
    {
        // Follows the null-flag layout: 0 for null, else 1 followed by the Bundle.
        return data.readInt() == 0 ? "null" : Bundle.CREATOR.createFromParcel(data).getString("k");
    }

    @Test
    public void adOverlaySendsEachCallsCodeAndData()
    {
        Binder object = new Binder();
        Remote remote = new Remote(OVERLAY, (code, data, reply) ->
        {
            if (code == 1)
                return readBundle(data);
            // onActivityResult sends the request code, the result code, then a null flag and the
            // Intent.
            if (code == 12)
                return data.readInt() + "," + data.readInt() + "," + (data.readInt() == 1 ? Intent.CREATOR.createFromParcel(data).getAction() : null);
            if (code == 13)
                return String.valueOf(data.readStrongBinder() == object);
            // Calls without arguments record an empty string, as in "2:".
            return "";
        });
        AdOverlayProxy proxy = new AdOverlayProxy(remote);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");

        proxy.onCreate(bundle);
        proxy.onCreate(null);
        proxy.onStart();
        proxy.onResume();
        proxy.onPause();
        proxy.onStop();
        proxy.onRestart();
        proxy.onDestroy();
        proxy.onBackPressed();
        proxy.onUserLeaveHint();
        proxy.onActivityResult(7, -1, new Intent("act"));
        // RemoteObject's only abstract method is asBinder, so a lambda supplies the binder that
        // the reader compares.
        proxy.setObjectWrapper(() -> object);
        proxy.onShow();

        // Codes 6 (onSaveInstanceState) and 11 (isReady) are tested separately, so they are absent
        // here.
        assertEquals(List.of("1:v", "1:null", "2:", "3:", "4:", "5:", "7:", "8:", "9:", "10:", "12:7,-1,act", "13:true", "14:"), remote.calls);
    }

    @Test
    public void onSaveInstanceStateReadsTheBundleBackOnlyWhenTheReplyFlagIsSet()
    {
        Remote remote = new Remote(OVERLAY, (code, data, reply) ->
        {
            String sent = readBundle(data);
            // The flag is 1 only for the first bundle; the saved bundle is written either way.
            reply.writeInt(sent.equals("v") ? 1 : 0);
            Bundle saved = new Bundle();
            saved.putString("k", "saved");
            saved.writeToParcel(reply, 0);
            return sent;
        });
        AdOverlayProxy proxy = new AdOverlayProxy(remote);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        proxy.onSaveInstanceState(bundle);
        Bundle other = new Bundle();
        other.putString("k", "kept");
        proxy.onSaveInstanceState(other);

        assertEquals(List.of("6:v", "6:kept"), remote.calls);
        // The flag was 1, so the reply's bundle was read back into the caller's bundle.
        assertEquals("saved", bundle.getString("k"));
        // With flag 0, the caller's bundle is not changed.
        assertEquals("kept", other.getString("k"));
    }

    @Test
    public void isReadyReadsTheReplyFlag()
    {
        // A one-element array lets the lambda change its reply between the two calls.
        int[] answer = {1};
        Remote remote = new Remote(OVERLAY, (code, data, reply) ->
        {
            reply.writeInt(answer[0]);
            return "";
        });
        AdOverlayProxy proxy = new AdOverlayProxy(remote);

        assertTrue(proxy.isReady());
        answer[0] = 0;
        assertFalse(proxy.isReady());
        assertEquals(List.of("11:", "11:"), remote.calls);
    }

    @Test
    public void nativeAdViewHolderDelegateSendsDetachDestroyAttach()
    {
        Binder view = new Binder();
        // destroyView (code 2) sends no argument; detach and attach send the view's binder.
        Remote remote = new Remote("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate",
                (code, data, reply) -> code == 2 ? "" : String.valueOf(data.readStrongBinder() == view));
        NativeAdViewHolderDelegateProxy proxy = new NativeAdViewHolderDelegateProxy(remote);
        RemoteObject remoteObject = () -> view;

        proxy.detachView(remoteObject);
        proxy.destroyView();
        proxy.attachView(remoteObject);

        assertEquals(List.of("1:true", "2:", "3:true"), remote.calls);
    }
}
