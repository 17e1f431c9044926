/*
 * Groups one callback object that changes its behaviour by kind with static helpers that open
 * device screens. The same kind value picks the branch in both apply and accept. Any kind with no
 * branch falls to the default branch, which expects a String in apply and a Throwable in accept.
 * The companion functions build explicit Intents with fixed extra keys and start the target
 * activity from the given Context. queryFilePath reads one column from a content provider.
 */
package ezpm.cache2

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri

import com.alibaba.fastjson.JSON
import com.hikvision.hikconnect.axiom2.add.device.RefactoryDeviceActivity
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity
import com.hikvision.hikconnect.axiom2.webconfig.hybrid.web.WebConfigActivity

import hik.business.os.convergence.component.permission.PermissionRequest
import hik.business.os.convergence.component.permission.PermissionUtils
import ezpm.util6.SystemUtils
import io.reactivex.Observable
import ezpm.dialog9.Marker2 as MarkerInterfaceA
import app.functions.MappingFunction
import app.functional.Consumer1
import app.functional.Mapper
import app.account.email.DispatchAdapter
import app.log.Logger2
import io.reactivex.plugins.RxJavaPlugins

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.arc.server.ArcServer
import hik.business.os.convergence.feature.site.detail.SADPDeviceSearchActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.PtzParam
import hik.business.os.convergence.model.bean.QuestionnaireEnum
import hik.business.os.convergence.model.bean.RequestUpgradeBean
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse
import hik.business.os.convergence.model.bean.param.GetQuestionnaireListParam
import hik.business.os.convergence.model.bean.param.RequestSiteArcRelevanceParam

import com.google.crypto.tink.subtle.EngineWrapper
import hik.pm.business.hppfoundation.error.ErrorMapper

import io.reactivex.exceptions.OnErrorNotImplementedException

import java.security.NoSuchAlgorithmException
import java.security.Provider

import javax.crypto.Mac

/**
 * kind is set once at construction and is the only state, so a given instance always takes the
 * same branch in every method that switches on it. The same object also serves as a Mac factory
 * and as a permission listener.
 */
