package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

/**
 * One record read from a record store: its record id and its bytes.
 */
public final class StoredRecord {
    private int id;
    private byte[] data;

    public StoredRecord(int id, byte[] data) {
        this.id = id;
        this.data = data;
    }

    public final int getId() {
        return id;
    }

    public final byte[] getData() {
        return data;
    }

    /**
     * Type 0 is a success, 1 a failure and any other type a warning. A timeout of 0 keeps the
     * alert up until it is dismissed.
     */
    public static Alert createAlert(String title, String text, int type, int timeout) {
        AlertType alertType = AlertType.WARNING;
        if (type == 0) {
            alertType = AlertType.CONFIRMATION;
        } else if (type == 1) {
            alertType = AlertType.ERROR;
        }
        Alert alert = new Alert(title, text, null, alertType);
        alert.setTimeout(timeout == 0 ? Alert.FOREVER : timeout);
        return alert;
    }
}
