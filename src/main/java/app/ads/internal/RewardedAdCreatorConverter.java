/*
 * Converts a binder into a rewarded ad creator, shared through a stateless INSTANCE.
 */
package app.ads.internal;

import android.os.IBinder;
import android.os.IInterface;

public final class RewardedAdCreatorConverter implements RemoteConverter
{
    public static final RewardedAdCreatorConverter INSTANCE = new RewardedAdCreatorConverter();

    @Override
    public final Object convert(Object input)
    {
        // Null input gives null. Non-null input must be an IBinder, or the cast throws
        // ClassCastException. A local RewardedAdCreatorProxy is reused, and otherwise a new proxy
        // wraps the binder.
        if (input == null) {return null;}
        IInterface local = ((IBinder) input).queryLocalInterface(
                "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");

        if (local instanceof RewardedAdCreatorProxy)
        {
            return local;
        }
        return new RewardedAdCreatorProxy((IBinder) input);
    }
}
