/*
 * Exposes one eagerly created shared instance through the static INSTANCE field.
 */
package ezpm.singleton;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
