package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The best result of one level: score is the level number 1..30, level the points reached, ended
 * is set once the points open the next level and ready once the record was uploaded.
 */
public final class GameState {
    public int score;
    public int level;
    public boolean ended;
    public boolean ready = false;
    private int savedId = -1;

    public GameState(int score, int level, boolean ended) {
        this.score = score;
        this.level = level;
        this.ended = ended;
    }

    /**
     * Reads a state written by toBytes; a short record keeps the defaults of the fields after
     * the gap.
     */
    public GameState(byte[] data, int savedId) {
        this.savedId = savedId;
        try {
            DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
            score = input.readInt();
            level = input.readInt();
            ended = input.readBoolean();
            ready = input.readBoolean();
        } catch (Exception e) {
        }
    }

    public final byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            DataOutputStream output = new DataOutputStream(bytes);
            output.writeInt(score);
            output.writeInt(level);
            output.writeBoolean(ended);
            output.writeBoolean(ready);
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
