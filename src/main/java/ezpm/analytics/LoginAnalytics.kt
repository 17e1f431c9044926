/*
 * Reports login and registration analytics through FlurryReporter and times the auto-login and
 * home-rendering stages. All state lives in the companion object: markStart stores a wall-clock
 * start for each AutoLoginHomeEventId in startTimes, and markEnd turns that start into a duration
 * string in durations, so markStart must come before markEnd for the same id. Each report method
 * builds a map and sends it with logEventChecked. Register results start from baseRegisterParams
 * for the user type. The auto-login and register-parameter reports pack a whole map as JSON into a
 * single attribute of the shared dev_function_analyze_event.
 */
package ezpm.analytics

import android.text.TextUtils

import app.log.Logger2
import app.login2.LoginNavigationHelper
import app.callback6.AccountPrefs
import ezpm.mb0.ConvergenceStore
import ezpm.util6.GsonUtils
import ezpm.util6.SystemUtils

import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.component.flurry.LoginAnalysis.AutoLoginHomeEventId
import hik.business.os.convergence.feature.account.login.IdentityType
import hik.business.os.convergence.feature.account.login.model.LoginResult
import hik.business.os.convergence.model.bean.RegisterRequestParam
import hik.pm.business.hppfoundation.error.APIException

import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

abstract class LoginAnalytics {

