package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

/// <summary>
/// This thread submits the unsent scores of the player.
/// </summary>
public final class SubmitThread extends Thread {
    private static String defaultValue = "value";
    private MidletController owner;
    private String payload  = "";
    private Displayable returnScreen;
    private AppResources texts;
    private Vector pendingItems;
    private final Object lock;

    public SubmitThread(MidletController owner, Displayable returnScreen) {
        this.owner = owner;
        this.texts = this.owner.getMenu();
        this.returnScreen = returnScreen;
        lock = new Object();
    }

    /**
     * Builds the encoded payload from the unsent records and starts the thread. It must be called
     * only once, because Thread.start cannot be called twice.
     */
    public final void submit() {
        this.pendingItems = this.owner.getStore().getUnsentRecords();
        // The same vector is kept in pendingItems so that run() marks exactly the records that
        // were sent.
        Vector items = this.pendingItems;
        String nickname = this.owner.getSaveRecord().getNickname();
        String password = this.owner.getSaveRecord().getPlayerId();

        StringBuffer dataBuffer = new StringBuffer();

        // Layout: version 1, nickname, password, record count, then level and points for each
        // record.
        dataBuffer.append(StringCodec.encodeInt(1));
        dataBuffer.append(StringCodec.encodeString(nickname));
        dataBuffer.append(StringCodec.encodeString(password));
        dataBuffer.append(StringCodec.encodeInt(items.size()));

        // Append all the record to the stream.
        for (int i = 0; i < items.size(); ++i) {
            GameState state = (GameState) items.elementAt(i);

            // Get the full state.
            dataBuffer = dataBuffer.append(StringCodec.encodeInt(state.level));
            dataBuffer = dataBuffer.append(StringCodec.encodeInt(state.points));
        }

        this.payload = dataBuffer.toString();

        this.payload = StringCodec.encodeFramedString(this.payload);
        start();
    }

    /// <summary>
    /// This method sends the payload and shows
    /// an alert with the result.
    /// </summary>
    public final void run() {
        boolean result = false;
        NetworkConnection connection = new NetworkConnection();

        // When the connection can't be opened, result stays false and the failure alert is shown.
        if (connection.request(1))
        {
            FormPostThread poster;

            // Wait until the data is send. The post starts while the lock is held, so its signal
            // can't come before the wait.
            synchronized (this.lock) {
                poster = new FormPostThread(connection.getResult(), new StringPair(
                        SubmitThread.defaultValue, this.payload), this.lock);
                try {
                    // Blocks until FormPostThread notifies the shared lock.
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Treat the server response and check if the game was uploaded correctly.
            if (poster.getPostState() == 0x04) {
                // The server replies with the number of records it accepted. A reply that is not a
                // number counts as a failure.
                int count = -1;
                try {
                    count = Integer.parseInt(poster.getResponse());
                } catch (NumberFormatException e) {
                }

                // Records are marked as sent only when the server's count equals the number
                // submitted.
                if (count == this.pendingItems.size()) {
                    for (int i = 0; i < this.pendingItems.size(); ++i) {
                        GameState state = (GameState) this.pendingItems.elementAt(
                                i);

                        state.uploaded = true;
                        this.owner.getStore().applyRecord(state, true);
                    }

                    result = true;
                }
            }
        }

        String titleText = this.texts.getScreen().errorTitle;
        String messageText = this.texts.getScreen().serviceUnavailableText;
        int alertType = 1;

        if (result) {
            titleText = this.texts.getScreen().successTitle;
            messageText = this.texts.getScreen().uploadSuccessText;
            // Alert type 0 is used for success and 1 for failure.
            alertType = 0;
        }

        this.owner.showAlert(StoredRecord.createAlert(
                titleText, messageText, alertType, 0),
                this.returnScreen);
    }
}
