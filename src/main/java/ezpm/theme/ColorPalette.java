/*
 * Shared integer constants: one size value and three ARGB colors, each parsed once at class load.
 */
package ezpm.theme;

import android.graphics.Color;

/**
 * Theme color and size constants.
 */
public abstract class ColorPalette {
    public static final int sizeConstant = 280;
    
    /**
     * An alpha of 0x55 is 85 of 255, which makes this black about one-third opaque.
     */
    public static final int shadowColor = Color.parseColor("#55000000");
    
    /** Semi-transparent overlay color */
    public static final int overlayColor = Color.parseColor("#7F000000");
    
    public static final int darkBackground = Color.parseColor("#121212");
}
