/*
 * Starts several device-setting pages and an upgrade page through static helpers, where each bit
 * set in a mask swaps the matching argument for a fixed default before it becomes an intent extra.
 * One instance also serves as a many-interface callback, and mode picks what accept and apply do.
 * The other callbacks ignore mode and either do nothing or do one fixed action: grant the
 * permission request, record a denial, build a key pair generator, slide a view in, or queue a
 * questionnaire dialog. The static helpers need no instance, and nothing in this file assigns
 * instance.
 */
package ezpm.launcher

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiInfo
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import ezpm.animation2.AnimatorProvider
import app.util4.DeviceConfigCache
import dialog.manager.DialogTaskManager
import ezpm.dialogtask.QuestionnaireDialogTask
import app.functional.Consumer1
import app.functional.Mapper
import app.functional.PairFunction
import app.log.Logger2
import hik.business.os.convergence.component.permission.PermissionUtils
import app.callback6.AccountPrefs
import app.strings.putBooleanPref
import ezpm.reactive.Subscription
import io.reactivex.Single
import hik.business.os.convergence.component.permission.PermissionRequest
import ezpm.sadp4.DeviceListener
import ezpm.sadp4.SadpMarker
import ezpm.util3.MiscUtils
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter

import com.hikvision.hikconnect.axiom2.add.device.AddWiredDeviceActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.ExtDevSettingListActivity
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity

import hik.business.os.convergence.feature.account.onehikid.OneHikIdUpgradeType
import hik.business.os.convergence.feature.account.onehikid.UpgradeOneHikIdActivity
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.DeviceDefenceBean
import hik.business.os.convergence.model.bean.PtzParam
import hik.business.os.convergence.model.bean.QuestionResultBean
import hik.business.os.convergence.model.bean.QuestionnaireBean
import hik.business.os.convergence.model.bean.QuestionnaireEnum
import hik.business.os.convergence.model.bean.device.DeviceInfoFromOblatix
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.StartSADPParam

import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.ArrayList

/**
 * mode picks the branch that accept and apply run; the other callbacks ignore it.
 */
