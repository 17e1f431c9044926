/*
 * Exposes SingletonHolderRCompanion.INSTANCE as the constant instance on this Algorithm subtype.
 */
package ezpm.registry;

import app.strings.Algorithm;

public interface SingletonHolderR extends Algorithm {
   SingletonHolderRCompanion instance = SingletonHolderRCompanion.INSTANCE;
}
