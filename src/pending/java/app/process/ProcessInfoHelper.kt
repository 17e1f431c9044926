package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import ezpm.report.ProcessDetails
import ezpm.report.ProcessDetailsBuilder
import ezpm.report.ProcessDetailsValue

object ProcessInfoHelper {

    /**
     * Returns the details of the running app processes that come from the same UID as the
     * process that [context] belongs to.
     */
    @JvmStatic
    fun getSameUidProcesses(context: Context): ArrayList<ProcessDetailsValue> {
        val processUid = context.getApplicationInfo().uid
        val processName = context.getApplicationInfo().processName
        // The safe cast and the null runningAppProcesses both lead to an empty result rather than
        // an exception.
        val activityManager = context.getSystemService("activity") as? ActivityManager
        val runningProcesses = activityManager?.runningAppProcesses

        // Build the details of each process. Set the default process bool if the names of the process match.
        return (runningProcesses ?: emptyList())
            .filterNotNull()
            .filter { processInfo -> processInfo.uid == processUid }
            .mapTo(ArrayList()) { processInfo ->
                val builder = ProcessDetailsBuilder()
                // A process without a name makes the whole call throw instead of skipping that
                // entry.
                val name = processInfo.processName ?: throw NullPointerException("Null processName")
                builder.processName = name
                builder.pid = processInfo.pid
                // presentFields bits 1, 2 and 4 mark pid, importance and defaultProcess as set.
                // Each bit is added right after its field.
                builder.presentFields = (builder.presentFields.toInt() or 1).toByte()
                builder.importance = processInfo.importance
                builder.presentFields = (builder.presentFields.toInt() or 2).toByte()
                // The default process is the one whose name equals the application's processName.
                builder.defaultProcess = name == processName
                builder.presentFields = (builder.presentFields.toInt() or 4).toByte()
                builder.build()
            }
    }

    /**
     * Get the details of the currently running process.
     */
    fun getCurrentProcess(context: Context): ProcessDetails {

        // Extract information about the current process.
        val pid = Process.myPid()
        // This goes through the same-UID list, so a nameless process there also makes this call
        // throw.
        val processes = getSameUidProcesses(context)

        // Get the matching process.
        val matchingProcess = processes.firstOrNull { it.pid == pid }

        // Null checks.
        if (matchingProcess == null) {

            // Attempt to get process name.
            val processName = if (Build.VERSION.SDK_INT >= 33) {
                Process.myProcessName()
            } else if (Build.VERSION.SDK_INT >= 28) {
                Application.getProcessName() ?: ""
            } else {
                ""
            }
            val builder = ProcessDetailsBuilder()
            builder.processName = processName
            builder.pid = pid
            builder.presentFields = (builder.presentFields.toInt() or 1).toByte()
            // These fixed values are still flagged as present. 1 or 2 or 4 gives 7, the same as in
            // the matching path.
            builder.importance = 0
            builder.defaultProcess = false
            builder.presentFields = (builder.presentFields.toInt() or 2 or 4).toByte()
            return builder.build()
        } else {

            // Return matching process.
            return matchingProcess
        }
    }
}
