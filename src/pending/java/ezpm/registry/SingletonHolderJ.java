/*
 * Exposes SingletonHolderJCompanion.INSTANCE as the constant instance on this Algorithm subtype.
 */
package ezpm.registry;

import app.strings.Algorithm;

public interface SingletonHolderJ extends Algorithm {
   SingletonHolderJCompanion instance = SingletonHolderJCompanion.INSTANCE;
}
