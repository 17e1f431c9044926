/*
 * Holds a static, mutable image loader field, null until assigned, beside a singleton.
 */
package ezpm.coil.util;

public final class CoilHolder {
    public static coil.b imageLoader;
    public static final CoilHolder INSTANCE = new CoilHolder();
}
