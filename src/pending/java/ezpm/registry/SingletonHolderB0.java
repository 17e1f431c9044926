/*
 * Exposes SingletonHolderB0Companion.INSTANCE as the constant instance on this Algorithm subtype.
 */
package ezpm.registry;

import app.strings.Algorithm;

public interface SingletonHolderB0 extends Algorithm {
   SingletonHolderB0Companion instance = SingletonHolderB0Companion.INSTANCE;
}
