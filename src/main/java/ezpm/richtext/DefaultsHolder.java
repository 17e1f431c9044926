/*
 * Memberless class exposing one eagerly created shared instance, INSTANCE.
 */
package ezpm.richtext;

public final class DefaultsHolder {
    public static final DefaultsHolder INSTANCE = new DefaultsHolder();
}
