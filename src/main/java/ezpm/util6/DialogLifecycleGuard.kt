/*
 * Decides whether a dialog may be shown, based on the state of its FragmentManager and host
 * Activity, and cleans up after a show attempt that threw. canShowDialog covers DialogFragments
 * and checks the manager before the Activity. canShowDialogInContext covers plain AlertDialogs by
 * finding the Activity behind a Context with findActivity. showDialogSafely chains that context
 * check, the show call and the failure handling. dismissAfterShowFailure is the DialogFragment
 * counterpart that a caller runs from its own catch block. Each refusal is logged under one tag
 * and returned as false rather than thrown.
 */
package ezpm.util6

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.log.Logger2

/**
 * Safety guard that verifies the host Activity / FragmentManager can safely
 * accept a dialog before showing it.
 */
internal object DialogLifecycleGuard {
    /**
     * Checks run in order and stop at the first failure. A null activity passes once the manager
     * checks succeed, so the result then rests on the manager alone. Example: a manager whose
     * state is saved gives false even when the activity is resumed.
     */
    fun canShowDialog(
        activity: Activity?,
        fragmentManager: FragmentManager?,
    ): Boolean {
        if (fragmentManager == null) {
            Logger2.error(TAG, "Skip dialog show: fragmentManager is null")
            return false
        }

        if (fragmentManager.isDestroyed) {
            Logger2.error(TAG, "Skip dialog show: fragmentManager is destroyed")
            return false
        }

        // After the state is saved, a fragment transaction counts as a commit after
        // onSaveInstanceState, which FragmentManager rejects with IllegalStateException.
        if (fragmentManager.isStateSaved) {
            Logger2.error(TAG, "Skip dialog show: fragmentManager state is already saved")
            return false
        }

        if (activity == null) {
            return true
        }

        if (activity.isFinishing || activity.isDestroyed) {
            Logger2.error(TAG, "Skip dialog show: activity is finishing or destroyed")
            return false
        }

        // Only LifecycleOwner activities get this check. STARTED or RESUMED pass, while CREATED
        // and earlier states fail.
        if (activity is LifecycleOwner) {
            val lifecycleState = activity.lifecycle.currentState
            if (!lifecycleState.isAtLeast(Lifecycle.State.STARTED)) {
                Logger2.error(TAG, "Skip dialog show: lifecycle=$lifecycleState")
                return false
            }
        }

        return true
    }

    @JvmStatic
    fun canShowDialogInContext(context: Context?): Boolean {
        // A context with no Activity in its wrapper chain, such as the application context, is let
        // through.
        val activity = findActivity(context) ?: return true
        if (activity.isFinishing || activity.isDestroyed) {
            Logger2.error(TAG, "Skip dialog show: activity is finishing or destroyed")
            return false
        }
        if (activity is LifecycleOwner) {
            val lifecycleState = activity.lifecycle.currentState
            if (!lifecycleState.isAtLeast(Lifecycle.State.STARTED)) {
                Logger2.error(TAG, "Skip dialog show: lifecycle=$lifecycleState")
                return false
            }
        }
        return true
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears. The loop stops if a wrapper reports
     * itself as its own base, which prevents an endless loop, and the function returns null when
     * no Activity is found.
     */
    fun findActivity(context: Context?): Activity? {
        var currentContext = context
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            val baseContext = currentContext.baseContext
            if (baseContext === currentContext) {
                break
            }
            currentContext = baseContext
        }
        return currentContext as? Activity
    }

    /**
     * The three listed exception types, or a finishing or destroyed activity, are handled here:
     * the failure is logged, the dialog is dismissed and the result is true. Any other throwable
     * with a live or null activity gives false, leaving it to the caller.
     */
    fun dismissAfterShowFailure(
        dialog: DialogFragment,
        activity: Activity?,
        throwable: Throwable,
    ): Boolean {
        val shouldDismiss =
            throwable is WindowManager.BadTokenException ||
                throwable is IllegalStateException ||
                throwable is IllegalArgumentException ||
                activity?.isFinishing == true ||
                activity?.isDestroyed == true
        if (!shouldDismiss) {
            return false
        }
        Logger2.error(
            TAG,
            "Dismiss dialog after show failure: ${dialog::class.java.simpleName}, error=${throwable::class.java.simpleName}"
        )
        // dismissAllowingStateLoss still works after the state is saved, and runCatching stops an
        // error from the dismiss call from escaping.
        runCatching { dialog.dismissAllowingStateLoss() }
        return true
    }

    @JvmStatic
    fun showDialogSafely(dialog: AlertDialog, context: Context?) {
        val dialogContext = context ?: dialog.context
        if (!canShowDialogInContext(dialogContext)) {
            return
        }
        try {
            dialog.show()
        } catch (throwable: Throwable) {
            // Same failure test as dismissAfterShowFailure, but a throwable that does not match is
            // rethrown.
            val shouldDismiss =
                throwable is WindowManager.BadTokenException ||
                    throwable is IllegalStateException ||
                    throwable is IllegalArgumentException ||
                    findActivity(dialogContext)?.isFinishing == true ||
                    findActivity(dialogContext)?.isDestroyed == true
            if (!shouldDismiss) {
                throw throwable
            }
            Logger2.error(
                TAG,
                "Dismiss dialog after show failure: ${dialog::class.java.simpleName}, error=${throwable::class.java.simpleName}"
            )
            runCatching { dialog.dismiss() }
        }
    }

    private const val TAG = "DialogLifecycleGuard"
}
