/*
 * Routes RxJava and Activity Result callbacks to one held target, choosing the target's type and
 * the call to make by the integer kind given at construction. One instance can serve as a
 * one-argument Function, a Consumer, an ActivityResultCallback or a Function4, but only the role
 * that matches its kind and target gives a useful result. A mismatched pair fails with
 * ClassCastException only when the callback fires. In these files it is passed as a flatMap
 * function (kinds 5 and 11) and as the success and error consumers of a subscription (kinds 3 and
 * 4).
 */
package ezpm.biometric

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.biometric.rx.BiometricStepDispatcher
import ezpm.callback.CallbackDispatcher
import ezpm.deviceaccess.presenter.AddDeviceSuccessCallback
import ezpm.deviceaccess.presenter.CheckInCombiner
import ezpm.deviceaccess.presenter.DeviceAddResponseFunction
import ezpm.deviceaccess.presenter.DeviceResultFunction
import ezpm.deviceaccess.presenter.LoginResultFunction
import action.dispatch.ComposerActionLambda
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.dispatch3.ActionRunnable
import io.reactivex.functions.Function4
import hik.business.os.convergence.feature.account.biometric.DeviceCredentialFragment
import hik.business.os.convergence.feature.account.biometric.SubmitFailureHandler

/**
 * The target is kept as Any and cast on every call, so a wrong kind and target pairing is not
 * detected at construction.
 */
class CallbackAdapter(
    val target: Any,
    val kind: Int
) : Function<Any, Any>, Consumer<Any>, ActivityResultCallback<ActivityResult>, Function4<Any, Any, Any, Any, Any> {

    /**
     * Handles map and flatMap style calls: kinds 0, 5, 6 and 11 expect a ComposerActionLambda,
     * kind 2 expects a DisablePreparer, and kinds 1 and 12 and any unlisted kind expect a
     * BiometricStepDispatcher. The trailing !! throws NullPointerException if the target returns
     * null.
     */
    override fun apply(p1: Any): Any {
        return when (kind) {
            0 -> (target as ComposerActionLambda).invoke(p1)
            1 -> (target as BiometricStepDispatcher).invoke(p1)
            2 -> (target as DisablePreparer).invoke(p1)
            5 -> (target as ComposerActionLambda).invoke(p1)
            6 -> (target as ComposerActionLambda).invoke(p1)
            11 -> (target as ComposerActionLambda).invoke(p1)
            12 -> (target as BiometricStepDispatcher).invoke(p1)
            else -> (target as BiometricStepDispatcher).invoke(p1)
        }!!
    }

    /**
     * Any kind not listed, including kinds meant for apply, falls to the last branch and must then
     * hold a DeviceResultFunction.
     */
    override fun accept(p1: Any) {
        when (kind) {
            3 -> (target as BiometricBindCallback).invoke(p1)
            // Only this branch casts its argument, to Throwable, because EnableFlow subscribes
            // kind 4 as the error consumer.
            4 -> (target as SubmitFailureHandler).invoke(p1 as Throwable)
            7 -> (target as EnableFlow).invoke(p1)
            8 -> (target as BiometricBindCallback).invoke(p1)
            9 -> (target as BiometricBindCallback).invoke(p1)
            10 -> (target as BiometricBindCallback).invoke(p1)
            14 -> (target as AddDeviceSuccessCallback).invoke(p1)
            15 -> (target as AddDeviceSuccessCallback).invoke(p1)
            16 -> (target as AddDeviceSuccessCallback).invoke(p1)
            19 -> (target as CallbackDispatcher).invoke(p1)
            20 -> (target as LoginResultFunction).invoke(p1)
            21 -> (target as LoginResultFunction).invoke(p1)
            22 -> (target as DeviceResultFunction).invoke(p1)
            23 -> (target as DeviceResultFunction).invoke(p1)
            24 -> (target as DeviceAddResponseFunction).invoke(p1)
            25 -> (target as DeviceAddResponseFunction).invoke(p1)
            // kinds 27, 28 and the old default: their bodies stand inline in HCNetSDKServer.subscribeSetEZConfig / subscribeFetchEZCode (the getServerConfig subscribe lambdas); nothing builds them. Kind 26 is the default now.
            else -> (target as DeviceResultFunction).invoke(p1)
        }
    }

    /**
     * The target must be a DeviceCredentialFragment, and the kind is not checked here.
     */
    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as DeviceCredentialFragment
        // Any result code other than RESULT_OK, including a cancelled launch, counts as failure.
        val success = result.resultCode == Activity.RESULT_OK
        // The outcome is posted to the decor view's queue rather than handled inline, so it runs
        // on a later main-thread pass. requireActivity throws IllegalStateException if the
        // fragment is no longer attached.
        fragment.requireActivity().window.decorView.post(ActionRunnable(fragment, success, 5))
    }

    /**
     * Merges four upstream values through a CheckInCombiner whatever the kind is, and a null
     * result fails on !!.
     */
    override fun apply(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        return (target as CheckInCombiner).invoke(p1, p2, p3, p4)!!
    }
}
