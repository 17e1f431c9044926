/*
 * One class stands in for several callbacks: an RxJava Consumer and Function, an ISAPI
 * GlobalCallback gate, and a CipherProvider navigation hook. The integer kind, fixed at
 * construction, picks the branch each method runs. Consumer branches mostly log errors or queue a
 * dialog, and Function branches turn server responses into Observables meant for flatMap. The
 * companion holds a lazily built singleton that also binds a SharedPreferences file, so
 * getInstance must run before putPref.
 */
package app.callback6

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.FragmentActivity

import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import ezpm.dialogtask.DialogTask
import ezpm.dialogtask.ReleaseNoteDialogTask
import callback.registry.DeviceUpgradeServer
import ezpm.devicedetail.DetectInfosUpdater
import io.reactivex.Observable
import app.log.Logger2
import app.guide.GuideDialogHandler
import ezpm.dispatch23.TaskDispatcher
import device.mapper.DigitFilter
import app.analytics.EventDatabase
import ezpm.builder.Helpers
import ezpm.navigation3.CipherProvider
import ezpm.activitylog.FeatureLogGate
import dialog.manager.DialogTaskManager

import hik.business.os.convergence.app.log.FeatureLogManager.LogFeature
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.scan.ScanAddDeviceActivity
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceFilterModel
import hik.business.os.convergence.feature.me.about.AboutWebActivity
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.LanDeviceAccountBean
import hik.business.os.convergence.model.bean.RequestCompanySupportBean
import hik.business.os.convergence.model.bean.isapi.response.BoxDeviceVerifyCode
import hik.common.os.isapiclient.callback.GlobalCallback
import hik.common.os.isapiclient.param.ISAPIRequestParam
import hik.common.os.isapiclient.param.ISAPIRequestParam_Oblatix
import hik.pm.business.hppfoundation.error.APIException


import unnamed.CommonUtils2

/**
 * A kind with no matching branch falls to the else case of each method, so accept then treats t as
 * a Throwable and apply treats it as a BaseObjectBean.
 */
