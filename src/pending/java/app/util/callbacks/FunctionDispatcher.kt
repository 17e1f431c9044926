package app.util.callbacks

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt
import androidx.compose.foundation.gestures.DragGestureDetectorKt
import androidx.compose.foundation.gestures.Draggable2DElement
import androidx.compose.foundation.gestures.Draggable2DKt
import androidx.compose.foundation.gestures.DraggableElement
import androidx.compose.foundation.gestures.IndirectPointerInputEventSmoother
import androidx.compose.foundation.gestures.OffsetSmoother
import androidx.compose.foundation.gestures.ScrollableKt
import androidx.compose.foundation.gestures.TargetedFlingBehaviorKt
import androidx.compose.foundation.gestures.TransformGestureDetectorKt
import androidx.compose.foundation.gestures.TransformableKt
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.indirect.IndirectPointerInputChange
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.unit.Velocity
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.xml.serializer.OrderNode
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceResult
import hik.business.os.convergence.model.bean.hcb.HCBTimeZoneResponse
import hik.business.os.convergence.model.bean.hcb.TranslateSetResponse
import hik.business.os.convergence.model.bean.siteshare.SiteShareDetailBean
import hik.business.os.convergence.model.repository.SiteDataManager

/**
 * A single Function1 whose behaviour is chosen by kind. Each branch casts p1 to the type it
 * expects, so a mismatched argument throws ClassCastException. Any kind outside 0..28 falls
 * through to the OblatixInfoBean unwrap at the end.
 */
class FunctionDispatcher(val kind: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                // Kind 0 passes p1 on without a cast.
                return AnchoredDraggableState.c(p1)
            }
            1 -> {
                return BringIntoViewSpec_androidKt.a(p1 as CompositionLocalAccessorScope)
            }
            2 -> {
                return DragGestureDetectorKt.r(p1 as Offset)
            }
            3 -> {
                return DragGestureDetectorKt.q(p1 as Offset)
            }
            4 -> {
                return DragGestureDetectorKt.g(p1 as Offset)
            }
            5 -> {
                return DragGestureDetectorKt.j(p1 as Offset)
            }
            6 -> {
                return DragGestureDetectorKt.m(p1 as PointerInputChange)
            }
            7 -> {
                return Draggable2DElement.a(p1 as PointerType)
            }
            8 -> {
                return Draggable2DKt.a(p1 as Offset)
            }
            9 -> {
                return Draggable2DKt.c(p1 as Velocity)
            }
            10 -> {
                return DraggableElement.a(p1 as PointerType)
            }
            11 -> {
                return IndirectPointerInputEventSmoother.a((p1 as IndirectPointerInputChange))
            }
            12 -> {
                return IndirectPointerInputEventSmoother.b((p1 as IndirectPointerInputChange))
            }
            13 -> {
                // p1 must be a boxed Long; a boxed Int fails the cast.
                return OffsetSmoother.b((p1 as Long))
            }
            14 -> {
                return OffsetSmoother.a((p1 as Long))
            }
            15 -> {
                return ScrollableKt.a(p1 as PointerType)
            }
            16 -> {
                return TargetedFlingBehaviorKt.a(p1 as Float)
            }
            17 -> {
                return TransformGestureDetectorKt.a(p1 as PointerInputChange)
            }
            18 -> {
                return TransformableKt.a(p1 as Offset)
            }
            19 -> {
                // Kinds 19 and 20 both return the node's index as text, so index 3 gives "3".
                return (p1 as OrderNode).index.toString()
            }
            20 -> {
                return (p1 as OrderNode).index.toString()
            }
            21 -> {
                // Type arguments are erased, so only MutableEntry is checked here; wrong key or
                // value types fail later.
                return MutablePreferences.a(p1 as MutableMap.MutableEntry<Preferences.Key<Any>, Any>)
            }
            22 -> {
                // Kind 22 ignores its argument.
                return Unit
            }
            23 -> {
                // Kind 23 ignores p1 and builds a new result on every call.
                return HCBAddDeviceResult("", null, null, null)
            }
            24 -> {
                // Only BaseObjectBean is checked at runtime; a bean with another payload type
                // fails where the unwrapped value is used.
                return BaseObjectBeanUtil.unwrap(p1 as BaseObjectBean<HCBTimeZoneResponse>)
            }
            25 -> {
                return BaseObjectBeanUtil.unwrap(p1 as BaseObjectBean<TranslateSetResponse>)
            }
            26 -> {
                return BaseObjectBeanUtil.unwrap(p1 as BaseObjectBean<HCBAddDeviceResult>)
            }
            27 -> {
                return BaseObjectBeanUtil.unwrap(p1 as BaseObjectBean<SiteShareDetailBean>)
            }
            28 -> {
                // Kind 28 is called for its side effect of storing the site and returns Unit.
                SiteDataManager.put(p1 as SiteModel)
                return Unit
            }
        }
        // Every kind not matched above ends here.
        return BaseObjectBeanUtil.unwrap(p1 as BaseObjectBean<OblatixInfoBean>)
    }
}
