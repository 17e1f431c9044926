/*
 * Composable content function for the geofence radius page that renders either the radius slider
 * or the radius information section. Both branches receive the same six captured values (the
 * expand-state delegate, title, radius view model, map-ready state, reporter and label-width
 * state) plus the caller's Composer and Integer. Neither constructor takes an id, so the
 * constructor used decides which branch runs.
 */
package app.dispatch7;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import hik.common.os.alarm.geofence.ui.GeofenceRadiusPageKt;
import hik.common.os.alarm.geofence.viewmodel.GeofenceRadiusViewModel;
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter;

import kotlin.jvm.functions.Function2;

public final class GeofenceRadiusLambda implements Function2 {
    public final int $id;
    public final State $shouldExpand$delegate;
    public final String $title;
    public final GeofenceRadiusViewModel $viewModel;
    public final MutableState $isMapReady$delegate;
    public final GeofenceStatisticReporter $reporter;
    public final MutableState $labelWidthPx$delegate;

    /**
     * This overload, with the title first, fixes $id at 0, so invoke renders RadiusSlider.
     */
    public GeofenceRadiusLambda(String str, GeofenceRadiusViewModel geofenceRadiusViewModel, State state, MutableState mutableState, GeofenceStatisticReporter geofenceStatisticReporter, MutableState mutableState2) {
        this.$id = 0;
        this.$title = str;
        this.$viewModel = geofenceRadiusViewModel;
        this.$shouldExpand$delegate = state;
        this.$isMapReady$delegate = mutableState;
        this.$reporter = geofenceStatisticReporter;
        this.$labelWidthPx$delegate = mutableState2;
    }

    /**
     * This overload, with the State first, fixes $id at 1, so invoke renders RadiusInfoSection;
     * the two signatures differ only in the order of their first two parameters, so swapping those
     * arguments at a call site changes what is rendered.
     */
    public GeofenceRadiusLambda(State state, String str, GeofenceRadiusViewModel geofenceRadiusViewModel, MutableState mutableState, GeofenceStatisticReporter geofenceStatisticReporter, MutableState mutableState2) {
        this.$id = 1;
        this.$shouldExpand$delegate = state;
        this.$title = str;
        this.$viewModel = geofenceRadiusViewModel;
        this.$isMapReady$delegate = mutableState;
        this.$reporter = geofenceStatisticReporter;
        this.$labelWidthPx$delegate = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxed before the switch because both branches forward it.
        int intValue = ((Integer) obj2).intValue();
        switch (this.$id) {
            case 0:
                return GeofenceRadiusPageKt.RadiusSlider(this.$shouldExpand$delegate, this.$title, this.$viewModel, this.$isMapReady$delegate, this.$reporter, this.$labelWidthPx$delegate, composer, intValue);
            default:
                return GeofenceRadiusPageKt.RadiusInfoSection(this.$shouldExpand$delegate, this.$title, this.$viewModel, this.$isMapReady$delegate, this.$reporter, this.$labelWidthPx$delegate, composer, intValue);
        }
    }
}
