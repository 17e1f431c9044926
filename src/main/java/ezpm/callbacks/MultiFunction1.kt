package ezpm.callbacks

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ezpm.devicewebview.DispatchTask
import ezpm.alarm.ui.SubDevicePageLambda
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import kotlin.jvm.functions.Function1

/**
 * The slots are untyped and each kind stores different objects in them. A constructor and the
 * matching invoke branch must agree slot by slot, so moving one means moving the other.
 */
class MultiFunction1 : Function1<Any?, Any?> {

    val holder: Any?
    val target: Any?
    val name: Any?
    val listener: Any?
    val device: Any?
    val label: Any?
    val state: Any?
    val kind: Int

    constructor(
        holder: Any?,
        target: Any?,
        name: String?,
        listener: Any?,
        device: Any?,
        label: Any?,
        state: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.holder = holder
        this.target = target
        this.name = name
        this.listener = listener
        this.device = device
        this.label = label
        this.state = state
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // kinds 0, 1 (and their constructors): Compose material3 FloatingActionButtonMenu's and Navigation Compose NavHost's own lambdas, merged here by R8; nothing in the program builds them.
            // p1 is the result map. The action runs inline when already on the main looper and is
            // posted to it otherwise, so it always executes on the main thread.
            // kind 2 (now the default)
            else -> {
                val map = p1 as Map<String, Any?>
                val codeLambda2 = SubDevicePageLambda(
                    holder as FragmentActivity,
                    map,
                    target as SADPDeviceModel,
                    name as String,
                    listener as DeviceItemClickDelegate,
                    device as SiteDeviceModel,
                    label as String,
                    state as String
                )
                // Run the action on the main thread
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    codeLambda2.invoke()
                } else {
                    Handler(Looper.getMainLooper()).post(DispatchTask(codeLambda2, 10))
                }
                Unit
            }
            // the old default: DeviceItemClickDelegate.fetchDeviceAndRun's fetchDeviceList success lambda (dismissLoading, re-read the device, checkRemoteMaintenanceAndRun), whose body stands inline there; nothing builds MultiFunction1.
        }
    }
}
