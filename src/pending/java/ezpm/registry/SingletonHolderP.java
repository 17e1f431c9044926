/*
 * Exposes SingletonHolderPCompanion.INSTANCE as the constant instance on this Algorithm subtype.
 */
package ezpm.registry;

import app.strings.Algorithm;

public interface SingletonHolderP extends Algorithm {
   SingletonHolderPCompanion instance = SingletonHolderPCompanion.INSTANCE;
}
