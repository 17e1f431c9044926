/*
 * Passes an accepted value to one of several unrelated handlers, and the integer type given at
 * construction picks which one. Each branch casts both the target and the value to the kinds that
 * type expects. A value may set a time zone on a view model, forward a location, or wrap a boolean
 * in a router-mode result. It may also record a verification code and go on with registration, add
 * to a collection, fill in a Wi-Fi name, or start the event rule batch edit screen. A target or
 * value of the wrong class fails with a ClassCastException inside accept.
 */
package app.transfer.listener

import android.content.Intent
import android.location.Location
import android.text.TextUtils
import ezpm.register2.RegisterButtonClickListener
import app.wifi.ui.ApConfigWifiClickListener
import app.wifi.ui.DoorbellWifiClickListener
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment
import hik.business.os.convergence.feature.device.detail.model.RouterNonRouterModeRes
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleBatchEditActivity
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassificationModel
import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer

class SwitchConsumer(
    private val target: Any,
    private val type: Int
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (type) {
            0 -> {
                // Type 0 reverses the roles: the target holds the time zone id, and the accepted
                // value is the view model that receives it.
                val timeZoneId = target as String
                val model = t as PrepareSiteBaseViewModel
                model.newTimeZoneId = timeZoneId
            }
            1 -> (target as androidx.core.util.Consumer<Location>).accept(t as Location)
            // A new RouterNonRouterModeRes is built from the boolean and replaces whatever the
            // reference held before.
            2 -> (target as AtomicReference<Any>).set(RouterNonRouterModeRes(t as Boolean))
            3 -> {
                val listener = target as RegisterButtonClickListener
                val map = t as Map<String, String>
                // A missing verificationCode key becomes an empty string, so the empty branch
                // handles it the same way as a blank code.
                // Then the same step as RegisterButtonClickListener's other devices: ask for the
                // code when it is empty, else connect.
                RegisterEzPlatformFragment.deviceModel!!.verifyCode = map.getOrDefault("verificationCode", "")
                val fragment = listener.fragment
                // Both reads of deviceModel use !!, so this branch throws if the fragment's static
                // model is null.
                if (TextUtils.isEmpty(RegisterEzPlatformFragment.deviceModel!!.verifyCode)) {
                    fragment.showVerifyCodeDialog()
                } else {
                    fragment.startConnectNetwork()
                }
            }
            // Type 4 appends the value as it is. Whether duplicates are kept depends on the
            // collection the caller passed.
            4 -> (target as MutableCollection<Any>).add(t)
            5 -> {
                // Types 5 and 6 run the same steps on different listener classes: the chosen Wi-Fi
                // name fills the name field and enables the config button.
                val listener = target as ApConfigWifiClickListener
                val name = t as String
                val fragment = listener.fragment
                fragment.wifiNameEditText.setText(name)
                fragment.configButton.isEnabled = true
            }
            6 -> {
                val listener = target as DoorbellWifiClickListener
                val name = t as String
                val fragment = listener.fragment
                fragment.wifiNameEditText.setText(name)
                fragment.configButton.isEnabled = true
            }
            else -> {
                // hands the current rules and the picked exception classes over to the batch edit
                // screen through its static fields (EventRuleManageActivity's batch dialog builds this kind)
                val activity = target as EventRuleManageActivity
                val list = t as List<ExceptionClassificationModel>
                // Whatever list the adapter's data returns is passed on through the cast as it is.
                EventRuleBatchEditActivity.deviceGroupList = activity.eventRuleAdapter!!.data as List<EventRuleModel>
                EventRuleBatchEditActivity.pendingRequest = activity.requestCodeBatch
                EventRuleBatchEditActivity.manageCallback = activity
                EventRuleBatchEditActivity.eventRuleList = list
                // All four static fields are set before the screen is started.
                activity.startActivity(Intent(activity, EventRuleBatchEditActivity::class.java))
            }
        }
    }
}
