package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The best result of one level: the level number 1..30 and the points reached; nextUnlocked is set
 * once the points open the next level and uploaded once the record was uploaded.
 */
public final class GameState {
    public int level;
    public int points;
    public boolean nextUnlocked;
    public boolean uploaded = false;
    /**
     * Record id in the games store, or -1 until the reading constructor or setSavedId gives one.
     */
    private int savedId = -1;

    public GameState(int level, int points, boolean nextUnlocked) {
        this.level = level;
        this.points = points;
        this.nextUnlocked = nextUnlocked;
    }

    /**
     * Reads a state written by toBytes; a short record keeps the defaults of the fields after
     * the gap.
     */
    public GameState(byte[] data, int savedId) {
        // The id is kept even when the bytes below cannot be read.
        this.savedId = savedId;
        try {
            DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
            level = input.readInt();
            points = input.readInt();
            nextUnlocked = input.readBoolean();
            uploaded = input.readBoolean();
        } catch (Exception e) {
        }
    }

    /**
     * Writes in the order the reading constructor expects: level, points, nextUnlocked, uploaded.
     * That is ten bytes, two 4-byte ints and two 1-byte booleans.
     */
    public final byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            DataOutputStream output = new DataOutputStream(bytes);
            output.writeInt(level);
            output.writeInt(points);
            output.writeBoolean(nextUnlocked);
            output.writeBoolean(uploaded);
        } catch (Exception e) {
        }
        return bytes.toByteArray();
    }

    public final int getSavedId() {
        return savedId;
    }

    public final void setSavedId(int savedId) {
        this.savedId = savedId;
    }
}
