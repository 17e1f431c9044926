/*
 * Applies a function to a Class argument together with the held Structure. Kind 0 calls
 * Structure.b, any other kind calls Structure.c, and the result is returned. A non-Class argument
 * throws ClassCastException.
 */
package app.dravera;

import com.sun.jna.Structure;

import java.util.function.Function;

public final class StructureMapper implements Function {
    public final int kind;
    public final Structure structure;

    public StructureMapper(Structure structure, int kind) {
        this.kind = kind;
        this.structure = structure;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return Structure.b((Class) obj, this.structure);
            default:
                return Structure.c((Class) obj, this.structure);
        }
    }
}
