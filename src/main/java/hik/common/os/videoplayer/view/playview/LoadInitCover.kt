/*
 * Fetches the snapshot for the current play mode, decrypts it with the verify code, decodes it
 * into a bitmap, and shows it as the window's cover on the main thread.
 */
package hik.common.os.videoplayer.view.playview

import android.graphics.BitmapFactory
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.OSVPImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.loadInitCover(
    window: OSVPPlayWindow,
    playResource: IOSVPPlayResource,
    verifyCode: String
) {
    // If either the fetch or the decrypt returns null, the chain stops, so no cover is shown and
    // loading is not started.
    OSVPImageUtils.image2Byte(playResource.getSnapUrl(OSVPWindowState.playMode))
        ?.let {
            PlayerSDK.decryptOblatixData(it, verifyCode, 1)
        }?.let {
            val bitmap = if (it.isEmpty()) {
                null
            } else {
                BitmapFactory.decodeByteArray(it, 0, it.size)
            }
            launch(Dispatchers.Main) {
                window.showInitCover(bitmap)
            }
        }
}
