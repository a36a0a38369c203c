package app.ads.internal;

import android.os.IInterface;

/**
 * An IInterface, so its binder can be sent to a listener.
 */
public interface UnifiedNativeAd extends IInterface
{
}
