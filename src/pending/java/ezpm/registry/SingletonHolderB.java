/*
 * Exposes SingletonHolderBCompanion.INSTANCE as the constant instance on this Algorithm subtype.
 */
package ezpm.registry;

import app.strings.Algorithm;

public interface SingletonHolderB extends Algorithm {
   SingletonHolderBCompanion instance = SingletonHolderBCompanion.INSTANCE;
}
