package app.location

import android.content.res.Configuration
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.media.MediaParser
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.camera.video.OutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.internal.OutputStorage
import androidx.camera.video.internal.OutputStorageImpl
import androidx.camera.video.internal.encoder.Encoder
import androidx.camera.video.internal.encoder.EncoderConfig
import androidx.camera.video.internal.encoder.EncoderFactory
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.camera.video.internal.encoder.InvalidConfigException
import androidx.camera.video.internal.muxer.Muxer
import androidx.camera.video.internal.muxer.MuxerFactory
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import com.blankj.utilcode.util.UtilsTransActivity
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.internal.AutoDisposeAndroidUtil
import dynamite.DialogTaskState
import ezpm.dialog10.ActionCallback2
import ezpm.dispatch6.AdapterMarker
import ezpm.dispatch6.KeyDataBuilder
import ezpm.dispatch6.KeyMaterialHolder
import app.dispatch6.KeyRegistration
import ezpm.dispatch6.KeysetRegistry
import app.dispatch6.ProviderMarker
import ezpm.fallbacks.ErrorFallback
import ezpm.sitedetail2.SiteDeviceListener
import app.rx.AbstractObservable
import app.rx.CompletableSource2
import ezpm.tasks.FailureListener
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener as ActivityHook
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest
import app.functional.BooleanCheck
import app.functional.Mapper
import app.functional.PairFunction
import hik.business.os.convergence.component.mvp.BindingActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.common.os.axalarmmodule.config.capture.PircamCaptureTestPresenter
import hik.common.os.deviceaccess.wificonfig.qrcode.WiFiQRGenerateActivity
import hik.common.os.playersdk.stream.frame.media.Media
import hik.common.os.videoplayer.view.tools.shout.OSVPShoutEditableButton
import org.MediaPlayer.PlayM4.PlayerCallBack
import java.security.GeneralSecurityException
import java.util.concurrent.Executor

/**
 * 多用途回调实现，[kind] 决定部分回调的行为
 */
class DismissListener(@JvmField val kind: Int) : FailureListener, ActivityHook, ScopeProvider, EncoderFactory,
    MuxerFactory, OutputStorage.Factory, PairFunction<Any?, Any?, Any?>, ProviderMarker, AdapterMarker,
    PlayerCallBack.PlayerDisplayCBEx, PlayerCallBack.PlayerRunTimeInfoCB, PlayerCallBack.PlayerPlayEndCB,
    PlayerCallBack.PlayerEncryptTypeCB, BooleanCheck, OnApplyWindowInsetsListener, ActionCallback2,
    ProgressiveMediaExtractor.Factory, Mapper<Any?, Any?>, SiteDeviceListener {

    /**
     * The fallback argument is ignored, and kind is always 26.
     */
    constructor(fallback: ErrorFallback) : this(26)

    /**
     * The argument must be a Throwable, otherwise a ClassCastException is thrown. The result is
     * always false.
     */
    override fun apply(p0: Any?): Any {
        val error = p0 as Throwable
        return false
    }

    override fun create(options: OutputOptions): OutputStorage {
        return OutputStorageImpl(options)
    }

    @Throws(InvalidConfigException::class)
    override fun createEncoder(executor: Executor, config: EncoderConfig, type: Int): Encoder {
        return EncoderImpl(executor, config, type)
    }

    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return MediaParserExtractorAdapter.a(playerId)
    }

    /**
     * Kind 1 goes to the shout button. Every other kind goes to the WiFi QR activity.
     */
    override fun rationale(activity: UtilsTransActivity, callback: ShouldRequest) {
        when (kind) {
            1 -> OSVPShoutEditableButton.handleTransActivity(activity, callback)
            else -> WiFiQRGenerateActivity.handleTransActivity(activity, callback)
        }
    }

    /**
     * state must be a KeysetRegistry. Its key material passes through ensureValid before it is
     * returned.
     */
    override fun provide(state: DialogTaskState): KeyMaterialHolder {
        val holder = (state as KeysetRegistry).keyMaterial
        KeysetRegistry.ensureValid(holder)
        return holder
    }

    @Throws(GeneralSecurityException::class)
    override fun get(): Any {
        val builder = KeyDataBuilder()
        // Registers a new DismissListener of kind 11 as the provider for KeysetRegistry.
        builder.addEntry(KeyRegistration(KeysetRegistry::class.java, DismissListener(11)))
        return builder
    }

    override fun getAsBoolean(): Boolean {
        // True only when called on the main thread.
        return AutoDisposeAndroidUtil.isMainThread()
    }

    override fun addTitleButton(model: SiteDeviceModel) {}

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        BindingActivity.flags
        // Pads by the union of system bars and IME, so while the keyboard shows, the bottom
        // padding covers it. The insets are returned unconsumed, so child views still receive
        // them.
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }

    override fun onClick() {}

    override fun onDisplayEx(
        port: Int, data: ByteArray, first: Int, second: Int, third: Int, fourth: Int, fifth: Int,
        sixth: Int, seventh: Int, eighth: Int, ninth: Int, tenth: Int, eleventh: Int, twelfth: Int, thirteenth: Int
    ) {
        // Display, encrypt, run-time info and play-end callbacks are forwarded unchanged, together
        // with their port.
        Media.dispatchDisplayEx(
            port, data, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth,
            eleventh, twelfth, thirteenth
        )
    }

    override fun onEncrypt(port: Int, first: Int, second: Int, third: Int) {
        Media.dispatchEncrypt(port, first, second, third)
    }

    /**
     * 定位设置检查失败：通知空结果并清理定位请求
     */
    override fun onFailure(it: Exception) {
        // The listener gets null first. Updates and the pending timeout are removed, so
        // LocationHandler(0) cannot report a second time. requestListener itself is left set.
        LocationRequester.requestListener?.onLocationReceived(null)
        LocationRequester.fusedClient?.removeLocationUpdates(LocationRequester.locationCallback)
        LocationRequester.timeoutHandler.removeCallbacksAndMessages(null)
        LocationRequester.fusedClient = null
        LocationRequester.locationRequest = null
        LocationRequester.lastLocation = null
        LocationRequester.settingsClient = null
    }

    override fun onPlayEnd(port: Int) {
        Media.dispatchPlayEnd(port)
    }

    override fun onRunTimeInfo(
        port: Int, first: Int, second: Int, third: Int, fourth: Int, fifth: Int, sixth: Int, data: ByteArray
    ) {
        Media.dispatchRunTimeInfo(port, first, second, third, fourth, fifth, sixth, data)
    }

    override fun requestScope(): CompletableSource2 {
        // This scope never completes, so it never triggers disposal.
        return AbstractObservable.never()
    }

    override fun create(type: Int): Muxer {
        return Recorder.m(type)
    }

    override fun apply(first: Any?, second: Any?): Any {
        // Both arguments must be Bitmaps, otherwise a ClassCastException is thrown.
        return PircamCaptureTestPresenter.combineBitmaps(first as Bitmap, second as Bitmap)
    }

    companion object {
        @JvmStatic
        fun fontWeightAdjustment(configuration: Configuration): Int {
            // Configuration.fontWeightAdjustment exists only on API 31 and above.
            return configuration.fontWeightAdjustment
        }

        @JvmStatic
        fun seekPointPosition(point: MediaParser.SeekPoint): Long {
            // MediaParser needs API 30. CONTROL_ZOOM_RATIO_RANGE also needs API 30, and
            // ContentCaptureSession needs API 29.
            return point.position
        }

        @JvmStatic
        fun zoomRatioRangeKey(): CameraCharacteristics.Key<*> {
            return CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE
        }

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
