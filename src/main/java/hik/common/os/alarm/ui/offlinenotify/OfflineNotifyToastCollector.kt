/*
 * Turns offline-notify events into toast messages. Error toasts use a plain Android Toast while
 * the duration dialog is showing and the ToastManager otherwise, while success toasts always go
 * through the ToastManager.
 */
package hik.common.os.alarm.ui.offlinenotify

import android.widget.Toast
import androidx.compose.runtime.State
import app.toast.ToastManager
import hik.common.os.alarm.geofence.GeofenceContext
import hik.common.os.alarm.viewmodel.offlinenotify.OfflineNotifyEvent
import hik.common.os.alarm.viewmodel.offlinenotify.OfflineNotifyViewState
import kotlinx.coroutines.flow.FlowCollector

internal class OfflineNotifyToastCollector(
    private val toastCenter: ToastManager,
    private val uiState: State<OfflineNotifyViewState>,
) : FlowCollector<OfflineNotifyEvent> {
    override suspend fun emit(value: OfflineNotifyEvent) {
        when (value) {
            is OfflineNotifyEvent.ErrorToast -> {
                // Prefers the string resource for a typed event, then the raw message, then an
                // empty string.
                val message =
                    value.type?.let { GeofenceContext.appContext.getString(it.toResId()) }
                        ?: value.message
                        ?: ""
                // Reads uiState at emit time, so each event follows the dialog state current when
                // it arrives.
                if (uiState.value.showDurationDialog) {
                    Toast.makeText(GeofenceContext.appContext, message, Toast.LENGTH_SHORT).show()
                } else {
                    toastCenter.show(message)
                }
            }
            is OfflineNotifyEvent.SuccessToast -> {
                val message =
                    value.type?.let { GeofenceContext.appContext.getString(it.toResId()) }
                        ?: value.message
                        ?: ""
                toastCenter.show(message)
            }
        }
    }
}
