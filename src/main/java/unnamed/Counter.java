/*
 * Holds a public integer that the constructor sets to its upper-bound argument.
 */
package unnamed;

public final class Counter {

    public int value = 0;

    public Counter(int lowerBound, int upperBound) {
        value = upperBound;
    }
}
