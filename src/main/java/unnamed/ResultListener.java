/*
 * Receives a result value from a sending widget, with a code.
 */
package unnamed;

public interface ResultListener {
	public void onResult(Object value, Widget sender, int code);

	public int getCode();
}
