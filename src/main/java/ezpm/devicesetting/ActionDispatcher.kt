/*
 * Bundles several unrelated small callbacks into one class, where the int type chooses which
 * branch apply and accept take. Companion helpers launch device-setting screens through Intent
 * extras and build SettingItem rows. apply turns server responses into Singles: a BaseObjectBean
 * whose errorCode is "0" becomes a successful Single, and any other code becomes an APIException
 * error. Type 13 instead starts a SADP search, and type 17 counts down from 60. accept logs the
 * received Throwable for some types, and the CompletableObserver methods log a channel-open
 * result. navigate opens the points home only when the main activity's check-in rules contain
 * staircase rules.
 */
package ezpm.devicesetting

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectActivity

import app.torvarex.AppHelper
import ezpm.animation2.AnimatorProvider
import checkin.ui.ActivityResultConsumer
import ezpm.util6.GsonUtils
import ezpm.util6.SiteDetailNavigator
import io.reactivex.disposables.Disposable
import app.gms.api.MainThreadExecutor
import app.functional.Consumer1
import app.functional.Mapper
import ezpm.util5.LiveDataRunner
import ezpm.log.Logger2
import app.common.AppPresenter
import io.reactivex.CompletableObserver
import io.reactivex.Single
import app.scope.ScopedProviderType
import app.text.SettingItem
import device.mapper.AppSettings
import device.mapper.DigitFilter
import device.mapper.FeatureFlags
import device.mapper.SettingsParser
import ezpm.strings.StringUtils
import ezpm.utils.AppUtils2
import app.strings.getViewModel
import app.strings.isActivityClass
import ezpm.navigation3.CipherProvider

import hik.business.os.convergence.R
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.CheckInRulesBean
import hik.business.os.convergence.model.bean.EnAuthenticationBean
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.StartSADPParam

import java.util.concurrent.Executors

import org.json.JSONObject

/**
 * Shared implementation of several small callbacks; the behaviour is selected by [type].
 */
