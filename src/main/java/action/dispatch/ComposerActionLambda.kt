package action.dispatch

import android.content.Intent
import app.torvarex.AppHelper
import ezpm.function.FunctionAdapter as ConsumerAdapter
import ezpm.biometric.CallbackAdapter
import ezpm.biometric.PayloadPreparer
import ezpm.biometric.PreparedPayload
import ezpm.bind.DppErrorAction
import ezpm.bind.DppSuccessAction
import app.login.server.TinkDispatchAdapter
import app.callback6.AccountPrefs as AppPreferences
import io.reactivex.Observable
import ezpm.rxutil.RxSchedulers
import ezpm.util.AppContext
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.me.servicer.DppErrorActivity
import hik.business.os.convergence.model.bean.param.BindDppParam
import hik.business.os.convergence.model.bean.param.ValidDppParam
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.common.os.scanqrcode.BarScanner

// Shared function object; the kind selects which action runs with the captured string.
class ComposerActionLambda(
    val argument: String,
    val kind: Int
) : Function1<Any, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any): Any? {
        // A kind that no branch handles throws IllegalArgumentException. Each branch casts p
        // to its own type, so a mismatched kind and input throws ClassCastException.
        return when (kind) {
            // kinds 0-4: their bodies stand inline in AIChatComposerStore's String setters
            // (setDraftText, selectBusinessFunction, removePictureUploadProgress, markThinkingStopped,
            // clearStoppedThinkingMessageId: update { state -> state.copy(...) }).
            // kind 5: its body stands inline in AIChatSessionStore.removeMessageById.
            // kinds 6, 7: androidx navigation NavControllerImpl's own lambdas, merged here by R8; nothing in the program builds them
            // kind 8: its body stands inline in VideoStepTimer ({ it.taskName == taskName }).
            9 -> {
                // Here p is the site id. It is passed first and the captured string second.
                val currentSiteId = p as String
                DeviceDataManager.get(currentSiteId, argument)
            }
            // kinds 10-16: their bodies stand inline in the performBlocking lambdas of the one-String
            // deletes of RecordEventDao_Impl, RecordFileDao_Impl and DeviceCapDao_Impl.
            // kinds 17-19: their bodies stand inline in GeofenceConfigStoreImpl.setLongitude,
            // setDeviceName and setLatitude (updateConfig { it.copy(...) }).
            // Kinds 20 and 22 do the same thing. Each is the mapping step that kinds 23 and 21
            // chain after preparing the payload.
            20 -> PreparedPayload(argument, p as BiometricAuthPayload)
            21 -> {
                val payload = p as BiometricAuthPayload
                // The mapper gets a new instance with kind 22, so the captured string carries
                // through to the PreparedPayload built after preparation.
                Observable.fromCallable(PayloadPreparer(payload, 0))
                    .map(CallbackAdapter(ComposerActionLambda(argument, 22), 6))
            }
            22 -> PreparedPayload(argument, p as BiometricAuthPayload)
            23 -> {
                val payload = p as BiometricAuthPayload
                // Mirrors kind 21 with different PayloadPreparer and CallbackAdapter selectors,
                // and maps through kind 20 instead.
                Observable.fromCallable(PayloadPreparer(payload, 2))
                    .map(CallbackAdapter(ComposerActionLambda(argument, 20), 0))
            }
            // kinds 24-26: they forwarded to DeviceServer2 statics that the current DeviceServer2 does not hold (another version of it; 25 and 26 stand inline in fetchTranslations' map and syncDevicesTimeZone's concatMap); nothing in the program builds them.
            27 -> {
                val bindDppParam = p as BindDppParam
                val activity = AppHelper.getInstance().getTopActivity()
                // With no top activity nothing happens and Unit is returned.
                if (activity != null) {
                    // A missing "is_bind_dpp" flag reads as false, so a fresh install takes the
                    // validation path.
                    if (!AppPreferences.getInstance().preferences.getBoolean("is_bind_dpp", false)) {
                        // Not bound yet: validate the invite account before binding.
                        BarScanner.showLoading()
                        val loginServer = LoginServer.getInstance()
                        val validDppParam = ValidDppParam(bindDppParam.inviteAccount)
                        loginServer as LoginServer
                        val validDpp = CloudRetrofitClient.getInstance().api
                            .validDpp(validDppParam)
                            .flatMapSingle(TinkDispatchAdapter(8) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any?>>)
                        val request = RxSchedulers.ioToMain(validDpp)
                        val onSuccess = ConsumerAdapter(DppSuccessAction(0, activity, bindDppParam), 10)
                        // The captured string reaches only the error handler. It is not used on
                        // success.
                        val onError = DppErrorAction(activity, 0, argument)
                        request.subscribe(onSuccess, ConsumerAdapter(onError, 11))
                    } else {
                        // A missing "dpp_account" reads as an empty string, which leads to the
                        // error screen rather than the servicer screen.
                        val account = AppPreferences.getInstance().preferences.getString("dpp_account", "")
                        if (!account.isNullOrEmpty()) {
                            AppContext.startServicerActivity(activity, true, bindDppParam, account)
                        } else {
                            activity.startActivity(Intent(activity, DppErrorActivity::class.java))
                        }
                        // The scanner is stopped only on the already-bound path. The validation
                        // path leaves it running and shows loading instead.
                        BarScanner.stop()
                    }
                }
                // Returns Unit so this branch still yields a non-null Any.
                Unit
            }
            // kind 28 and the old else: OfflineNotifyViewModel's one-String state updates; their bodies stand inline in its handleLaunch (hosted, deviceName) and handleFailure (identifier); nothing in the program builds them.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
