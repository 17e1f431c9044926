/*
 * Continues BiometricEntryActivity's prompt flow once a payload is ready, with mode choosing the
 * step. Mode 0 re-emits the payload on an io thread and delivers it on the main thread, bound to
 * the activity's auto-dispose; success goes to a mode 2 instance of this class, and failure goes
 * to a mode 2 BiometricResultCallback. All other modes start authentication directly, and mode 1
 * first resets the retry state.
 */
package ezpm.biometric

import com.uber.autodispose.ObservableSubscribeProxy
import app.log.Logger2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.uber.autodispose.AutoDisposeConverter
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.feature.account.biometric.BiometricEntryActivity

// mode 0：payload 准备完成后准备 prompt；mode 1：重试时 prompt 准备完成；其它：prompt 准备完成
class BiometricPrepareCallback(
    private val activity: BiometricEntryActivity,
    private val credentialId: String?,
    private val mode: Int
) : (BiometricAuthPayload?) -> Unit {
    override fun invoke(payload: BiometricAuthPayload?) {
        when (mode) {
            0 -> {
                // preparePrompt then start authentication
                Logger2.i(activity.logTag, "preparePayload success, scene=" + activity.scene)
                // A missing payload fails here with NullPointerException, before any subscription
                // is made.
                payload!!
                Logger2.i(activity.logTag, "preparePrompt start, scene=" + activity.scene)
                val single: Observable<BiometricAuthPayload> = when (activity.scene) {
                    BiometricEntryActivity.Scene.Guide -> Observable.fromCallable { payload }
                    BiometricEntryActivity.Scene.Login -> Observable.fromCallable { payload }
                }
                val proxy: ObservableSubscribeProxy<BiometricAuthPayload> = single
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(activity.bindAutoDispose<BiometricAuthPayload>())
                val onPromptPrepared = BiometricPrepareCallback(activity, credentialId, 2)
                val onPromptFailed = BiometricResultCallback(activity, payload)
                // The subscription is stored on the activity, replacing the reference to any
                // earlier one held there.
                activity.subscription = proxy.subscribe(
                    { onPromptPrepared(it) },
                    { onPromptFailed(it) }
                )
            }
            1 -> {
                Logger2.i(activity.logTag, "retryBiometric preparePrompt success")
                // On retry success, retryCount goes back to 0 and the flow is marked active again
                // before authentication starts; credentialId must be non-null in modes 1 and 2.
                activity.retryCount = 0
                activity.flowActive = true
                activity.startAuthentication(credentialId!!, payload!!)
            }
            else -> {
                Logger2.i(activity.logTag, "preparePrompt success, scene=" + activity.scene)
                activity.startAuthentication(credentialId!!, payload!!)
            }
        }
    }
}
