/*
 * Reloads the geofence settings whenever a watched content URI changes. onChange waits 500 ms on
 * the main thread and then sends the Launch intent to the view model.
 */
package hik.common.os.alarm.geofence.ui

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import hik.common.os.alarm.geofence.viewmodel.GeofenceSettingIntent
import hik.common.os.alarm.geofence.viewmodel.GeofenceSettingViewModel

class GeofenceSettingObserver(
    private val viewModel: GeofenceSettingViewModel,
    handler: Handler
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        // Posting through a new main-looper Handler runs the intent on the main thread, whichever
        // handler delivered onChange. Each change schedules its own delayed call, so a burst of
        // changes is not merged.
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.handleIntent(GeofenceSettingIntent.Launch)
        }, 500)
    }
}
