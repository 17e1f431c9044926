/*
 * Stores a value and an int index, then forwards three-argument calls with both placed in front.
 * Kinds 0 and 1 treat value as a Function4 and read the arguments as an item scope, a Composer and
 * an Integer change mask. Any other kind treats value as an AddMountedDeviceActivity and passes
 * three Strings to onMainDeviceNameSelected.
 */
package ezpm.callback;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import hik.common.os.axalarmmodule.add.mounted.AddMountedDeviceActivity;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class TripleArgAdapter implements Function3 {
    // Selects which call invoke() forwards to.
    public final int kind;
    /**
     * Its type depends on kind: a Function4 for kinds 0 and 1, an AddMountedDeviceActivity
     * otherwise. A non-null value of another type throws at the cast in invoke.
     */
    public final Object value;
    /**
     * Every branch receives index unchanged, right after value.
     */
    public final int index;

    public TripleArgAdapter(Object value, int index, int kind) {
        this.kind = kind;
        this.value = value;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Kind 0 needs a LazyItemScope and kind 1 a LazyGridItemScope as first argument. Every
        // other kind expects all three arguments to be Strings.
        switch (this.kind) {
            case 0:
                return LazyListIntervalContent.d((Function4) this.value, this.index, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 1:
                return LazyGridIntervalContent.f((Function4) this.value, this.index, (LazyGridItemScope) first, (Composer) second, ((Integer) third).intValue());
            default:
                return AddMountedDeviceActivity.onMainDeviceNameSelected((AddMountedDeviceActivity) this.value, this.index, (String) first, (String) second, (String) third);
        }
    }
}
