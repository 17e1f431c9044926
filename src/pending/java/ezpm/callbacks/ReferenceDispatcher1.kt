package ezpm.callbacks

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyGridStateKt
import androidx.compose.material3.ToggleFloatingActionButtonDefaults
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.WavyProgressIndicatorDefaults
import androidx.compose.material3.WideNavigationRailKt
import androidx.compose.material3.`WideNavigationRailKt$WideNavigationRailLayout$1$2`
import androidx.compose.material3.WideNavigationRail_androidKt
import androidx.compose.material3.carousel.CarouselKt
import androidx.compose.material3.carousel.CarouselPagerState
import androidx.compose.material3.carousel.CarouselState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.sqlite.SQLiteConnection
import hik.common.os.arinfodisplay.view.ARInfoDisplayActivity
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOnePresenter
import hik.common.os.deviceaccess.search.bluetooth.BluetoothSearchActivity
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.ezdevicemgr.database.businesss.DeviceExtInfoDao_Impl
import hik.common.os.platformclient.delegate.HCBRequestDelegate
import hik.common.os.platformclient.delegate.HCCRequestDelegate
import hik.common.os.platformclient.delegate.HFRequestDelegate
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity
import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPortControlFragment
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Single-argument callback: opcode picks the target, and the argument is cast to that target's
 * type. Casts are to non-null types, so a null argument throws, and a boxed value must match
 * exactly: an Int passed where Byte, Float or Long is expected throws ClassCastException.
 */
class ReferenceDispatcher1(val opcode: Int) : (Any?) -> Any? {
    /**
     * Opcodes 0 to 28 are explicit; any other value, negatives included, reaches the last branch
     * and is cast to Long.
     */
    override fun invoke(it: Any?): Any? = when (opcode) {
        0 -> ToggleFloatingActionButtonDefaults.a(it as ContentDrawScope)
        1 -> TopAppBarState.c(it as List<*>)
        2 -> WavyProgressIndicatorDefaults.a(it as Float)
        3 -> WideNavigationRailKt.q(it as SemanticsPropertyReceiver)
        4 -> WideNavigationRailKt.d(it as Float)
        5 -> `WideNavigationRailKt$WideNavigationRailLayout$1$2`.b(it as Placeable.PlacementScope)
        6 -> WideNavigationRail_androidKt.b(it as SemanticsPropertyReceiver)
        7 -> ARInfoDisplayActivity.applyToActivity(it as ComponentActivity)
        8 -> BluetoothSearchActivity.formatByte(it as Byte)
        // Query and delete both run on the connection passed in; this dispatcher opens none.
        9 -> DeviceExtInfoDao_Impl.queryAll(it as SQLiteConnection)
        10 -> DeviceExtInfoDao_Impl.deleteAll(it as SQLiteConnection)
        11 -> OSVPRecordDownloadActivity.onRecordPath(it as String)
        12 -> OSVPPtzPatrolPortControlFragment.onPatrolError(it as ErrorEntity)
        13 -> {
            // Quoted display name of a type: simple class name when available
            val type = it as KType
            val classifier = type.classifier
            if (classifier is KClass<*>) "'" + classifier.simpleName + "'" else "'" + type + "'"
        }
        14 -> LazyGridIntervalContent.g(it as LazyGridItemSpanScope)
        15 -> LazyGridMeasureKt.c(it as Placeable.PlacementScope)
        16 -> LazyGridState.d(it as List<*>)
        17 -> LazyGridStateKt.d(it as Int)
        18 -> LazyGridStateKt.b(it as Int)
        19 -> CarouselKt.e(it as SemanticsPropertyReceiver)
        20 -> CarouselKt.f(it as SemanticsPropertyReceiver)
        21 -> CarouselKt.b(it as Placeable.PlacementScope)
        22 -> CarouselPagerState.g(it as List<*>)
        23 -> CarouselState.a(it as List<*>)
        24 -> WizardStepOnePresenter.onLoadError(it as Throwable)
        // Interval and delay ticks are paired per delegate and take the tick as Long.
        25 -> HCBRequestDelegate.onIntervalTick(it as Long)
        26 -> HCBRequestDelegate.onDelayTick(it as Long)
        27 -> HCCRequestDelegate.onIntervalTick(it as Long)
        28 -> HCCRequestDelegate.onDelayTick(it as Long)
        else -> HFRequestDelegate.onIntervalTick(it as Long)
    }
}
