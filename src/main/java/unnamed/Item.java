package unnamed;

/**
 * Base of the custom drawn widgets: position, size, minimum size and an optional result listener.
 */
public abstract class Item {
	private int posX;
	private int posY;
	private int height;
	private int width;
	protected int clippedWidth;
	protected int clippedHeight;
	private int minX;
	private int minY;
	private boolean visible;
	private boolean enabled = true;

	/**
   * Listener, der auf Aktionen beim Element wartet.
   */
	protected ResultListener listener;

	/**
	 * Konstruktor.
	 * 
	 * @param setVisibleAttributes
	 *          Wert für isVisible2()
	 */
	public Item(boolean setVisibleAttributes) {
		this.visible = setVisibleAttributes;
		this.minX = 0;
		this.minY = 0;
	}

	/**
   * Setzt die Minimum Maße für das Element.
   * 
   * @param PX
   *          Minimum X
   * @param PY
   *          Minimum Y
   */
	public final void setMinSize(int PX, int PY) {
		this.minX = PX;
		this.minY = PY;
	}

	/**
   * Setzt den Listener des Elements.
   * 
   * @param listenerX
   */
	public final void setAction(ResultListener listenerX) {
		this.listener = listenerX;
	}

	// ---------- GETTERS -----

	/**
	 * @return the posX
	 */
	public final int getPosX() {
		return this.posX;
	}

	/**
	 * @return the posY
	 */
	public final int getPosY() {
		return this.posY;
	}

	/**
	 * @return the width
	 */
	public final int getWidth() {
		return this.width;
	}

	/**
	 * @return the height
	 */
	public final int getHeight2() {
		return this.height;
	}

	/**
	 * @return the minX
	 */
	public final int getMinX() {
		return this.minX;
	}

	/**
	 * @return the minY
	 */
	public final int getMinY() {
		return this.minY;
	}

	public final boolean isVisible2() {
		return this.visible;
	}

	// ----------

	public final boolean isVisible() {
		return this.enabled;
	}

	public final void setVisible(boolean PBussy) {
		this.enabled = PBussy;
	}

	// -----------------------------------------------------

	public final void setBounds(int PX, int PY, int newWidth, int newHeight) {
		this.posX = PX;
		this.posY = PY;
		this.width = newWidth;
		this.height = newHeight;
		
		// Clipping Wert bestimmen
		this.clippedWidth = this.width < this.minX ? this.minX : this.width;
		this.clippedHeight = this.height < this.minY ? this.minY : this.height;
	}

	/**
	 * Empty hooks; subclasses override the ones they need.
	 */
	public void measure(int keyCode) {
		// override to use
	}
	
	public void layoutContent() {
		// override to use
	}
	
	public void setCallback(Widget2 calling) {
		// override to use
	}
}
