/*
 * Encodes values as text fields ended by semicolons, with strings prefixed by their length, and
 * decodes them from a StringBuffer by consuming what it reads.
 */
package unnamed;

/**
 * Kodiert und dekodiert Werte in einem Format mit Längenangabe und
 * Semikolon als Trennzeichen.
 */
public class StringCodec {

	public boolean nextUnlocked = false;
	public boolean newRecord = false;

	public StringCodec(boolean nextUnlocked, boolean create) {
		super();
		this.nextUnlocked = nextUnlocked;
		newRecord = true;
	}

	public StringCodec() {
		//
	}
	
	/**
	 * "abc" becomes "3;abc;"; null becomes "-1;;", which decodeString turns back into null.
	 */
	public static String encodeString(String pvalue) {
		if (pvalue != null) {
			return (pvalue.length() + ";" + pvalue + ";");
		} else {
			return "-1;;";
		}
	}

	public static String encodeInt(int pvalue) {
		return pvalue + ";";
	}

	public static int decodeInt(StringBuffer code) {
		int index = 0;
		int length = -1;
		// With no semicolon, or one at index 100 or later, -1 is returned and the buffer is left
		// as it is; a non-numeric prefix throws NumberFormatException.
		if ((index = code.toString().indexOf(";")) >= 0 && index < 100) {// zur Sicherheit
			length = Integer.parseInt(code.toString().substring(0, index));
			code.delete(0, index + 1);
		}
		return length;
	}
	
	/**
	 * For "3;abc;rest" the length 3 is read, "abc" is taken and four characters are dropped,
	 * leaving "rest".
	 */
	public static String decodeString(StringBuffer code) {
		int length = 0;
		if ((length = decodeInt(code)) != -1) {
			String data = code.toString().substring(0, length);
			code.delete(0, length + 1);
			return data;
		} else {
			code.delete(0, 1); // Verwerfe Semikolon
			return null;
		}
	}
	
	public static String encodeFramedString(String text) {
	    int prefixLength = 1;
	    int length = text.length();

	    // The prefix size counts the semicolon plus the digits of the total, which includes the
	    // prefix itself: length 5 gives "7;" and 7 characters, and length 97 gives "101;" and 101.
	    if (length < 8) {prefixLength++;}
	    else if (length < 97) {prefixLength=prefixLength+2;}
	    else if (length < 996) {prefixLength=prefixLength+3;}
	    else if (length < 9995) {prefixLength=prefixLength+4;}
	    else if (length < 99994) {prefixLength=prefixLength+5;}
	    else if (length < 999993) {prefixLength=prefixLength+6;}
	    else if (length < 9999992) {prefixLength=prefixLength+7;}
	    else if (length < 99999991) {prefixLength=prefixLength+8;}

	    length = length + prefixLength;

	    text = length + ";" + text;

	    return text;
	}
}
