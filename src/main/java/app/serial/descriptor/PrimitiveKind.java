/*
 * Defines nine primitive kind singletons, from BOOLEAN to STRING, all built with the same
 * constructor value 16. Because no field differs between them, code must tell them apart by
 * reference, such as with == or identity maps, and never by equals on constructed state.
 */
package app.serial.descriptor;

public final class PrimitiveKind extends PrimitiveKindBase {

    public static final PrimitiveKind INT;

    public static final PrimitiveKind DOUBLE;

    public static final PrimitiveKind BYTE;

    public static final PrimitiveKind LONG;

    public static final PrimitiveKind SHORT;

    public static final PrimitiveKind FLOAT;

    public static final PrimitiveKind BOOLEAN;

    public static final PrimitiveKind CHAR;

    public static final PrimitiveKind STRING;

    static {
        // The creation order here differs from the field order above. The value 16 is the same for
        // each, so the order has no effect on the objects.
        BOOLEAN = new PrimitiveKind(16);
        BYTE = new PrimitiveKind(16);
        CHAR = new PrimitiveKind(16);
        SHORT = new PrimitiveKind(16);
        INT = new PrimitiveKind(16);
        LONG = new PrimitiveKind(16);
        FLOAT = new PrimitiveKind(16);
        DOUBLE = new PrimitiveKind(16);
        STRING = new PrimitiveKind(16);
    }

    public PrimitiveKind(int x) {
        super(x);
    }
}
