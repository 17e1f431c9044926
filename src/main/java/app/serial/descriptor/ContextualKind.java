/*
 * Single shared CONTEXTUAL kind built with 16, extending CommonUtils2 directly rather than a kind
 * base.
 */
package app.serial.descriptor;

import ezpm.util2.CommonUtils2;

public final class ContextualKind extends CommonUtils2 {

    public static final ContextualKind CONTEXTUAL;

    static {
        CONTEXTUAL = new ContextualKind(16);
    }

    public ContextualKind(int x) {
        super(x);
    }
}
