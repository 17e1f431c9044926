package ezpm.dispatch

import android.content.Context

import androidx.camera.camera2.adapter.CameraFactoryAdapter
import androidx.camera.camera2.adapter.CameraFactoryProvider
import androidx.camera.camera2.impl.CameraInteropStateCallbackRepository
import androidx.camera.camera2.pipe.core.DurationNs
import androidx.camera.core.impl.CameraThreadConfig
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.material3.DrawerState
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.SheetDefaultsKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.SwipeToDismissBoxKt
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.TooltipState
import androidx.compose.material3.internal.BasicTooltipKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.SlotReader
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.fragment.app.FragmentActivity
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventState
import androidx.navigationevent.compose.RememberNavigationEventStateKt
import androidx.work.ForegroundInfo
import androidx.work.impl.utils.WorkForegroundUpdater

import ezpm.aichat2.AiChatPageCallbacks
import ezpm.alarm.ResultCallback
import ezpm.callback.DispatchFunction0
import ezpm.channel.ResultCallback as ChannelResultCallback
import kotlinx.coroutines.CoroutineScope as LaunchScope
import io.reactivex.schedulers.Schedulers
import app.webview2.CallbackDispatcher
import ezpm.observe.ObserveSchedulers

import hik.business.os.aichatComposeui.chat.AiChatPageKt
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.common.os.alarm.geofence.viewmodel.GeofenceRadiusViewModel
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.model.IOSVPMiveTro
import hik.common.os.videoplayer.state.OSVPMediaData
import hik.common.os.videoplayer.view.ptz.preset.OSVPPresetPresenter
import hik.common.os.videoplayer.view.ptz.preset.`OSVPPresetPresenter$showSetPresetDialog$2`
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputKt

import java.util.UUID

import kotlin.jvm.internal.Ref

/** No-argument callback holding four captured values and forwarding them to the target selected by [kind]. */
class SwitchFunction0(val kind: Int, val arg0: Any?, val arg1: Any?, val arg2: Any?, val arg3: Any?) : Function0<Any?> {
    /**
     * This constructor reorders its inputs so that kind 1 can read (arg2, arg0, arg1, arg3) in the
     * target's call order. With (provider, ctx, config, dur) the fields become arg0=ctx,
     * arg1=config, arg2=provider and arg3=dur.
     */
    constructor(p1: CameraFactoryProvider, p2: Context, p3: CameraThreadConfig, p4: DurationNs) : this(1, p2, p3, p1, p4)
    /**
     * Kind 18 has no branch of its own and runs through else. That branch expects the context in
     * arg0 and the updater, UUID and ForegroundInfo in arg1 to arg3, which is where this
     * constructor puts them.
     */
    constructor(p1: WorkForegroundUpdater, p2: UUID, p3: ForegroundInfo, p4: Context) : this(18, p4, p1, p2, p3)

