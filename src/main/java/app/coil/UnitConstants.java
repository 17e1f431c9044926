/*
 * Shares a MultiCallback2 wrapping Unit, which ImageLoaderFactory uses as a map key.
 */
package app.coil;

import ezpm.extdev.MultiCallback2;

import kotlin.Unit;

public abstract class UnitConstants {

    public static final MultiCallback2 defaultUnit = new MultiCallback2(Unit.INSTANCE, 14);
}
