/*
 * Drives the adding of one device and relays progress to the host activity. initView finds the
 * views, creates and attaches a DeviceConfigPresenter and starts its Wi-Fi connect polling, and
 * startConnectNetwork asks that presenter to add the device and logs analytics events. Callbacks
 * such as onStarted and onAddSuccess mostly forward to the activity when it implements
 * AddDeviceCallback, while errors either leave the screen or open a verification-code dialog. The
 * device model is a companion field that newInstance sets before the view exists, and
 * onDestroyView stops the presenter's register work and releases a wake lock.
 */
package hik.business.os.convergence.feature.device.config.ui.register

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.device.add.AddDeviceCallback
import app.device.dispatch.ClearIconVisibilityUpdater
import ezpm.dialog10.DialogBuilder
import ezpm.dispatch4.ResultDispatcher
import app.dispatch5.DispatchAction
import app.input.filter.ClickAction
import ezpm.listener3.SessionListener
import ezpm.register2.RegisterBackClickListener
import ezpm.register2.RegisterButtonClickListener
import ezpm.util6.CommonUtils2
import ezpm.util6.WakeLockHelper

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.component.widget.CountDownProgress
import hik.business.os.convergence.component.widget.LoadingButton
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.view.InputVerifyCodeDialog
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

import java.util.ArrayList

