package unnamed;

import java.util.Vector;

public final class RecordManager {
    private RecordStorage repository;

    public RecordManager(RecordStorage repository) {
        this.repository = repository;
    }

    // Stores the given state, replacing a stored record with the same score
    // when the new one is better, or always when ready is set.
    public final StringCodec applyRecord(GameState action, boolean ready) {
        Vector actionState = this.getRecords();
        boolean canStore = true;
        StringCodec currentProgram = new StringCodec(
                action.ended, true);

        if (!ready) {
            if (action.level <= 0) {
                canStore = false;
                currentProgram.initialized = false;
            }

            for (int i = 0; i < actionState.size(); ++i) {
                GameState currentState = (GameState) actionState.elementAt(
                        i);

                if (currentState.score == action.score) {
                    if (action.level > currentState.level) {
                        this.removeRecord(currentState);
                    } else {
                        canStore = false;
                    }

                    currentProgram.initialized = canStore;

                    if (currentState.ended != action.ended) {
                        currentProgram.active = true;
                    } else {
                        currentProgram.active = false;
                    }
                }
            }
        } else {
            // When ready is true, the first stored state with the same score is removed and the
            // loop stops by setting i to the size; the new state is always stored.
            for (int i = 0; i < actionState.size(); ++i) {
                GameState currentState = (GameState) actionState.elementAt(
                        i);

                if (currentState.score == action.score) {
                    this.removeRecord(currentState);
                    i = actionState.size();
                }
            }
        }

        if (canStore) {
            // Stores the new save id back on the state, so that it can be deleted later.
            action.setSavedId(this.repository.saveGame(action.toBytes()));
        }

        return currentProgram;
    }

    /// <summary>
    /// This method removes the given record from the storage.
    /// </summary>
    private void removeRecord(GameState action) {
        this.repository.deleteGame(action.getSavedId());
    }

    /**
     * Builds fresh GameState copies each call, so changes to them persist only through
     * applyRecord.
     */
    public final Vector getRecords() {
        Vector programs = new Vector();
        Vector records = this.repository.listGames();

        for (int i = 0; i < records.size(); ++i) {
            StoredRecord currentStorage = (StoredRecord) records.elementAt(
                    i);

            programs.addElement(new GameState(
                    currentStorage.getData(),
                    currentStorage.getId()));
        }

        return programs;
    }

    public final Vector getUnsentRecords() {
        Vector statements = this.getRecords();

        for (int i = 0; i < statements.size(); ++i) {
            GameState storeCurrentProgram = (GameState) statements.elementAt(
                    i);

            if (storeCurrentProgram.ready) {
                statements.removeElementAt(i);
                // Steps back after removing an element so the next element, which shifted into
                // this index, is not skipped.
                --i;
            }
        }
        return statements;
    }
}
