package ezpm.dispatch7

import androidx.fragment.app.FragmentActivity
import app.webjs.TeachingCenterBridge
import hik.business.os.convergence.component.widget.dialog.AutoCountdownDialog
import hik.business.os.convergence.component.widget.dialog.CountdownDialog
import hik.business.os.convergence.component.widget.dialog.DownloadingDialog

/**
 * Carries one int, one target and one payload, and performs one of the deferred calls chosen
 * by kind.
 */
class DispatchRunnable(
    val intArg: Int,
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : Runnable {
    // kind selects which deferred call this runnable performs
    override fun run() {
        // Each kind relies on being created with the matching target and payload types; a mismatch
        // throws at the cast when the runnable runs, not when it is built. Any kind outside 0..16,
        // negatives included, reaches the else branch.
        when (kind) {
            // Kind 0: its body stands inline in OSVPDownloadStatusListener's mHandler.post blocks; nothing builds it.

            // Kind 1: its body stands inline in OSVPVideoWallFragment.requestAddPlayResources (the posted addPlayResources); nothing builds it.

            // Kind 2: its body stands inline in OSVPVideoWallWalkieControl.handleMessage (mainHandler.post { handleMessageOnMain(msgId, msg) }); nothing builds it.

            // Kinds 3, 4: androidx.activity's own result-registry lambdas, merged here by R8; nothing in the program builds them.

            // Kind 5: its body stands inline in OpenDeviceOperate.asyncRefreshDetailIfInvalid (the executor task); nothing builds it.
            // Kinds 6, 7: media3's ListenerSet and profileinstaller's own lambdas, merged here by R8; nothing in the program builds them.
            // Kind 8: its body stands inline in InputStylePopup.postLayoutAdjust (layout.post); nothing builds it.
            // Kind 9: androidx.biometric's own lambda, merged here by R8; nothing in the program builds it.
            // Kind 10: its body stands inline in OSVPPrivateAreaFragment's posted PTZ error toasts (ThreadUtils.post); nothing builds it.
            // Kind 11: media3's own DRM event lambda, merged here by R8; nothing in the program builds it.
            RUN_KIND_12 -> {
                val activity = payload as FragmentActivity
                val ref = target as TeachingCenterBridge
                // Forwards intArg and the activity to the bridge's listener.
                ref.listener.handle(intArg, activity)
            }
            // Kinds 13, 14: their bodies stand inline in the posted error toasts of OSVPPtzLandFragment and OSVPPtzPortControlFragment.showErrorToast; nothing builds them.

            RUN_KIND_15 -> {
                val prompt = payload as String
                val dialog = target as AutoCountdownDialog
                // A null countdownProgress skips the update with no error.
                dialog.countdownProgress?.apply {
                    // Scales before dividing so small fractions survive: intArg 1 with total 3
                    // gives 100/3 = 33, not 0. toInt truncates toward zero, and a total of 0 gives
                    // Infinity (Int.MAX_VALUE) or, with intArg 0, NaN (0).
                    val percent = ((intArg * 100f) / dialog.dialogData.totalSeconds).toInt()

                    setProgressAndText(percent, prompt)
                }
            }

            RUN_KIND_16 -> {
                val msg = payload as String
                val dlg = target as CountdownDialog
                // Unlike kind 15, intArg is passed through unscaled as the progress value.
                dlg.countdownProgress?.setProgressAndText(intArg, msg)
            }

            else -> {
                val tail = payload as String
                val dialog = target as DownloadingDialog
                // A null progressBar skips the update. percent and denominator are set first so
                // the arc, the gradient and the redraw all use the new values.
                dialog.progressBar?.apply {
                    percent = intArg.toFloat()
                    denominator = tail
                    updateArcRect()
                    updateGradient()
                    refreshView()
                }
            }
        }
    }

    /**
     * The secondary constructors accept the same four values in other orders and all end in the
     * primary constructor.
     */
    constructor(target: Any?, intArg: Int, payload: Any?, kind: Int) : this(intArg, target, payload, kind)

    constructor(target: Any?, payload: Any?, intArg: Int, kind: Int) : this(intArg, target, payload, kind)

    /**
     * The constants are private, so creators pass the raw int for kind.
     */
    companion object {
        private const val RUN_KIND_0: Int = 0
        private const val RUN_KIND_1: Int = 1
        private const val RUN_KIND_2: Int = 2
        private const val RUN_KIND_3: Int = 3
        private const val RUN_KIND_4: Int = 4
        private const val RUN_KIND_5: Int = 5
        private const val RUN_KIND_6: Int = 6
        private const val RUN_KIND_7: Int = 7
        private const val RUN_KIND_8: Int = 8
        private const val RUN_KIND_9: Int = 9
        private const val RUN_KIND_10: Int = 10
        private const val RUN_KIND_11: Int = 11
        private const val RUN_KIND_12: Int = 12
        private const val RUN_KIND_13: Int = 13
        private const val RUN_KIND_14: Int = 14
        private const val RUN_KIND_15: Int = 15
        private const val RUN_KIND_16: Int = 16
    }
}
