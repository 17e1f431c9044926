/*
 * Handles the upgrade button on the device upgrade screen. Request codes 200 and 201 start the
 * upgrade flow at once, with the manufacture password and an empty user name. For other requests,
 * an alarm host that is not AX Pro or hybrid and has authentication enabled gets a dialog for user
 * name and password. Every other device starts the flow directly, with the user name defaulting to
 * "manufacturer". Each direct start shows the preparing state and logs an analytics event tagged
 * with an entry number.
 */
package ezpm.upgrade2

import android.text.TextUtils
import android.view.View
import app.deviceupgrade2.DeviceUpgradePresenter2
import app.flutter.callbacks.PasswordFieldConfigurer
import app.input.filter.ClickAction
import ezpm.dialog10.DialogBuilder
import ezpm.otap.CallbackAdapter
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity

class UpgradePinClickListener(@JvmField val activity: DeviceUpgradeActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.mRequestCode == 200 || activity.mRequestCode == 201) {
            activity.showPreparing()
            reportAnalysis(1)
            (DeviceUpgradeActivity.presenterOf(activity) as DeviceUpgradePresenter2).startUpgradeFlow(
                activity.deviceModel!!.deviceSerial,
                activity.deviceModel!!.siteId,
                activity.mManufacturePwd,
                ""
            )
        } else {
            // All three conditions must hold for the dialog; each deviceModel!! throws if the
            // model is unset.
            if (DeviceTypeUtils.isAlarmHostCategory(activity.deviceModel!!.deviceCategory)
                && !DeviceTypeUtils.isAxProOrHybrid(activity.deviceModel!!.deviceSubType)
                && activity.deviceModel!!.isAuthenticationEnable
            ) {
                val builder = DialogBuilder()
                builder.mode = 1
                builder.variant = 4
                builder.title = activity.getString(R.string.kOSCVGUpgradeDeviceNoCertificationTips) +
                        " " + activity.getString(R.string.kOSCVGUpgradeDeviceTips)
                val userNameLabel = activity.getString(R.string.kOSCVGUserName)
                // The default is applied before the entry is added, so the dialog's user name
                // field shows "manufacturer" when none was stored.
                if (TextUtils.isEmpty(activity.mAlarmHostEnAuthUserName)) {
                    activity.mAlarmHostEnAuthUserName = "manufacturer"
                }
                builder.addEntry(userNameLabel, activity.mAlarmHostEnAuthUserName, "", ClickAction(5))
                builder.addEntry(
                    activity.getString(R.string.kOSCVGPassword),
                    "",
                    activity.getString(R.string.kOSCVGEnterDevicePwd),
                    PasswordFieldConfigurer(activity, 2)
                )
                builder.dismissListener = CallbackAdapter(activity, 12)
                // With the positive button hidden, the dialog shows the single OK button set below
                // and can be cancelled.
                builder.showPositive = false
                builder.cancelable = true
                builder.button = activity.getString(R.string.kOSCVGOK)
                builder.buildCommonDialog().show(activity.supportFragmentManager, "")
            } else {
                activity.showPreparing()
                reportAnalysis(2)
                val presenter = DeviceUpgradeActivity.presenterOf(activity) as DeviceUpgradePresenter2
                // The same default is applied on the direct path, so startUpgradeFlow never
                // receives an empty user name here.
                if (TextUtils.isEmpty(activity.mAlarmHostEnAuthUserName)) {
                    activity.mAlarmHostEnAuthUserName = "manufacturer"
                }
                presenter.startUpgradeFlow(
                    activity.deviceModel!!.deviceSerial,
                    activity.deviceModel!!.siteId,
                    activity.mManufacturePwd,
                    activity.mAlarmHostEnAuthUserName,
                )
            }
        }

    }

    /**
     * entry is 1 for the request-code path and 2 for the direct path. The inner map is serialized
     * to one JSON string and sent as the value of a single parameter. hasPinCode is true when
     * mManufacturePwd is non-empty.
     */
    private fun reportAnalysis(entry: Int) {
        FlurryReporter.logEventChecked(
            "dev_function_analyze_event",
            mapOf(
                "axpro_pin_code_analysis_doUpdate" to GsonUtils.GSON.toJson(
                    mapOf(
                        "deviceSerial" to activity.deviceModel!!.deviceSerial,
                        "entry" to entry,
                        "hasPinCode" to !TextUtils.isEmpty(activity.mManufacturePwd)
                    )
                )
            )
        )
    }
}
