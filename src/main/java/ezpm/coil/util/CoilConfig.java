/*
 * Exposes one shared DefaultCoilConfig instance as the interface constant DEFAULT.
 */
package ezpm.coil.util;

public interface CoilConfig {
    DefaultCoilConfig DEFAULT = new DefaultCoilConfig();
}