    /**
     * Each branch casts the captured values only when invoke runs, so a wrong type given to the
     * primary constructor fails here rather than at construction.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> CameraFactoryAdapter.a(arg0 as Context, arg1 as CameraThreadConfig, arg2 as CameraFactoryAdapter, arg3 as CameraInteropStateCallbackRepository)
        1 -> CameraFactoryProvider.a(arg2 as CameraFactoryProvider, arg0 as Context, arg1 as CameraThreadConfig, arg3 as DurationNs)
        2 -> NavigationDrawerKt.z(arg0 as DrawerState, arg1 as Density, arg2 as FiniteAnimationSpec<*>, arg3 as FiniteAnimationSpec<*>)
        3 -> SheetDefaultsKt.p(arg0 as SheetState, arg1 as LaunchScope, arg2 as Animatable<*, *>, arg3 as Function0<*>)
        4 -> SwipeToDismissBoxKt.a(arg0 as SwipeToDismissBoxValue, arg1 as Density, arg2 as Function1<*, *>, arg3 as Function1<*, *>)
        5 -> BasicTooltipKt.a(arg0 as Function0<*>, arg1 as TooltipState, arg2 as LaunchScope, arg3 as MutableState<*>)
        6 -> `OSVPPresetPresenter$showSetPresetDialog$2`.onSetPresetConfirmed(arg0 as OSVPPresetPresenter, arg1 as IOSVPMiveTro, arg2 as IOSVPMiveTro, arg3 as String)
        7 -> GapComposer.f(arg0 as GapComposer, arg1 as ChangeList, arg2 as SlotReader, arg3 as MovableContentStateReference)
        8 -> OSVPBasePlayControl.handleMediaData(arg0 as OSVPBasePlayControl, arg1 as OSVPMediaData, arg2 as String, arg3 as Function0<*>)
        9 -> {
            val deviceSerial = arg0 as String
            val password = arg1 as String
            val confirmPassword = arg2 as String
            val onResult: Function1<*, *> = arg3 as Function1<*, *>
            // Both handlers wrap the same onResult and differ only in the numbers 16 and 17, and
            // 22 and 23 for their dispatchers. The branch returns Unit as soon as the chain is
            // subscribed, before any result arrives.
            SadpServer.getInstance().activateDevice(SADPDeviceModel.toDeviceModel(deviceSerial), password, confirmPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(ObserveSchedulers.scheduler())
                .subscribe(CallbackDispatcher(ResultCallback(onResult, 16), 22), CallbackDispatcher(ResultCallback(onResult, 17), 23))
            Unit
        }
        10 -> RememberNavigationEventStateKt.a(arg0 as NavigationEventState, arg1 as NavigationEventInfo, arg2 as List<*>, arg3 as List<*>)
        11 -> {
            val deviceSerial: String = arg0 as String
            val verifyCode: String = arg1 as String
            val safeKey: String = arg2 as String
            val resultCallback: ChannelResultCallback = arg3 as ChannelResultCallback
            DeviceServer2.instance.prepareHikConnect(deviceSerial, verifyCode, safeKey, resultCallback)
            Unit
        }
        12 -> {
            val focusRequester: FocusRequester = arg0 as FocusRequester
            val isKeyboardVisible: State<*> = arg1 as State<*>
            val isFocus: MutableState<*> = arg2 as MutableState<*>
            val softwareKeyboard: State<SoftwareKeyboardController?> = arg3 as State<SoftwareKeyboardController?>
            // Nothing happens while the keyboard is already visible. The state value must be a
            // non-null Boolean or the cast throws. If no keyboard controller is present, focus is
            // still requested and marked, and only show is skipped.
            if (!(isKeyboardVisible.value as Boolean)) {
                focusRequester.requestFocus()
                HzVoiceInputKt.setFocusState(isFocus, true)
                softwareKeyboard.value?.show()
            }
            Unit
        }
        13 -> {
            val p1 = arg0 as DeviceItemClickDelegate
            // Kind 13 reads the model through the Ref when invoked, so a later reassignment of
            // element is seen. Kind 14 uses the model captured at construction.
            val p3 = arg2 as Ref.ObjectRef<SiteDeviceModel>
            p1.openOpsPage(arg3 as Function0<Unit>, arg1 as FragmentActivity, p3.element)
            Unit
        }
        14 -> {
            val p1 = arg0 as DeviceItemClickDelegate
            val p3 = arg2 as SiteDeviceModel
            p1.openOpsPage(arg3 as DispatchFunction0, arg1 as FragmentActivity, p3)
            Unit
        }
        15 -> hik.common.os.alarm.geofence.ui.saveAndExit(arg0 as GeofenceRadiusViewModel, arg1 as AlarmNavigator, arg2 as MutableState<*>, arg3 as State<*>)
        16 -> {
            // arg0 and arg2 are passed uncast, and this branch returns the target's result instead
            // of Unit.
            val p2: InfiniteTransition.TransitionAnimationState<*, *> = arg1 as InfiniteTransition.TransitionAnimationState<*, *>
            val p4: InfiniteRepeatableSpec<*> = arg3 as InfiniteRepeatableSpec<*>
            InfiniteTransitionKt.a(arg0, p2, arg2, p4)
        }
        17 -> {
            val p1: AiChatPageCallbacks = arg0 as AiChatPageCallbacks
            val p2: FocusManager = arg1 as FocusManager
            val p3 = arg2 as MutableState<Boolean>
            val p4 = arg3 as MutableState<Boolean>
            p1.onBusinessFunctionClear.invoke()
            // clearFocus(true) forces focus off even if the focused node would keep it.
            p2.clearFocus(true)
            AiChatPageKt.setBooleanState(p3, false)
            p4.value = false
            Unit
        }
        else -> WorkForegroundUpdater.a(arg1 as WorkForegroundUpdater, arg2 as UUID, arg3 as ForegroundInfo, arg0 as Context)
    }
}
