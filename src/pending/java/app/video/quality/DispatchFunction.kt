package app.video.quality

import android.os.Handler
import androidx.camera.camera2.impl.CapturePipelineImpl
import androidx.compose.foundation.style.StyleOuterNode
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.window.core.Version
import com.hikvision.hikconnect.axiom2.setting.communication.quasaria.QuasaRiaActivity
import com.hikvision.hikconnect.axiom2.setting.communication.quasaria.QuasaRiaPresenter
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserPresenter
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListPresenter
import ezpm.delegate.DelegateProvider
import org.koin.android.ext.android.getKoin
import app.executors.ContentHelpers
import ezpm.network.NetworkManager
import io.reactivex.CompletableEmitter
import ezpm.scope.ScopeClasses
import ezpm.scope.ViewModelFactoryProvider
import ezpm.scope.ViewModelStoreProvider2
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.axalarmmodule.add.name.AddDeviceEditNamePresenter
import hik.common.os.axalarmmodule.config.extdev.keypad.KeypadConfigActivity
import hik.common.os.axalarmmodule.nex.AXEcoAlarmHelper
import hik.common.os.axalarmmodule.nex.AddSubsystemPresenter
import hik.common.os.axalarmmodule.nex.AlarmFaultCheckFragment
import hik.common.os.deviceaccess.base.network.DeviceAccessNetworkManager
import hik.common.os.platformclient.kmp.internal.request.BasePlatformClient
import hik.common.os.playersdk.stream.local.v2.AbsIPDevicePlayer
import hik.common.os.playersdk.stream.local.v2.IPDevicePlaybackPlayer
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.fec.OSVPFecControl
import hik.common.os.videoplayer.view.quality.OSVPQualityLandFragment
import hik.common.os.videoplayer.view.seekbar.OSVPSegmentPlayProgressControl
import io.flutter.plugin.common.MethodChannel
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import okio.internal.ResourceFileSystem
import org.koin.android.scope.ScopeService
import org.koin.androidx.scope.RetainedScopeActivity
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.scope.ScopeHandlerViewModel