class DeviceNavigator(@JvmField val kind: Int) : Mapper<Any?, Any?>,
    MarkerInterfaceA,
    Consumer1<Any?>,
    PermissionUtils.PermissionRequestListener,
    EngineWrapper<Any> {

    constructor(source: Any?, kind: Int) : this(kind)

    // trimStackTrace (ErrorConsumer): Firebase Crashlytics' own MiddleOutStrategy(1024) stack-trace trimming, merged here by R8; nothing in the program hands a DeviceNavigator to Crashlytics
    // OnlineChecker supertype: a library interface whose member went with that library chunk; nothing reads a DeviceNavigator as one

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any = if (provider == null) {
        // With no provider, the Java security framework picks the highest-priority installed
        // provider that supports algorithm, and either call throws NoSuchAlgorithmException when
        // none does.
        Mac.getInstance(algorithm)
    } else {
        // Asking a named provider skips the priority search, so this fails if that provider lacks
        // the algorithm even when another one has it.
        Mac.getInstance(algorithm, provider)
    }

    /**
     * Continues the permission request at once instead of showing the user a rationale.
     */
    override fun onShowRationale(o: PermissionRequest) {
        o.proceed()
    }

    /**
     * Kinds 4, 7 and 14 log the error and swallow it. Every other kind passes it to RxJavaPlugins as
     * unhandled. In each branch t must be a Throwable, or the cast throws.
     */
    override fun accept(t: Any?) {
        when (this.kind) {
            // Only this branch puts the error itself into the log text, serialized with fastjson.
            // Kinds 7 and 14 log a fixed message and drop the error's details.
            4 -> {
                Logger2.debug(
                    "NetworkChangeListener",
                    "refreshSADP 失败: " + JSON.toJSONString(t as Throwable)
                )
            }

            7 -> {
                (t as Throwable).also {
                    Logger2.debug("SearchSADPDevicePresenter", "sadp 关闭失败")
                }
            }

            14 -> {
                (t as Throwable).also {
                    Logger2.debug("DeviceUpgradeServer", "onSADPChanged: error")
                }
            }

            else -> {
                // Wrapping the error in OnErrorNotImplementedException sends it to RxJava's global
                // error hook. With no handler installed, that hook prints the error and passes it
                // to the thread's uncaught-exception handler.
                RxJavaPlugins.onError(OnErrorNotImplementedException(t as Throwable));
            }
        }
    }

    /**
     * Returns either a plain value or an Observable, chosen by kind. The input must match the type
     * each branch casts to (Throwable, List, QuestionnaireEnum or String), or a ClassCastException
     * is thrown. Any kind not listed takes the default site branch.
     */
    override fun apply(t: Any?): Any? {
        when (this.kind) {
            1 -> {
                // Blocks the calling thread for three seconds before emitting true, so it must run
                // on a thread that may block. An interrupt surfaces as InterruptedException.
                Thread.sleep(3000)
                return Observable.just(true)
            }

            9 -> {
                // Kinds 9 and 10 ignore t and return a new default-constructed bean on each call.
                return RequestUpgradeBean();
            }

            10 -> {
                return PTZResponse();
            }

            11 -> {
                // Turns a failure into a plain false result after logging the mapped error
                // message.
                Logger2.debug(
                    "requestChannelListOnBackByGroup",
                    "error: " + ErrorMapper.toErrorInfo(t as Throwable).errorMessage
                )
                return false;
            }

            17 -> {
                // A null list gives a default PtzParam, and so do [] and [null, p]. For [p, q] it
                // emits p; every element after the first is ignored.
                val arrayList = (t as List<*>?) ?: return Observable.just(PtzParam())
                if (arrayList.isEmpty() || arrayList[0] == null) {
                    return Observable.just(PtzParam())
                }
                return Observable.just(arrayList[0] as PtzParam);
            }

            19 -> {
                val questionnaireEnum = t as QuestionnaireEnum
                // The request carries the server language together with the enum's type, and the
                // API call built from it is returned unchanged.
                val param = GetQuestionnaireListParam()
                param.language = SystemUtils.getServerLanguage()
                param.type = questionnaireEnum.type
                return CloudRetrofitClient.getInstance().getApi()
                    .requestQuestionnaireList(param)
            }

            21 -> {
                // t is the device id, passed straight to the defence query.
                val id = t as String
                return CloudRetrofitClient.getInstance()
                    .getApi().getDeviceDefence(id)
            }

            else -> {
                // t is a site id. The request removes that site's link, and the response passes
                // through the two mapping steps in the order written.
                val str = t as String
                ArcServer.getInstance()
                val requestSiteArcRelevanceParam = RequestSiteArcRelevanceParam()
                requestSiteArcRelevanceParam.setSiteId(str)
                return CloudRetrofitClient.getInstance().getApi()
                    .removeSiteArcRelevance((requestSiteArcRelevanceParam))
                    .map(DispatchAdapter(MappingFunction(27), 21))
                    .map(DispatchAdapter(MappingFunction(28), 22) as io.reactivex.functions.Function<Any?, Any>)
            }
        }
    }

    /**
     * Stateless helpers; no call keeps anything for the next one.
     */
    companion object {
        /**
         * Returns the _data value from the first row matching uri, selection and selectionArgs. It
         * returns null when the provider gives no cursor or no rows, and getColumnIndexOrThrow
         * throws when the column is missing. The finally block closes the cursor on every path,
         * those exceptions included.
         */
        fun queryFilePath(
            context: Context,
            uri: Uri,
            selection: String?,
            selectionArgs: Array<String?>?
        ): String? {
            var query: Cursor? = null
            try {
                query = context.contentResolver.query(uri, arrayOf("_data"), selection, selectionArgs, null)
                if (query == null || !query!!.moveToFirst()) {
                    return null
                }
                val columnIndexOrThrow: Int = query!!.getColumnIndexOrThrow("_data")
                return query!!.getString(columnIndexOrThrow)
            } finally {
                if (query != null) {
                    query!!.close()
                }
            }
        }

        /**
         * Opens the device search screen, passing the site model, entry type, optional custom URL
         * and PC-web flag under fixed keys. The target activity must read them under the same
         * names.
         */
        fun startSadpSearch(
            context: Context,
            data: SiteDeviceModel,
            entryType: String,
            customWebUrl: String?,
            isPCWeb: Boolean
        ) {
            context.startActivity(
                Intent(
                    context,
                    SADPDeviceSearchActivity::class.java
                ).putExtra(
                    "siteDeviceModel",
                    data
                ).putExtra("entryType", entryType).putExtra("customWebUrl", customWebUrl)
                    .putExtra("isPCWeb", isPCWeb)
            )
        }

        /**
         * model, seq and type are always added. Each optional id is added only when it is
         * non-null, so the receiver can tell whether a value was given by whether its key is
         * present. INTENT_FROM_SINGLE_ALARM is written even when it is null.
         */
        fun startRefactoryDevice(
            context: Context,
            model: String?,
            seq: String,
            type: String,
            receiverId: Int? = null,
            keypadId: Int? = null,
            receiverModuleType: String? = null,
            deviceReceiverModuleId: Int? = null,
            userId: Int? = null,
            fromSingleAlarm: Boolean? = null
        ) {
            var intent: Intent = Intent(context, RefactoryDeviceActivity::class.java);
            // putExtra returns the same Intent, so each reassignment keeps working on one object.
            intent = intent.putExtra("model_key", model);
            intent = intent.putExtra("seq_key", seq);
            intent = intent.putExtra("type_key", type);
            if (receiverId != null) {
                intent = intent.putExtra("receiver_id_key", receiverId);
            }
            if (keypadId != null) {
                intent = intent.putExtra("keypad_id_key", keypadId);
            }
            if (deviceReceiverModuleId != null) {
                intent = intent.putExtra("device_receiver_module_id", deviceReceiverModuleId);
            }
            if (receiverModuleType != null) {
                intent = intent.putExtra("device_receiver_module_type", receiverModuleType);
            }
            if (userId != null) {
                intent = intent.putExtra("user_id_key", userId);
            }
            intent.putExtra("INTENT_FROM_SINGLE_ALARM", fromSingleAlarm);
            context.startActivity(intent);
        }

        /**
         * When the caller omits them, flagKey defaults to 2, both signal strengths to -1 and
         * online to true. Of the nullable values, only abnormal and abnormalReason are skipped
         * when null; the rest are written as given.
         */
        fun startSirenSetting(
            context: Context,
            sirenId: Int?,
            model: String?,
            devName: String?,
            seq: String?,
            sirenColor: String?,
            flagKey: Int = 2,
            signalStrength: Int? = -1,
            online: Boolean = true,
            abnormal: Boolean? = null,
            abnormalReason: String? = null,
            realSignalStrength: Int? = -1,
            signalType: String? = null,
            alarm: Boolean? = null
        ) {
            val intent = Intent(context, SirenSettingActivity::class.java)
            intent.putExtra("INTENT_SIREN_ID", sirenId);
            intent.putExtra("flag_key", flagKey);
            intent.putExtra("model_key", model);
            intent.putExtra("signal_strength", signalStrength);
            intent.putExtra("dev_name_key", devName);
            intent.putExtra("seq_key", seq);
            intent.putExtra("siren_color", sirenColor);
            intent.putExtra("online_status_key", online);
            intent.putExtra("real_signal_strength", realSignalStrength);
            intent.putExtra("signal_type", signalType);
            if (abnormal != null) {
                intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", abnormal);
            }
            if (abnormalReason != null) {
                intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", abnormalReason);
            }
            // Always written, so an omitted alarm arrives as a key holding null rather than a
            // missing key.
            intent.putExtra("INTENT_FROM_SINGLE_ALARM", alarm);
            context.startActivity(intent)
        }

        /**
         * Every optional value is added only when it is non-null, while pageType is always added.
         */
        fun startWebConfig(
            context: Context,
            pageType: Int,
            zoneId: Int? = null,
            isOnline: Boolean? = null,
            byPass: Boolean? = null,
            flagType: Int? = null,
            detectorType: String? = null,
            fromSingleAlarm: Boolean? = null
        ) {
            val newIntent: Intent = Intent(context, WebConfigActivity::class.java);
            if (zoneId != null) {
                newIntent.putExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", zoneId);
            }
            if (isOnline != null) {
                newIntent.putExtra("com.hikvision.hikconnectEXTRA_IS_ONLINE", isOnline);
            }
            if (byPass != null) {
                newIntent.putExtra("com.hikvision.hikconnectEXTRA_BY_PASS", byPass);
            }
            if (flagType != null) {
                newIntent.putExtra("flag_type_key", flagType);
            }
            if (detectorType != null) {
                newIntent.putExtra("detector_type_key", detectorType);
            }
            if (fromSingleAlarm != null) {
                newIntent.putExtra("INTENT_FROM_SINGLE_ALARM", fromSingleAlarm);
            }
            newIntent.putExtra("page_type_key", pageType);
            // setFlags replaces every flag on the intent with this fixed value instead of adding
            // to the existing ones.
            newIntent.setFlags(603979776);
            context.startActivity(newIntent);
        }
    }
}
