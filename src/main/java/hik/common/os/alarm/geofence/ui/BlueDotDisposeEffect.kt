/*
 * Cleans up a map screen when its composable effect is disposed. dispose stops lifecycle
 * observation and destroys the MapView. If a blue-dot callback is stored, it also asks zzbi, built
 * from the context, to stop that callback's location updates.
 */
package hik.common.os.alarm.geofence.ui

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.internal.location.zzbi
import com.google.android.gms.maps.MapView
import com.google.android.gms.location.LocationCallback

class BlueDotDisposeEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val mapView: MapView,
    private val blueDotLocationCallback: MutableState<LocationCallback?>,
    private val context: Context
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        mapView.onDestroy()
        // A null state means no blue-dot callback was stored, so no removal is requested.
        blueDotLocationCallback.value?.let {
            zzbi(context).removeLocationUpdates(it)
        }
    }
}
