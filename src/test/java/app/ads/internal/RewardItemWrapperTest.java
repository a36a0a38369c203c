/*
 * Checks RewardItemWrapper, which reads amount and type from a RewardItemRemote, and
 * RewardedAdCreatorConverter, which turns a binder into a RewardedAdCreatorProxy. The wrapper is
 * expected to give 0 and null when it has no remote or the remote throws, logging a warning only
 * when it throws. The converter is expected to reuse a local object only if it already is a
 * RewardedAdCreatorProxy and to wrap any other binder.
 */
package app.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RewardItemWrapperTest
{
    /**
     * Descriptor that the creator's local objects are attached under.
     */
    static final String CREATOR = "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator";

    /**
     * Returns 5 and coins, or throws RemoteException from both getters when fail is set.
     */
    static RewardItemRemote remote(boolean fail)
    {
        return new RewardItemRemote()
        {
            @Override
            public int getAmount() throws RemoteException
            {
                if (fail)
                    throw new RemoteException();
                return 5;
            }

            @Override
            public String getType() throws RemoteException
            {
                if (fail)
                    throw new RemoteException();
                return "coins";
            }
        };
    }

    @Test
    public void forwardsOrGivesDefaultsOnNullOrRemoteException()
    {
        RewardItemWrapper wrapper = new RewardItemWrapper(remote(false));
        RewardItemWrapper failing = new RewardItemWrapper(remote(true));
        RewardItemWrapper empty = new RewardItemWrapper(null);

        assertEquals(5, wrapper.getAmount());
        assertEquals("coins", wrapper.getType());
        assertEquals(0, failing.getAmount());
        assertNull(failing.getType());
        assertEquals(0, empty.getAmount());
        assertNull(empty.getType());
        // only the two failed calls log a warning
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void converterReusesALocalProxyAndWrapsAnyOtherBinder()
    {
        Binder plain = new Binder();
        Binder local = new Binder();
        RewardedAdCreatorProxy proxy = new RewardedAdCreatorProxy(plain);
        local.attachInterface(proxy, CREATOR);
        Binder otherLocal = new Binder();
        // A local object under the creator's descriptor that is not a RewardedAdCreatorProxy, so
        // the converter is expected to ignore it and wrap the binder.
        otherLocal.attachInterface(() -> otherLocal, CREATOR);

        assertNull(RewardedAdCreatorConverter.INSTANCE.convert(null));
        assertSame(proxy, RewardedAdCreatorConverter.INSTANCE.convert(local));
        // No attached interface, so a new proxy wraps the binder.
        assertSame(plain, ((RewardedAdCreatorProxy) RewardedAdCreatorConverter.INSTANCE.convert(plain)).asBinder());
        RewardedAdCreatorProxy wrapped = (RewardedAdCreatorProxy) RewardedAdCreatorConverter.INSTANCE.convert(otherLocal);
        assertSame(otherLocal, wrapped.asBinder());
    }
}
