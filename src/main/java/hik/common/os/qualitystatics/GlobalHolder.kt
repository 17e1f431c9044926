/*
 * Shares one lazily created pool of three threads for background data recording work.
 */
package hik.common.os.qualitystatics

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object GlobalHolder {
    @JvmStatic
    val dataRecordExecutor: ExecutorService by lazy {
        Executors.newFixedThreadPool(3)
    }
}