    companion object {
        var loginStartTime = 0L
        var registerStartTime = 0L
        var hikIdStartTime = 0L
        var hpcStartTime = 0L
        /**
         * Set by the splash when auto login starts and when the home page starts rendering; each
         * is turned into its duration when that stage ends.
         */
        var autoLoginTime = 0L
        var homeRenderTime = 0L
        /**
         * Holds starts that are waiting for markEnd. markEnd removes the entry, so each start is
         * measured at most once.
         */
        val startTimes = ConcurrentHashMap<AutoLoginHomeEventId, Long>()
        /**
         * Holds finished durations in milliseconds as strings, keyed by the event's eventId string
         * rather than by the enum value.
         */
        val durations = ConcurrentHashMap<String, String>()

        /**
         * Overwrites any earlier start for the same event, so a restarted stage is timed from its
         * latest start.
         */
        fun markStart(eventName: AutoLoginHomeEventId) {
            val start = System.currentTimeMillis()
            startTimes[eventName] = start
        }

        /**
         * 清空所有计时数据
         */
        fun clearTimings() {
            startTimes.clear()
            durations.clear()
        }

        /**
         * Does nothing when no start was recorded or the recorded start is not positive.
         */
        fun markEnd(eventName: AutoLoginHomeEventId) {
            val start = startTimes.remove(eventName)
            if (null != start && start > 0L) {
                val duration = System.currentTimeMillis() - start
                // AppLaunchDuration事件，有问题，耗时过长可能启动出错了，数据异常
                if (duration > 0L && (duration <= 5000 || eventName != AutoLoginHomeEventId.AppLaunchDuration)) {
                    val idx = eventName.eventId
                    durations[idx] = duration.toString()
                } else {
                    clearTimings()
                }
            }
        }

        /**
         * A manual login has succeeded and the home page starts rendering: the same home-render
         * start as the splash's auto-login path (taken from the call site and that twin).
         */
        fun finishManualLogin() {
            markStart(AutoLoginHomeEventId.HomeRenderingDuration)
            // Wall-clock ms taken together with the HomeRenderingDuration start recorded in
            // startTimes.
            homeRenderTime = System.currentTimeMillis()
        }

        /**
         * 登录类型选择页面
         */
        fun reportLoginTypePage() {
            // Always sends the HPC value as INFO.
            FlurryReporter.logEventChecked(
                LoginAnalysis.EventId.LOGIN_TYPE_PAGE.eventId, mapOf(
                    LoginAnalysis.Key.INFO.key to LoginAnalysis.Value.HPC.value
                )
            )
        }

        /**
         * 埋点——hikid成功与否
         */
        fun reportHikIdResult(errCode: String) {
            // Uses the same event id as reportHikIdSuccess, with the raw error code in INFO
            // instead of the success value.
            FlurryReporter.logEventChecked(
                LoginAnalysis.EventId.LOGIN_HIKID_RESULT.eventId, mapOf(
                    LoginAnalysis.Key.INFO.key to errCode
                )
            )
        }

        /**
         * 埋点——hikid成功
         */
        fun reportHikIdSuccess() {
            FlurryReporter.logEventChecked(
                LoginAnalysis.EventId.LOGIN_HIKID_RESULT.eventId, mapOf(
                    LoginAnalysis.Key.INFO.key to LoginAnalysis.Value.ON_SUCCESS.value
                )
            )
        }


        /**
         * 埋点——hikid失败原因
         */
        fun reportHikIdRegisterFail(errCode: String) {
            // The failure value is REGISTER_RESULT_FAIL with errCode appended directly, with no
            // separator. The map also carries USER_TYPE from baseRegisterParams.
            val params = baseRegisterParams().apply {
                this[LoginAnalysis.Key.REGISTER_RESULT.key] =
                    LoginAnalysis.Value.REGISTER_RESULT_FAIL.value + errCode
                this[LoginAnalysis.Key.TYPE.key] = LoginAnalysis.Value.HIKID.value
            }
            FlurryReporter.logEventChecked(
                LoginAnalysis.EventId.LOGIN_REGISTER_RESULT.eventId,
                params
            )
        }

        /**
         * 埋点——hikid注册成功
         */
        fun reportHikIdRegisterSuccess() {
            val params = baseRegisterParams().apply {
                this[LoginAnalysis.Key.REGISTER_RESULT.key] =
                    LoginAnalysis.Value.REGISTER_RESULT_SUCCESS.value
                this[LoginAnalysis.Key.TYPE.key] = LoginAnalysis.Value.HIKID.value
            }
            FlurryReporter.logEventChecked(
                LoginAnalysis.EventId.LOGIN_REGISTER_RESULT.eventId,
                params
            )
        }

        /**
         * HPC registration succeeded (the counterpart of reportHpcRegisterFail).
         */
        fun reportRegisterSuccess() {
            // Same event and keys as the HikID variant; only TYPE differs, HPC instead of HIKID.
            val params = baseRegisterParams().apply {
                this[LoginAnalysis.Key.REGISTER_RESULT.key] =
                    LoginAnalysis.Value.REGISTER_RESULT_SUCCESS.value
                this[LoginAnalysis.Key.TYPE.key] = LoginAnalysis.Value.HPC.value
            }
            FlurryReporter.logEventChecked(
                LoginAnalysis.EventId.LOGIN_REGISTER_RESULT.eventId,
                params
            )
        }

        /**
         * 埋点——hpc失败原因
         */
        fun reportHpcRegisterFail(errCode: String) {
            // Mirrors reportHikIdRegisterFail, with TYPE set to HPC.
            val params = baseRegisterParams().apply {
                this[LoginAnalysis.Key.REGISTER_RESULT.key] =
                    LoginAnalysis.Value.REGISTER_RESULT_FAIL.value + errCode
                this[LoginAnalysis.Key.TYPE.key] = LoginAnalysis.Value.HPC.value
            }
            FlurryReporter.logEventChecked(
                LoginAnalysis.EventId.LOGIN_REGISTER_RESULT.eventId,
                params
            )
        }

        /**
         * 埋点-注册接口失败原因
         */
        fun reportLoginErrorCode(errCode: String) {
            var newErrorCode = errCode
            // Only these four codes are renamed, and three of them map onto the same
            // INVALID_CODE_ERROR key. Any other code is sent unchanged.
            when (errCode) {
                "LAP004024" -> newErrorCode = FlurryAnalysisEnum.EXISTING_EMAIL_ERROR.key
                "LAP004025" -> newErrorCode = FlurryAnalysisEnum.INVALID_CODE_ERROR.key
                "LAP004026" -> newErrorCode = FlurryAnalysisEnum.INVALID_CODE_ERROR.key
                "LAP004027" -> newErrorCode = FlurryAnalysisEnum.INVALID_CODE_ERROR.key
            }
            // Unlike the register reports, no USER_TYPE or TYPE is added here.
            val params = mapOf(
                LoginAnalysis.Key.REGISTER_RESULT.key to
                        LoginAnalysis.Value.REGISTER_RESULT_FAIL.value + newErrorCode
            )
            FlurryReporter.logEventChecked(
                LoginAnalysis.EventId.LOGIN_EVENT_4.eventId,
                params
            )
        }


        /**
         * 埋点-自动登录结果
         */
        fun reportAutoLoginResult(
            isAuto: Boolean,
            isSuccess: Boolean,
            loginFailedException: Throwable?
        ) {
            val loginResultParams = mutableMapOf<String, String?>()
            // The flags are encoded as "1" or "0".
            loginResultParams["isAuto"] = if (isAuto) "1" else "0"
            // LoginResult is used as a shared object. Its token save fields are added only when
            // they are non-null, and they are read before clearLoginResult runs at the end.
            val loginResult = LoginResult
            loginResult.tokenSaveError?.let { loginResultParams["tokenSaveError"] = it }
            loginResult.tokenSaveResult?.let { loginResultParams["tokenSaveResult"] = it }
            val accountPrefs = AccountPrefs.getInstance()
            // The installer id is read from the ConvergenceStore key-value store first. It falls
            // back to the AccountPrefs preferences only when that value is empty.
            val installerId = ConvergenceStore.getConvergenceKv()
                .decodeString("installer_id", "")
            loginResultParams["installerId"] =
                if (TextUtils.isEmpty(installerId)) accountPrefs.preferences.getString(
                    "installer_id",
                    ""
                ) else installerId
            loginResultParams["success"] = if (isSuccess) "1" else "0"
            // loginFailedErrorCode is present only when an exception was given. It stays empty
            // unless that exception is an APIException.
            if (loginFailedException != null) {
                loginResultParams["loginFailedErrorCode"] =
                    if (loginFailedException is APIException) loginFailedException.errorCodeString else ""
            }
            loginResultParams["deviceCode"] =
                SystemUtils.getDeviceUuid(App.instance)

            // time is the moment of reporting in epoch ms, not the moment of login.
            loginResultParams["time"] = System.currentTimeMillis().toString()
            val asJson = GsonUtils.GSON.toJson(loginResultParams)
            // 日志中不输出 token
            Logger2.debug(
                "autoLoginResultAnalysis",
                GsonUtils.GSON.toJson(loginResultParams - "returnToken" - "lastToken")
            )
            // The whole map goes out as one JSON attribute under LOGIN_RESULT_ANALYSIS.
            FlurryReporter.logEventChecked(
                "dev_function_analyze_event",
                mapOf(
                    LoginAnalysis.Key.LOGIN_RESULT_ANALYSIS.key to asJson
                )
            )
            // 清空
            LoginResult.clearLoginResult()
        }


        /**
         * 埋点-注册接口参数
         */
        fun reportRegisterParams(idx: String, registerRequestParam: RegisterRequestParam) {
            // Any exception while building or sending is printed and not rethrown, so it never
            // reaches the caller.
            try {
                // LinkedHashMap keeps insertion order, so the JSON keys appear in the order they
                // are written below.
                val map = LinkedHashMap<String, Any?>()
                map["errorCode"] = idx
                map["email"] = registerRequestParam.email
                map["phone"] = registerRequestParam.phone
                map["country"] = registerRequestParam.country
                map["area"] = CloudRetrofitClient.getInstance().urlAreaShot

                // Company, name and address are sent only as presence flags, never as values: 1
                // when non-empty, 0 when null or empty.
                map["company"] =
                    if (registerRequestParam.companyName.isNullOrEmpty()) 0 else 1
                // For example, a first name set with an empty last name gives "1-0".
                map["name"] =
                    (if (registerRequestParam.firstName.isNullOrEmpty()) 0 else 1).toString() + "-" + if (
                        registerRequestParam.lastName.isNullOrEmpty()
                    ) 0 else 1


                // Street, city and state flags are joined with "-". For example, street and city
                // set with an empty state gives "1-1-0".
                map["address"] =
                    (if (registerRequestParam.companyStreet.isNullOrEmpty()) 0 else 1).toString() + "-" + (if (
                        registerRequestParam.companyCity.isNullOrEmpty()
                    ) 0 else 1) + "-" + (if (registerRequestParam.companyState.isNullOrEmpty()) 0 else 1)


                // form holds the number 0 when empty, otherwise the formType string itself.
                map["form"] =
                    if (registerRequestParam.formType.isNullOrEmpty()) 0 else registerRequestParam.formType

                val paramsGson = GsonUtils.GSON.toJson(map)
                FlurryReporter.logEventChecked(
                    "dev_function_analyze_event",
                    mapOf(
                        LoginAnalysis.Key.REGISTER_ERROR_IMPORTANT_PARAM.key to paramsGson
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun reportHikIdToHpcSuccess() {
            FlurryReporter.logEventChecked(
                LoginAnalysis.EventId.REGISTER_HIKIDTOHPC_RESULT.eventId,
                mapOf(
                    LoginAnalysis.Key.INFO.key to LoginAnalysis.Value.SUCCESS.value
                )
            )

        }

        /**
         * Returns a new mutable map on each call holding only USER_TYPE: SERVICEPROVIDER when the
         * default identity type is SERVICE_PROVIDER, otherwise ENDUSER. Callers then add their own
         * keys to it.
         */
        fun baseRegisterParams(): MutableMap<String, String> {
            val registerType = if (LoginNavigationHelper.defaultIdentityType ==
                IdentityType.SERVICE_PROVIDER
            )
                LoginAnalysis.Value.SERVICEPROVIDER
            else LoginAnalysis.Value.ENDUSER
            return mutableMapOf(
                LoginAnalysis.Key.USER_TYPE.key to registerType.value
            )
        }
    }

}
