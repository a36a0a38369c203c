package app.parcel;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of ParcelWriter: keeps the caches every fork shares, and the entry operations.
 */
public abstract class KeyedParcel {

    public final ArrayMap<String, Method> firstMethodCache;
    public final ArrayMap<String, Method> secondMethodCache;
    public final ArrayMap<String, Class> classCache;

    public KeyedParcel(ArrayMap<String, Method> firstMethodCache, ArrayMap<String, Method> secondMethodCache, ArrayMap<String, Class> classCache) {
        this.firstMethodCache = firstMethodCache;
        this.secondMethodCache = secondMethodCache;
        this.classCache = classCache;
    }

    // Starts the entry with this key.
    public abstract void beginEntry(int key);

    // Ends the open entry.
    public abstract void closeEntry();

    // A reader of the nested part at the current position.
    public abstract KeyedParcel fork();

    // Moves to the entry with this key; false when there is none.
    public abstract boolean findKey(int key);
}
