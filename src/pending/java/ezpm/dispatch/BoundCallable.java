/*
 * Captures the arguments of one of two static calls and runs that call later as a no-argument
 * Kotlin function. Each constructor fixes the opcode by its parameter types: the first sets 0 and
 * binds the arguments of SupportedSurfaceCombination.a, the second sets 1 and binds those of
 * GeofenceSettingPageKt.onRadiusRowClick. invoke casts the stored Object fields back to the types
 * that constructor took, and since both constructors set the opcode themselves, the opcode and the
 * field contents always agree.
 */
package ezpm.dispatch;

import android.content.Context;

import androidx.camera.camera2.adapter.SupportedSurfaceCombination;
import androidx.compose.runtime.State;

import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;
import hik.common.os.alarm.ui.navigation.AlarmNavigator;
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class BoundCallable implements Function0 {
    public final int opcode;
    public final Object target;
    public final Object feature;
    public final Object context;
    public final Object extra;
    public final Object values;
    public final Object items;

    public BoundCallable(SupportedSurfaceCombination target, SupportedSurfaceCombination.FeatureSettings feature,
            List context, LinkedHashMap extra, List values, List items) {
        this.opcode = 0;
        this.target = target;
        this.feature = feature;
        this.context = context;
        this.extra = extra;
        this.values = values;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (opcode) {
            case 0:
                return SupportedSurfaceCombination.a((SupportedSurfaceCombination) target, (SupportedSurfaceCombination.FeatureSettings) feature, (List) context, (LinkedHashMap) extra, (List) values, (List) items);
            default:
                // For opcode 1 the fields are used out of name order: extra holds the
                // GeofenceStatisticReporter and is passed last, after values and items.
                return GeofenceSettingPageKt.onRadiusRowClick((AlarmNavigator) target, (String) feature, (Context) context, (String) values, (State) items, (GeofenceStatisticReporter) extra);
        }
    }

    public BoundCallable(AlarmNavigator target, String feature, Context context, String values, State items, GeofenceStatisticReporter extra) {
        this.opcode = 1;
        this.target = target;
        this.feature = feature;
        this.context = context;
        this.values = values;
        this.items = items;
        this.extra = extra;
    }
}
