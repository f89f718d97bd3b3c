/*
 * Checks StringCodec by round trips: framed strings whose leading number must equal their own
 * total length, and numbers and length-prefixed texts read back in order from one buffer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The formats of the score service: numbers, texts with their length and framed strings whose
 * first number is the length of the whole string.
 */
public class StringCodecTest {

    @Test
    public void aFramedStringStartsWithItsOwnWholeLengthAcrossEveryPrefixWidth() {
        // The lengths sit on each side of the points where the total gains a digit. A body of 7
        // fits a one-digit prefix, "9;" plus 7 characters, while a body of 8 needs two, "11;" plus
        // 8.
        int[] lengths = {0, 7, 8, 96, 97, 995, 996};
        for (int i = 0; i < lengths.length; i++) {
            StringBuffer body = new StringBuffer();
            for (int j = 0; j < lengths[i]; j++) {
                body.append('x');
            }
            String framed = StringCodec.encodeFramedString(body.toString());
            // decodeInt reads the leading number, which must equal the length of the framed
            // string, prefix included.
            assertEquals(framed, framed.length(), StringCodec.decodeInt(new StringBuffer(framed)));
        }
    }

    @Test
    public void textsAndNumbersAreReadBackInOrderAndNullSurvives() {
        // Texts carry their length, so the semicolon in "a;b" stays part of the text. null and ""
        // must each decode to what went in, and the four reads must use up the buffer exactly.
        StringBuffer buffer = new StringBuffer(StringCodec.encodeInt(12) + StringCodec.encodeString("a;b")
                + StringCodec.encodeString(null) + StringCodec.encodeString(""));
        assertEquals(12, StringCodec.decodeInt(buffer));
        assertEquals("a;b", StringCodec.decodeString(buffer));
        assertNull(StringCodec.decodeString(buffer));
        assertEquals("", StringCodec.decodeString(buffer));
        assertEquals(0, buffer.length());
    }
}
