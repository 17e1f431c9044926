/*
 * Abstract base that PrimitiveKind extends, passing its int to CommonUtils2.
 */
package app.serial.descriptor;

import ezpm.util2.CommonUtils2;

public abstract class PrimitiveKindBase extends CommonUtils2 {
    public PrimitiveKindBase(int x) {
        super(x);
    }
}
