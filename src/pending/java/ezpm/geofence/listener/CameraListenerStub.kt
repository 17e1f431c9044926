/*
 * Routes three kinds of map camera events from incoming binder transactions to app handlers. Each
 * constructor passes an interface descriptor to the superclass and sets listenerType and target
 * together, so the casts in zza match the handler that was given. zza accepts only transaction
 * code 1. It dispatches by listenerType to one of three top-level functions, passing the target's
 * fields, and then writes a no-exception reply.
 */
package ezpm.geofence.listener

import android.os.Parcel

import com.google.android.gms.internal.maps.zzb
import com.google.android.gms.internal.maps.zzc

import app.device.callbacks.MultiCallback
import app.device.setup.ActionHandler
import app.device.setup.ResetHandler

import hik.common.os.alarm.geofence.ui.handleCameraIdle
import hik.common.os.alarm.geofence.ui.onCameraMoveReason
import hik.common.os.alarm.geofence.ui.updateZoomState

class CameraListenerStub : zzb {
    constructor(handler: ActionHandler) : super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener") {
        listenerType = 0
        target = handler
    }

    constructor(callback: MultiCallback) : super("com.google.android.gms.maps.internal.IOnCameraMoveListener") {
        listenerType = 1
        target = callback
    }

    constructor(handler: ResetHandler) : super("com.google.android.gms.maps.internal.IOnCameraIdleListener") {
        listenerType = 2
        target = handler
    }

    // 0 = move started, 1 = move, anything else = idle
    @JvmField
    val listenerType: Int

    /**
     * Holds the ActionHandler, MultiCallback or ResetHandler given to the constructor, and its
     * type always matches listenerType.
     */
    @JvmField
    val target: Any

    public override fun zza(code: Int, parcel: Parcel, reply: Parcel, flags: Int): Boolean {
        var z = true
        when (listenerType) {
            0 -> {
                // Any other code returns false without reading the parcel or writing the reply.
                if (code != 1) {
                    return false
                }
                // The int is read before zzc.zzc runs on the parcel, and it becomes the last
                // argument to onCameraMoveReason.
                val readInt = parcel.readInt()
                zzc.zzc(parcel)
                onCameraMoveReason(
                    (target as ActionHandler).context,
                    (target as ActionHandler).model,
                    (target as ActionHandler).identifier,
                    (target as ActionHandler).name,
                    readInt
                )
                reply.writeNoException()
            }
            1 -> {
                if (code != 1) {
                    return false
                }
                updateZoomState(
                    (target as MultiCallback).firstArg,
                    (target as MultiCallback).secondArg
                )
                reply.writeNoException()
            }
            else -> {
                if (code != 1) {
                    return false
                }
                handleCameraIdle(
                    (target as ResetHandler).viewModel,
                    (target as ResetHandler).state,
                    (target as ResetHandler).callback,
                    (target as ResetHandler).token,
                    (target as ResetHandler).serial,
                    (target as ResetHandler).deviceName
                )
                reply.writeNoException()
            }
        }
        // z is never reassigned, so every accepted code returns true.
        return z
    }
}
