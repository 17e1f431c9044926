/*
 * Keeps one static RoamTestImpl, built with 0 at class initialization.
 */
package ezpm.roam;

import cloud.quaroro.roam.test.impl.RoamTestImpl;

public abstract class RoamTestHolder {

    public static final RoamTestImpl roamTestImpl = new RoamTestImpl(0);

}
