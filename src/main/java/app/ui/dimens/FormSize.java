/*
 * Immutable wrapper for a single Dp label height, compared, hashed and printed through DimenValues
 * dp helpers.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.Dp;

public final class FormSize {
    public final float labelHeight;

    public FormSize(float labelHeight) {
        this.labelHeight = labelHeight;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof FormSize)) {
                return false;
            } else {
                // The cast cannot throw because non-FormSize arguments already returned false
                // above.
                return DimenValues.dpEquals(this.labelHeight, ((FormSize) other).labelHeight);
            }
        }
    }

    @Override
    public int hashCode() {
        // With one field the hash is just that field's dpHashCode, with no 31 multiplier.
        return DimenValues.dpHashCode(this.labelHeight);
    }

    @Override
    public String toString() {
        return "Form(labelHeight=" + DimenValues.dpToString(this.labelHeight) + ")";
    }
}