class ActionDispatcher(val type: Int): SettingsParser, AnimatorProvider, Consumer1<Any?>,
    Mapper<Any?, Any?>, ScopedProviderType, CompletableObserver, CipherProvider {

    /**
     * Each branch casts the input to the type it expects, so passing the wrong object for the
     * configured type throws ClassCastException. Any type other than 9, 13, 17 and 18 falls
     * through to the generic check after the when.
     */
    override fun apply(t: Any?): Any {
        when (type) {
            9 -> {
                t as BaseObjectBean<EnAuthenticationBean>
                // Only the exact string "0" counts as success. Every other code, including null,
                // becomes an APIException that carries the server's code and message.
                if (t.errorCode == "0") {
                    return Single.just(t.data)
                }
                return Single.error<Any>(APIException(t.errorCode, t.message))
            }
            13 -> {
                // Starts the SADP server singleton with the parameter's listener and filter rule,
                // and returns whatever start yields.
                t as StartSADPParam
                val server = SadpServer.getInstance()
                val listener = t.listener
                val filterRule = t.filterRule
                t.refreshTime
                return (server as SadpServer).start(listener, filterRule)
            }
            17 ->{
                t as Long
                // Turns an elapsed tick count into seconds left. For example, tick 15 gives 45,
                // and any value above 60 gives a negative result.
                return 60 - t
            }
            18 ->{
                t as BaseObjectBean<*>
                // Unlike the default branch, a failed code is reported as a false value rather
                // than as an error, so subscribers of this Single see no onError for server
                // failures.
                if (t.errorCode == "0") {
                    return Single.just(true)
                } else {
                    return Single.just(false)
                }
            }

        }
        // This is the default for every unlisted type: success emits true, and failure errors with
        // an APIException.
        t as BaseObjectBean<*>
        if (t.errorCode == "0") {
            return Single.just(true)
        }
        return Single.error<Any>(APIException(t.errorCode, t.message))
    }

    companion object {
        fun startCardReaderSettings(
            cardReaderId: Int?,
            context: Context,
            model: String?,
            deviceName: String?,
            serial: String?,
            flag: Int = 1,
            signalStrength: Int? = -1,
            onlineStatus: Boolean = true,
            abnormal: Boolean? = null,
            abnormalReason: String? = null,
            realSignalStrength: Int? = -1,
            signalType: String? = null,
            fromSingleAlarm: Boolean? = null
        ) {
            // The launched screen reads these extras by their fixed keys. The abnormal flag and
            // reason are added only when they are non-null, while fromSingleAlarm is always put,
            // even when it is null.
            val newIntent: Intent = Intent(context, CardReaderSettingActivity::class.java)
            val intent = newIntent
            intent.putExtra("model_key", model)
            intent.putExtra("card_reader_id", cardReaderId)
            intent.putExtra("flag_key", flag)
            intent.putExtra("signal_strength", signalStrength)
            intent.putExtra("real_signal_strength", realSignalStrength)
            intent.putExtra("signal_type", signalType)
            intent.putExtra("dev_name_key", deviceName)
            intent.putExtra("seq_key", serial)
            intent.putExtra("online_status_key", onlineStatus)
            if (abnormal != null) {
                intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", abnormal)
            }
            if (abnormalReason != null) {
                intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", abnormalReason)
            }
            intent.putExtra("INTENT_FROM_SINGLE_ALARM", fromSingleAlarm)
            context.startActivity(newIntent)
        }

        /**
         * Builds a kind-3 row with an empty value and editing disabled. count and position are set
         * after construction because the constructor does not take them.
         */
        fun buildStatusItem(
            count: Int,
            strId: Int,
            position: Int
        ): SettingItem {
             return SettingItem(3, strId, "", false, "").also {
                 it.count = count
                 it.position = position
             }
        }

        /**
         * Builds the same kind 3 as buildStatusItem, but carries a display value and leaves
         * position at whatever SettingItem defaults to.
         */
        fun buildValueItem(
            count: Int,
            name: Int,
            value: String
        ): SettingItem {
             return SettingItem(3, name, value, false, "").also {
                 it.count = count
             }
        }

        fun buildDescItem(
            type: Int,
            name: Int,
            canEdit: Boolean = false,
            value: String?
        ): SettingItem {
            // Builds a kind-1 row. The parameter named type is stored into count, and a null value
            // becomes an empty string.
            return SettingItem(
                1,
                name,
                value ?: "",
                canEdit,
                ""
            ).also {
                it.count = type
            }
        }

        /**
         * 创建bool值类型设置, 是否可编辑
         * @param name 名字
         *
         */

        fun buildBooleanItem(
            count: Int,
            name: Int,
            value: Boolean?,
            isEnableEdit: Boolean,
            bottomDesc: String
        ): SettingItem {
            // Only an explicit true maps to "on", so both false and null display as "off".
            return SettingItem(
                2,
                name,
                if (true == value) "on" else "off",
                isEnableEdit,
                bottomDesc
            ).also {
                it.count = count
            }
        }

        /**
         * 创建bool值类型设置，默认不可编辑
         * @param name 名字
         */

        fun buildDefaultBooleanItem(
            count: Int,
            name: Int,
            value: Boolean?
        ): SettingItem {
            // Delegates with editing disabled and an empty bottom description.
            return buildBooleanItem(count, name, value, false, "")
        }

        fun startWirelessReceiverSelect(
            state: Int,
            context: Context?,
            deviceId: String? = null,
            deviceModel: String? = null,
            deviceType: String? = null,
            userId: Int? = null,
            fromSingleAlarm: Boolean? = null
        ) {
            // context must be non-null here. The list type and device identity travel as extras,
            // and user_id_key is added only when userId is given.
            val intent =
                Intent(context!!, WirelessReceiverSelectActivity::class.java)
            intent.putExtra("com.hikvision.hikconnectEXTRA_LIST_TYPE", state)
            intent.putExtra(
                "device_id_key",
                deviceId
            )
            intent.putExtra(
                "device_model_key",
                deviceModel
            )
            intent.putExtra(
                "device_type_key",
                deviceType
            )
            if (userId != null) {
                intent.putExtra(
                    "user_id_key",
                    userId
                )
            }
            intent.putExtra("INTENT_FROM_SINGLE_ALARM", fromSingleAlarm)
            context?.startActivity(intent)
        }

        /**
         * 默认配置
         */
        fun createDefaultConfig(appPresenter: AppPresenter): AppSettings {
            // The first field is an absolute time one hour ahead. For example, a config built at t
            // milliseconds holds t + 3,600,000.
            return AppSettings(
                System.currentTimeMillis() + 60 * 60 * 1000, DigitFilter(8, 0),
                FeatureFlags(true, false, false), 10.0, 1.2, 60
            )
        }
    }

    /**
     * Types 7, 8 and 10 cast the value to Throwable. Type 7 logs it as fastjson JSON, and type 10
     * logs it as Gson JSON at error level. Type 8 logs only a fixed message, while type 23 and any
     * other type ignore the value.
     */
    override fun accept(value: Any?) {
        when (type) {
            7 -> {
                val e = value as Throwable
                Logger2.debug("SearchSADPDevicePresenter", "refreshSADP 失败: " + JSON.toJSONString(e))
            }
            8 -> {
                val throwable = value as Throwable
                Logger2.debug("AddDevicePresenter", "isHasDevOpsPackageCapacity error")
            }
            10 -> {
                val throwable = value as Throwable
                Logger2.error("DeviceServer", GsonUtils.GSON.toJson(throwable))
            }
            23  -> {

            }

        }
    }

    /**
     * Every type creates a new single-thread executor on each call.
     */
    override fun get(): Any? {
        // type 2 and its (module) constructor: a Dagger-generated @Provides factory (compiler-written from its module), merged here by R8; nothing in the program builds it
        return MainThreadExecutor(Executors.newSingleThreadExecutor(), 1)
    }

    // FactoryProvider.build (ResultMapper over GrowingIO's EventBatch): the tracker's own model-loader registry role, merged here by R8; nothing in the program registers it

    override fun parseSettings(
        appPresenter: AppPresenter,
        `object`: JSONObject
    ): AppSettings {
        // Returns the fixed defaults from createDefaultConfig whatever the JSON object contains.
        return createDefaultConfig(appPresenter)
    }

    override fun createAnimators(nucleusView: View?): Array<Animator> {
        // Returns a single animator that fades the given view from fully transparent to opaque.
        return arrayOf<Animator>(ObjectAnimator.ofFloat(nucleusView, "alpha", 0f, 1f))
    }

    // loadModule: Play services dynamite's own module-version selection (local / remote), merged here by R8; nothing in the program hands this class to a module loader

    override fun navigate(activity: FragmentActivity) {
        // There are two paths. If the given activity is MainFlutterActivity, the method waits for
        // its points LiveData and hands the result to ActivityResultConsumer. Otherwise it reads
        // the current value synchronously from the top activity's view model.
        val activityClass = activity::class.java
        //判断是否是MainFlutterActivity
        if (activityClass == MainFlutterActivity::class.java) {
            // isActivityClass guards the later view-model lookup. On a mismatch, the method throws
            // IllegalArgumentException with a message naming the expected class.
            if (!isActivityClass(activity, "activity", MainFlutterActivity::class.java)) {
                throw IllegalArgumentException(
                    StringUtils.concat("Parameter [activity] must be type of [", MainFlutterActivity::class.java, "]")
                )
            }
            val viewModel = activity.getViewModel(MainViewModel::class.java)
            // The dispatcher passes itself along with the activity, so the consumer runs once the
            // points LiveData is ready for this lifecycle owner.
            LiveDataRunner.runWhenReady(
                viewModel.pointsLiveData as androidx.lifecycle.MutableLiveData<Any>,
                activity,
                ActivityResultConsumer(this,activity)
            )
        } else {
            // When there is no top activity, the method does nothing.
            val frameEntry = AppHelper.getInstance().getTopActivity()
            if (frameEntry != null) {
                // The top activity, not the passed one, must be MainFlutterActivity, because it
                // owns the MainViewModel holding the rules.
                if (!isActivityClass(frameEntry as? FragmentActivity, "activity", MainFlutterActivity::class.java)) {
                    throw IllegalArgumentException(
                        StringUtils.concat("Parameter [activity] must be type of [", MainFlutterActivity::class.java, "]")
                    )
                }
                val checkInRules: CheckInRulesBean? =
                    (frameEntry as FragmentActivity).getViewModel(MainViewModel::class.java).pointsLiveData.value as CheckInRulesBean?
                checkInRules?.apply {
                    if (staircaseRules!!.isNotEmpty()) {
                        SiteDetailNavigator.openEpPointsHome(activity)
                    } else {
                        AppUtils2.showAlertDialog(R.string.kOSCVGNotSupportFunction, activity)
                    }
                }
            }
        }
    }

    /**
     * Logs the successful completion of the channel-open Completable.
     */
    override fun onComplete() {
        Logger2.debug("AppPresenter", "cameraOpenChannel onSuccess")
    }

    override fun onError(e: Throwable) {
        // Converts the error through ErrorMapper before appending it to the log message.
        Logger2.debug("AppPresenter", "cameraOpenChannel onError" + ErrorMapper.toErrorInfo(e))
    }

    override fun onSubscribe(d: Disposable) {

    }

    // register(ComponentRegistrar): Firebase components' own registrar processor (the tracing ComponentMonitor), merged here by R8; nothing in the program calls it

    // onCreate(sequence, index, minIndex): autolink's own URL scanner (org.nibor.autolink UrlScanner.scan), merged here by R8; nothing in the program calls it

    // logCrashEvent: Firebase Crashlytics' own no-analytics event logger, merged here by R8; nothing in the program calls it

    override fun toString(): String {
        // Only type 23 reports a fixed name. Every other type uses the default Object string.
        return when (type) {
            23 -> {
                "EmptyConsumer"
            }
            else -> {
                super.toString()
            }
        }
    }

}
