/*
 * Singleton kind object ABSTRACT, built with the same constructor value 16 as its sibling kinds.
 */
package app.serial.descriptor;

public final class AbstractKind extends StructureKindBase {

    public static final AbstractKind ABSTRACT;

    static {
        ABSTRACT = new AbstractKind(16);
    }

    public AbstractKind(int x) {
        super(x);
    }
}
