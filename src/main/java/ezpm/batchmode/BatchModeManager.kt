package ezpm.batchmode

/**
 * The SADP batch mode that SadpFlutterApiImpl enters before it submits a device command
 * (SetVerificationCodeCmd, SetUserToken: `enterBatchMode(0)`) and leaves in registerCallback.
 * Written from those call sites: they show only entering a mode by its number and leaving it, so
 * this holds the mode while it is entered; no file shows a reader of it.
 */
object BatchModeManager {

    /** The mode entered last, or -1 while none is. */
    @Volatile
    @JvmStatic
    var mode: Int = -1
        private set

    @JvmStatic
    fun enterBatchMode(mode: Int) {
        this.mode = mode
    }

    @JvmStatic
    fun exitBatchMode() {
        mode = -1
    }
}
