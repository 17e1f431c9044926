/*
 * Adapts one of two four-argument calls to Kotlin's Function4, choosing by flag. Flag 0 builds
 * alarm navigation route content, and any other value handles a serial-number search event. The
 * two stored objects are passed ahead of the four arguments, so their expected types depend on the
 * flag.
 */
package app.compose.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import hik.common.os.alarm.ui.navigation.AlarmNavigator;
import hik.common.os.alarm.ui.navigation.RouteKt;
import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo;
import hik.common.os.deviceaccess.search.SerialNumSearchUseCase;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public final class SwitchedFunction4 implements Function4 {
    public final int flag;
    public final Object target;
    public final Object scope;

    public SwitchedFunction4(int flag, Object target, Object scope) {
        this.flag = flag;
        this.target = target;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // The arguments are cast to the types of the chosen branch, and a mismatch throws
        // ClassCastException. For example, flag 0 with a String as p1 throws.
        switch (this.flag) {
            case 0:
                // target must be a Function5 and scope an AlarmNavigator; p1 to p4 are the
                // animated scope, back-stack entry, composer and an Integer.
                return RouteKt.routeContent((Function5) this.target, (AlarmNavigator) this.scope, (AnimatedContentScope) p1, (NavBackStackEntry) p2,
                        (Composer) p3, (Integer) p4);
            default:
                return SerialNumSearchUseCase.handleSearchEvent((SerialNumSearchUseCase) this.target, (String) this.scope, (SearchDeviceInfo) p1,
                        (Integer) p2, (String) p3, (Boolean) p4);
        }
    }
}
