/*
 * Checks ParcelWriter's keyed entries. beginEntry starts an entry headed by its total length and
 * its key, closeEntry ends the open one, and findKey on a reader moves to the data of the matching
 * key. written stores one int per key, key times 11, so a found key is checked by the value after
 * it. Keys are compared as strings, and the reader only moves forward.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelWriterTest {

    // Writes an int entry per key, in the order given, and returns a reader from the start.
    static ParcelWriter written(int... keys) {
        Parcel parcel = Parcel.obtain();
        ParcelWriter writer = new ParcelWriter(parcel);
        for (int key : keys) {
            // The first entry's length is 12 below, so each beginEntry also closes the entry
            // before it; closeEntry runs only once, for the last.
            writer.beginEntry(key);
            parcel.writeInt(key * 11);
        }
        writer.closeEntry();
        parcel.setDataPosition(0);
        // A fresh writer on the rewound parcel acts as the reader.
        return new ParcelWriter(parcel);
    }

    @Test
    public void writesLengthPrefixedEntriesAndFindsThemByKey() {
        ParcelWriter reader = written(1, 3);
        Parcel parcel = reader.parcel;

        // length (header included), key, data
        assertEquals(12, parcel.readInt());
        assertEquals(1, parcel.readInt());
        assertEquals(11, parcel.readInt());
        parcel.setDataPosition(0);
        // findKey skips entry 1 by its length and stops at the data of key 3.
        assertTrue(reader.findKey(3));
        assertEquals(33, parcel.readInt());
    }

    @Test
    public void missingKeyIsFalseAndLaterKeysAreStillFound() {
        ParcelWriter reader = written(1, 3);

        // The search stops at key 3 without consuming it, so 3 is still found next.
        assertFalse(reader.findKey(2));
        assertTrue(reader.findKey(3));
        assertEquals(33, reader.parcel.readInt());
        // The position is now past key 1, so earlier keys are no longer found.
        assertFalse(reader.findKey(1));
        assertFalse(reader.findKey(4));
    }

    @Test
    public void keysAreOrderedAsStrings() {
        // As strings, 1, 10 and 2 are in ascending order, so each search finds its key going
        // forward.
        ParcelWriter stringOrder = written(1, 10, 2);
        assertTrue(stringOrder.findKey(10));
        assertEquals(110, stringOrder.parcel.readInt());
        assertTrue(stringOrder.findKey(2));
        assertEquals(22, stringOrder.parcel.readInt());

        // In number order 2 sorts after "10", so the search stops before reaching 10.
        assertFalse(written(2, 10).findKey(10));
    }

    @Test
    public void forkReadsTheNestedPartOnly() {
        Parcel parcel = Parcel.obtain();
        ParcelWriter writer = new ParcelWriter(parcel);
        writer.beginEntry(1);
        // fork gives a KeyedParcel for entries nested inside entry 1; its closeEntry ends only the
        // nested ones, and writer.beginEntry(2) then closes entry 1 around them.
        KeyedParcel nested = writer.fork();
        nested.beginEntry(1);
        parcel.writeInt(101);
        nested.beginEntry(2);
        parcel.writeInt(102);
        nested.closeEntry();
        writer.beginEntry(2);
        parcel.writeInt(20);
        writer.closeEntry();
        parcel.setDataPosition(0);
        ParcelWriter reader = new ParcelWriter(parcel);

        assertTrue(reader.findKey(1));
        KeyedParcel part = reader.fork();
        // The nested key 2 holds 102, not the outer 20, so the search stays inside entry 1.
        assertTrue(part.findKey(2));
        assertEquals(102, parcel.readInt());
        // The nested part ends without key 3, and the outer reader still finds its own key 2
        // afterwards.
        assertFalse(part.findKey(3));
        assertTrue(reader.findKey(2));
        assertEquals(20, parcel.readInt());
    }
}
