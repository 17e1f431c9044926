package app.arming.callbacks

import app.functional.Consumer1
import app.functional.Mapper
import hik.pm.business.sadp.sdk.LoginResultHandler
import hik.pm.business.sadp.sdk.LoginSessionCanceler
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyLoginResult
import okhttp3.logging.HttpLoggingInterceptor

// Shared callback adapter; [kind] selects the behaviour for interfaces that have several uses.
class EventDispatcher(
    val target: Any,
    val kind: Int
) : HttpLoggingInterceptor.Logger,
    Mapper<Any?, Any?>,
    Consumer1<Any?> {
    // Only kinds 21, 22 and 25 are built (SadpServer's Rx steps). The item-click, refresh, activity-result, switch, tab,
    // zip and subscribe roles (kinds 5, 9, 10, 14-17 and their defaults) stand inline in RemoteCtrlListActivity,
    // ArmingGroupListActivity, Log/StreamManagerActivity, Log/StreamSettingActivity, SystemOptionActivity,
    // NotificationSettingPresenter, ChangeUserMgrDetailDialogFragment, RemoteCtrlListPresenter, UserDetailActivity and
    // EzIPDeviceDownloader; media3's SeiReader consumer, androidx core's shared-element listener and GMS/Firebase Messaging's
    // task-completion callbacks (kinds 11, 12) are those libraries' own lambdas, merged here by R8; nothing in the program
    // builds them.

    /**
     * Kinds 25 and 27 drop the callback's return value and yield false. Unlisted kinds fall
     * through to LoginResultHandler, so a target of another type throws ClassCastException.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            // 6 (NotificationSettingPresenter.mapValue) was written against another version of NotificationSettingPresenter; nothing builds it.
            21 -> {
        (target as Function1<Any?, *>).invoke(value)
            }
            22 -> {
        (target as Function1<Any?, *>).invoke(value)
            }
            23 -> {
        (target as Function1<Any?, *>).invoke(value)
            }
            24 -> {
        (target as Function1<Any?, *>).invoke(value)
            }
            25 -> {
        (target as Function1<Any?, *>).invoke(value)
                false
            }
            26 -> {
        (target as Function1<Any?, *>).invoke(value)
            }
            27 -> {
        (target as Function1<Any?, *>).invoke(value)
                false
            }
            else -> {
        (target as LoginResultHandler).invoke(value as DiscoveryOnlyLoginResult)
            }
        }
    }

    override fun log(message: String) {
        // Log messages are discarded.
    }

    /**
     * Cancels the login session with the error.
     */
    override fun accept(value: Any?) {
        (target as LoginSessionCanceler).invoke(value as Throwable)
    }
}
