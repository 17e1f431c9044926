/*
 * Holds GL enum values as static fields for drawing, texture and shader calls. They are assigned
 * in a static block rather than where they are declared, so they are not compile-time constants.
 * Callers read them at run time, and they cannot be used as switch case labels.
 */
package app.gl.constants;

/**
 * OpenGL enum values kept as ints; each field holds exactly the number written.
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
        FLOAT_TYPE = 5126;
        TRIANGLE_STRIP = 5;
        ACTIVE_TEXTURE_UNIT = 33984;
        TEXTURE_BINDING = 36197;
        TEXTURE_MIN_FILTER = 10241;
        TEXTURE_MAG_FILTER = 10240;
        TEXTURE_WRAP_S = 10242;
        TEXTURE_WRAP_T = 10243;
        CLAMP_TO_EDGE = 33071;
        // Unlike every other field, the two filter values are floats, so passing them to an int
        // parameter needs an explicit cast.
        NEAREST_FILTER = 9728.0f;
        LINEAR_FILTER = 9729.0f;
        COMPILE_STATUS = 35713;
        LINK_STATUS = 35714;
        VERTEX_SHADER = 35633;
        FRAGMENT_SHADER = 35632;
    }
}
