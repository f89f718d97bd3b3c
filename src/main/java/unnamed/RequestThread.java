/*
 * Posts one level request for the player on a background thread and turns the reply into Score
 * entries shown in a RankingForm. send encodes the body and starts the thread, so each instance
 * can be sent only once. run opens the connection, hands the body to a FormPostThread and waits on
 * the shared lock until that thread signals. Any failure ends in an error alert that returns to
 * callback.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

public final class RequestThread extends Thread {
	private static String valueKey = "value";
	private MidletController app;
	private String requestBody = "";
	private int level;
	private Displayable callback;
	private final Object lock;

	public RequestThread(MidletController owner, Displayable returnTo) {
		level = 0;
		app = owner;
		callback = returnTo;
		lock = new Object();
	}

	public final void send(int level) {
		this.level = level;
		String playerId = app.getSaveRecord().getPlayerId();
		// Body layout: the number 1, the player id, then the level, all wrapped in one
		// framed string sent as the value field.
		String s = StringCodec.encodeInt(1);
		s = (new StringBuffer()).append(s).append(
				StringCodec.encodeString(playerId)).toString();
		s = (new StringBuffer()).append(s).append(StringCodec.encodeInt(level))
				.toString();
		requestBody = s;
		requestBody = StringCodec.encodeFramedString(requestBody);
		start();
	}

	public final void run() {
		boolean flag = false;
		Vector vector = new Vector();
		NetworkConnection httpconnection = new NetworkConnection();
		if (httpconnection.request(2)) {
			FormPostThread httppost;
			// The post starts while the lock is held, so its signal can't come before this wait.
			synchronized (lock) {
				httppost = new FormPostThread(httpconnection.getResult(),
						new StringPair(valueKey, requestBody), lock);
				try {
					lock.wait();
				} catch (InterruptedException interruptedexception) {
					interruptedexception.printStackTrace();
				}
			}
			// Only state 4 with a non-empty reply is parsed; anything else leaves flag false.
			if (httppost.getPostState() == 4
					&& httppost.getResponse().length() > 0) {
				StringBuffer stringbuffer = new StringBuffer(httppost
						.getResponse());
				try {
					// The reply must begin with its own total length, for example an encoded 40
					// for a 40-character reply. The next value is read and discarded, and the
					// third gives the entry count.
					if (httppost.getResponse().length() == StringCodec
							.decodeInt(stringbuffer)) {
						StringCodec.decodeInt(stringbuffer);
						// Stops at the count or when the buffer is used up; any decoding exception
						// discards the whole result.
						for (int i = StringCodec.decodeInt(stringbuffer); stringbuffer
								.length() > 0 && i > 0; i--) {
							int position = StringCodec.decodeInt(stringbuffer);
							String name = StringCodec.decodeString(stringbuffer);
							int points = StringCodec.decodeInt(stringbuffer);
							vector.addElement(new Score(position, name, points));
						}

						flag = true;
					}
				} catch (Exception exception) {
					flag = false;
				}
			}
		}
		if (flag)
			app.show(new RankingForm(app, callback, level, vector));
		else
			app.showAlert(StoredRecord.createAlert(app.getMenu().getScreen().errorTitle,
					app.getMenu().getScreen().serviceUnavailableText, 2, 0),
					callback);
	}
}
