/*
 * Reports a capture's cached-file URI and its final result, whose screenshot URI may be null.
 */
package hik.common.os.arinfodisplay.callback

import android.net.Uri

interface ICaptureCallback {
    fun onCacheLoaded(cacheFileUri: Uri)
    fun onResult(result: Boolean, screenshotFileUri: Uri?)
}
