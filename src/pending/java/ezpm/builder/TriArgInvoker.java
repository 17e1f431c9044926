/*
 * Adapts three unrelated calls to a single Kotlin Function3. The mode set at construction decides
 * how source and extra are cast and which static helper receives them, along with index and the
 * three invoke arguments, so the constructor's values must match the branch that mode selects.
 */
package ezpm.builder;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.room.AmbiguousColumnResolver;

import hik.common.os.alarm.ui.offlinenotify.OfflineNotifyPageKt;
import hik.common.os.deviceaccess.search.SerialNumSearchActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class TriArgInvoker implements Function3 {
    public final int mode;
    public final Object source;
    public final int index;
    public final Object extra;

    public TriArgInvoker(Object source, int index, Object extra, int mode) {
        this.mode = mode;
        this.source = source;
        this.index = index;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Mode 0 needs a String array and an ArrayList, with two Integer arguments and a List;
        // mode 1 needs a List and a Function1, with ColumnScope, Composer and Integer; any other
        // mode needs a SerialNumSearchActivity and a String, with three String arguments.
        switch (mode) {
            case 0:
                return AmbiguousColumnResolver.b((String[]) source, (ArrayList) extra, index, ((Integer) p0).intValue(), ((Integer) p1).intValue(), (List) p2);
            case 1:
                return OfflineNotifyPageKt.renderDurationList((List) source, index, (Function1) extra, (ColumnScope) p0, (Composer) p1, ((Integer) p2).intValue());
            default:
                return SerialNumSearchActivity.gotoConfigPluginOnTokenResult((SerialNumSearchActivity) source, index, (String) extra, (String) p0, (String) p1, (String) p2);
        }
    }

    /**
     * Shortcut for mode 0 that takes the array first and the ArrayList before the index, a
     * different order from the general constructor.
     */
    public TriArgInvoker(String[] source, ArrayList extra, int index) {
        this.mode = 0;
        this.source = source;
        this.extra = extra;
        this.index = index;
    }
}
