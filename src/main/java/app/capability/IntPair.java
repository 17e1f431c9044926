/*
 * Immutable holder for two ints, first and last, fixed at construction.
 */
package app.capability;

public final class IntPair {
    public final int first;
    public final int last;

    public IntPair(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
