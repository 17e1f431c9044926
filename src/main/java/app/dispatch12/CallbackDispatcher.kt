package app.dispatch12

import android.content.DialogInterface
import android.media.MediaParser
import androidx.arch.core.util.Function
import com.blankj.utilcode.util.UtilsTransActivity
import com.hikvision.hikconnect.axiom2.arouter.CoBrandingRefreshListener
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshHeader
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.functional.Consumer1
import app.functional.TripleFunction
import app.functional.Mapper
import ezpm.dialog10.PositiveClickListener
import ezpm.dialog10.NegativeClickListener
import ezpm.dialog10.ActionCallback2
import ezpm.pcmcache.PcmCache
import ezpm.sadp4.BoolCallback
import app.uitask.PostedTask
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.account.AccountGrayListV3Model
import hik.business.os.convergence.model.bean.isapi.response.SecurityUsersBean
import hik.common.os.scanqrcode.BarScanner
import hik.pm.business.sadp.sdk.SadpServer
import java.lang.ref.Reference
import java.lang.ref.WeakReference

// Each value of [kind] selects which callback this instance stands for.
class CallbackDispatcher(val kind: Int) : OnRationaleListener, BoolCallback, Function<Any?, Any?>, TripleFunction, Consumer1<Any?>, PositiveClickListener, Mapper<Any?, Any?>, ActionCallback2, NegativeClickListener, ObservableOnSubscribe<List<*>>, CoBrandingRefreshListener {
    // Gson's ConstructorConstructor factories (construct, kinds 13-20 and other) and CameraX's surface
    // processor (apply kind 3): those libraries' own lambdas, merged here by R8; nothing in the
    // program builds them.

    /**
     * The function argument is ignored; only kind is kept.
     */
    constructor(function: Function1<*, *>, kind: Int) : this(kind)

    override fun rationale(activity: UtilsTransActivity, request: ShouldRequest) {
        // The same step as OSVPCaptureControl's own rationale: the request always goes ahead.
        request.again(true)
    }

    override fun subscribe(emitter: ObservableEmitter<List<*>>) {
        val audios = PcmCache.loadCustomAudios()
        // A null or empty list is reported through onError, never as an empty onNext, so each
        // subscription gets exactly one signal.
        if (audios != null && !audios.isEmpty()) {
            emitter.onNext(audios)
            return
        }
        emitter.onError(Throwable())
    }

    /**
     * Ignores all three arguments and does nothing, whatever the kind.
     */
    override fun transformTriple(first: Any?, second: Any?, third: Any?): Any = Unit

    /**
     * Reads userName from a SecurityUsersBean. A value of another type throws ClassCastException.
     */
    override fun apply(value: Any?): Any? = (value as SecurityUsersBean).userName

    override fun onResult(value: Boolean) {
        // The server starts only on true; false does nothing.
        if (value) {
            SadpServer.getInstance().start(null, 0)
        }
    }

    /**
     * Each branch only casts the value and discards it. A mismatched type, or null, throws.
     */
    override fun accept(value: Any?) {
        when (this.kind) {
            5 -> { value as AccountGrayListV3Model }
            11 -> { value as Boolean }
            12 -> { value as Throwable }
            24 -> { value as Throwable }
            25 -> { value as BaseObjectBean<*> }
            26 -> { value as Throwable }
            27 -> { value as Throwable }
            28 -> { value as Throwable }
            else -> { value as List<*> }
        }
    }

    /**
     * Kind 6 only reads the holder and leaves the dialog open; every other kind dismisses it and
     * resumes scanning.
     */
    override fun onConfirm(di: DialogInterface) {
        if (this.kind != 6) {
            di.dismiss()
            BarScanner.continueScan()
        } else {
            val holder = DeviceDetailActivity.deviceModelHolder
        }
    }

    override fun onCallBrandingRefresh(enabled: Boolean, title: String?, subtitle: String?, logo: String?) {
        // The shared fields are set first, so headers created later start with the same branding.
        PullToRefreshHeader.brandingTitle = title
        PullToRefreshHeader.brandingLogo = logo
        PullToRefreshHeader.brandingEnabled = enabled
        PullToRefreshHeader.brandingSubtitle = subtitle
        // Push the new branding to every header that is still alive.
        val iterator = PullToRefreshHeader.headers.iterator()
        // Cleared references are skipped but stay in the list.
        while (iterator.hasNext()) {
            val reference: Reference<*> = iterator.next() as WeakReference<*>
            if (reference.get() != null) {
                val header = reference.get() as PullToRefreshHeader
                // Each task gets this call's values as arguments, so a later refresh cannot change
                // what it applies.
                header.post(PostedTask(header, enabled, logo, title, subtitle, 7))
            }
        }
    }

    override fun onClick() {
        val holder = DeviceDetailActivity.deviceModelHolder
    }


    companion object {
        // getCipher: Tink's AES-GCM-SIV thread-local cipher lookup, copied here by the shrinker; nothing in the program calls it.
        @JvmStatic
        fun getStartSeekPoint(): MediaParser.SeekPoint = MediaParser.SeekPoint.START
    }
}