class RegisterEzPlatformFragment : BaseMvpFragment<DeviceConfigPresenter>(),
    SessionListener {
    /**
     * These lateinit views are assigned only in initView, and reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var registerButton: LoadingButton
    lateinit var addTips: TextView
    lateinit var addImage: ImageView
    lateinit var connectNetworkTips: TextView
    lateinit var progressLayout: LinearLayout
    lateinit var countDownProgress: CountDownProgress
    var mPromptDialog: PromptDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.register_ez_platform_fragment
    }

    override fun initView(view: View) {
        val titleBar = view.findViewById<RelativeLayout>(R.id.title_bar)
        titleBar.findViewById<TextView>(R.id.hi_portal_title_text).text = getString(R.string.kOSCVGDeviceConnectNet)
        titleBar.findViewById<ImageView>(R.id.hi_portal_title_left_image)
            .setOnClickListener(RegisterBackClickListener(this))
        // A new presenter is created on each initView and attached before any call is made on it.
        presenter = DeviceConfigPresenter()
        presenter.attachView(this)

        countDownProgress = view.findViewById(R.id.count_down_progress)
        connectNetworkTips = view.findViewById(R.id.connect_network_tips)
        progressLayout = view.findViewById(R.id.progress_ll)
        registerButton = view.findViewById(R.id.register_button)
        addTips = view.findViewById(R.id.add_tips)
        addImage = view.findViewById(R.id.add_image)

        registerButton.setOnClickListener(RegisterButtonClickListener(this))
        // Polling receives the serial, the whole model and its countTime. deviceModel!! throws if
        // newInstance was never called or was given null.
        presenter.startWifiConnectPolling(deviceModel!!.serial, deviceModel, deviceModel!!.countTime)
        FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_CONNECT_SADP_SEARCHING)
    }

    /**
     * Asks the presenter to add the device, then logs one timing event per device type. Types not
     * listed log only the generic add event. A null deviceModel throws here.
     */
    fun startConnectNetwork() {
        presenter.addDevice(deviceModel!!)
        FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_ADD_FUNCTION)
        // The safe call never skips here, because the !! above has already thrown on a null model.
        deviceModel?.apply {
            // Each branch submits one timing event for its type, after the generic add event. For
            // example, a SOLAR device matches no branch and submits no timing event.
            when (this.deviceType) {
                HCCDeviceType.WIRELESS_DEVICES -> FlurryReporter.submitEvent(
                    FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRELESS_CAMERA
                )
                HCCDeviceType.WIRED_CAMERA -> FlurryReporter.submitEvent(
                    FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRED_CAMERA
                )
                HCCDeviceType.TALK_DEVICE -> FlurryReporter.submitEvent(
                    FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_VIDEO_INTERCOM
                )
                HCCDeviceType.DVR_NVR -> FlurryReporter.submitEvent(
                    FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_DVR_OR_NVR
                )
                HCCDeviceType.WIRELESS_ALARM_HOST -> FlurryReporter.submitEvent(
                    FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRELESS_SECURITY_CONTROL_PANEL
                )
                HCCDeviceType.WIRED_ALARM_HOST -> FlurryReporter.submitEvent(
                    FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRED_SECURITY_CONTROL_PANEL
                )
                HCCDeviceType.ACCESS_DEVICE -> FlurryReporter.submitEvent(
                    FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_ACCESS_CONTROL
                )
                HCCDeviceType.DOOL_BELL -> FlurryReporter.submitEvent(
                    FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_DOOR_BELL
                )
                HCCDeviceType.AX_PRO -> FlurryReporter.submitEvent(
                    FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_AX_PRO
                )
                HCCDeviceType.OBLATIX_CAMERA -> FlurryReporter.submitEvent(
                    FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_OBLATIX_CAMERA
                )
                HCCDeviceType.Box -> FlurryReporter.submitEvent(
                    FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_BOX
                )
                HCCDeviceType.SWITCH -> FlurryReporter.submitEvent(
                    FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_SWITCH
                )
                else -> {}
            }
        }
    }

    /**
     * This is the leaving path: the error is shown, and then the screen is popped through
     * navigateBack before the host is notified.
     */
    override fun onError(info: ErrorInfo) {
        showError(info)
        navigateBack()
        (activity as? AddDeviceCallback)?.onStarted()
    }

    /**
     * Unlike onError, this keeps the screen open. The verification-code dialog appears on top of
     * the shown error only when ErrorMapper treats the code as retryable.
     */
    override fun handleError(info: ErrorInfo) {
        showError(info)
        //添加设备在部分错误码时展示验证码界面
        if (ErrorMapper.isRetryableCode(info.errorCodeString)) {
            showVerifyCodeDialog()
        }
    }

    override fun onStarted() {
        // A SOLAR device is not passed on. It gets a timeout toast and leaves the screen, so the
        // host never receives onStarted for it, while every other type is forwarded. deviceModel!!
        // throws if the model is unset.
        if (deviceModel!!.deviceType == HCCDeviceType.SOLAR) {
            CommonUtils2.showToast(
                App.sInstance!!.applicationContext,
                getString(R.string.kOSCVGErrorSearchDeviceStatusTimeout)
            )
            navigateBack()
            return
        }
        (activity as? AddDeviceCallback)?.onStarted()
    }

    /**
     * Each forwarding callback uses a safe cast, so if the activity is null or does not implement
     * AddDeviceCallback, the call is dropped silently.
     */
    override fun onSerialNumber(serial: String) {
        (activity as? AddDeviceCallback)?.onSerialNumber(serial)
    }

    override fun onSadpDeviceFound(device: SADPDeviceModel) {
        (activity as? AddDeviceCallback)?.onSadpDeviceFound(device)
    }

    override fun onSadpDeviceUpdated(device: SADPDeviceModel) {
        (activity as? AddDeviceCallback)?.onSadpDeviceUpdated(device)
    }

    /**
     * Left empty, so detection info has no effect on this screen, and neither do upgrade package
     * results below, whatever isRetry says.
     */
    override fun onDetectInfos(detectInfos: DetectInfosViewModel) {
    }

    override fun onAddSuccess(response: AddDeviceSuccessResponse?) {
        (activity as? AddDeviceCallback)?.onAddSuccess(response)
    }

    override fun onUpgradePackage(
        detectInfos: DetectInfosViewModel?,
        targetPackageBean: LanDeviceUpgradePackAddressBean.AddressListBean?,
        urlViewModel: LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean?, isRetry: Boolean
    ) {
    }

    override fun onErrorDismissed(errorInfo: ErrorInfo?) {
        (activity as? AddDeviceCallback)?.onErrorDismissed(errorInfo)
    }

    override fun onFinished() {
        (activity as? AddDeviceCallback)?.onFinished()
    }

    override fun onListReceived(filter: String, serials: ArrayList<*>) {
        (activity as? AddDeviceCallback)?.onListReceived(filter, serials)
    }

    fun navigateBack() {
        // Checking activity first matters because requireActivity throws IllegalStateException
        // once the fragment is detached. When it is detached, the method does nothing.
        if (activity != null) {
            requireActivity().onBackPressed()
        }
    }

    override fun onDestroyView() {
        // This runs on every view teardown, not only on final removal, so the register work stops
        // and the wake lock is released each time. If the view is rebuilt, initView makes a new
        // presenter and restarts polling.
        super.onDestroyView()
        presenter.stopRegister()
        WakeLockHelper.releaseWakeLock(activity)
    }

    /**
     * 输入密码弹窗
     */
    fun showPasswordDialog(typechange: Int) {
        // The dialog has two entries, with the user name prefilled as admin and the password
        // empty. typechange reaches only the ResultDispatcher that is set as the dismiss listener,
        // together with this fragment.
        val builder = DialogBuilder()
        builder.mode = 0
        builder.variant = 2
        builder.hint = activity!!.getString(R.string.kOSCVGEnterDevicePwd)
        builder.addEntry(
            activity!!.getString(R.string.kOSCVGUserName),
            "admin",
            activity!!.getString(R.string.kOSCVGEnterUserName),
            ClearIconVisibilityUpdater(1)
        )
        builder.addEntry(
            activity!!.getString(R.string.kOSCVGPassword),
            "",
            activity!!.getString(R.string.kOSCVGEnterDevicePwd),
            ClickAction(4)
        )
        builder.dismissListener = ResultDispatcher(this, typechange, 4)
        builder.showPositive = false
        builder.cancelable = true
        builder.button = activity!!.getString(R.string.kOSCVGOK)
        // Each activity!! throws if the fragment is detached. The dialog is shown on the
        // activity's fragment manager with an empty tag.
        builder.buildCommonDialog().show(activity!!.supportFragmentManager, "")
    }

    /**
     * Only the verification result is handled, through DispatchAction. Close and dismiss
     * callbacks are cleared so they do nothing.
     */
    fun showVerifyCodeDialog() {
        // requireActivity throws when the fragment is detached, so this method must only run while
        // it is attached, as it is when called from handleError.
        val ft = requireActivity().supportFragmentManager
        val dispatchAction = DispatchAction(this, 11)
        val fragment = InputVerifyCodeDialog()
        fragment.onResultCallback = dispatchAction
        fragment.onCloseCallback = null
        fragment.onDismissListener = null
        fragment.showSafely(ft)
    }

    companion object {
        var deviceModel: AddDeviceModel? = null

        /**
         * The model may be null here, but initView, startConnectNetwork and onStarted all use !!
         * on it, so a null model fails as soon as the view is built. Because the field is shared,
         * the last call wins for every instance.
         */
        @JvmStatic fun newInstance(deviceModel: AddDeviceModel?): RegisterEzPlatformFragment {
            Companion.deviceModel = deviceModel
            return RegisterEzPlatformFragment()
        }
    }
}
