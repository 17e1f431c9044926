/*
 * Serves both as a Retrofit callback for the app check request and as a mapper whose work is
 * chosen by mType. As a mapper, apply does one of three things. It turns a HikddnsConfigBean into
 * a hikddns config call, or fills a RequestCompanySupportParam for a company support call. For
 * every other type, it checks the bean's enAuthentication and enPrincipal and fetches the security
 * user list over ISAPI. As a callback, it logs and reports failures and stores the app check
 * result together with mVersion. One constructor takes the type and version directly, and the
 * other reads them from a push notification's parameters.
 */
package ezpm.serverfiles

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.functional.Mapper
import app.log.Logger2
import com.google.firebase.messaging.NotificationParams
import io.reactivex.Observable
import app.util4.CommonUtils3
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient
import hik.business.os.convergence.app.retrofit.login.RegionalDataManager
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.serverfiles.entity.AppCheck
import hik.business.os.convergence.component.serverfiles.entity.AppCheckData
import hik.business.os.convergence.model.bean.EnAuthenticationBean
import hik.business.os.convergence.model.bean.HikddnsConfigBean
import hik.business.os.convergence.model.bean.isapi.response.SecurityUsersListBean
import hik.business.os.convergence.model.bean.param.HikddnsConfigParam
import hik.business.os.convergence.model.bean.param.RequestCompanySupportParam
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.isapiclient.error.ISAPIException
import hik.common.os.isapiclient.param.ISAPIHttpInput
import hik.pm.business.hppfoundation.error.APIException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ServerFilesRequest :
    Callback<AppCheck>,
    Mapper<Any?, Any> {
    /**
     * Selects the branch in apply: 1 for hikddns, 2 for company support, and any other value for
     * the ISAPI user list.
     */
    val mType: Int
    /**
     * Each branch uses this differently. It is the first argument to setHikddnsConfig, the version
     * field of the support param, and the first argument of getOblatixEnISAPIRequest. In
     * onResponse it is the AppCheckData version.
     */
    val mVersion: String?

    constructor(activityErrorHandler: NotificationParams) {
        // Type 4 is neither 1 nor 2, so an instance built this way runs the ISAPI branch in apply.
        mType = 4
        activityErrorHandler.getString("gcm.n.title")
        activityErrorHandler.getLocalizationResourceForKey("gcm.n.title")
        val titleArgs: Array<out Any?>? = activityErrorHandler.getLocalizationArgsForKey("gcm.n.title")
        if (titleArgs != null) {
            val strArr = arrayOfNulls<String>(titleArgs.size)
            for (i in titleArgs.indices) {
                strArr[i] = titleArgs[i].toString()
            }
        }
        // mVersion is the notification's gcm.n.body string and may be null, which onResponse does
        // not accept.
        mVersion = activityErrorHandler.getString("gcm.n.body")
        activityErrorHandler.getLocalizationResourceForKey("gcm.n.body")
        val bodyArgs: Array<out Any?>? = activityErrorHandler.getLocalizationArgsForKey("gcm.n.body")
        if (bodyArgs != null) {
            val strArr = arrayOfNulls<String>(bodyArgs.size)
            for (i2 in bodyArgs.indices) {
                strArr[i2] = bodyArgs[i2].toString()
            }
        }
        activityErrorHandler.getString("gcm.n.icon")
        if (TextUtils.isEmpty(activityErrorHandler.getString("gcm.n.sound2"))) {
            activityErrorHandler.getString("gcm.n.sound")
        }
        activityErrorHandler.getString("gcm.n.tag")
        activityErrorHandler.getString("gcm.n.color")
        activityErrorHandler.getString("gcm.n.click_action")
        activityErrorHandler.getString("gcm.n.android_channel_id")
        var link = activityErrorHandler.getString("gcm.n.link_android")
        if (TextUtils.isEmpty(link)) {
            link = activityErrorHandler.getString("gcm.n.link")
        }
        val parse =
            if (TextUtils.isEmpty(link)) null else Uri.parse(
                link
            )
        activityErrorHandler.getString("gcm.n.image")
        activityErrorHandler.getString("gcm.n.ticker")
        activityErrorHandler.getInteger("gcm.n.notification_priority")
        activityErrorHandler.getInteger("gcm.n.visibility")
        activityErrorHandler.getInteger("gcm.n.notification_count")
        activityErrorHandler.getBoolean("gcm.n.sticky")
        activityErrorHandler.getBoolean("gcm.n.local_only")
        activityErrorHandler.getBoolean("gcm.n.default_sound")
        activityErrorHandler.getBoolean("gcm.n.default_vibrate_timings")
        activityErrorHandler.getBoolean("gcm.n.default_light_settings")
        val eventTime = activityErrorHandler.getString("gcm.n.event_time")
        // A non-numeric event time is logged and does not fail construction.
        if (!TextUtils.isEmpty(eventTime)) {
            try {
                eventTime.toLong()
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of gcm.n.event_time into a long")
            }
        }
        activityErrorHandler.getVibrateTimings()
        activityErrorHandler.getJSONArray("gcm.n.light_settings")
    }

    /**
     * Used when the caller already knows the type and version; onResponse needs the version to be
     * non-null.
     */
    constructor(version: String?, i: Int) {
        mType = i
        mVersion = version
    }

    override fun apply(obj: Any?): Any {
        when (mType) {
            1 -> {
                // obj must match the branch: a HikddnsConfigBean here, and a
                // RequestCompanySupportParam or an EnAuthenticationBean below. Otherwise the cast
                // throws ClassCastException.
                val hikddnsConfigBean = obj as HikddnsConfigBean
                val hikddnsConfigParam = HikddnsConfigParam()
                hikddnsConfigParam.setData(hikddnsConfigBean)
                return CloudRetrofitClient.getInstance().getApi()
                    .setHikddnsConfig(mVersion, hikddnsConfigParam)
            }
            2 -> {
                val requestCompanySupportParam = obj as RequestCompanySupportParam
                // These writes change the caller's param object in place before it is sent.
                requestCompanySupportParam.version = mVersion
                requestCompanySupportParam.lan = SystemUtils.getServerLanguage()
                requestCompanySupportParam.deviceType = 0
                requestCompanySupportParam.storeType = 0
                return CloudRetrofitClient.getInstance().getApi()
                    .requestCompanySupport(requestCompanySupportParam)
            }
            else -> {
                val enAuthenticationBean = obj as EnAuthenticationBean
                try {
                    val enAuthentication: String? = enAuthenticationBean.getEnAuthentication()
                    val enPrincipal: String? = enAuthenticationBean.getEnPrincipal()
                    // Both values must be non-empty. Otherwise this throws the same LAP020002
                    // error used for ISAPI failures, with its message taken from App.sInstance,
                    // which must be set.
                    if (TextUtils.isEmpty(enAuthentication) || TextUtils.isEmpty(enPrincipal)) {
                        throw APIException(
                            "LAP020002",
                            App.sInstance!!.getString(R.string.kOSCVGErrorLAP020002)
                        )
                    }
                    // The request completes inside apply, so the calling thread waits for the
                    // device to answer.
                    val requestBody = ISAPIRetrofitClient.getInstance().getOblatixEnISAPIRequest(
                        mVersion,
                        enAuthenticationBean.getEnPrincipal(),
                        enAuthentication
                    ).sendISAPIXmlRequest(
                        ISAPIHttpInput(
                            "/ISAPI/Security/users",
                            "GET", null, null
                        )
                    ).body
                    var securityUsersListBean: SecurityUsersListBean? = null
                    if (requestBody != null) {
                        securityUsersListBean = CommonUtils3.readXml(
                            requestBody.string(),
                            SecurityUsersListBean::class.java
                        ) as SecurityUsersListBean?
                    }
                    // A null body or a null parse result gives an empty SecurityUsersListBean, so
                    // the Observable always carries a bean.
                    if (securityUsersListBean == null) {
                        securityUsersListBean = SecurityUsersListBean()
                    }
                    return Observable.just(securityUsersListBean)
                } catch (e: ISAPIException) {
                    if (e.getErrorCode().startsWith(ErrorEnum.ISAPI.codePrefix)) {
                        throw APIException(
                            "LAP020002",
                            App.sInstance!!.getString(R.string.kOSCVGErrorLAP020002)
                        )
                    }
                    throw APIException(e.getErrorCode(), e.message)
                }
            }
        }
    }

    override fun onFailure(call: Call<AppCheck>, e: Throwable) {
        Logger2.error("ServerFiles", "onFailure:" + Log.getStackTraceString(e))
        // The full stack trace goes to Flurry under dev_appcheck_fail in the
        // DEV_FUNCTION_ANALYZE_EVENT event.
        val params: Map<String, String> = mapOf("dev_appcheck_fail" to Log.getStackTraceString(e))
        FlurryReporter.logEventChecked(
            FlurryAnalysisEnum.DEV_FUNCTION_ANALYZE_EVENT.key,
            params
        )
    }

    override fun onResponse(call: Call<AppCheck>, response: Response<AppCheck>) {
        // Retrofit gives a null body for unsuccessful responses, so those responses store nothing.
        val body = response.body() ?: return
        // An enable of -1 stores nothing and 0 stores true; any other value, such as 1, stores
        // false.
        if (body.enable != -1) {
            RegionalDataManager.saveAppCheckData(
                AppCheckData(
                    mVersion!!,
                    body.enable == 0
                )
            )
        }
    }
}
