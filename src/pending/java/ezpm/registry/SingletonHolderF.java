/*
 * Exposes SingletonHolderFCompanion.INSTANCE as the constant instance on this Algorithm subtype.
 */
package ezpm.registry;

import app.strings.Algorithm;

public interface SingletonHolderF extends Algorithm {
   SingletonHolderFCompanion instance = SingletonHolderFCompanion.INSTANCE;
}
