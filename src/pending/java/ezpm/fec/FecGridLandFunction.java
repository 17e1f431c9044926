/*
 * Adapts two OSVPFecGridLandFragment callbacks to Kotlin's two-argument Function2, with the
 * constructor index choosing which one invoke forwards to along with the bound fragment. The
 * expected argument types depend on the index, so callers must pass matching values.
 */
package ezpm.fec;

import hik.common.os.videoplayer.view.fec.OSVPFecGridLandFragment;
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode;

import kotlin.jvm.functions.Function2;

public final class FecGridLandFunction implements Function2 {
    public final int index;
    public final OSVPFecGridLandFragment fragment;

    public FecGridLandFunction(OSVPFecGridLandFragment oSVPFecGridLandFragment, int index) {
        this.index = index;
        this.fragment = oSVPFecGridLandFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Index 0 expects an Integer and a Boolean, and unboxing a null throws
        // NullPointerException. Any other index expects two WindowSplitMode values, and other
        // types fail the cast.
        switch (this.index) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                return OSVPFecGridLandFragment.onCorrectModeSelected(this.fragment, intValue, booleanValue);
            default:
                WindowSplitMode windowSplitMode = (WindowSplitMode) obj;
                WindowSplitMode windowSplitMode2 = (WindowSplitMode) obj2;
                return OSVPFecGridLandFragment.onWindowModeChanged(this.fragment, windowSplitMode, windowSplitMode2);
        }
    }
}
