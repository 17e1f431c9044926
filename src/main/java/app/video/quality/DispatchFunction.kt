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
import io.flutter.plugin.common.MethodChannel

/** Shared provider; [id] selects which body runs against [receiver]. */
class DispatchFunction(val receiver: Any, val id: Int) : () -> Any? {
    /**
     * The id selects the body, and the receiver must have the type that body casts to, or a
     * ClassCastException is thrown. Any id not listed below throws IllegalStateException.
     */
    override fun invoke(): Any? {
        when (id) {
            // Id 0: its body stands inline in OSVPQualityLandFragment.textColorNormal's `by lazy`; nothing builds it.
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

            // Ids 8-10: their bodies stand inline in the `by lazy` blocks of AddDeviceEditNamePresenter.dataManager, KeypadConfigActivity.presenter and OSVPFecControl; nothing builds them.
            11 -> {
                val manager = receiver as NetworkManager
                // The thread has to be started before its looper is read, because the Handler
                // needs that looper. Running this branch twice on one manager would start the same
                // thread again.
                manager.workerThread.start()
                return Handler(manager.workerThread.looper)
            }

            // Id 15: its body stands inline in AXEcoAlarmHelper's commonCallback lambda; nothing builds it.
            // Ids 16-21: their bodies stand inline in the `by lazy` blocks of AddSubsystemPresenter.dataManager, AlarmFaultCheckFragment.deviceId, DeviceAccessNetworkManager, BasePlatformClient.core and the operateHandler of AbsIPDevicePlayer / IPDevicePlaybackPlayer; nothing builds them.
            // A new presenter is built on every call. Nothing is cached here.
            22 -> return QuasaRiaPresenter(receiver as QuasaRiaActivity)
            // Id 23 (OSVPBasePlayControl.onStopRecordFailed) was written against another version of OSVPBasePlayControl; nothing builds it.
            24 -> {
                val activity = receiver as AddUserActivity
                // The activity is passed for both constructor arguments.
                return AddUserPresenter(activity, activity)
            }

            25 -> {
                val activity = receiver as UserListActivity
                return UserListPresenter(activity, activity)
            }

            // Id 26: its body stands inline in OSVPSegmentPlayProgressControl.playbackCompControlCallback's `by lazy`; nothing builds it.
            else -> throw IllegalStateException("DispatchFunction: unknown id $id")
        }
    }
}
