package ezpm.dialogtask

import android.os.Handler
import android.os.Looper
import ezpm.dispatch12.CallbackDispatcher
import ezpm.dispatch16.TaskRunnable
import io.reactivex.disposables.Disposable

/**
 * The home page's biometric-login guide. Its check runs as TaskRunnable kind 15 on the main
 * thread: it opens the bind guide (BiometricEntryActivity, which dismisses this task by name when
 * done), validates a strong credential already bound (CaptureDispatcher kind 25 retries the check
 * after a second while the credential is still to be fixed), or finishes at once. Nothing in the
 * tree gives its weight: 11.4 puts it right after SADPFeatureOnlineDialogTask (11.3), where the home
 * page queues it.
 */
class BiometricGuideDialogTask : DialogTask("BiometricGuideDialogTask", 11.4f) {

    /** Posts the check and its retries. */
    val handler = Handler(Looper.getMainLooper())

    /** The check waiting on the handler, so a new one replaces it. */
    var retryRunnable: TaskRunnable? = null

    /** The credential validation in flight; a new check disposes it first. */
    var validateDisposable: Disposable? = null

    /** Cleared by the validation result before either outcome. */
    var dismissListener: Any? = null

    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        val check = TaskRunnable(this, 15)
        retryRunnable = check
        handler.post(check)
    }

    /** A finished guide leaves no check queued and no validation running. */
    override fun release() {
        retryRunnable?.let { handler.removeCallbacks(it) }
        retryRunnable = null
        validateDisposable?.dispose()
        validateDisposable = null
        super.release()
    }
}
