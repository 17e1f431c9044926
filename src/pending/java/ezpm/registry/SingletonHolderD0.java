/*
 * Exposes SingletonHolderD0Companion.INSTANCE as the constant instance on this Algorithm subtype.
 */
package ezpm.registry;

import app.strings.Algorithm;

public interface SingletonHolderD0 extends Algorithm {
   SingletonHolderD0Companion instance = SingletonHolderD0Companion.INSTANCE;
}
