/*
 * Exposes SingletonHolderNCompanion.INSTANCE as the constant instance on this Algorithm subtype.
 */
package ezpm.registry;

import app.strings.Algorithm;

public interface SingletonHolderN extends Algorithm {
   SingletonHolderNCompanion instance = SingletonHolderNCompanion.INSTANCE;
}
