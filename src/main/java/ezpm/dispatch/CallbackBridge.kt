package ezpm.dispatch

import app.callback6.AccountPrefs
import ezpm.alarm.ErrorCallback
import ezpm.alarm.TimedCallback
import app.functional.Consumer1
import app.functional.Mapper
import app.login2.CountryLookup
import app.navigation.EntryProvider
import ezpm.onehikid.SsoCallback
import ezpm.onehikid.SsoCallbackDispatcher
import hik.business.os.convergence.feature.account.login.model.SSODomain
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity

/**
 * Shared callback bridge: [kind] selects which consumer or mapper
 * the call is forwarded to, with [target] as the wrapped receiver.
 */
class CallbackBridge(val target: Any?, val kind: Int) :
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
        // do kinds 4 and 5.
        when (kind) {
            2 -> (target as SsoCallback).invoke(p0)
            4 -> (target as SsoCallbackDispatcher).invoke(p0)
            5 -> (target as SsoCallbackDispatcher).invoke(p0)
            7 -> (target as SsoCallback).invoke(p0)
            8 -> (target as ErrorCallback).invoke(p0)
            // kinds 9, 10, 12: the subscribe lambdas of AlamServiceDelegate's realDeleteDevice / updateDeviceName, which stand inline there; nothing builds them
            // kinds 15, 16: AlarmModuleServiceImpl.uploadAudio's success / error lambdas, which stand inline there; nothing builds them
            // kind 28 and the old else: Axiom2HttpServiceImpl.uploadAudio's success / error (its companion's handleUploadAudio / onUploadAudioError), which stand inline there; nothing builds them
            else -> throw IllegalArgumentException("CallbackBridge: unknown kind $kind")
        }
    }

    override fun apply(p0: Any?): Any? {
        // Kinds 3 and 6 cast the result to SSODomain, so a result of another type throws here
        // rather than further on.
        return when (kind) {
            3 -> (target as SwitchFunction1).invoke(p0) as SSODomain
            6 -> (target as SwitchFunction1).invoke(p0) as SSODomain
            // kind 11: AlamServiceDelegate.updateDeviceName's successOrError map, which stands inline there; nothing builds it
            13 -> (target as TimedCallback).invoke(p0)
            // kind 14: AlarmModuleServiceImpl.getIPCCap's map; 17, 18: getDeviceUpgrading's two maps; 21: getAllHCCameraList's toList flatMap; 22: getChannelList's map; 23: getMandateLogInfo's map; 25: getOblatixDeviceCap's flatMapObservable: each stands inline in AlarmModuleServiceImpl; nothing builds them
            // kind 19: the Rx adapter of getAllHCCameraList's flatMap mapper (CallbackDispatcher2 selector 4), which stands inline in AlarmModuleServiceImpl; nothing builds it
            24 -> (target as TimedCallback).invoke(p0)
            // kind 26 and the old else: Axiom2HttpServiceImpl.getRealUserInfo's pair step and getOblatixDeviceCap's flatMapObservable (its companion's getOblatixDeviceCap), which stand inline there; nothing builds them
            else -> throw IllegalArgumentException("CallbackBridge: unknown kind $kind")
        }
    }

    // attachCompleter: CameraX camera2-pipe's own PipeCameraPresenceSource future lambda, merged here by R8; nothing in the program builds it
    // apply(p0, p1): the BiFunction adapter of AlarmModuleServiceImpl.getAllHCCameraList's flatMap result selector `{ _, channelList -> channelList }`, which stands inline there; nothing builds it
}
