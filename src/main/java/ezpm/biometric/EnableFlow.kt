/*
 * Continues the biometric settings flow after a prompt step. Mode 0 takes the Signature from the
 * prompt and attaches it to the prepared payload. Depending on the manager's action, it then sends
 * a bind or a disable request on the io scheduler and reports the outcome on the main thread. Any
 * other mode takes a freshly prepared payload and starts authentication again with it. The
 * BiometricBindManager supplies the UI helper, the action and the container that holds the
 * subscription.
 */
package ezpm.biometric

import ezpm.function.FunctionAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.biometric.rx.BiometricStepDispatcher
import ezpm.devicedetail.TaskRunnable2
import app.log.Logger2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.feature.account.biometric.BiometricBindManager
import hik.business.os.convergence.feature.account.biometric.BiometricSettingsBridgeAction
import hik.business.os.convergence.feature.account.biometric.SubmitFailureHandler
import java.security.Signature

class EnableFlow(
    val settings: BiometricBindManager,
    val state: PreparedPayload,
    val mode: Int
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val signature = p1 as Signature
                // copy leaves state unchanged, so this instance always starts again from the
                // unsigned payload it was built with.
                val preparedWithSignature = state.copy(
                    payload = state.payload.copy(signature = signature)
                )
                val enablePayload = preparedWithSignature.payload
                val challenge = preparedWithSignature.challenge
                // Loading is shown on the calling thread before any request is built or
                // subscribed.
                settings.uiHelper.showLoading()
                val completable = when (settings.action) {
                    BiometricSettingsBridgeAction.Enable -> {
                        // With no challenge, the enable path builds no credential parameter and
                        // runs only the TaskRunnable2 action.
                        if (challenge == null) {
                            Completable.fromAction(TaskRunnable2(enablePayload, 3))
                        } else {
                            // Otherwise the chain builds the bind parameter with mode 1 and passes
                            // it through two dispatcher steps. It marks the credential as enabled
                            // only after those steps emit. ignoreElements then drops the items,
                            // leaving a Completable.
                            Observable.fromCallable(CredentialParamBuilder(enablePayload, challenge, 1))
                                .flatMap(FunctionAdapter(BiometricStepDispatcher(10), 19) as Function<Any, ObservableSource<Any>>)
                                .map(FunctionAdapter(BiometricStepDispatcher(11), 20) as Function<Any, Any>)
                                .doOnNext(FunctionAdapter(CredentialPersister(enablePayload, 1), 21))
                                .ignoreElements()
                        }
                    }

                    BiometricSettingsBridgeAction.Disable -> {
                        // Disable has no null-challenge branch. A missing challenge is turned into
                        // an empty string and signed anyway, and then mode 0 of the persister
                        // clears the local state.
                        Observable.fromCallable(CredentialParamBuilder(enablePayload, challenge.orEmpty(), 0))
                            .flatMap(FunctionAdapter(BiometricStepDispatcher(8), 15) as Function<Any, ObservableSource<Any>>)
                            .map(FunctionAdapter(BiometricStepDispatcher(9), 16) as Function<Any, Any>)
                            .doOnNext(FunctionAdapter(CredentialPersister(enablePayload, 0), 17))
                            .ignoreElements()
                    }
                }
                // toSingleDefault(Unit) turns completion into a single success value. This lets
                // success go to BiometricBindCallback (kind 3) and any error from building,
                // sending or persisting go to SubmitFailureHandler (kind 4).
                val disposable = completable.toSingleDefault(Unit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        CallbackAdapter(BiometricBindCallback(settings, 0), 3),
                        CallbackAdapter(SubmitFailureHandler(settings, preparedWithSignature), 4)
                    )
                // The subscription is stored in the manager's disposables, so its lifetime follows
                // that container.
                settings.disposables.add(disposable)
            }

            else -> {
                // Here the argument must be a BiometricAuthPayload. Only the payload is replaced,
                // and the challenge held in state is kept.
                val retryPayload = p1 as BiometricAuthPayload
                Logger2.info(
                    "BiometricBindLogin",
                    "settings retryBiometric preparePrompt success"
                )
                settings.authenticate(state.copy(payload = retryPayload))
            }
        }
    }
}
