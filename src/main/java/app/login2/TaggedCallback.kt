package app.login2

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings


import ezpm.extdev.MultiCallback2
import app.callback5.FunctionDispatcher
import ezpm.dialog10.PositiveClickListener
import app.mailing.model.EmailPushDisposer
import app.popup.SwitchRunnable
import talvito.PictureLoadCallback
import app.wifi.ui.ApConfig1NextListener
import app.wifi.ui.CloseHotRegisterListener
import app.wifi.ui.ActivityErrorHandler
import app.wifi.ui.WifiNextClickListener
import io.reactivex.functions.Consumer
import hik.business.os.convergence.R
import hik.business.os.convergence.component.permission.PermissionUtils
import hik.business.os.convergence.feature.device.config.ui.hikconnect.OpenHikConnectFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2AutoFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig1Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig2Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfigStep2AutoFragment

/** Shared callback whose behaviour is chosen by [tag]; [target] is the object the callback acts on. */
class TaggedCallback(
    val target: Any,
    val tag: Int
) : PositiveClickListener, Consumer<Any?> {
    // The tab-title and record-timer roles stand inline in Axiom2SubSettingActivity's TabLayoutMediator and
    // OSVPVideoWallRecordView's setTimeUpdateCallback; nothing builds them here.
    /**
     * Tags 1 to 8 each pick a branch, and any other tag, 0 included, falls to the last branch. The
     * tag must match the type of target, or the cast throws ClassCastException.
     */
    override fun onConfirm(di: DialogInterface) {
        when (tag) {
            // Opens the system Wi-Fi settings screen from the listener's fragment. Tags 5 and 6 do
            // the same for other listener types.
            1 -> {
                (target as ApConfig1NextListener).fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }

            2 -> {
                val runnable = target as SwitchRunnable
                // Opens the app's settings page and marks the step-one fragment, so that its
                // onResume reports a permission still missing.
                PermissionUtils.openAppSettings()
                ((runnable.target as MultiCallback2).target as APConfigStep1Fragment).needPermissionTip = true
            }

            3 -> {
                val fragment = target as APConfigStep2AutoFragment
                val model = APConfigStep2AutoFragment.deviceModel
                // OpenHikConnectFragment is built with no arguments and gets its host and device
                // model from static fields. These are set before the fragment is added, and each
                // later use overwrites them.
                OpenHikConnectFragment.serialListener = fragment
                OpenHikConnectFragment.addDeviceModel = model
                fragment.addChildFragment(
                    R.id.device_config_fragment_container,
                    OpenHikConnectFragment(),
                    "OpenHikConnectFragment"
                )
            }

            4 -> {
                val fragment = target as APConfigStep2Fragment
                val model = APConfigStep2Fragment.deviceModel
                OpenHikConnectFragment.serialListener = fragment
                OpenHikConnectFragment.addDeviceModel = model
                fragment.addChildFragment(
                    R.id.device_config_fragment_container,
                    OpenHikConnectFragment(),
                    "OpenHikConnectFragment"
                )
            }

            5 -> {
                (target as CloseHotRegisterListener).fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }

            6 -> {
                (target as WifiNextClickListener).fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }

            7 -> {
                val runnable = target as SwitchRunnable
                PermissionUtils.openAppSettings()
                ((runnable.target as ActivityErrorHandler).host as DoorbellConfig1Fragment).needPermissionTip = true
            }

            8 -> {
                val fragment = target as DoorbellConfig2Fragment
                // The doorbell fragments expose the model as addDeviceModel, while the AP
                // fragments call it deviceModel.
                val model = DoorbellConfig2Fragment.addDeviceModel
                OpenHikConnectFragment.serialListener = fragment
                OpenHikConnectFragment.addDeviceModel = model
                fragment.addChildFragment(
                    R.id.device_config_fragment_container,
                    OpenHikConnectFragment(),
                    "OpenHikConnectFragment"
                )
            }

            else -> {
                // Also reached by tag 0 and by every tag above 8.
                val fragment = target as DoorbellConfigStep2AutoFragment
                val model = DoorbellConfigStep2AutoFragment.addDeviceModel
                OpenHikConnectFragment.serialListener = fragment
                OpenHikConnectFragment.addDeviceModel = model
                fragment.addChildFragment(
                    R.id.device_config_fragment_container,
                    OpenHikConnectFragment(),
                    "OpenHikConnectFragment"
                )
            }
        }

    }

    /**
     * Tags 10-14, 16 and 26 have no branch here. Like any unlisted tag, they end in the
     * PictureLoadCallback cast.
     */
    override fun accept(value: Any?) {
        when (tag) {
            0 -> {
                (target as FunctionDispatcher).invoke(value)
            }

            // Tags 10-13 stand inline in SubsystemDetailPresenter's doOnSubscribe / subscribe lambdas; nothing builds them.

            // Tags 15, 17-22 (hand a web-config result to WebConfigPresenter's deliverToDispatcher / deliverToRequest / forwardToRequest / passToRequest / relayToRequest / sendToRequest / notifyRequest) were written against another version of WebConfigPresenter (the current one has no such statics); nothing builds them.

            // Tags 23, 24 and 25 all do the same thing.
            23 -> {
                (target as EmailPushDisposer).invoke(value as io.reactivex.disposables.Disposable?)
            }

            24 -> {
                (target as EmailPushDisposer).invoke(value as io.reactivex.disposables.Disposable?)
            }

            25 -> {
                (target as EmailPushDisposer).invoke(value as io.reactivex.disposables.Disposable?)
            }

            // Tag 27 matches the fallback branch.
            27 -> {
                (target as PictureLoadCallback).invoke(value)
            }

            else -> {
                (target as PictureLoadCallback).invoke(value)
            }
        }

    }

    // apply (the Function role: WebConfigPresenter.mapWithFunction over a FunctionDispatcher target; tag 14 stood inline in SubsystemDetailPresenter.querySubQuickOperateInfo's map) was written against another version of WebConfigPresenter; nothing hands this class to a map or flatMap.
}
