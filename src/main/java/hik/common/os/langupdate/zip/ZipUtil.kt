/*
 * Extracts a zip archive into a folder with zip4j and reports the outcome through an IZipCallback.
 * unzip checks the paths, applies the password, runs the extraction and then hands the archive to
 * timerMsg. timerMsg polls the archive's progress monitor on a Timer thread every 300 ms until it
 * reaches a final result. A main-looper handler maps the four message codes to the callback's
 * methods.
 */
package hik.common.os.langupdate.zip

import android.os.Handler
import android.os.Looper
import android.os.Message
import net.lingala.zip4j.ZipFile
import java.util.Timer
import java.util.TimerTask
import net.lingala.zip4j.progress.ProgressMonitor

object ZipUtil {
    private const val WHAT_START = 100
    private const val WHAT_FINISH = 101
    private const val WHAT_PROGRESS = 102
    private const val WHAT_ERROR = 103
    private val mUIHandler: Handler

    init {
        mUIHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    WHAT_START -> (msg.obj as IZipCallback).onStart()
                    WHAT_FINISH -> (msg.obj as IZipCallback).onFinish(true)
                    WHAT_PROGRESS -> (msg.obj as IZipCallback).onProgress(msg.arg1)
                    WHAT_ERROR -> (msg.obj as IZipCallback).onFinish(false)
                }
            }
        }
    }

    private fun timerMsg(callback: IZipCallback?, zipFile: ZipFile) {
        if (callback == null) {
            return
        }
        // onStart fires only here, after unzip has already run the extraction, so failures caught
        // in unzip reach onFinish(false) with no onStart before it.
        callback.onStart()
        val progressState = zipFile.progressMonitor
        val timer = Timer()
        // Polls the extraction progress every 300 ms until it succeeds, fails or is cancelled
        timer.schedule(object : TimerTask() {
            override fun run() {
                // These callbacks run on the Timer's own background thread, not the main thread.
                callback.onProgress(progressState.percentDone)
                val result: ProgressMonitor.Result = progressState.result
                if (result === ProgressMonitor.Result.SUCCESS) {
                    callback.onFinish(true)
                    // Both cancels are needed: cancel() stops this task, and timer.cancel() ends
                    // the Timer's thread.
                    cancel()
                    timer.cancel()
                } else if (result === ProgressMonitor.Result.ERROR || result === ProgressMonitor.Result.CANCELLED) {
                    callback.onFinish(false)
                    cancel()
                    timer.cancel()
                }
            }

        }, 0, 300)
    }


    fun unzip(
        targetZipFilePath: String,
        destinationFolderPath: String,
        password: String?,
        callback: IZipCallback?
    ) {
        // Empty paths end at once with onFinish(false).
        if (targetZipFilePath.length == 0 || destinationFolderPath.length == 0) {
            callback?.onFinish(false)
            return
        }
        try {
            val zipFile = ZipFile(targetZipFilePath)
            // A password is applied only to an encrypted archive and only if it is non-empty;
            // otherwise extraction goes ahead without one.
            if (zipFile.isEncrypted && password != null && password.length != 0) {
                zipFile.setPassword(password.toCharArray())
            }
            zipFile.extractAll(destinationFolderPath)
            // With a null callback, timerMsg returns at once, so nothing is polled or reported.
            timerMsg(callback, zipFile)
        } catch (e: Exception) {
            // Any exception from opening or extracting the archive ends with onFinish(false).
            callback?.onFinish(false)
        }
    }
}
