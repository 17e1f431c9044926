/*
 * Captures six objects and a mode, and on invoke casts them to the types of one of three targets.
 * Mode 0 forwards them as tooltip state and content to TooltipKt.g along with a Composer and an
 * int. Mode 1 treats them as geofence inputs, takes two Doubles as p1 and p2, and calls
 * GeofenceManagerImpl.updateLocationConfig. Any other mode renders
 * ApplyPinCodePageKt.ApplyPinCodeToastHost; the typed constructor sets this as mode 2.
 */
package ezpm.callbacks;

import android.content.Context;

import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipScopeImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.toast.ToastManager;

import hik.common.os.alarm.geofence.GeofenceConfigStore;
import hik.common.os.alarm.geofence.GeofenceManagerImpl;
import hik.common.os.alarm.geofence.GeofenceRuntimeConfig;
import hik.common.os.alarm.hpp.ui.ApplyPinCodePageKt;
import hik.common.os.alarm.hpp.viewmodel.applypincode.ApplyPinCodeViewModel;
import hik.common.os.alarm.ui.navigation.AlarmNavigator;
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PinCodeLambda implements Function2 {
    /**
     * The fields are typed Object because their meaning depends on mode. For example, in mode 1
     * pinState is read as the String argument and visibleState as the Context.
     */
    public final Object errorState;
    public final Object navigator;
    public final Object page;
    public final int mode;
    public final Object pinState;
    public final Object viewModel;
    public final Object visibleState;

    public PinCodeLambda(ToastManager page, AlarmNavigator navigator, ApplyPinCodeViewModel viewModel, MutableState pinState, State errorState, MutableState visibleState) {
        this.mode = 2;
        this.page = page;
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.pinState = pinState;
        this.errorState = errorState;
        this.visibleState = visibleState;
    }

    /**
     * Nothing is checked here. Objects that do not match the casts of the chosen mode throw
     * ClassCastException only when invoke runs.
     */
    public PinCodeLambda(Object pinState, Object errorState, Object page, Object navigator, Object viewModel, Object visibleState, int mode) {
        this.mode = mode;
        this.pinState = pinState;
        this.errorState = errorState;
        this.page = page;
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int i = this.mode;
        switch (i) {
            case 0:
                return TooltipKt.g((MutableState) this.pinState, (State) this.errorState, (State) this.page, (State) this.navigator, (Function3) this.viewModel, (TooltipScopeImpl) this.visibleState, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                // p1 and p2 must be non-null Doubles, because both are unboxed before the call.
                return GeofenceManagerImpl.updateLocationConfig((String) this.pinState, (GeofenceStatisticReporter) this.errorState, (GeofenceRuntimeConfig) this.page, (GeofenceConfigStore) this.navigator, (GeofenceManagerImpl) this.viewModel, (Context) this.visibleState, ((Double) p1).doubleValue(), ((Double) p2).doubleValue());
            default:
                // The typed constructor stores its arguments in exactly the fields this branch
                // reads, so it builds mode 2 with matching types.
                return ApplyPinCodePageKt.ApplyPinCodeToastHost((ToastManager) this.page, (AlarmNavigator) this.navigator, (ApplyPinCodeViewModel) this.viewModel, (MutableState) this.pinState, (State) this.errorState, (MutableState) this.visibleState, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
