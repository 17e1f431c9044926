/*
 * Defines LIST and MAP as collection kinds built identically with 16, so comparisons must use
 * identity.
 */
package app.serial.descriptor;

public final class ListKind extends CollectionKind {

    public static final ListKind MAP;

    public static final ListKind LIST;

    static {
        LIST = new ListKind(16);
        MAP = new ListKind(16);
    }

    public ListKind(int x) {
        super(x);
    }
}
