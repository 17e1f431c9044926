/*
 * Holds the shared default object pool parameters, built from 128 and 3.
 */
package ezpm.pool;

import ezpm.params.ObjectPoolParams;

public abstract class Defaults {
    public static final ObjectPoolParams DEFAULT_PARAMS = new ObjectPoolParams(128, 3);
}
