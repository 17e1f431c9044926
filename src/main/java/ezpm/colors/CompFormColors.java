/*
 * Wraps a single nested-form-layer color held as a long, so equality and hashing reduce to that
 * one value.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

import app.format.CodeUtils;

public final class CompFormColors {
    public final long formLayerNested;

    public CompFormColors(long formLayerNested) {
        this.formLayerNested = formLayerNested;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompFormColors)) {
            return false;
        }
        CompFormColors that = (CompFormColors) other;
        return ColorValues.colorEquals(this.formLayerNested, that.formLayerNested);
    }

    @Override
    public final int hashCode() {
        // With one field there is no combining step: the hash is exactly ColorValues.colorHashCode
        // of formLayerNested.
        return ColorValues.colorHashCode(this.formLayerNested);
    }

    @Override
    public final String toString() {
        // Yields CompFormColors(cFormLayerNested=...) with the color text from ColorValues in the
        // middle.
        return CodeUtils.concatThreeStrings("CompFormColors(cFormLayerNested=", ColorValues.colorToString(this.formLayerNested), ")");
    }
}
