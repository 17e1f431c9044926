/*
 * Provides a final, memberless implementation of CoilConfig, shared through CoilConfig.DEFAULT.
 */
package ezpm.coil.util;

public final class DefaultCoilConfig implements CoilConfig {
}
