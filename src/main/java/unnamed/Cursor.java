/*
 * Holds a rectangle and an enabled flag that starts true. typeClass returns this class by name, or
 * null on failure.
 */
package unnamed;

public class Cursor {
	public int x, y;
	public int width, height;
	public boolean enabled;
	
	public Cursor() {
		enabled = true;
	}
	
	public static Class typeClass() {
		try { return Class.forName("unnamed.Cursor"); }
		catch (ClassNotFoundException e) { e.printStackTrace(); }
		return null;
	}
	
}
