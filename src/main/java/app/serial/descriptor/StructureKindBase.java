/*
 * Abstract base that ClassKind, AbstractKind and SealedKind extend, passing their int to
 * CommonUtils2.
 */
package app.serial.descriptor;

import ezpm.util2.CommonUtils2;

public abstract class StructureKindBase extends CommonUtils2 {
    public StructureKindBase(int x) {
        super(x);
    }
}
