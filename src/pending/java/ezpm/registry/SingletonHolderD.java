/*
 * Exposes SingletonHolderDCompanion.INSTANCE as the constant instance on this Algorithm subtype.
 */
package ezpm.registry;

import app.strings.Algorithm;

public interface SingletonHolderD extends Algorithm {
   SingletonHolderDCompanion instance = SingletonHolderDCompanion.INSTANCE;
}
