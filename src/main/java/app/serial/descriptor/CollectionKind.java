/*
 * Abstract base that ListKind extends, passing its int to CommonUtils2.
 */
package app.serial.descriptor;

import ezpm.util2.CommonUtils2;

public abstract class CollectionKind extends CommonUtils2 {
    public CollectionKind(int x) {
        super(x);
    }
}
