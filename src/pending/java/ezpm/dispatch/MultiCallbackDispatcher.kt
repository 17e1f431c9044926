package ezpm.dispatch

import android.content.Context
import android.hardware.input.InputManager
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.camera.camera2.adapter.CoroutineAdaptersKt
import androidx.camera.camera2.compat.EvCompImpl
import androidx.camera.camera2.compat.`EvCompImpl$applyAsync$3`
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItemProvider
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider
import androidx.compose.foundation.lazy.layout.AwaitFirstLayoutModifier
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.DefaultModalWideNavigationRailOverride
import androidx.compose.material3.ExposedDropdownMenu_androidKt
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.PrecisionPointer_androidKt
import androidx.compose.material3.ScrimKt
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SelectedRangeInfo
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.ToggleFloatingActionButtonDefaults
import androidx.compose.material3.TooltipScopeImpl
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.internal.TextFieldImplKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.spatial.RelativeLayoutBounds
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.sqlite.SQLiteConnection
import com.hikvision.hikconnect.axiom2.http.bean.Time
import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE
import ezpm.async.AsyncResult
import ezpm.async.CompletableResult
import ezpm.async.TaskScope
import ezpm.config.ConfigManager
import ezpm.language.LanguageSettings
import ezpm.lock.LockOwner
import ezpm.router.AppRouter
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl
import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.deviceaccess.base.blelogin.BleLoginResult
import hik.common.os.deviceaccess.search.bluetooth.BluetoothSearchActivity
import hik.common.os.ezdevicemgr.database.businesss.DeviceExtInfoDao_Impl
import hik.common.os.ezdevicemgr.model.business.DeviceExtInfo
import hik.common.os.playersdk.stream.ez.local.EzLocalFilePlayer
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.tools.record.videowall.OSVPVideoWallRecordEditableButton
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.internal.cache.DiskLruCache

/**
 * One-argument callback that forwards its argument, together with the two captured
 * values [first] and [second], to the handler chosen by [selector].
 */
