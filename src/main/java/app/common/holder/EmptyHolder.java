/*
 * Holds one shared, stateless instance in a static final field.
 */
package app.common.holder;

/* 空持有器 */
public final class EmptyHolder {

    public static final EmptyHolder INSTANCE = new EmptyHolder();

}
