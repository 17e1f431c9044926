/*
 * Exposes SingletonHolderZCompanion.INSTANCE as the constant instance on this Algorithm subtype.
 */
package ezpm.registry;

import app.strings.Algorithm;

public interface SingletonHolderZ extends Algorithm {
   SingletonHolderZCompanion instance = SingletonHolderZCompanion.INSTANCE;
}