class MultiCallbackDispatcher(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Same contract as the single-target dispatcher: casts are non-null and checked only at
     * invocation, and any selector outside 0 through 28 reaches the text-field branch. The fields
     * are not always passed in field order. Branch 1 passes second before first, and branch 17
     * places the argument between the two captured values.
     */
    override fun invoke(arg: Any?): Any? = when (selector) {
        0 -> CoroutineAdaptersKt.d(first as AsyncResult, second as CompletableResult, arg as Throwable)
        // Unlike branch 0, the completer sits in second and the result in first. The secondary
        // constructor fills the fields in exactly this layout.
        1 -> CoroutineAdaptersKt.f(second as CallbackToFutureAdapter.Completer<*>, first as AsyncResult, arg as Throwable)
        2 -> Axiom2ServiceImpl.applyTimeZone(first as DEVICE_TIME_ZONE, second as String, arg as Time)
        3 -> Axiom2ServiceImpl.updateTimeZone(first as DEVICE_TIME_ZONE, second as Ref.BooleanRef, arg as Time)
        4 -> DatePickerKt.J(first as SelectedRangeInfo, second as DatePickerColors, arg as ContentDrawScope)
        5 -> DefaultModalWideNavigationRailOverride.k(first as TaskScope, second as Animatable<*, *>, arg as Float)
        6 -> ExposedDropdownMenu_androidKt.a(first as View, second as Function0<*>, arg as DisposableEffectScope)
        7 -> IndicatorLineNode.a(first as Path, second as IndicatorLineNode, arg as ContentDrawScope)
        8 -> ListItemKt.x(first as Placeable, second as FloatProducer, arg as Placeable.PlacementScope)
        9 -> PrecisionPointer_androidKt.a(first as InputManager, second as MutableState<*>, arg as DisposableEffectScope)
        10 -> ScrimKt.b(first as String, second as Function0<*>, arg as SemanticsPropertyReceiver)
        11 -> (null as SearchBarState.Companion?)!!.d(first as AnimationSpec<*>, second as AnimationSpec<*>, arg as List<*>)
        12 -> TimePickerKt.W(first as Function0<*>, second as State<*>, arg as SemanticsPropertyReceiver)
        13 -> TimePickerKt.X(first as AnalogTimePickerState, second as TimePickerColors, arg as ContentDrawScope)
        14 -> ToggleFloatingActionButtonDefaults.g(first as Function1<*, *>, second as Function0<*>, arg as CacheDrawScope)
        15 -> TooltipScopeImpl.a(first as Function2<*, *, *>, second as TooltipScopeImpl, arg as CacheDrawScope)
        16 -> {
            val dialog = first as LoadingDialog
            val context = second as Context
            // Only the dialog and the context are used here; the argument is ignored.
            dialog.dismiss()
            // Store the chosen locale as "<country>_<language>" and reload the app with it
            val locale = AppCompatDelegate.getApplicationLocales().get(0)
            LanguageSettings.getInstance()
            // Country comes first. For example, country "US" with language "en" gives "US_en".
            val languageCode = locale!!.country + "_" + locale.language
            LanguageSettings.setLanguageCode(languageCode)
            // The stored settings are read again (as after an orientation change) before the restart.
            ConfigManager.getInstance().refresh()
            AppRouter.getInstance().restartApp(context)
            Unit
        }
        17 -> {
            // The handler takes the result in the middle position, so the captured text is passed
            // last.
            val activity = first as BluetoothSearchActivity
            val text = second as String
            BluetoothSearchActivity.onBleLoginResult(activity, arg as BleLoginResult<*>, text)
        }
        // The DAO and the entity array are fixed when the callback is built. Only the connection
        // arrives at call time.
        18 -> DeviceExtInfoDao_Impl.insertInTransaction(
            first as DeviceExtInfoDao_Impl,
            second as Array<DeviceExtInfo>,
            arg as SQLiteConnection,
        )
        19 -> OSVPRecordDownloadActivity.onDownloadPathResult(
            first as OSVPRecordDownloadActivity,
            second as Function1<*, *>,
            arg as String,
        )
        20 -> EvCompImpl.a(first as EvCompImpl, second as `EvCompImpl$applyAsync$3`, arg as Throwable)
        // The argument is not read. The owner is taken from LockOwner when this branch runs, not
        // when the callback was built.
        21 -> {
            val mutex = first as kotlinx.coroutines.sync.a
            val lockOwner = second as LockOwner
            mutex.unlock(lockOwner.owner)
            Unit
        }
        22 -> LazyGridMeasureKt.d(
            first as LazyGridMeasuredLineProvider,
            second as LazyGridMeasuredItemProvider,
            arg as Int,
        )
        23 -> DiskLruCache.Editor.a(first as DiskLruCache, second as DiskLruCache.Editor, arg as IOException)
        24 -> EzLocalFilePlayer.onLocalFileResult(first as EzLocalFilePlayer, second as String, arg as Int)
        25 -> OSVPVideoWallRecordEditableButton.onRecordToggled(
            first as OSVPRecordControl,
            second as OSVPVideoWallRecordEditableButton,
            arg as Boolean,
        )
        26 -> AwaitFirstLayoutModifier.Node.a(
            first as AwaitFirstLayoutModifier.Node,
            second as AwaitFirstLayoutModifier,
            arg as RelativeLayoutBounds,
        )
        27 -> (null as LazySaveableStateHolder.Companion?)!!
            .a(first as SaveableStateRegistry, second as SaveableStateHolder, arg as Map<*, *>)
        28 -> TextFieldImplKt.o(first as Outline, second as ColorProducer, arg as DrawScope)
        else -> TextFieldImplKt.y(first as Shape, second as ColorProducer, arg as CacheDrawScope)
    }

    /**
     * Builds a selector-1 dispatcher. The result goes into first and the completer into second,
     * which is the order branch 1 reads them in.
     */
    constructor(completer: CallbackToFutureAdapter.Completer<*>, result: AsyncResult) : this(1, result, completer)
}
