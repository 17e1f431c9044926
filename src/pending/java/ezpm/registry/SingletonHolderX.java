/*
 * Exposes SingletonHolderXCompanion.INSTANCE as the constant instance on this Algorithm subtype.
 */
package ezpm.registry;

import app.strings.Algorithm;

public interface SingletonHolderX extends Algorithm {
   SingletonHolderXCompanion instance = SingletonHolderXCompanion.INSTANCE;
}
