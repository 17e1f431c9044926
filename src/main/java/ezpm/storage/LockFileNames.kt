/*
 * Turns a handle id into a lock file name. Each character other than a letter, digit, '_', '-' or
 * '.' is escaped, so the result never contains a path separator and always ends in ".lock".
 */
package ezpm.storage

import java.util.concurrent.ConcurrentHashMap

object LockFileNames {
    val lockRegistry = ConcurrentHashMap<String, Any>()
    fun lockFileName(handleId: String): String {
        // Characters outside letters, digits, '_', '-' and '.' become _hex_
        val safe =
            buildString(handleId.length + 8) {
                handleId.forEach { ch ->
                    if (ch.isLetterOrDigit() || ch == '_' || ch == '-' || ch == '.') {
                        append(ch)
                    } else {
                        // Example: "a/b" becomes "a_2f_b.lock", because '/' has code 0x2f and is
                        // written as "_2f_".
                        append('_')
                        append(ch.code.toString(radix = 16))
                        append('_')
                    }
                }
            }
        return "$safe.lock"
    }

    val lockMonitor = Any()
}
