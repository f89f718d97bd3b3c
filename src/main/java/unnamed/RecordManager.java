package unnamed;

import java.util.Vector;

public final class RecordManager {
    private RecordStorage repository;

    public RecordManager(RecordStorage repository) {
        this.repository = repository;
    }

    // Stores the given state, replacing a stored record of the same level
    // when the new one is better, or always when uploaded is set.
    public final StringCodec applyRecord(GameState state, boolean uploaded) {
        Vector storedStates = this.getRecords();
        boolean canStore = true;
        StringCodec result = new StringCodec(
                state.nextUnlocked, true);

        if (!uploaded) {
            if (state.points <= 0) {
                canStore = false;
                result.newRecord = false;
            }

            for (int i = 0; i < storedStates.size(); ++i) {
                GameState storedState = (GameState) storedStates.elementAt(
                        i);

                if (storedState.level == state.level) {
                    if (state.points > storedState.points) {
                        this.removeRecord(storedState);
                    } else {
                        canStore = false;
                    }

                    result.newRecord = canStore;

                    if (storedState.nextUnlocked != state.nextUnlocked) {
                        result.nextUnlocked = true;
                    } else {
                        result.nextUnlocked = false;
                    }
                }
            }
        } else {
            // When uploaded is true, the first stored state of the same level is removed and the
            // loop stops by setting i to the size; the new state is always stored.
            for (int i = 0; i < storedStates.size(); ++i) {
                GameState storedState = (GameState) storedStates.elementAt(
                        i);

                if (storedState.level == state.level) {
                    this.removeRecord(storedState);
                    i = storedStates.size();
                }
            }
        }

        if (canStore) {
            // Stores the new save id back on the state, so that it can be deleted later.
            state.setSavedId(this.repository.saveGame(state.toBytes()));
        }

        return result;
    }

    /// <summary>
    /// This method removes the given record from the storage.
    /// </summary>
    private void removeRecord(GameState state) {
        this.repository.deleteGame(state.getSavedId());
    }

    /**
     * Builds fresh GameState copies each call, so changes to them persist only through
     * applyRecord.
     */
    public final Vector getRecords() {
        Vector states = new Vector();
        Vector records = this.repository.listGames();

        for (int i = 0; i < records.size(); ++i) {
            StoredRecord record = (StoredRecord) records.elementAt(
                    i);

            states.addElement(new GameState(
                    record.getData(),
                    record.getId()));
        }

        return states;
    }

    public final Vector getUnsentRecords() {
        Vector states = this.getRecords();

        for (int i = 0; i < states.size(); ++i) {
            GameState state = (GameState) states.elementAt(
                    i);

            if (state.uploaded) {
                states.removeElementAt(i);
                // Steps back after removing an element so the next element, which shifted into
                // this index, is not skipped.
                --i;
            }
        }
        return states;
    }
}
