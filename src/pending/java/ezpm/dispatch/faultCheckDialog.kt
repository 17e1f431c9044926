package ezpm.dispatch

import app.callback6.AccountPrefs
import ezpm.alarm.AlarmDeviceCallback
import ezpm.alarm.CaptureDispatcher
import ezpm.alarm.ErrorCallback
import ezpm.alarm.ResultCallback
import ezpm.alarm.TimedCallback
import app.functional.Consumer1
import app.functional.Mapper
import app.login2.CountryLookup
import app.navigation.EntryProvider
import ezpm.onehikid.SsoCallback
import ezpm.onehikid.SsoCallbackDispatcher
import hik.business.os.convergence.feature.account.login.model.SSODomain
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import hik.business.os.convergence.feature.alarmhost.service.AlamServiceDelegate
import hik.business.os.convergence.feature.alarmhost.service.AlarmModuleServiceImpl
import hik.business.os.convergence.feature.alarmhost.service.Axiom2HttpServiceImpl

/**
 * Shared callback bridge: [kind] selects which consumer or mapper
 * the call is forwarded to, with [target] as the wrapped receiver.
 */
class faultCheckDialog(val target: Any?, val kind: Int) :
    Consumer1<Any?>, Mapper<Any?, Any?> {

    /**
     * Target is an OneHikIdActivity. Opens the Flutter account register page,
     * prefilled from the activity's register error data.
     */
    fun openRegisterPage() {
        // The cast throws ClassCastException unless target is a OneHikIdActivity, so this method
        // is usable only when the bridge wraps that activity.
        val activity: OneHikIdActivity = target as OneHikIdActivity
        activity.hideLoading()

        // Starts from the stored area id. It is replaced only when the error data has a country
        // that CountryLookup resolves.
        var areaId = AccountPrefs.getInstance().getAreaId2()
        val registerErrorData = activity.registerErrorData
        val country = registerErrorData?.country
        if (country != null) {
            CountryLookup.findCountry(country)?.let { areaId = it.areaId }
        }
        // Every nullable field falls back to "" or 0 because mapOf<String, Any> cannot hold null
        // values.
        val accountRegisterPageArgs = mapOf<String, Any>(
            "isBeforeLogin" to true,
            "areaId" to areaId.toString(),
            "registerCompany" to true,
            "companyType" to (registerErrorData?.hpcCompanyType ?: 0),
            "registerToken" to (registerErrorData?.registerToken ?: ""),
            "hikId" to (registerErrorData?.hikId ?: ""),
            "hppTicket" to (registerErrorData?.hppTicket ?: ""),
            "companyName" to (registerErrorData?.company ?: ""),
            "accountEmail" to (registerErrorData?.email ?: ""),
            "joinCompanyList" to emptyList<Any>(),
            "firstName" to (registerErrorData?.firstName ?: ""),
            "lastName" to (registerErrorData?.lastName ?: ""),
            "phone" to (registerErrorData?.phone ?: ""),
        )
        // The page is launched with the activity as its context, so the activity is finished only
        // after this call.
        EntryProvider.getFrameEntry().openFlutterPage(activity, "account_register_page", accountRegisterPageArgs)
        activity.finishWithReloadEvent()
    }

    override fun accept(p0: Any?) {
        // kind picks both the type target is cast to and the handler that runs. A kind that does
        // not match target throws ClassCastException here. Kinds 2 and 7 behave the same, and so
        // do kinds 4 and 5. Any other kind, including mapper kinds, goes to passUploadResult.
        when (kind) {
            2 -> (target as SsoCallback).invoke(p0)
            4 -> (target as SsoCallbackDispatcher).invoke(p0)
            5 -> (target as SsoCallbackDispatcher).invoke(p0)
            7 -> (target as SsoCallback).invoke(p0)
            8 -> (target as ErrorCallback).invoke(p0)
            9 -> AlamServiceDelegate.consumeResult(
                target as AlarmDeviceCallback,
                p0
            )
            10 -> AlamServiceDelegate.consumeDeleteResult(
                target as AlarmDeviceCallback,
                p0
            )
            12 -> AlamServiceDelegate.consumeDeviceNameResult(
                target as CaptureDispatcher,
                p0
            )
            15 -> AlarmModuleServiceImpl.forwardUploadResult(
                target as ResultCallback,
                p0
            )
            16 -> AlarmModuleServiceImpl.forwardAudioResult(
                target as ResultCallback,
                p0
            )
            28 -> Axiom2HttpServiceImpl.passUploadValue(
                target as ResultCallback,
                p0
            )
            else -> Axiom2HttpServiceImpl.passUploadResult(
                target as ResultCallback,
                p0
            )
        }
    }

    override fun apply(p0: Any?): Any? {
        // Kinds 3 and 6 cast the result to SSODomain, so a result of another type throws here
        // rather than further on. Any kind not listed goes to applyOblatixDeviceCap.
        return when (kind) {
            3 -> (target as SwitchFunction1).invoke(p0) as SSODomain
            6 -> (target as SwitchFunction1).invoke(p0) as SSODomain
            11 -> AlamServiceDelegate.applyBooleanMapper(
                target as SwitchFunction1,
                p0
            )
            13 -> (target as TimedCallback).invoke(p0)
            14 -> AlarmModuleServiceImpl.applyIpcCapMapper(
                target as CallbackDispatcher2,
                p0
            )
            17 -> AlarmModuleServiceImpl.applyUpgradeBeanMapper(
                target as SwitchFunction1,
                p0
            )
            18 -> AlarmModuleServiceImpl.applyUpgradingMapper(
                target as SwitchFunction1,
                p0
            )
            // kind 19: the Rx adapter of getAllHCCameraList's flatMap mapper (CallbackDispatcher2 selector 4), which stands inline in AlarmModuleServiceImpl; nothing builds it
            21 -> AlarmModuleServiceImpl.applyCameraListMapper(
                target as SwitchFunction1,
                p0
            )
            22 -> AlarmModuleServiceImpl.applyChannelListMapper(
                target as SwitchFunction1,
                p0
            )
            23 -> AlarmModuleServiceImpl.applyMandateLogMapper(
                target as SwitchFunction1,
                p0
            )
            24 -> (target as TimedCallback).invoke(p0)
            25 -> AlarmModuleServiceImpl.applyOblatixCapMapper(
                target as SsoCallbackDispatcher,
                p0
            )
            26 -> Axiom2HttpServiceImpl.applyRealUserInfoPair(
                target as SwitchFunction1,
                p0
            )
            else -> Axiom2HttpServiceImpl.applyOblatixDeviceCap(
                target as SsoCallbackDispatcher,
                p0
            )
        }
    }

    // attachCompleter: CameraX camera2-pipe's own PipeCameraPresenceSource future lambda, merged here by R8; nothing in the program builds it
    // apply(p0, p1): the BiFunction adapter of AlarmModuleServiceImpl.getAllHCCameraList's flatMap result selector `{ _, channelList -> channelList }`, which stands inline there; nothing builds it
}
