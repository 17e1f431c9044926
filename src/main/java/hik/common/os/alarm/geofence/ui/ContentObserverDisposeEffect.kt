/*
 * Unregisters the geofence settings content observer from the context's resolver when its
 * composable effect is disposed, which ends further change callbacks.
 */
package hik.common.os.alarm.geofence.ui

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

class ContentObserverDisposeEffect(
    private val context: Context,
    private val observer: GeofenceSettingObserver
) : DisposableEffectResult {
    override fun dispose() {
        context.contentResolver.unregisterContentObserver(observer)
    }
}
