/*
 * Holds the persisted user settings: language code, design, player id and nickname. The
 * constructor reads them from the record store at once. Setters change only memory until save()
 * writes all four fields back in the order load() reads them. When nothing readable is stored,
 * defaults are written immediately and isFirstStart() reports true.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

public final class SaveRecord {
	private int design;
	private String playerId;
	private int languageId;
	private String nickname;
	private boolean firstStart = false;
	private MidletController app;
	private RecordStorage store;

	public SaveRecord(MidletController owner) {
		app = owner;
		store = app.getModel();
		load();
	}

	public final int getLanguageId() {
		return languageId;
	}

	public final void setLanguageId(int i) {
		languageId = i;
	}

	public final int getDesign() {
		return design;
	}

	public final void setDesign(int i) {
		design = i;
	}

	public final String getNickname() {
		return nickname;
	}

	public final void setNickname(String s) {
		nickname = s;
	}

	public final boolean isFirstStart() {
		return firstStart;
	}

	public final String getPlayerId() {
		return playerId;
	}

	/**
	 * Builds a player id from the local date and time plus a trailing digit; nextInt(9) makes that
	 * digit 0 through 8.
	 */
	private String buildTimestamp() {
		StringBuffer sb = new StringBuffer();
		Date date = new Date(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTime(date);
		String s = "";
		// The month is zero based; the name looks like 05.03.2024_09:07_4.
		if (calendar.get(Calendar.DAY_OF_MONTH) < 10)
			s = (new StringBuffer()).append(s).append("0").toString();
		s = (new StringBuffer()).append(s).append(calendar.get(Calendar.DAY_OF_MONTH)).append(".")
				.toString();
		if (calendar.get(Calendar.MONTH) + 1 < 10)
			s = (new StringBuffer()).append(s).append("0").toString();
		s = (new StringBuffer()).append(s).append(calendar.get(Calendar.MONTH) + 1).append(
				".").toString();
		s = (new StringBuffer()).append(s).append(calendar.get(Calendar.YEAR)).toString();
		s = sb.append(s).append("_").toString();
		date = new Date(System.currentTimeMillis());
		calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTime(date);
		String s1 = "";
		if (calendar.get(Calendar.HOUR_OF_DAY) < 10)
			s1 = (new StringBuffer()).append(s1).append("0").toString();
		int i = calendar.get(Calendar.HOUR_OF_DAY);
		s1 = (new StringBuffer()).append(s1).append(i).append(":").toString();
		if (calendar.get(Calendar.MINUTE) < 10)
			s1 = (new StringBuffer()).append(s1).append("0").toString();
		i = calendar.get(Calendar.MINUTE);
		s1 = (new StringBuffer()).append(s1).append(i).toString();
		s = (new StringBuffer()).append(s).append(s1).append("_")
				.append(RandomUtil.nextRandom(0,9)).toString();
		return s;
	}

	public final boolean save() {
		boolean flag = false;
		try {
			ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
			DataOutputStream dataoutputstream = new DataOutputStream(
					bytearrayoutputstream);
			// This field order is the record format. load() reads int, int, UTF, UTF in exactly
			// this order, so the two must change together.
			dataoutputstream.writeInt(languageId);
			dataoutputstream.writeInt(design);
			dataoutputstream.writeUTF(playerId);
			dataoutputstream.writeUTF(nickname);
			byte abyte0[] = bytearrayoutputstream.toByteArray();
			// Existing settings are cleared first so that only this record remains. A negative id
			// from saveSettings, or any exception, returns false; writeUTF throws on a null id or
			// nickname.
			store.resetSettings();
			int i = store.saveSettings(abyte0);
			if (i < 0)
				flag = false;
			else
				flag = true;
		} catch (Exception exception) {
			flag = false;
		}
		return flag;
	}

	private void load() {
		boolean flag = false;
		Vector vector = store.listSettings();
		// Every stored record is read in turn, so when several exist the last one decides the
		// values.
		for (int i = 0; i < vector.size(); i++) {
			StoredRecord cacherecord = (StoredRecord) vector.elementAt(i);
			try {
				ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(
						cacherecord.getData());
				DataInputStream datainputstream = new DataInputStream(
						bytearrayinputstream);
				// Each field has its own fallback, so a short record keeps the fields it has. For
				// example, a record holding only two ints gets a new timestamp id and an empty
				// nickname.
				try {
					languageId = datainputstream.readInt();
				} catch (Exception exception) {
					languageId = 0;
				}
				try {
					design = datainputstream.readInt();
				} catch (Exception exception1) {
					design = 2;
				}
				try {
					playerId = datainputstream.readUTF();
				} catch (Exception exception2) {
					playerId = buildTimestamp();
				}
				try {
					nickname = datainputstream.readUTF();
				} catch (Exception exception3) {
					nickname = "";
				}
			} catch (Exception exception6) {
				flag = true;
			}
		}

		// An empty store or a bad record is replaced with defaults and saved at once; firstStart
		// is set only on this path.
		if (vector.isEmpty() || flag) {
			languageId = 0;
			design = 2;
			playerId = buildTimestamp();
			nickname = "";
			save();
			firstStart = true;
		}
	}
}
