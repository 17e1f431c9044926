package ezpm.ping2

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import cloud.quaroro.roam.test.model.RoamTestEvent
import com.cydalin.utils.Utils
import com.google.gson.Gson
import ezpm.roamtest.RoamEventListener
import ezpm.strings.StringUtils
import hik.business.os.convergence.component.utils.DimenUtils
import ezpm.uitools.UiUtils
import app.strings.getViewModel
import app.webjs.CommonWebJsBridge
import app.wifi.ui.ActivityErrorHandler
import hik.business.os.convergence.component.mvp.BaseFragment
import hik.business.os.convergence.component.mvp.BaseWebActivity
import hik.business.os.convergence.databinding.AccessApConfigInitFragmentBinding
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.business.os.convergence.feature.device.config.ui.accessap.AccessApConfigInitFragment
import hik.business.os.ep2.activity.MainFlutterActivity

/**
 * Runs one of many small jobs, picked by taskId. target and argument are cast as each case
 * expects, so a mismatched pair throws ClassCastException only when run() executes.
 */
class TaskRunnable(
    val taskId: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // An id not listed does nothing.
        when (taskId) {
            0 -> {
                val scanner = target as IpScanner
                val progress = argument as Map<*, *>
                // IpScanner.reportProgress posts this case to the main looper, so the channel call
                // is made on the main thread.
                scanner.channel.invokeMethod("onIpScanProgress", progress)
            }
            // kinds 2-6: the runOnUiThread / post lambdas stand inline in PortInfoPopup.startCapture's callback, OSVPPrivateAreaFragment and OSVPPrivatePresenter; nothing builds these kinds
            // kinds 7, 8: a task queue's steps (QueueTask / TaskScheduler / QueueEntry, in no file) written against another version of ezpm.extdev.ActionDispatcher (they read its `payload`, which the current class lacks); nothing builds these kinds
            9 -> {
                val binding = target as AccessApConfigInitFragmentBinding
                val fragment: BaseFragment = argument as AccessApConfigInitFragment
                val layoutParams = binding.previewImage.layoutParams
                // Width is the screen width minus a 32dp margin. Height keeps the 201:327.72
                // ratio, and multiplying before dividing avoids losing precision to integer
                // division. For example, if 201dp is 603px, 327.72dp is 983px and width is 984px,
                // then height is 603 * 984 / 983 = 603.
                val width = DimenUtils.getScreenWidth() - DimenUtils.dp2px(fragment.hostContext, 32.0f)
                layoutParams.height = DimenUtils.dp2px(fragment.hostContext, 201.0f) * width /
                    DimenUtils.dp2px(fragment.hostContext, 327.72f)
                binding.previewImage.layoutParams = layoutParams
            }
            11 -> {
                val bridge = target as CommonWebJsBridge
                val title = argument as String?
                val listener: ActivityErrorHandler? = bridge.callback
                // With no listener the title is dropped. With a listener, a null title throws at
                // the !! below.
                if (listener != null) {
                    val text = title!!
                    val activity: BaseWebActivity = listener.target as CommonWebViewActivity
                    activity.titleBar.visibility = View.VISIBLE
                    activity.titleTv.text = text
                }
            }
            12 -> Utils.showToast(target as Context, argument as String)
            // kind 14: Crashlytics' own setUserId lambda (UserMetadata), merged here by R8; nothing in the program builds it
            20 -> UiUtils.showMessage(target as Activity, argument as String)
            21 -> {
                val value = target as String
                val activity = argument as FragmentActivity
                // LiveData.setValue requires the main thread, so this case must run there.
                val data = MutableLiveData<String>()
                data.value = value
                // The class must match exactly, so a subclass is rejected. The throw happens
                // before any ViewModel is touched.
                if (activity.javaClass != MainFlutterActivity::class.java) {
                    throw IllegalArgumentException(
                        StringUtils.concat("Parameter [activity] must be type of [", MainFlutterActivity::class.java, "]")
                    )
                }
                val model = activity.getViewModel(MainViewModel::class.java)
                model.authenticateStatusFailReasonLiveData.value = data.value
            }
            22 -> {
                val listener = target as RoamEventListener
                val event = argument as RoamTestEvent
                listener.streamHandler.eventSink.success(Gson().toJson(event))
            }
            // kind 23: flutter_image_compress's own byte-array compress handler, merged here by R8; nothing in the program builds it
            // kinds 24-27: the runOnUiThread lambdas stand inline in OSVPPtzLandFragment and OSVPPtzPortControlFragment; nothing builds these kinds
            // kinds 1, 10, 13, 15-19, 28 and the former else (29): library lambdas merged here by R8
            // (constraintlayout ViewTransition, media3 OfflineLicenseHelper, Crashlytics, androidx.browser,
            // CameraX surface processors); nothing in the program builds them.
        }
    }
}
