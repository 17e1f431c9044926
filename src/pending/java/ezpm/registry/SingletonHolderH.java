/*
 * Exposes SingletonHolderHCompanion.INSTANCE as the constant instance on this Algorithm subtype.
 */
package ezpm.registry;

import app.strings.Algorithm;

public interface SingletonHolderH extends Algorithm {
   SingletonHolderHCompanion instance = SingletonHolderHCompanion.INSTANCE;
}