class ActivityLauncher(@JvmField val mode: Int) : Consumer1<Any?>, AnimatorProvider, PermissionUtils.PermissionResultCallback, Mapper<Any?, Any?>,
    PermissionUtils.PermissionRequestListener, PairFunction<Any?, Any?, Any?>, WiFiConnecter.ActionListener, com.google.crypto.tink.subtle.EngineWrapper<Any> {

    companion object {
        /**
         * Shared nullable slot; nothing in this file writes it, so readers must handle null.
         */
        @JvmField
        var instance: ActivityLauncher? = null

        /**
         * The page class that a queued flow opens; written from its callers
         * (UpgradeOneHikIdActivity hands creator<LoginActivity>() to OneHikIdUpgradeTaskImp).
         */
        inline fun <reified T : android.app.Activity> creator(): Class<T> = T::class.java

        /**
         * Starts AddWiredDeviceActivity; set bits of [mask] replace the matching arguments with defaults.
         */
        @JvmStatic
        fun startAddWiredDevice(context: Context, type: String?, id: Int?, mask: Int) {
            // Bit 2 nulls type, bit 4 nulls id and bit 8 nulls the single-alarm flag, which is
            // otherwise always true. Example: mask 10 sends a null module type and a null
            // single-alarm flag but keeps id.
            val isJumpAddSubDevice: Boolean? = true
            val moduleType = if ((mask and 2) != 0) null else type
            val moduleId = if ((mask and 4) != 0) null else id
            val fromSingleAlarm = if ((mask and 8) != 0) null else isJumpAddSubDevice
            val startIntent =
                MiscUtils.newIntent(context, "context", context, AddWiredDeviceActivity::class.java)
            startIntent.putExtra("access_module_type_key", moduleType) // put extra in intent
            startIntent.putExtra("access_module_id", moduleId) // put extra in intent
            startIntent.putExtra("INTENT_FROM_SINGLE_ALARM", fromSingleAlarm)
            context.startActivity(startIntent)
        }

        /**
         * Starts ExtDevSettingListActivity; set bits of [mask] replace the matching arguments with defaults.
         */
        @JvmStatic
        fun startExtDevSettings(outputModuleId: Int?, context: Context, title: String?, iotName: String?, level: Int?,
                                online: Boolean, iotZoneId: Int?, moduleTypeOne: String?, abnormalReason: String?,
                                wirelessOutputId: Int?, signal: Int?, signalType: String?, fromSingleAlarm: Boolean?,
                                mask: Int, abnormal: Boolean? = null) {
            // The value bit 0x4000 swaps in for fromSingleAlarm.
            val noValue: Boolean? = null
            // Mask bits pick defaults: 0x10 nulls level, 0x20 sets the open type to 2 instead of
            // 1, 0x40 forces online to true, 0x200 nulls abnormal, and 0x1000 sets the real signal
            // to -1. Example: mask 0x1020 sends flag_key 2 and real_signal_strength -1.
            val signalStrength = if ((mask and 0x10) != 0) null else level
            // online is copied only when bit 0x40 is clear, the reverse of the other checks, which
            // override only when their bit is set.
            var isOnline = true
            val openFromType = if ((mask and 0x20) != 0) 2 else 1
            if ((mask and 0x40) == 0) {
                isOnline = online
            }
            // 0x80 nulls the relay id and 0x100 nulls the access module type.
            val relayId = if ((mask and 0x80) != 0) null else iotZoneId
            val accessModuleType = if ((mask and 0x100) != 0) null else moduleTypeOne
            val isAbnormal = if ((mask and 0x200) != 0) null else abnormal
            // 0x400 nulls the abnormal reason and 0x800 nulls the wireless output id.
            val reason = if ((mask and 0x400) != 0) null else abnormalReason
            val outputId = if ((mask and 0x800) != 0) null else wirelessOutputId
            val realSignal: Int? = if ((mask and 0x1000) != 0) -1 else signal
            // 0x2000 nulls the signal type, and 0x4000 replaces fromSingleAlarm with null.
            val newSignalType = if ((mask and 0x2000) != 0) null else signalType
            val singleAlarm = if ((mask and 0x4000) == 0) fromSingleAlarm else noValue

            val setUpListItemintent = MiscUtils.newIntent(context, "context", context, ExtDevSettingListActivity::class.java)
            // outputModuleId, iotName and title have no mask bit and are always sent as given.
            setUpListItemintent.putExtra("INTENT_OUTPUT_MODULE_ID", outputModuleId) // put extra in intent
            setUpListItemintent.putExtra("INTENT_RELAY_ID", relayId)
            setUpListItemintent.putExtra("flag_key", openFromType)
            setUpListItemintent.putExtra("mod_name", iotName)
            setUpListItemintent.putExtra("signal_strength", signalStrength)
            setUpListItemintent.putExtra("model_key", title)
            setUpListItemintent.putExtra("online_status", isOnline)
            setUpListItemintent.putExtra("intent_access_module_type", accessModuleType)
            setUpListItemintent.putExtra("INTENT_OUTPUT_ID", outputId)
            setUpListItemintent.putExtra("real_signal_strength", realSignal)
            setUpListItemintent.putExtra("signal_type", newSignalType)
            setUpListItemintent.putExtra("INTENT_FROM_SINGLE_ALARM", singleAlarm)
            // The abnormal extras are put only when non-null, so masking them leaves the keys out
            // entirely, while the other extras are put even when null. Example: mask 0x600 sends
            // neither abnormal key.
            if (isAbnormal != null) {
                setUpListItemintent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", isAbnormal)
            }
            if (reason != null) {
                setUpListItemintent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", reason)
            }

            context.startActivity(setUpListItemintent)

        }

        /**
         * Starts RepeaterSettingActivity; set bits of [mask] replace the matching arguments with defaults.
         */
        @JvmStatic
        fun startRepeaterSettings(id: Int?, context: Context, model: String?, online: Boolean, abnormal: Boolean?,
                                  abnormalReason: String?, signal: Int?, signalType: String?,
                                  fromSingleAlarm: Boolean?, mask: Int) {
            // Bit 8 picks flag 2 over 1, 0x10 forces online true, 0x20 and 0x40 null abnormal and
            // reason, 0x80 sets signal to -1, 0x100 nulls signal type and 0x200 nulls the
            // single-alarm flag. Example: mask 0x88 sends flag_key 2 and real_signal_strength -1.
            val flag = if ((mask and 8) != 0) 2 else 1
            var isOnline = online
            if ((mask and 0x10) != 0) {
                isOnline = true
            }
            var isAbnormal = abnormal
            if ((mask and 0x20) != 0) {
                isAbnormal = null
            }
            var reason = abnormalReason
            if ((mask and 0x40) != 0) {
                reason = null
            }
            var realSignal = signal
            if ((mask and 0x80) != 0) {
                realSignal = -1
            }
            var newSignalType = signalType
            if ((mask and 0x100) != 0) {
                newSignalType = null
            }
            var singleAlarm = fromSingleAlarm
            if ((mask and 0x200) != 0) {
                singleAlarm = null
            }

            val setUpListItemintent = MiscUtils.newIntent(context, "context", context, RepeaterSettingActivity::class.java)
            setUpListItemintent.putExtra("repeater_id_key", id) // put extra in intent
            setUpListItemintent.putExtra("flag_key", flag) // put extra in intent
            setUpListItemintent.putExtra("model_key", model) // put extra in intent
            setUpListItemintent.putExtra("online_key", isOnline) // put extra in intent
            setUpListItemintent.putExtra("real_signal_strength", realSignal)
            setUpListItemintent.putExtra("signal_type", newSignalType)
            // As in startExtDevSettings, a null abnormal flag or reason omits its key instead of
            // sending null.
            if (isAbnormal != null) {
                setUpListItemintent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", isAbnormal)
            }
            if (reason != null) {
                setUpListItemintent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", reason)
            }
            setUpListItemintent.putExtra("INTENT_FROM_SINGLE_ALARM", singleAlarm)

            context.startActivity(setUpListItemintent)
        }

        @JvmStatic
        fun openMainTab(context: Context, main_tab_type: Int) {
            // The tab to show is carried only by main_tab_key.
            val openBleTabIntent = MiscUtils.newIntent(context, "context", context, Axiom2MainActivity::class.java)
            openBleTabIntent.putExtra("main_tab_key", main_tab_type) // put extra in intent
            context.startActivity(openBleTabIntent)
        }

        @JvmStatic
        fun buildUpgradeIntent(launcher: ActivityLauncher, fragmentActivity: FragmentActivity,
                               upgradeType: OneHikIdUpgradeType, deadLine: Long?): Intent {
            // Builds the intent without starting it; the caller launches it. A null deadLine
            // becomes 0, from_setting is always false, and launcher is not read.
            val intent = Intent(fragmentActivity, UpgradeOneHikIdActivity::class.java)
            val extras = Bundle()
            extras.putSerializable("one_hik_id_update_type", upgradeType)
            extras.putLong("dead_line", deadLine ?: 0L)
            extras.putBoolean("from_setting", false)
            intent.putExtras(extras)
            return intent
        }

        @JvmStatic
        fun openAxiom2Main(context: Context, refresh_type: Int, new_task: Boolean) {
            DeviceConfigCache.getInstance()
            val intent = Intent(context, Axiom2MainActivity::class.java)
            if (new_task) {
                // Assigning flags replaces any already set rather than adding to them.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            intent.putExtra("refresh_type_key", refresh_type)
            context.startActivity(intent)
        }
    }

    // OnlineChecker supertype (ezpm.crypto, in no file) dropped: its one member here is this empty onProgress, and nothing in either tree reads an ActivityLauncher as one or hands it to a progress sink
    fun onProgress(progress: Int) {
    }

    override fun accept(value: Any?) {
        // Modes 4 and 10 only log the value; value must match the cast for its mode or a
        // ClassCastException is thrown.
        when (mode) {
            4 -> Logger2.d("NetworkChangeListener", "refreshSADP SADP network change handled: " + (value as Boolean?))
            10 -> Logger2.d("DeviceServer", "syncSADPDeviceTime error: " + (value as Throwable).message)
            // Mode 14 only casts, so any non-null value that is not a Boolean throws.
            14 -> value as Boolean?
            else -> (value as Subscription).request(Long.MAX_VALUE)
        }
    }

    /**
     * Every other mode is handled the same way, by requesting Long.MAX_VALUE, which is unbounded
     * demand on the Subscription.
     */
    override fun apply(value: Any?): Any? {
        // Mode 7 starts the SADP server with the parameter's listener and filter rule. Mode 11
        // replaces any error with a DeviceInfoFromOblatix built from null. Mode 13 emits the first
        // PtzParam, or a default one for a null or empty list or a null first element.
        return when (mode) {
            // The result of start becomes the mapped value; refreshTime is read but not passed on.
            7 -> {
                val param = value as StartSADPParam
                val server: SadpMarker = SadpServer.getInstance()
                val listener: DeviceListener = param.listener
                val filterRule = param.filterRule
                param.refreshTime
                (server as SadpServer).start(listener, filterRule)
            }
            11 -> {
                value as Throwable?
                DeviceInfoFromOblatix(null)
            }
            13 -> {
                val ptzParams = value as List<*>?
                if (ptzParams != null && !ptzParams.isEmpty() && ptzParams[0] != null) Single.just(ptzParams[0] as PtzParam) else Single.just(
                    PtzParam()
                )
            }
            else -> {
                // Every mode not listed above treats value as a response wrapper. Error code "0"
                // emits its data as a DeviceDefenceBean, and any other code emits an APIException
                // carrying that code and message.
                val baseObjectBean = value as BaseObjectBean<*>
                if (baseObjectBean.errorCode.equals("0")) {
                    Single.just(baseObjectBean.data as DeviceDefenceBean)
                } else {
                    Single.error<DeviceDefenceBean>(APIException(baseObjectBean.errorCode, baseObjectBean.message))
                }
            }
        }
    }

    override fun onShowRationale(request: PermissionRequest) {
        // Proceeds at once without showing any rationale to the user.
        request.proceed()
    }

    override fun onAllGranted() {
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String?, provider: Provider?): Any {
        // A null provider uses the default provider lookup; an unknown algorithm throws
        // NoSuchAlgorithmException.
        return if (provider == null) KeyPairGenerator.getInstance(algorithm) else KeyPairGenerator.getInstance(algorithm, provider)
    }

    override fun createAnimators(view: View?): Array<Animator?> {
        // Slides the view in from the right edge by animating translationX from the root view's
        // width to 0; a null view throws at the non-null assertion.
        val animator =
            ObjectAnimator.ofFloat(view, "translationX", *floatArrayOf(view!!.rootView.width.toFloat(), 0f))
        return arrayOf(animator)
    }

    // writeToParcel (mode 8 and the rest): Parceler's own SparseArray / char[] converters, merged here by R8; nothing in the program uses this class as a parcel writer

    override fun onDenied(permissions: ArrayList<String>?, contextId: ArrayList<String>?) {
        // Saves the denial as a true boolean under "notification_permission_denied"; nothing here
        // sets it back to false.
        AccountPrefs.getInstance().preferences.putBooleanPref("notification_permission_denied", true)
    }

    override fun onStarted(value: String?) {
    }

    override fun onSuccess(info: WifiInfo) {
    }

    override fun onFailure(errorCode: Int) {
    }

    /**
     * Queues exactly one questionnaire dialog task per call.
     */
    override fun apply(first: Any?, second: Any?): Any {
        val result = first as QuestionResultBean?
        val questionnaireBean = second as QuestionnaireBean?
        if (questionnaireBean != null && QuestionnaireEnum.NORMAL.type != questionnaireBean.type) {
            DialogTaskManager.addTask(QuestionnaireDialogTask(null, result))
        } else {
            DialogTaskManager.addTask(QuestionnaireDialogTask(questionnaireBean, result))
        }
        return ""
    }
}
