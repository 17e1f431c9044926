/*
 * Immutable holder for a single int size fixed at construction.
 */
package ezpm.image2;

public final class DimensionHolder {

    public final int size;

    public DimensionHolder(int size) {
        this.size = size;
    }

}
