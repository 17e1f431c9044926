package ezpm.callbacks

import android.content.Context

import androidx.camera.camera2.compat.workaround.EncoderProfilesProviderFallback
import androidx.camera.core.impl.Quirks
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsets_androidKt
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SliderState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.WideNavigationRailState
import androidx.compose.material3.WideNavigationRailStateImpl
import androidx.compose.material3.carousel.CarouselPagerState
import androidx.compose.material3.carousel.CarouselState
import androidx.compose.material3.internal.`ComposableSingletons$BasicEdgeToEdgeDialog_androidKt`
import androidx.compose.material3.internal.DropdownMenuPositionProvider
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.runtime.`ComposableSingletons$CompositionKt`
import androidx.compose.runtime.`ComposableSingletons$RecomposerKt`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.unit.IntRect
import androidx.graphics.shapes.Cubic
import androidx.graphics.shapes.SvgPathParser

import hik.business.os.convergence.entry.INativeViewEntry
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse
import hik.common.os.alarm.ui.subdeviceupgrade.`ComposableSingletons$SubDeviceListPageKt`

import app.router.RouterFacade
import ezpm.devicepermission.LabeledAction

// Two-argument callback that dispatches to one of several handlers selected by [opcode].
class DispatchingFunction2(@JvmField val opcode: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Every branch casts its arguments straight to the types its handler takes. An opcode
        // paired with the wrong arguments throws at the cast, before the handler runs. Any opcode
        // outside 0 to 28, including a negative one, falls to the else branch.
        when (opcode) {
            0 -> {
                return SheetState.Companion.d(p0 as SaverScope, p1 as SheetState)
            }
            1 -> {
                return SliderState.Companion.b(p0 as SaverScope, p1 as SliderState)
            }
            2 -> {
                return SwipeToDismissBoxState.Companion.d(p0 as SaverScope, p1 as SwipeToDismissBoxState)
            }
            3 -> {
                return SwipeToDismissBoxState.Companion.b(p0 as SaverScope, p1 as SwipeToDismissBoxState)
            }
            4 -> {
                return TopAppBarState.a(p0 as SaverScope, p1 as TopAppBarState)
            }
            5 -> {
                return WideNavigationRailStateImpl.Companion.a(p0 as SaverScope, p1 as WideNavigationRailState)
            }
            6 -> {
                // Opcodes 6 to 9, 16 and 26 to 28 take a Composer and a boxed Int. A null or
                // non-Int p1 fails the cast.
                return `ComposableSingletons$SubDeviceListPageKt`.c(p0 as Composer, p1 as Int)
            }
            7 -> {
                return `ComposableSingletons$SubDeviceListPageKt`.d(p0 as Composer, p1 as Int)
            }
            8 -> {
                return `ComposableSingletons$SubDeviceListPageKt`.e(p0 as Composer, p1 as Int)
            }
            9 -> {
                return `ComposableSingletons$SubDeviceListPageKt`.a(p0 as Composer, p1 as Int)
            }
            10 -> {
                return LazyGridIntervalContent.j(p0 as LazyGridItemSpanScope, p1 as Int)
            }
            11 -> {
                return LazyGridState.a(p0 as SaverScope, p1 as LazyGridState)
            }
            12 -> {
                return LazyGridState.Companion.b(p0 as SaverScope, p1 as LazyGridState)
            }
            13 -> {
                return LazyGridState.Companion.a(p0 as SaverScope, p1 as LazyGridState)
            }
            14 -> {
                return CarouselPagerState.h(p0 as SaverScope, p1 as CarouselPagerState)
            }
            15 -> {
                return CarouselState.c(p0 as SaverScope, p1 as CarouselState)
            }
            16 -> {
                return `ComposableSingletons$BasicEdgeToEdgeDialog_androidKt`.a(p0 as Composer, p1 as Int)
            }
            17 -> {
                return DropdownMenuPositionProvider.a(p0 as IntRect, p1 as IntRect)
            }
            18 -> {
                return SvgPathParser.Companion.a(p0 as Cubic, p1 as Cubic)
            }
            19 -> {
                // Reads the navigation bar insets inside a replace group.
                val composer = p0 as Composer
                val intValue = p1 as Int
                // The same key opens the replace group and tags the trace event. endReplaceGroup
                // must be reached on every path for the group to close, so nothing may return
                // between start and end.
                composer.startReplaceGroup(-698298672)
                // Trace start and end run only while tracing is active. Each call is guarded by
                // its own check so the pair stays matched.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -698298672, intValue, -1,
                        "hik.business.os.aichatComposeui.custom.vehicle.VehicleSearchAllSheet.<anonymous> (VehicleCardRenderer.kt:166)"
                    )
                }
                // The insets are read inside the group, so the group covers this composable read.
                val navigationBars = WindowInsets_androidKt.getNavigationBars(WindowInsets.Companion, composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                return navigationBars
            }
            20 -> {
                return EncoderProfilesProviderFallback.a(p0 as String, p1 as Quirks)
            }
            21 -> {
                return LazyStaggeredGridState.a(p0 as SaverScope, p1 as LazyStaggeredGridState)
            }
            22 -> {
                // Reads the navigation bar insets inside a replace group.
                val composer = p0 as Composer
                val intValue = p1 as Int
                // These are the same steps as opcode 19, with their own group key and trace label.
                composer.startReplaceGroup(-228786263)
                if (isTraceInProgress()) {
                    traceEventStart(
                        -228786263, intValue, -1,
                        "hik.business.os.aichatComposeui.custom.vqa.VqaResultRenderer.Content.<anonymous> (VqaResultRenderer.kt:194)"
                    )
                }
                val navigationBars = WindowInsets_androidKt.getNavigationBars(WindowInsets.Companion, composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                return navigationBars
            }
            23 -> {
                return PullToRefreshStateImpl.a(p0 as SaverScope, p1 as PullToRefreshStateImpl)
            }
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
                val function = p1 as Function1<*, *>
                // The return value of getInstance() is not used; the lookup goes through the
                // static getService. A result that is null or of another type fails the
                // INativeViewEntry cast.
                RouterFacade.getInstance()
                return (RouterFacade.getService(INativeViewEntry::class.java) as INativeViewEntry)
                    .createNativeView(context, function)
            }
            26 -> {
                return `ComposableSingletons$CompositionKt`.b(p0 as Composer, p1 as Int)
            }
            27 -> {
                return `ComposableSingletons$CompositionKt`.a(p0 as Composer, p1 as Int)
            }
            28 -> {
                return `ComposableSingletons$RecomposerKt`.a(p0 as Composer, p1 as Int)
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
