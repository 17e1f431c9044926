/*
 * Holds four shared MultiCallback2 constants, each built from a different default value (the
 * integer 4, the EmptyOptions singleton, true and 1.0) with the same second argument 14.
 */
package app.coil;

import ezpm.extdev.MultiCallback2;
import ezpm.imagedecode2.EmptyOptions;

public abstract class Constants2 {

    public static final MultiCallback2 defaultInt = new MultiCallback2(Integer.valueOf(4), 14);
    public static final MultiCallback2 defaultKey = new MultiCallback2(EmptyOptions.INSTANCE, 14);
    public static final MultiCallback2 defaultTrue = new MultiCallback2(Boolean.TRUE, 14);
    public static final MultiCallback2 defaultDouble = new MultiCallback2(Double.valueOf(1.0), 14);
}
