package unnamed;

/**
 * Start cell and heading of the snake's head; directions: 0 up, 1 right, 2 down, 3 left.
 */
public final class GridConfig {
    public int startColumn;
    public int startRow;
    public int startDirection;

    /**
     * Nothing is range-checked here; the heading must already be 0 to 3.
     */
    public GridConfig(int startColumn, int startRow, int startDirection) {
        this.startColumn = startColumn;
        this.startRow = startRow;
        this.startDirection = startDirection;
    }
}