/** Shared provider; [id] selects which body runs against [receiver]. */
class DispatchFunction(val receiver: Any, val id: Int) : () -> Any? {
    /**
     * The id selects the body, and the receiver must have the type that body casts to, or a
     * ClassCastException is thrown. Any id outside 0 to 28 falls through to the Version branch.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> return OSVPQualityLandFragment.resolveNormalTextColor(receiver as OSVPQualityLandFragment)
            1 -> return CapturePipelineImpl.a(receiver as CapturePipelineImpl)
            2 -> return RealWebSocket.b(receiver as RealWebSocket)
            3 -> return RealWebSocket.a(receiver as WebSocketWriter)
            4 -> {
                val service = receiver as ScopeService
                val component =
                    service.getKoin()
                // An existing scope under the service's scope id is reused. A new one is created
                // only when none is found, so repeated calls return the same scope.
                return (component.getScopeOrNull(
                    service.getScopeId()
                ) ?: component.createScope(
                    service.getScopeId(), service.getScopeName(), service, null
                ))
            }

            5 -> return SiteDataManager.get((receiver as LinkRuleManagerActivity).siteId)
            // This branch always reports an error to the Flutter caller with a fixed code and
            // message and no details. It returns Unit so every branch yields a value.
            6 -> {
                (receiver as MethodChannel.Result).error(
                    "EP2HPP000001",
                    "Grayscale not turned on!",
                    null
                )
                return Unit
            }

            7 -> {
                val completableEmitter = receiver as CompletableEmitter
                // A disposed emitter is left untouched, so completion is signalled at most through
                // a live emitter. Unit is returned either way.
                if (!completableEmitter.isDisposed) {
                    completableEmitter.onComplete()
                }
                return Unit
            }

            8 -> return AddDeviceEditNamePresenter.provideValue(receiver as AddDeviceEditNamePresenter)
            9 -> return KeypadConfigActivity.provideValue(receiver as KeypadConfigActivity)
            10 -> return OSVPFecControl.provideValue(receiver as OSVPFecControl)
            11 -> {
                val manager = receiver as NetworkManager
                // The thread has to be started before its looper is read, because the Handler
                // needs that looper. Running this branch twice on one manager would start the same
                // thread again.
                manager.handlerThread.start()
                return Handler(manager.handlerThread.looper)
            }

            12 -> {
                val activity = receiver as ScopeActivity
                // An already registered scope wins. Otherwise a scope bound to the activity's
                // lifecycle is created.
                return activity.getKoin().getScopeOrNull(
                    activity.getScopeId()
                ) ?: ContentHelpers.createLifecycleScope(
                    activity,
                    activity,
                    ScopeClasses.activityKClass
                )
            }

            13 -> {
                val activity = receiver as RetainedScopeActivity
                val factoryProvider = ViewModelFactoryProvider(activity)
                // The scope lives on this view model rather than on the activity instance.
                val scopeHandlerViewModel = ViewModelLazy(
                    ScopeHandlerViewModel::class,
                    ViewModelStoreProvider2(activity, 0),
                    factoryProvider,
                    ViewModelStoreProvider2(activity, 1)
                ).value as ScopeHandlerViewModel
                // The scope is created only when the view model's scope is empty, so later calls hand back the
                // one stored on the view model. It is set just above, which keeps the !! from
                // failing.
                if (scopeHandlerViewModel.scope == null) {
                    scopeHandlerViewModel.scope = activity.getKoin().createScope(
                        activity.getScopeId(),
                        activity.getScopeName(),
                        null,
                        ScopeClasses.retainedActivityKClass
                    )
                }
                return scopeHandlerViewModel.scope!!
            }

            14 -> {
                val fragment: Fragment = receiver as ScopeFragment
                // The scope is reused or created first, so linking below always has a target.
                val scope = fragment.getKoin().getScopeOrNull(
                    fragment.getScopeId()
                ) ?: ContentHelpers.createLifecycleScope(
                    fragment,
                    fragment,
                    ScopeClasses.fragmentKClass
                )
                val logger = scope.koin.logger
                val activity = fragment.activity
                val scopeProvider = if (activity is DelegateProvider) activity else null
                // Scope of the hosting activity, if it provides one
                val parentScope = scopeProvider?.getScope()
                // With no scope from the hosting activity, either because it is no
                // DelegateProvider or because it returned null, the fragment scope stays unlinked.
                // Only a debug line is logged and the scope is still returned.
                if (parentScope != null) {
                    logger.debug("Link to parent activity scope: '" + parentScope.scopeId + "'")
                    scope.linkTo(parentScope)
                } else {
                    logger.debug(
                        "Fragment '" + fragment + "' can't be linked to parent activity scope. No Parent Activity Scope found."
                    )
                }
                return scope
            }

            15 -> return AXEcoAlarmHelper.runCommonCallback(receiver as AXEcoAlarmHelper)
            16 -> return AddSubsystemPresenter.provideValue(receiver as AddSubsystemPresenter)
            17 -> return AlarmFaultCheckFragment.readDeviceId(receiver as AlarmFaultCheckFragment)
            18 -> return DeviceAccessNetworkManager.provideValue(receiver as DeviceAccessNetworkManager)
            19 -> return BasePlatformClient.provideValue(receiver as BasePlatformClient)
            20 -> return AbsIPDevicePlayer.createOperateHandler(receiver as AbsIPDevicePlayer)
            21 -> return IPDevicePlaybackPlayer.createOperateHandler(receiver as IPDevicePlaybackPlayer)
            // A new presenter is built on every call. Nothing is cached here.
            22 -> return QuasaRiaPresenter(receiver as QuasaRiaActivity)
            23 -> return OSVPBasePlayControl.onStopRecordFailed(receiver as OSVPBasePlayControl)
            24 -> {
                val activity = receiver as AddUserActivity
                // The activity is passed for both constructor arguments.
                return AddUserPresenter(activity, activity)
            }

            25 -> {
                val activity = receiver as UserListActivity
                return UserListPresenter(activity, activity)
            }

            26 -> return OSVPSegmentPlayProgressControl.createPlaybackCompControlCallback(receiver as OSVPSegmentPlayProgressControl)
            27 -> return StyleOuterNode.c(receiver as StyleOuterNode)
            28 -> return ResourceFileSystem.b(receiver as ResourceFileSystem)
            else -> return Version.a(receiver as Version)
        }
    }
}
