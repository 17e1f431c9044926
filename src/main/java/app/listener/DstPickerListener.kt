/*
 * Works in two roles through loosely typed fields. As a picker listener, it writes the chosen
 * month, week and weekday into a DstRule, then opens a second picker for the hour, which
 * DstHourPickerListener stores in the same rule. As a Mapper, it reads the same fields as
 * connection values and sends a Hik-Connect enable flag with a verification code to a device over
 * ISAPI. The type field chooses which activity class and which module's string resources build the
 * hour picker.
 */
package app.listener

import android.view.View

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.model.DST_HOUR
import com.hikvision.hikconnect.axiom2.model.DST_MONTH
import com.hikvision.hikconnect.axiom2.model.DST_WEEK
import com.hikvision.hikconnect.axiom2.model.DST_WEEKDAY
import com.hikvision.hikconnect.axiom2.setting.system.timeSetting.DevTimeSettingActivity

import app.functional.Mapper

import ezpm.dst.DstRule

import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient
import hik.business.os.convergence.feature.alarmhost.timezone.DSTConfigActivity
import hik.business.os.convergence.model.bean.isapi.request.HikConnectOpenParam

class DstPickerListener(
    val view: Any,
    val titleRes: Int,
    val cancel: Any,
    val positive: Any,
    val negative: Any,
    val type: Int
) : OnOptionsSelectListener, Mapper<Any?, Any?> {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        // The view field must hold the rule, or this cast throws a ClassCastException.
        val rule = view as DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>
        when (type) {
            0 -> {
                val activity = cancel as DevTimeSettingActivity
                // The three wheel indexes map straight onto enum ordinals, so the wheels must list
                // each enum in values() order. An index past the end throws.
                rule.month = DST_MONTH.values()[options1]
                rule.week = DST_WEEK.values()[options2]
                rule.weekday = DST_WEEKDAY.values()[options3]

                // The positive listener becomes the hour listener's follow-up action and runs
                // after the hour is stored. The negative listener is added for cancel clicks.
                // Month, week and weekday are already written by this point, so they stay set
                // whichever button closes the hour picker.
                val hourPicker = OptionsPickerBuilder(
                    activity, DstHourPickerListener(rule, positive as View.OnClickListener, 0))
                    .setTitleText(activity.getString(titleRes))
                    .setSubmitText(activity.getString(R.string.hc_public_confirm))
                    .setCancelText(activity.getString(R.string.hc_public_cancel))
                    .let { builder ->
                        builder.addOnCancelClickListener(negative as View.OnClickListener)
                        val obj = builder.build<String>()
                        val options = DST_HOUR.values()
                        // Labels are built in values() order, so each list index equals the
                        // ordinal. An hour value of 3 gives "03:00" and 14 gives "14:00".
                        val data = options.map { it -> "%02d:00".format(it.value) }
                        obj.setNPicker(data.toMutableList(), null, null)
                        // Opens the wheel on the rule's current hour. This works only because the
                        // label list above is in ordinal order.
                        obj.setSelectOptions(rule.hour.ordinal)
                        obj
                    }
                hourPicker.show()
            }
            else -> {
                // Same flow as type 0, but the context is a DSTConfigActivity and the button
                // labels come from the convergence module's resources.
                val activity = cancel as DSTConfigActivity
                rule.month = DST_MONTH.values()[options1]
                rule.week = DST_WEEK.values()[options2]
                rule.weekday = DST_WEEKDAY.values()[options3]

                val hourPicker = OptionsPickerBuilder(
                    activity, DstHourPickerListener(rule, positive as View.OnClickListener, 1))
                    .setTitleText(activity.getString(titleRes))
                    .setSubmitText(activity.getString(hik.business.os.convergence.R.string.hc_public_confirm))
                    .setCancelText(activity.getString(hik.business.os.convergence.R.string.hc_public_cancel))
                    .let { builder ->
                        builder.addOnCancelClickListener(negative as View.OnClickListener)
                        val obj = builder.build<String>()
                        val options = DST_HOUR.values()
                        val data = options.map { it -> "%02d:00".format(it.value) }
                        obj.setNPicker(data.toMutableList(), null, null)
                        obj.setSelectOptions(rule.hour.ordinal)
                        obj
                    }
                hourPicker.show()
            }
        }
    }

    /**
     * Here port comes from titleRes and the other strings from the remaining fields. A null
     * host throws; a null code, user or password is passed through unchanged.
     */
    override fun apply(enabled: Any?): Any? {
        val code = view as String?
        val host = cancel as String?
        val port = titleRes
        val user = positive as String?
        val password = negative as String?
        val param = HikConnectOpenParam()
        with (param) {
            // Throws unless enabled is a Boolean.
            setEnabled(enabled as Boolean)
            setVerificationCode(code)
        }
        // The value from setHikServerConfig is returned as is. Nothing here waits on it or
        // inspects it.
        return with (ISAPIRetrofitClient.getInstance()) {
            with (getDeviceISAPI(host!!, port, user, password, false)) {
                setHikServerConfig(param)
            }
        }
    }
}
