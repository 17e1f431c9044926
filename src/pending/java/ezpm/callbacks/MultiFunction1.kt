package ezpm.callbacks

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ezpm.devicewebview.DispatchTask
import ezpm.progress.ProgressIndicator
import ezpm.sadp.SadpResultAction
import hik.business.os.convergence.feature.site.detail.SiteDetailHelper
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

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
            2 -> {
                val map = p1 as Map<*, *>
                val codeLambda2 = SadpResultAction(
                    holder as FragmentActivity,
                    map,
                    target as SADPDeviceModel,
                    name as String,
                    listener as SiteDetailHelper,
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
            else -> {
                // p1 is only type-checked. The progress indicator is hidden before the lookup, and
                // the model is stored in the shared ref before handleDevice runs, so the caller's
                // ref holds it even if handling throws.
                p1 as List<*>
                (holder as ProgressIndicator).hide()
                val model = DeviceDataManager.get(name as String, listener as String)
                (target as Ref.ObjectRef<Any?>).element = model
                (device as SiteDetailHelper).handleDevice(
                    model,
                    name,
                    listener,
                    label as Function0<*>,
                    state as FragmentActivity
                )
                Unit
            }
        }
    }
}
