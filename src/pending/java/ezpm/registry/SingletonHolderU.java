/*
 * Exposes SingletonHolderUCompanion.INSTANCE as the constant instance on this Algorithm subtype.
 */
package ezpm.registry;

import app.strings.Algorithm;

public interface SingletonHolderU extends Algorithm {
   SingletonHolderUCompanion instance = SingletonHolderUCompanion.INSTANCE;
}
