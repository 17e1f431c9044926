package ezpm.callbacks

import android.content.Context

import hik.business.os.convergence.entry.INativeViewEntry
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse

import app.router.RouterFacade
import ezpm.devicepermission.LabeledAction

// Two-argument callback that dispatches to one of several handlers selected by [opcode].
class DispatchingFunction2(@JvmField val opcode: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Every branch casts its arguments straight to the types its handler takes. An opcode
        // paired with the wrong arguments throws at the cast, before the handler runs. Any opcode
        // not listed, including a negative one, falls to the else branch.
        when (opcode) {
            // kinds 0-5, 10-18, 20, 21, 23, 26-28: Compose material3 / foundation / runtime, CameraX and graphics-shapes' own lambdas (savers, span, position, parser), merged here by R8; nothing in the program builds them.
            // kinds 6-9: ComposableSingletons lambdas of SubDeviceListPage.kt (the Compose compiler writes them again from its composable lambdas); nothing builds them.
            // kinds 19, 22: Compose compiler lambdas (the navigation-bar insets read) of VehicleCardRenderer.kt's VehicleSearchAllSheet and
            // VqaResultRenderer.kt's Content, composables of another version that no file holds; nothing builds them.
            24 -> {
                // True only when both responses report status code 1.
                val response = p0 as PTZResponse
                val response1 = p1 as PTZResponse
                val firstOk = response.statusCode == 1
                val secondOk = response1.statusCode == 1
                return firstOk && secondOk
            }
            25 -> {
                val context = p0 as Context
                val function = p1 as Function1<Any, Unit>
                // The return value of getInstance() is not used; the lookup goes through the
                // static findProvider. A result that is null or of another type fails the
                // INativeViewEntry cast.
                RouterFacade.getInstance()
                return (RouterFacade.findProvider(INativeViewEntry::class.java) as INativeViewEntry)
                    .createNativeView(context, function)
            }
            else -> {
                // p0 is only type-checked as an Int and is not used after that. The item's action
                // must be a Function0. It runs for its effect, and this branch always returns
                // Unit.
                p0 as Int
                val item = p1 as LabeledAction
                (item.action as Function0<*>).invoke()
                return Unit
            }
        }
    }
}
