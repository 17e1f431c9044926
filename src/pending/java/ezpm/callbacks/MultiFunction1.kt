package ezpm.callbacks

import android.os.Handler
import android.os.Looper
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.material3.FloatingActionButtonMenuKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt
import ezpm.devicewebview.DispatchTask
import ezpm.menu.MenuAnimationScope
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

    // Floating action button menu placement (case 0)
    constructor(
        placeable: Placeable,
        firstState: MutableState<*>,
        animationScope: MenuAnimationScope,
        firstSpec: FiniteAnimationSpec<*>,
        secondState: MutableState<*>,
        secondSpec: FiniteAnimationSpec<*>,
        thirdState: MutableState<*>
    ) {
        // Slots do not follow the parameter order: secondState goes into name and thirdState into
        // listener. invoke case 0 reads them back in the parameter order of
        // FloatingActionButtonMenuKt.g.
        kind = 0
        holder = placeable
        target = firstState
        device = animationScope
        label = firstSpec
        name = secondState
        state = secondSpec
        listener = thirdState
    }

    // Navigation host transition (case 1)
    constructor(
        floatMap: MutableObjectFloatMap<*>,
        navigator: ComposeNavigator,
        firstFunction: Function1<*, *>,
        secondFunction: Function1<*, *>,
        thirdFunction: Function1<*, *>,
        state: State<*>,
        mutableState: MutableState<*>
    ) {
        // Again the slots differ from the parameter order: navigator goes into name and
        // mutableState into target. Case 1 restores the order for NavHostKt.d.
        kind = 1
        holder = floatMap
        name = navigator
        listener = firstFunction
        device = secondFunction
        label = thirdFunction
        this.state = state
        target = mutableState
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as Placeable.PlacementScope
                FloatingActionButtonMenuKt.g(
                    holder as Placeable,
                    target as MutableState<*>,
                    device as MenuAnimationScope,
                    label as FiniteAnimationSpec<*>,
                    name as MutableState<*>,
                    state as FiniteAnimationSpec<*>,
                    listener as MutableState<*>,
                    p1
                )
            }
            1 -> {
                p1 as AnimatedContentTransitionScope<*>
                NavHostKt.d(
                    holder as MutableObjectFloatMap<*>,
                    name as ComposeNavigator,
                    listener as Function1<*, *>,
                    device as Function1<*, *>,
                    label as Function1<*, *>,
                    state as State<*>,
                    target as MutableState<*>,
                    p1
                )
            }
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
