/*
 * Static helpers for the parcel layouts the proxies use: an int flag before an optional
 * Parcelable, an interface sent as its binder, an int read back as a boolean, and a check that a
 * call's data was fully read.
 */
package app.ads.internal;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils
{
    /**
     * Writes 0 for null, else 1 and then the value.
     */
    public static void writeParcelable(Parcel parcel, Parcelable parcelable)
    {
        if (parcelable == null)
        {
            parcel.writeInt(0);
        }
        else
        {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        }
    }

    public static void writeStrongInterface(Parcel parcel, IInterface iInterface)
    {
        // A null interface is sent as a null binder.
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }

    public static boolean readBoolean(Parcel parcel)
    {
        // Any nonzero int reads as true, so the 1 that writeParcelable writes reads back as
        // present.
        return parcel.readInt() != 0;
    }

    // Unread data means the two sides disagree on the call's layout.
    public static void enforceNoDataAvail(Parcel parcel)
    {
        int unread = parcel.dataAvail();
        if (unread > 0)
        {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
