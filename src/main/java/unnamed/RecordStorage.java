/*
 * Wraps the MIDP record store API for two named stores, one for the settings record and one for
 * the game records. Every call opens its store by name, creating it when absent, and closes it
 * again in a finally block, so no store handle is kept between calls. Errors are swallowed: add
 * answers -1, list returns what it had collected, and the deletes do nothing.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * The phone's record stores: one for the settings record and one for the game records.
 */
public final class RecordStorage {
    private static final String SETTINGS_STORE = "settings";
    private static final String GAMES_STORE = "games";

    /**
     * Drops the whole settings store rather than one record; the next saveSettings recreates it,
     * because add opens with create set. A store that doesn't exist makes the delete throw, which
     * is ignored.
     */
    public final void resetSettings() {
        try {
            RecordStore.deleteRecordStore(SETTINGS_STORE);
        } catch (Exception e) {
        }
    }

    public final int saveSettings(byte[] data) {
        return add(SETTINGS_STORE, data);
    }

    public final Vector listSettings() {
        return list(SETTINGS_STORE);
    }

    public final int saveGame(byte[] data) {
        return add(GAMES_STORE, data);
    }

    public final void deleteGame(int id) {
        try {
            RecordStore store = RecordStore.openRecordStore(GAMES_STORE, true);
            try {
                // An unknown id makes deleteRecord throw; the finally still closes the store and
                // the catch ignores the error.
                store.deleteRecord(id);
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }

    public final Vector listGames() {
        return list(GAMES_STORE);
    }

    /**
     * Returns the new record id, or -1 when the store can't take the record.
     */
    private int add(String name, byte[] data) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            try {
                // The id is returned from inside the try, but the finally closes the store before
                // the caller receives it.
                return store.addRecord(data, 0, data.length);
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            return -1;
        }
    }

    private Vector list(String name) {
        Vector records = new Vector();
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            try {
                // A null filter and comparator enumerate every record in no promised order; false
                // means the enumeration doesn't track later changes to the store.
                RecordEnumeration all = store.enumerateRecords(null, null, false);
                while (all.hasNextElement()) {
                    int id = all.nextRecordId();
                    records.addElement(new StoredRecord(id, store.getRecord(id)));
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
        // After an error partway through, the vector holds only the records read before it,
        // possibly none.
        return records;
    }
}
