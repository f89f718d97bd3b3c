package unnamed;

/**
 * A point on the screen, such as the corner of the snake's head that touch input is compared with.
 */
public final class Position extends Size {

    /**
     * Both values go to Size unchanged, column first.
     */
    public Position(int column, int row) {
        super(column, row);
    }
}
