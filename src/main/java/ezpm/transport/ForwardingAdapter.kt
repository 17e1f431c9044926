package ezpm.transport

import android.content.Intent
import android.graphics.Bitmap

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.viewfinder.core.ZoomGestureDetector


import ezpm.util4.AppHelpers
import ezpm.callbacks.DispatchLambda2
import ezpm.callbacks.ListLambda
import ezpm.dialog10.ClickCallback2
import app.device.dispatch.DispatchHandler
import app.flutter.callbacks.ErrorHandler
import app.functional.Consumer1
import app.functional.Predicate1
import ezpm.linkage.LinkageActionRunnable
import ezpm.linkage.ListResultCallback
import ezpm.channel.ResultCallback
import ezpm.network.ServiceFactory

import hik.business.os.convergence.feature.account.onehikid.UpgradeSuccessDialog
import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageActionSelectFragment
import hik.business.os.convergence.model.bean.LinkageActionSupportDeviceBean
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.hcc.qrcode.callback.OnCameraAnalyserCallback
import hik.common.os.hcc.qrcode.camera.CameraManager

import io.flutter.embedding.engine.systemchannels.KeyEventChannel
import io.flutter.plugin.common.BasicMessageChannel


// Routes each callback to the handler on [target] that [kind] selects.
class ForwardingAdapter(val target: Any?, val kind: Int) :
    Consumer1<Any?>,
    OnCameraAnalyserCallback,
    Predicate1<Any?>,
    BasicMessageChannel.Reply<Any>,
    ClickCallback2,
    ActivityResultCallback<Any>,
    ZoomGestureDetector.OnZoomGestureListener,
    ListResultCallback {

    /**
     * Kind 21 takes the fragment from a LinkageActionRunnable; every other kind expects a
     * DispatchHandler whose target is the fragment.
     */
    override fun onResult(list: List<Any?>) {
        when (kind) {
            21 -> LinkageActionSelectFragment.loadSupportDevices((target as LinkageActionRunnable).fragment, list as List<LinkageActionSupportDeviceBean.SupportDevice>)
            else -> LinkageActionSelectFragment.loadSupportDevices(
                (target as DispatchHandler).target as LinkageActionSelectFragment,
                list as List<LinkageActionSupportDeviceBean.SupportDevice>
            )
        }
    }

    /**
     * Any kind not listed throws IllegalStateException.
     */
    override fun accept(o: Any?) {
        when (kind) {
            // kinds 0-3: another version's detector-status subscribers (DetectorStatusActivity / DetectorStatusPresenter / BasePresenter statics); the current ones subscribe with their own AXEcoSubscribers; nothing builds them
            // kinds 6, 19, 20: compiler-written function-reference adapters (their only body invokes the target function value: ImeHelper, DeviceWebViewCallback); nothing builds them
            7, 8, 9, 10, 11, 12 -> (target as ResultCallback).invoke(o)
            15 -> (target as DispatchLambda2).invoke(o)
            16 -> (target as ErrorHandler).invoke(o)
            // kinds 24-27 and the old default: another version's CloudUserCreateHelper subscribers (create / add user, user list); the current helper subscribes with CloudUserAddSubscriber and its own AXEcoSubscribers; nothing builds them
            else -> throw IllegalStateException("ForwardingAdapter kind $kind is no consumer")
        }
    }

    // apply (and the Mapper supertype): a user-list mapping written against another version of CloudUserManager (mapCloudUser, which the current object lacks); nothing builds this class as a Mapper

    // postRequest(compositeDispatcher): datatransport's CctTransportBackend.doSend, copied here by the shrinker; nothing in the program calls it.

    override fun onActivityResult(o: Any) {
        val activity = target as MainFlutterActivity
        val activityResult = o as ActivityResult
        // -1 is Activity.RESULT_OK; any other result code shows nothing.
        if (activityResult.resultCode == -1) {
            val data: Intent? = activityResult.data
            // The email is an empty string when there is no data or no result_email extra.
            var string = ""
            if (data != null) {
                val extras = data.getStringExtra("result_email")
                if (extras != null) {
                    string = extras
                }
            }
            val dialogMarker = UpgradeSuccessDialog.Companion
            AppHelpers.showUpgradeSuccessDialog(activity, string, null)
        }
    }

    override fun onClick() {
        (target as ServiceFactory).invoke()
    }

    override fun onSuccess(b: Bitmap?, l: List<com.google.mlkit.vision.barcode.common.Barcode>?) {
        CameraManager.dispatchSuccess(target as CameraManager, b, l)
    }

    // onZoomEvent: CameraX's own lambda (PreviewView's pinch-to-zoom), merged here by R8; nothing in the program builds it
    override fun onZoomEvent(zoomEvent: ZoomGestureDetector.ZoomEvent): Boolean =
        throw IllegalStateException("ForwardingAdapter kind $kind is no zoom listener")

    override fun reply(o: Any?) {
        KeyEventChannel.a(target as KeyEventChannel.EventResponseHandler, o)
    }

    /**
     * The lambda result is cast to Boolean, so any other return value throws ClassCastException.
     */
    override fun test(o: Any?): Boolean =
        (target as ListLambda).invoke(o) as Boolean
}
