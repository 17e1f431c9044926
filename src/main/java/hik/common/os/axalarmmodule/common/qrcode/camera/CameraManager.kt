package hik.common.os.axalarmmodule.common.qrcode.camera

import android.content.Context

/**
 * The alarm scan screen's camera set-up, written from its one call site
 * (BaseQrCodeActivity.onCreate: `CameraManager.init(applicationContext)` before the scanner view
 * starts). It keeps the application context; the scanner view opens its own camera
 * (hik.common.os.hcc.qrcode), so nothing else is done here.
 */
object CameraManager {

    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }
}
