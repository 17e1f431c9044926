/*
 * Dimension holding a strictly positive pixel count. The constructor rejects zero or less with
 * IllegalArgumentException, and equality, hash and text all come from that count alone.
 */
package app.size;

import ezpm.dimension.Dimension;

public final class PxDimension extends Dimension {
    public final int px;

    public PxDimension(int i) {
        this.px = i;
        if (i > 0) {
            return;
        }
        throw new IllegalArgumentException("px must be > 0.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PxDimension) {
            int i = ((PxDimension) obj).px;
            if (this.px == i) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal objects share px, so using px as the hash keeps equals and hashCode consistent.
        return this.px;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.px);
    }
}
