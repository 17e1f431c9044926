package app.gl.constants;

import kotlin.UInt;

/**
 * OpenGL enum values kept as ints. UInt.constructor_impl returns its argument unchanged, so each
 * field holds exactly the number written.
 */
public abstract class GlConstants {
    public static final int ACTIVE_TEXTURE_UNIT;

    public static final int CLAMP_TO_EDGE;

    public static final int COMPILE_STATUS;

    public static final int FLOAT_TYPE;

    public static final int FRAGMENT_SHADER;

    public static final float LINEAR_FILTER;

    public static final int LINK_STATUS;

    public static final float NEAREST_FILTER;

    public static final int TEXTURE_BINDING;

    public static final int TEXTURE_MAG_FILTER;

    public static final int TEXTURE_MIN_FILTER;

    public static final int TEXTURE_WRAP_S;

    public static final int TEXTURE_WRAP_T;

    public static final int TRIANGLE_STRIP;

    public static final int VERTEX_SHADER;

    static {
        UInt.constructor_impl(37074);
        UInt.constructor_impl(5121);
        FLOAT_TYPE = UInt.constructor_impl(5126);
        UInt.constructor_impl(6408);
        UInt.constructor_impl(4);
        UInt.constructor_impl(6);
        TRIANGLE_STRIP = UInt.constructor_impl(5);
        ACTIVE_TEXTURE_UNIT = UInt.constructor_impl(33984);
        TEXTURE_BINDING = UInt.constructor_impl(36197);
        TEXTURE_MIN_FILTER = UInt.constructor_impl(10241);
        TEXTURE_MAG_FILTER = UInt.constructor_impl(10240);
        TEXTURE_WRAP_S = UInt.constructor_impl(10242);
        TEXTURE_WRAP_T = UInt.constructor_impl(10243);
        // Assigned without UInt, which yields the same int value.
        CLAMP_TO_EDGE = 33071;
        // Filter modes are kept as floats for calls that take a float texture parameter. Values
        // this small convert to float exactly.
        NEAREST_FILTER = 9728.0f;
        LINEAR_FILTER = 9729.0f;
        UInt.constructor_impl(36160);
        UInt.constructor_impl(36053);
        UInt.constructor_impl(36064);
        COMPILE_STATUS = UInt.constructor_impl(35713);
        LINK_STATUS = UInt.constructor_impl(35714);
        VERTEX_SHADER = UInt.constructor_impl(35633);
        FRAGMENT_SHADER = UInt.constructor_impl(35632);
    }
}
