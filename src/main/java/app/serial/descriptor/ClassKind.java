/*
 * Defines two kinds, CLASS and OBJECT, built identically with 16, so only object identity tells
 * them apart.
 */
package app.serial.descriptor;

public final class ClassKind extends StructureKindBase {

    public static final ClassKind OBJECT;

    public static final ClassKind CLASS;

    static {
        CLASS = new ClassKind(16);
        OBJECT = new ClassKind(16);
    }

    public ClassKind(int x) {
        super(x);
    }
}
