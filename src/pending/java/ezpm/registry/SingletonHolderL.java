/*
 * Exposes SingletonHolderLCompanion.INSTANCE as the constant instance on this Algorithm subtype.
 */
package ezpm.registry;

import app.strings.Algorithm;

public interface SingletonHolderL extends Algorithm {
   SingletonHolderLCompanion instance = SingletonHolderLCompanion.INSTANCE;
}
