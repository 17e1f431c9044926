/*
 * Single shared SEALED kind built with 16 on StructureKindBase.
 */
package app.serial.descriptor;

public final class SealedKind extends StructureKindBase {

    public static final SealedKind SEALED;

    static {
        SEALED = new SealedKind(16);
    }

    public SealedKind(int x) {
        super(x);
    }
}
