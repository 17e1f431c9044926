/*
 * Runs one of several deferred activity actions, chosen by an integer kind, when an
 * ActivityCallback host supplies the activity. Kind 0 registers a destroy-time callback on the
 * activity's lifecycle, and kind 2 opens the arming record through the router. Kind 1 and every
 * other value open the Flutter page "remote_login_tip_dialog" with the current user's account, ip
 * and location.
 */
package ezpm.dialogs

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import ezpm.lifecycle.ActivityCallback
import ezpm.util6.ActivityLifecycleUtils
import app.navigation.EntryProvider
import app.router.RouterFacade
import hik.business.os.convergence.feature.pushmessage.TrampolineActivity
import hik.business.os.convergence.feature.pushmessage.UserMessageViewModel
import kotlin.jvm.internal.Ref

/**
 * kind picks the branch, and first and second must have the types that branch casts to. Otherwise
 * onActivity throws ClassCastException.
 */
class LoginTipAction(val kind: Int, val first: Any?, val second: Any?) :
    ActivityCallback {
    /**
     * first and second are cast here at call time, not in the constructor, so a mismatched pair
     * fails only when the callback fires.
     */
    override fun onActivity(activity: FragmentActivity) {
        when (kind) {
            0 -> {
                // The BooleanRef can be shared by several actions, so only the first one to fire
                // registers the lifecycle callback.
                val container = first as Ref.BooleanRef
                val label = second as Function0<Unit>
                // run the callback registration only once
                if (!container.element) {
                    container.element = true
                    ActivityLifecycleUtils.runOnLifecycleDestroy(activity, Runnable(label))
                }
            }

            1 -> {
                val viewModel = second as UserMessageViewModel
                EntryProvider.getFrameEntry().openFlutterPage(
                    first as Activity, "remote_login_tip_dialog", mapOf(
                        "isPresenter" to true,
                        "account" to (viewModel.userModel?.account ?: ""),
                        "ip" to (viewModel.userModel?.ip ?: ""),
                        "local" to (viewModel.userModel?.location ?: "")
                    )
                )
            }

            2 -> {
                // first is passed as the first string and second as the second, in that order.
                RouterFacade.openArmingRecord(
                    activity, first as String, second as String
                )
            }
            else -> {
                // Reading the view model through an ObjectRef picks up a model assigned after this
                // action was built; a null element or a null userModel sends empty strings.
                val ref = second as Ref.ObjectRef<UserMessageViewModel?>
                EntryProvider.getFrameEntry().openFlutterPage(
                    first as TrampolineActivity, "remote_login_tip_dialog", mapOf(
                        "isPresenter" to true,
                        "account" to (ref.element?.userModel?.account ?: ""),
                        "ip" to (ref.element?.userModel?.ip ?: ""),
                        "local" to (ref.element?.userModel?.location ?: "")
                    )
                )
            }
        }
    }
}
