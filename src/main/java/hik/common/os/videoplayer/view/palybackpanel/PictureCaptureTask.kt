/*
 * Runs a blocking frame capture to filePath on the IO dispatcher and returns whether captureSync
 * reported true; a missing play control gives false. Exceptions are caught and logged, and the
 * result is then whatever the log call returns.
 */
package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PictureCaptureTask(
    private val playCtr : OSVPBasePlayControl?,
    private val filePath: String?,
){
    suspend operator fun invoke(scope: CoroutineScope): Any {
        return withContext(Dispatchers.IO){
            try {
                playCtr?.captureSync(filePath!!) == true
            } catch (e: Exception) {
                LogUtils.e("Capture", "Failed to save screenshot", e)
            }
        }

    }

}
