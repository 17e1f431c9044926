/*
 * One-argument function that handles a delivered location. It casts the argument to Location and
 * forwards it, with ten captured values, to GeofenceRadiusPageKt.onLocationReceived. The captured
 * values are the request object, context, radius view model, reporter, title, expand-state
 * delegate, and the four mutable states for the map view, map bounds, lat-lng bounds and marker.
 * There is no branch: every call runs the same handler and returns whatever it returns.
 */
package app.dispatch7;

import android.content.Context;
import android.location.Location;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.google.android.gms.internal.location.zzbi;

import hik.common.os.alarm.geofence.ui.GeofenceRadiusPageKt;
import hik.common.os.alarm.geofence.viewmodel.GeofenceRadiusViewModel;
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter;

import kotlin.jvm.functions.Function1;

public final class LocationCallbackLambda implements Function1 {
    public final zzbi $locationRequest;
    public final Context $context;
    public final GeofenceRadiusViewModel $viewModel;
    public final GeofenceStatisticReporter $reporter;
    public final String $title;
    public final State $shouldExpand$delegate;
    public final MutableState $mapView$delegate;
    public final MutableState $mapBounds$delegate;
    public final MutableState $mapLatLngBounds$delegate;
    public final MutableState $markerState$delegate;

    public LocationCallbackLambda(zzbi locationRequest, Context context, GeofenceRadiusViewModel geofenceRadiusViewModel, GeofenceStatisticReporter geofenceStatisticReporter, String str, State state, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.$locationRequest = locationRequest;
        this.$context = context;
        this.$viewModel = geofenceRadiusViewModel;
        this.$reporter = geofenceStatisticReporter;
        this.$title = str;
        this.$shouldExpand$delegate = state;
        this.$mapView$delegate = mutableState;
        this.$mapBounds$delegate = mutableState2;
        this.$mapLatLngBounds$delegate = mutableState3;
        this.$markerState$delegate = mutableState4;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Location fails the cast with ClassCastException before the
        // handler runs.
        return GeofenceRadiusPageKt.onLocationReceived(this.$locationRequest, this.$context, this.$viewModel, this.$reporter, this.$title, this.$shouldExpand$delegate, this.$mapView$delegate, this.$mapBounds$delegate, this.$mapLatLngBounds$delegate, this.$markerState$delegate, (Location) obj);
    }
}
