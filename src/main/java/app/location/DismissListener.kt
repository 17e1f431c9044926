/*
 * Implements several unrelated callback interfaces in one class, most with fixed or empty bodies.
 * The location failure path ties it to LocationRequester: a failed settings check there calls
 * onFailure, which reports a null location and clears that object's request state. The other live
 * bodies forward a permission rationale, pad a view for system bars and keyboard, and map any
 * Throwable to false, while the companion offers static wrappers over a few platform getters and
 * casts.
 */
package app.location

import android.content.res.Configuration
import android.hardware.camera2.CameraCharacteristics
import android.media.MediaParser
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.blankj.utilcode.util.UtilsTransActivity
import ezpm.dialog10.ActionCallback2
import ezpm.fallbacks.ErrorFallback
import ezpm.sitedetail2.SiteDeviceListener
import ezpm.sitedetail.SiteDeviceListener as SiteDeviceSelectListener
import ezpm.tasks.FailureListener
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest
import app.functional.Mapper
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.common.os.videoplayer.view.tools.shout.OSVPShoutEditableButton

/**
 * 多用途回调实现，[kind] 决定部分回调的行为
 */
class DismissListener(@JvmField val kind: Int) : FailureListener, OnRationaleListener, OnApplyWindowInsetsListener, ActionCallback2,
    Mapper<Any?, Any?>, SiteDeviceListener, SiteDeviceSelectListener {
    // The player callbacks and the bitmap zip stand inline in Media's callback fields and PircamCaptureTestPresenter's zip;
    // AutoDispose's never-ending scope and main-thread check, CameraX's encoder / muxer / output-storage factories, media3's
    // MediaParser extractor factory and Tink's keyset-provider registration are those libraries' own lambdas, merged here
    // by R8. Nothing in the program builds them.

    constructor(fallback: ErrorFallback) : this(26)

    /**
     * The input is cast to Throwable, so null or any other type throws instead of mapping; every
     * Throwable maps to false.
     */
    override fun apply(p0: Any?): Any {
        val error = p0 as Throwable
        return false
    }

    /**
     * Goes to the shout button (kind 1); the WiFi QR activity's rationale stands inline there.
     */
    override fun rationale(activity: UtilsTransActivity, callback: ShouldRequest) {
        OSVPShoutEditableButton.handleTransActivity(activity, callback)
    }

    override fun addTitleButton(model: SiteDeviceModel) {}

    override fun onDeviceSelected(device: SiteDeviceModel) {}

    /**
     * Pads v by the union of system-bar and IME insets: with a 24 px status bar and a 300 px open
     * keyboard the padding is top 24, bottom 300. The insets are returned unconsumed, so children
     * still receive them.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }

    override fun onClick() {}

    /**
     * 定位设置检查失败：通知空结果并清理定位请求
     */
    override fun onFailure(it: Exception) {
        // The listener hears null first; then updates are removed, any still-queued timeout
        // message is dropped so LocationHandler cannot report a second time, and the client state
        // is nulled for the next requestLocation.
        LocationRequester.requestListener?.onLocationReceived(null)
        LocationRequester.fusedClient?.removeLocationUpdates(LocationRequester.locationCallback)
        LocationRequester.timeoutHandler.removeCallbacksAndMessages(null)
        LocationRequester.fusedClient = null
        LocationRequester.locationRequest = null
        LocationRequester.lastLocation = null
        LocationRequester.settingsClient = null
    }

    companion object {
        /**
         * fontWeightAdjustment, MediaParser and the zoom-ratio-range key exist only on newer API
         * levels, so callers must check the SDK version before using these wrappers.
         */
        @JvmStatic
        fun fontWeightAdjustment(configuration: Configuration): Int {
            return configuration.fontWeightAdjustment
        }

        @JvmStatic
        fun seekPointPosition(point: MediaParser.SeekPoint): Long {
            return point.position
        }

        @JvmStatic
        fun zoomRatioRangeKey(): CameraCharacteristics.Key<*> {
            return CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE
        }

        /**
         * Unchecked conversions: null or an object of another type throws instead of returning.
         */
        @JvmStatic
        fun toSeekPoint(value: Any?): MediaParser.SeekPoint {
            return value as MediaParser.SeekPoint
        }

        @JvmStatic
        fun toContentCaptureSession(value: Any?): ContentCaptureSession {
            return value as ContentCaptureSession
        }
    }
}
