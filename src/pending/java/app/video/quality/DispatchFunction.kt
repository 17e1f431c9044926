package app.video.quality

import android.os.Handler
import com.hikvision.hikconnect.axiom2.setting.communication.quasaria.QuasaRiaActivity
import com.hikvision.hikconnect.axiom2.setting.communication.quasaria.QuasaRiaPresenter
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserPresenter
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListPresenter
import ezpm.network.NetworkManager
import io.reactivex.CompletableEmitter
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

/** Shared provider; [id] selects which body runs against [receiver]. */
class DispatchFunction(val receiver: Any, val id: Int) : () -> Any? {
    /**
     * The id selects the body, and the receiver must have the type that body casts to, or a
     * ClassCastException is thrown. Any id not listed below throws IllegalStateException.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> return OSVPQualityLandFragment.resolveNormalTextColor(receiver as OSVPQualityLandFragment)
            // Ids 1-4, 12-14, 27, 28 and other: CameraX, OkHttp's WebSocket, Koin's Android scopes, Compose style, okio and androidx.window's own lambdas, merged here by R8; nothing in the program builds them (other ids now throw).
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
            else -> throw IllegalStateException("DispatchFunction: unknown id $id")
        }
    }
}
