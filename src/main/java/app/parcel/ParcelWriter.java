/*
 * Writes keyed entries into an Android Parcel and can also scan entries already present. Each
 * entry starts with two ints, a length written as 0 and then the key. beginEntry opens an entry,
 * and closeEntry later back-patches its length, so the last entry keeps a zero length until
 * closeEntry runs. findKey walks these length-prefixed entries from cursor up to endPosition. fork
 * makes a nested writer over the same parcel and caches, with a deeper indent.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class ParcelWriter extends KeyedParcel {

    public final int startPosition;
    public final int endPosition;
    public final Parcel parcel;
    public final SparseIntArray positions = new SparseIntArray();
    public int currentKey = -1;


    @Override
    public void beginEntry(int key) {
        // Seals the previous entry before starting this one. positions records where this header
        // starts, so a repeated key replaces the earlier position.
        closeEntry();
        currentKey = key;
        positions.put(key, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(key);
    }

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelWriter(Parcel parcel, int startPosition, int endPosition, String indent, ArrayMap<String, Method> firstMethodCache, ArrayMap<String, Method> secondMethodCache, ArrayMap<String, Class> classCache) {
        super(firstMethodCache, secondMethodCache, classCache);
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.parcel = parcel;
        cursor = startPosition;
        this.indent = indent;
    }

    // Writes the length of the open entry back into its placeholder.
    @Override
    public void closeEntry() {
        if (currentKey >= 0) {
            // The stored length includes the two header ints. For example, a header at 100 with
            // data ending at 140 stores 40, which findKey adds to cursor to reach the next header.
            final int pos = positions.get(currentKey);
            final int curr = parcel.dataPosition();
            parcel.setDataPosition(pos);
            parcel.writeInt(curr - pos);
            parcel.setDataPosition(curr);
        }
    }


    public int cursor = 0;
    public final String indent;
    public int nextKey = -1;

    @Override
    public KeyedParcel fork() {
        // The child starts at the current write position. Its end bound is the parent's
        // endPosition if the parent has not scanned yet, otherwise the parent's cursor.
        return new ParcelWriter(parcel, parcel.dataPosition(), cursor == startPosition ? endPosition : cursor,
                indent + "  ", firstMethodCache, secondMethodCache, classCache);
    }

    // Skips length-prefixed entries until the key is reached or passed (keys ordered as strings).
    @Override
    public boolean findKey(int key) {
        while (true) {
            // At the bound, only a key already read can match. Since nextKey starts at -1, an
            // empty range fails for any other key.
            if (cursor >= endPosition) {
                return nextKey == key;
            }
            if (nextKey == key) {
                return true;
            }
            // Ordering is by string, so 9 sorts after 10: searching for 10 while sitting on 9
            // returns false at once.
            if (String.valueOf(nextKey).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            parcel.setDataPosition(cursor);
            int length = parcel.readInt();
            nextKey = parcel.readInt();
            cursor += length;
        }
    }
}
