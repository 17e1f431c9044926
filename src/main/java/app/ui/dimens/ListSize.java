/*
 * Immutable wrapper for one Dp minimum height, with equality, hash and text form taken from that
 * value through DimenValues.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class ListSize {
    public final float heightMin;

    public ListSize(float heightMin) {
        this.heightMin = heightMin;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof ListSize)) {
                return false;
            } else {
                // Reached only for ListSize arguments, so the cast cannot fail.
                return DimenValues.dpEquals(this.heightMin, ((ListSize) other).heightMin);
            }
        }
    }

    @Override
    public int hashCode() {
        // A single field needs no 31 chain; the hash equals dpHashCode(heightMin).
        return DimenValues.dpHashCode(this.heightMin);
    }

    @Override
    public String toString() {
        return "List(heightMin=" + DimenValues.dpToString(this.heightMin) + ")";
    }
}
