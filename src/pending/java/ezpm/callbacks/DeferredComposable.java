/*
 * Two constructors fill one set of untyped slots with different types and fix kind to match: 0 for
 * the navigation rail override arguments, 1 for the geofence locate button arguments. When the
 * runtime invokes it with a composer and a changed Integer, invoke casts each slot back to the
 * type its constructor stored. It then forwards them to DefaultModalWideNavigationRailOverride.j
 * or GeofenceRadiusPageKt.LocateButtonSection and returns that result. The pairing of kind and
 * slot types is what makes the casts succeed, so the constructors and the switch must change
 * together.
 */
package ezpm.callbacks;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.material3.DefaultModalWideNavigationRailOverride;
import androidx.compose.material3.ModalWideNavigationRailOverrideScope;
import androidx.compose.material3.ModalWideNavigationRailState;
import androidx.compose.material3.RailPredictiveBackState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlinx.coroutines.CoroutineScope;

import hik.common.os.alarm.geofence.ui.GeofenceRadiusPageKt;
import hik.common.os.alarm.geofence.viewmodel.GeofenceRadiusViewModel;
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that forwards its captured values, the composer and the changed flags to one
 * of two composable bodies, chosen by the constructor used.
 */
public final class DeferredComposable implements Function2 {

    /**
     * Only 0 or 1 is ever stored; invoke treats anything but 0 as the geofence branch.
     */
    public final int kind;
    /**
     * These slots change meaning with kind. For kind 0, context holds the CoroutineScope, title
     * the override scope, viewModel the rail state, reporter a Function0, stateA an Animatable,
     * stateB the predictive back state, stateC a Function1 and stateD the content. For kind 1,
     * context holds the Context, title the String, viewModel the view model, reporter the
     * reporter, and stateA to stateD each hold a MutableState.
     */
    public final Object context;
    public final Object title;
    public final Object viewModel;
    public final Object reporter;
    public final Object stateA;
    public final Object stateB;
    public final Object stateC;
    public final Object stateD;
    /**
     * Typed and shared by both kinds: kind 0 passes it ninth to the rail override, kind 1 third to
     * LocateButtonSection.
     */
    public final State state;

    public DeferredComposable(
            CoroutineScope scope,
            ModalWideNavigationRailOverrideScope overrideScope,
            ModalWideNavigationRailState railState,
            Function0 function,
            Animatable animatable,
            RailPredictiveBackState predictiveBackState,
            Function1 function1,
            Function2 content,
            State state) {
        kind = 0;
        context = scope;
        title = overrideScope;
        viewModel = railState;
        reporter = function;
        stateA = animatable;
        stateB = predictiveBackState;
        stateC = function1;
        stateD = content;
        this.state = state;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Each cast relies on the slot holding what this kind's constructor stored; a mismatch
        // surfaces here as ClassCastException.
        switch (kind) {
            case 0:
                return DefaultModalWideNavigationRailOverride.j(
                        (CoroutineScope) context,
                        (ModalWideNavigationRailOverrideScope) title,
                        (ModalWideNavigationRailState) viewModel,
                        (Function0) reporter,
                        (Animatable) stateA,
                        (RailPredictiveBackState) stateB,
                        (Function1) stateC,
                        (Function2) stateD,
                        state,
                        (Composer) composer,
                        ((Integer) changed).intValue());
            default:
                // Argument order differs from the constructor's: title and state come before
                // viewModel and reporter in this call.
                return GeofenceRadiusPageKt.LocateButtonSection((Context) context,
                        (String) title, state, (GeofenceRadiusViewModel) viewModel,
                        (GeofenceStatisticReporter) reporter, (MutableState) stateA,
                        (MutableState) stateB, (MutableState) stateC, (MutableState) stateD,
                        (Composer) composer,
                        ((Integer) changed).intValue());
        }
    }

    /**
     * Takes reporter second and title third, but invoke forwards title second and reporter fifth;
     * the fields bridge the two orders.
     */
    public DeferredComposable(
            Context context,
            GeofenceStatisticReporter reporter,
            String title,
            State state,
            GeofenceRadiusViewModel viewModel,
            MutableState stateA,
            MutableState stateB,
            MutableState stateC,
            MutableState stateD) {
        kind = 1;
        this.context = context;
        this.title = title;
        this.state = state;
        this.viewModel = viewModel;
        this.reporter = reporter;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
    }
}