class ResultHandler2(val kind: Int) :
    io.reactivex.functions.Function<Any?, Any>, GlobalCallback, io.reactivex.functions.Consumer<Any?>, CipherProvider {

    /**
     * Most branches cast t to Throwable, so those kinds belong in onError slots; kind 18 instead
     * expects a Boolean and kind 20 ignores t.
     */
    override fun accept(t: Any?) {
        when (kind) {
            13 -> {
                Logger2.debug(
                    "DeviceUpgradeServer",
                    "requestLanDeviceDetectInfoUpdates error: " + (t as Throwable).message,
                )
                // On failure each registered updater is still called, with an empty list; null
                // entries are skipped by the safe call.
                for (updater in DeviceUpgradeServer.updaters) {
                    (updater as DetectInfosUpdater?)?.updateDetectInfos(ArrayList<Any?>())
                }
            }
            18 -> {
                // Only true queues the dialog; false does nothing.
                if (t as Boolean) {
                    val task: DialogTask = ReleaseNoteDialogTask(
                        "PackageExpiredDialogTask",
                        9.2f,
                    )
                    // The task is tied to DialogTaskCondition.HOME and made non-dismissable before
                    // it is handed to DialogTaskManager.
                    task.condition = DialogTaskCondition.HOME
                    task.dismissable = false
                    DialogTaskManager.addTask(task)
                }
            }
            7 -> {
                Logger2.error(
                    "SearchSADPDevicePresenter",
                    GsonUtils.GSON.toJson(t as Throwable),
                )
            }
            20 -> {
                Logger2.debug("SiteServer", "operate uploaded.")
            }
            21 -> {
                Logger2.error(
                    "SiteServer",
                    GsonUtils.GSON.toJson(t as Throwable),
                )
            }
            else -> {
                // This default branch is also the one taken by the kind-0 singleton from
                // getInstance; the feature log gets the exception class, message, login state and
                // full stack trace before the plain error log.
                val throwable = t as Throwable
                FeatureLogGate.log(
                    LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
                    "PushRegisterTrace",
                    "registerPush请求异常 type=${throwable.javaClass.name}, message=${throwable.message}, isLogin=${LoginServer.getInstance().isLoggedIn}, stack=${Log.getStackTraceString(throwable)}",
                )
                Logger2.error("registerPush open: ", throwable)
            }
        }
    }

    /**
     * Every branch except kind 10 builds an Observable, and kind 10 returns what the API call
     * returns, so these instances serve as flatMap mappers.
     */
    override fun apply(t: Any): Any {
        return when (kind) {
            1 -> {
                val siteDeviceFilterModel = t as SiteDeviceFilterModel
                // The value of let is the chain itself: the serial goes through DigitFilter built
                // with the model's category, and its output is flatMapped through EventDatabase.
                TaskDispatcher.getInstance().let {
                    Observable.just(siteDeviceFilterModel.getDeviceSerial())
                        .flatMap(
                            DigitFilter(
                                siteDeviceFilterModel.getDeviceCategory(),
                                7,
                            ) as io.reactivex.functions.Function<String, Observable<Any?>>,
                        )
                        .flatMap(
                            EventDatabase(22) as io.reactivex.functions.Function<Any?, Observable<Any?>>,
                        )
                }
            }
            8 -> {
                val baseObjectBean = t as BaseObjectBean<*>
                // Error code "0" counts as success and emits true; any other code becomes an
                // APIException carrying the server code and message, so subscribers see it in
                // onError.
                if (baseObjectBean.getErrorCode().equals("0")) {
                    Observable.just(true)
                } else {
                    Observable.error(
                        APIException(
                            baseObjectBean.getErrorCode(),
                            baseObjectBean.getMessage(),
                        ),
                    )
                }
            }
            // Same success check as kind 8.
            9 -> {
                val baseObjectBean2 = t as BaseObjectBean<*>
                if (baseObjectBean2.getErrorCode().equals("0")) {
                    Observable.just(true)
                } else {
                    Observable.error(
                        APIException(
                            baseObjectBean2.getErrorCode(),
                            baseObjectBean2.getMessage(),
                        ),
                    )
                }
            }
            10 -> {
                val str = t as String
                // The incoming string is passed straight to the API call, whose result is returned
                // as is.
                CloudRetrofitClient.getInstance().api.getHikddnsConfig(str)
            }
            11 -> {
                // A null bean or an empty code both emit an empty String, since RxJava 2
                // Observable.just rejects null; for example a verificationCode of null gives "".
                val boxDeviceVerifyCode = t as BoxDeviceVerifyCode?
                if (boxDeviceVerifyCode == null || TextUtils.isEmpty(
                        boxDeviceVerifyCode.verificationCode,
                    )
                ) {
                    Observable.just("")
                } else {
                    Observable.just(boxDeviceVerifyCode.verificationCode)
                }
            }
            14 -> {
                val baseObjectBean3 = t as BaseObjectBean<*>
                if (baseObjectBean3.getErrorCode().equals("0")) {
                    // On success decryptAccountPasswords is called on the payload before it is
                    // emitted.
                    val data = baseObjectBean3.getData() as LanDeviceAccountBean?
                    data?.decryptAccountPasswords()
                    Observable.just(data)
                } else {
                    Observable.error(
                        APIException(
                            baseObjectBean3.getErrorCode(),
                            baseObjectBean3.getMessage(),
                        ),
                    )
                }
            }
            else -> {
                val baseObjectBean4 = t as BaseObjectBean<*>
                if (baseObjectBean4.getErrorCode().equals("0")) {
                    // A success code with a null payload is turned into Helpers.errorResult with
                    // code "-1", so the stream fails instead of emitting null.
                    val data = baseObjectBean4.getData() as RequestCompanySupportBean?
                    if (data != null) Observable.just(data) else Helpers.errorResult("-1", "")
                } else {
                    Observable.error(
                        APIException(
                            baseObjectBean4.getErrorCode(),
                            baseObjectBean4.getMessage(),
                        ),
                    )
                }
            }
        }
    }

    override fun navigate(activity: FragmentActivity) {
        // A GuideDialogHandler bound to the same activity is passed along with the other fixed
        // arguments to start.
        ScanAddDeviceActivity.start(
            activity, 1, "",
            GuideDialogHandler(2, activity),
            FlurryAnalysisEnum.SITE_LIST,
            false,
        )
    }

    // Transcoder's own PassThroughAudioResampler (ezpm.du.a role, resample as g), merged here by R8; nothing in the program uses this class as a resampler.

    /**
     * Only Oblatix params with a non-empty serial are checked against DeviceTypeUtils. Every other
     * case, including an Oblatix param with a null or empty serial, is allowed.
     */
    override fun isSupportISAPI(param: ISAPIRequestParam): Boolean {
        if (param is ISAPIRequestParam_Oblatix) {
            val oblatixDeviceParam = param as ISAPIRequestParam_Oblatix
            if (oblatixDeviceParam.deviceSerial != null && oblatixDeviceParam.deviceSerial.length != 0) {
                // The first argument is null, so only the serial decides the answer.
                return DeviceTypeUtils.isIsapiAllowed(
                    null,
                    oblatixDeviceParam.deviceSerial
                )
            }
        }
        return true
    }

    companion object {
        @JvmStatic
        val installerId: String?
            get() {
                val installerEntity = LoginServer.getInstance().installerEntity
                // No logged-in installer gives an empty string; otherwise installerId is returned
                // as stored.
                return if (installerEntity == null) "" else installerEntity.installerId
            }

        @Volatile
        @JvmField
        var instance: ResultHandler2? = null
        /**
         * Assigned only inside getInstance, so calling putPref before the first getInstance throws
         * UninitializedPropertyAccessException.
         */
        lateinit var prefs: SharedPreferences

        @JvmStatic
        fun getInstance(context: Context): ResultHandler2? {
            if (instance == null) {
                synchronized(ResultHandler2::class.java) {
                    if (instance == null) {
                        // The singleton uses kind 0, which takes the else branch in accept and
                        // apply.
                        val handler = ResultHandler2(0)
                        // prefs is assigned before the volatile write of instance, so any caller
                        // that sees a non-null instance also sees prefs set.
                        prefs = context.getSharedPreferences(
                            "SharedPreferencesUtil",
                            Context.MODE_PRIVATE,
                        )
                        instance = handler
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun putPref(key: String, value: String) {
            CommonUtils2.putStringPref(prefs, key, value)
        }

        @JvmStatic
        fun openAboutWeb(context: Context, title: String, url: String?) {
            // Title and url travel as the INTENT_TITLE and INTENT_URL extras; url may be null.
            val intent = Intent(context, AboutWebActivity::class.java)
            intent.putExtra("INTENT_TITLE", title)
            intent.putExtra("INTENT_URL", url)
            context.startActivity(intent)
        }
    }
}
