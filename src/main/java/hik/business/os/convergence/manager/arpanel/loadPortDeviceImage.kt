/*
 * Requests a device image by model and serial, decodes it into a Bitmap and passes it to the
 * callback.
 */
package hik.business.os.convergence.manager.arpanel

import android.graphics.BitmapFactory
import hik.common.os.arinfodisplay.callback.IImageCallback

suspend fun loadPortDeviceImage(deviceMode: String?, deviceSerial: String?, imageCallback: IImageCallback) {
    // A null reply, or bytes that do not decode, end the call silently without calling the
    // callback.
    val imageBytes = ARSwitherCallback.sendAndAwait(
        "action" to "getDeviceImg",
        "deviceModel" to deviceMode,
        "deviceSerial" to deviceSerial,
    ) as ByteArray? ?: return
    val image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size) ?: return
    imageCallback.onImageLoaded(image)
}
