/*
 * Runs a command such as top and returns its standard output as a list of lines. It waits for the
 * process to exit, then reads every line. On any exception it returns the lines read so far,
 * possibly none. The reader is closed in finally, and exitValue is called afterwards.
 */
package hik.common.os.qualitystatics.util

import java.io.BufferedReader
import java.io.InputStreamReader

internal object ShellCMDUtils {

    fun execute(vararg cmd: String): MutableList<String> {
        val cpuInfoList: MutableList<String> = arrayListOf()

        var reader: BufferedReader? = null
        var process: Process? = null
        try {
            val coms: Array<String> = arrayOf()
            process = ProcessBuilder(*coms)
                    .command(cmd.toList())
                    .start()

            reader = BufferedReader(InputStreamReader(process!!.inputStream))

            process.waitFor()

            var nextLine: String? = reader!!.readLine()
            while (nextLine != null) {
                cpuInfoList.add(nextLine)
                nextLine = reader!!.readLine()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (e: java.lang.Exception) {
            }
            process?.exitValue()
        }
        return cpuInfoList
    }
}
