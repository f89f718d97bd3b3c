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
	private int level;
	private String name;
	private int version;
	private String comment;
	private boolean loaded = false;
	private MidletController app;
	private RecordStorage store;

	public SaveRecord(MidletController owner) {
		app = owner;
		store = app.getModel();
		load();
	}

	public final int getVersion() {
		return version;
	}

	public final void setVersion(int i) {
		version = i;
	}

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int i) {
		level = i;
	}

	public final String getComment() {
		return comment;
	}

	public final void setComment(String s) {
		comment = s;
	}

	public final boolean isLoaded() {
		return loaded;
	}

	public final String getName() {
		return name;
	}

	private String buildTimestamp() {
		StringBuffer sb = new StringBuffer();
		Object obj = app;
		Date date = new Date(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTime(date);
		String s = "";
		// Calendar fields 5, 2, 1, 11 and 12 are day of month, zero based month, year, hour of day
		// and minute, giving a name like 05.03.2024_09:07_4.
		if (calendar.get(5) < 10)
			s = (new StringBuffer()).append(s).append("0").toString();
		s = (new StringBuffer()).append(s).append(calendar.get(5)).append(".")
				.toString();
		if (calendar.get(2) + 1 < 10)
			s = (new StringBuffer()).append(s).append("0").toString();
		s = (new StringBuffer()).append(s).append(calendar.get(2) + 1).append(
				".").toString();
		s = (new StringBuffer()).append(s).append(calendar.get(1)).toString();
		s = sb.append(s).append("_").toString();
		obj = app;
		date = new Date(System.currentTimeMillis());
		calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTime(date);
		String s1 = "";
		if (calendar.get(11) < 10)
			s1 = (new StringBuffer()).append(s1).append("0").toString();
		int i = calendar.get(11);
		s1 = (new StringBuffer()).append(s1).append(i).append(":").toString();
		if (calendar.get(12) < 10)
			s1 = (new StringBuffer()).append(s1).append("0").toString();
		i = calendar.get(12);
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
			dataoutputstream.writeInt(version);
			dataoutputstream.writeInt(level);
			dataoutputstream.writeUTF(name);
			dataoutputstream.writeUTF(comment);
			byte abyte0[] = bytearrayoutputstream.toByteArray();
			// Stored settings are cleared before writing, so the store holds only this one record.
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
		for (int i = 0; i < vector.size(); i++) {
			StoredRecord cacherecord = (StoredRecord) vector.elementAt(i);
			try {
				ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(
						cacherecord.getData());
				DataInputStream datainputstream = new DataInputStream(
						bytearrayinputstream);
				// Each field falls back to its own default, so a short or older record keeps the
				// fields read before the gap.
				try {
					version = datainputstream.readInt();
				} catch (Exception exception) {
					version = 0;
				}
				try {
					level = datainputstream.readInt();
				} catch (Exception exception1) {
					level = 2;
				}
				try {
					name = datainputstream.readUTF();
				} catch (Exception exception2) {
					name = buildTimestamp();
				}
				try {
					comment = datainputstream.readUTF();
				} catch (Exception exception3) {
					comment = "";
				}
			} catch (Exception exception6) {
				// Only an error outside the field reads, such as in getData, marks the store as
				// needing a rewrite.
				flag = true;
			}
		}

		// An empty store or a bad record is replaced with defaults and saved at once; loaded is
		// set only on this path.
		if (vector.isEmpty() || flag) {
			version = 0;
			level = 2;
			name = buildTimestamp();
			comment = "";
			save();
			loaded = true;
		}
	}
}
