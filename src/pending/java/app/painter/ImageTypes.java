/*
 * Holds a shared EmptyDrawable and a helper that rejects image types.
 */
package app.painter;

import app.format.CodeUtils;

public abstract class ImageTypes {
    public static final EmptyDrawable EMPTY_DRAWABLE = new EmptyDrawable();

    /**
     * Every call throws an IllegalArgumentException. The message names the type and points to
     * androidx.compose.foundation.Image, assembled with CodeUtils helpers.
     */
    public static void unsupportedType(String name) {
        String hint = CodeUtils.concatThreeStrings("If you wish to display this ", name, ", use androidx.compose.foundation.Image.");
        throw new IllegalArgumentException(CodeUtils.concatFour("Unsupported type: ", name, ". ", hint));
    }
}
