package hik.business.os.convergence.feature.device.add.scan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.flutter.callbacks.PasswordFieldConfigurer
import app.guide.GuideStateHolder
import app.torvarex.AppHelper
import com.dalsabex.mobileutility.MobileUtility
import ezpm.activityresult.ActivityResultListener
import ezpm.databinding.ScanActionConfig
import ezpm.dialog10.DialogBuilder
import ezpm.dispatch16.TaskRunnable
import ezpm.scan2.ScanAddDeviceCallback
import ezpm.scan2.ScanAddDeviceCallback2
import ezpm.scan2.ScanAddDeviceClickListener
import ezpm.util6.showBeginnerGuideDialog
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.business.os.convergence.component.widget.dialog.BeginnerGuideDialog
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.qrcode.LocalDeviceQRCodeInfo
import hik.business.os.convergence.feature.device.add.qrcode.type.QrCodeHcSite
import hik.business.os.convergence.feature.device.add.qrcode.type.QrCode_4500
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.EntryType

/**
 * 扫码添加设备: the host screen of the add-device scan. It holds no views of its own: once the
 * camera is granted it opens the universal scanner (BarScanner) over itself with
 * ScanAddDeviceCallback, which hands the results it does not dispatch elsewhere to
 * handleScanResult. Launch parameters live in companion fields, so the latest launchScan wins.
 */
class ScanAddDeviceActivity : BaseActivity() {

    companion object {

        /**
         * The request code that CreateSiteActivity scans a hosting site id with. A scan in this
         * mode returns the id under "SITEID" instead of adding a device.
         */
        private const val SITE_ID_REQUEST = 349

        @JvmField
        var siteId: String = ""

        /**
         * The mode the screen was launched with. It is the request code that the result
         * listener gets back, and the entry type handed on to the add and config screens.
         */
        @JvmField
        var sourceCode: Int = 0

        @JvmField
        var resultCallback: ActivityResultListener? = null

        @JvmField
        var forBusiness: Boolean = false

        @JvmStatic
        fun launchScan(
            context: Context,
            addMode: Int,
            siteId: String,
            resultCallback: ActivityResultListener?,
            source: FlurryAnalysisEnum,
            forBusiness: Boolean
        ) {
            this.siteId = siteId
            sourceCode = addMode
            this.resultCallback = resultCallback
            this.forBusiness = forBusiness
            // A scan started without a site records where the site-less add came from.
            if (siteId.isEmpty()) {
                FlurryReporter.logSingleEntry(FlurryAnalysisEnum.ADD_DEVICE_NEED_SITE_SELECT, FlurryAnalysisEnum.INFO, source)
            }
            context.startActivity(Intent(context, ScanAddDeviceActivity::class.java))
        }

        /**
         * Opens the scanner over the host, for the site id in mode 349 and for devices otherwise.
         */
        @JvmStatic
        fun restartScan(activity: ScanAddDeviceActivity) {
            if (activity.isFinishing) {
                return
            }
            val entryType = if (sourceCode == SITE_ID_REQUEST) EntryType.HC_SITE else EntryType.ADD_DEVICE
            activity.scanStarted = true
            BarScanner.start(activity, ScanActionConfig(linkedSetOf(entryType), 4), ScanAddDeviceCallback(activity))
        }
    }

    @JvmField
    var universalScan: UniversalScan? = null

    /**
     * The device type field of the last device code scanned (the fourth line of the code).
     */
    @JvmField
    var deviceTypeStr: String = ""

    /**
     * The content of the last password-protected code; the password dialog checks the typed
     * password against it.
     */
    @JvmField
    var qrCodeContent: String = ""

    /**
     * Limits the password typed into the password dialog to 4 characters.
     */
    @JvmField
    val verifyCodeFilter: InputFilter = InputFilter.LengthFilter(4)

    /**
     * The guide's real/demo device prompt over the scanner; ScanAddDeviceClickListener clears it
     * when one of its buttons is pressed.
     */
    @JvmField
    var promptDialog: PromptDialog? = null

    /**
     * The beginner guide dialog over the scanner, shown instead of adding while the guide runs;
     * ScanAddDeviceClickListener clears it when it closes.
     */
    @JvmField
    var beginnerGuideDialog: BeginnerGuideDialog? = null

    private var passwordDialog: CommonDialog? = null

    private var scanStarted = false

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_add_device
    }

    override fun initView() {
        universalScan = UniversalScan(this, forBusiness)
        // A granted camera starts the scanner once this screen has been laid out; a refusal
        // closes the screen (ScanAddDeviceCallback2).
        requestPermissionsWithCallback(
            null, null,
            ScanAddDeviceCallback2(this) {
                window.decorView.post(TaskRunnable(this, 12))
            },
            Manifest.permission.CAMERA
        )
    }

    /**
     * The host comes back to the front when the scanner, or a screen opened from a result, has
     * closed: the scan flow has ended then.
     */
    override fun onRestart() {
        super.onRestart()
        if (scanStarted) {
            finish()
        }
    }

    fun handleScanResult(result: String) {
        if (TextUtils.isEmpty(result)) {
            showOSCVGToast(getString(R.string.kOSCVGInvalidScan))
            BarScanner.continueScan()
            return
        }
        if (sourceCode == SITE_ID_REQUEST) {
            val handled = QrCodeHcSite().handleScan(result) { id ->
                resultCallback?.onActivityResult2(sourceCode, Activity.RESULT_OK, Intent().putExtra("SITEID", id))
                BarScanner.stop()
                finish()
            }
            if (!handled) {
                showOSCVGToast(getString(R.string.kOSCVGInvalidScan))
                BarScanner.continueScan()
            }
            return
        }
        // A code with a header is either consumed here (coupons) or needs its password first.
        if (QrCode_4500.handleQrHeader(result) { content ->
                qrCodeContent = content
                showPasswordDialog()
            }) {
            return
        }
        val deviceIdInfo = BarScanner.parseCode(result)
        val serial = deviceIdInfo["device_serial_no"]
        val verifyCode = deviceIdInfo["device_verify_code"] ?: ""
        deviceTypeStr = deviceIdInfo["device_type"] ?: ""
        if (!isValidDeviceInfo(serial, verifyCode)) {
            showOSCVGToast(getString(R.string.kOSCVGInvalidScan))
            BarScanner.continueScan()
            return
        }
        // 新手引导流程: during the guide a scanned device is not added; the guide dialog offers
        // the demo device instead, and scanning goes on when it closes.
        if (GuideStateHolder.hasStep()) {
            if (beginnerGuideDialog == null) {
                beginnerGuideDialog = showBeginnerGuideDialog(
                    ScanAddDeviceClickListener(this, 0),
                    ScanAddDeviceClickListener(this, 1),
                    ScanAddDeviceClickListener(this, 2)
                )
            }
            return
        }
        // A valid serial with no verify code cannot be added from the scan: the manual entry
        // opens with the serial filled in, and the code is asked for there.
        if (verifyCode.isEmpty()) {
            showOSCVGToast(getString(R.string.kOSCVGNoVerifyCode))
        }
        ManualAddDeviceActivity.start(this, sourceCode, AddDeviceModel().apply {
            this.serial = serial
            this.verifyCode = verifyCode
            this.deviceTypeStr = this@ScanAddDeviceActivity.deviceTypeStr
            storeId = siteId
            addToHcc = universalScan?.supportsUniversal ?: false
            addType = 0
        }, true, resultCallback)
        BarScanner.stop()
    }

    /**
     * The serial must be exactly 9 characters. An empty verify code is accepted so that the
     * manual entry can ask for it; a non-empty code must be 6 to 12 ASCII letters or digits.
     */
    private fun isValidDeviceInfo(deviceSerial: String?, deviceVerifyCode: String): Boolean {
        return !TextUtils.isEmpty(deviceSerial) && BarScanner.isDeviceSerialValid(deviceSerial!!)
                && (deviceVerifyCode.isEmpty() || deviceVerifyCode.matches(Regex("[a-zA-Z0-9]{6,12}")))
    }

    /**
     * Shown over the scanner (the current activity). The confirm goes to
     * ScanAddDeviceClickListener, which checks the password and goes on to handleLocalQrCodes.
     */
    private fun showPasswordDialog() {
        if (passwordDialog?.isDialogShowing() == true) {
            return
        }
        val builder = DialogBuilder()
        builder.mode = 0
        builder.variant = 2
        builder.hint = getString(R.string.kOSCVGInputPassword)
        builder.addEntry(
            getString(R.string.kOSCVGPassword),
            "",
            getString(R.string.kOSCVGInputPassword),
            PasswordFieldConfigurer(this, 3)
        )
        builder.button = getString(R.string.kOSCVGOK)
        builder.dismissListener = ScanAddDeviceClickListener(this, 3)
        builder.cancelable = true
        builder.showPositive = false
        val dialog = builder.buildCommonDialog()
        passwordDialog = dialog
        val host = AppHelper.getInstance().currentActivity as? FragmentActivity ?: this
        dialog.show(host.supportFragmentManager, "")
    }

    /**
     * Decodes the device list of the password-protected code and opens the batch result.
     */
    fun handleLocalQrCodes(password: String) {
        hideLoading()
        if (passwordDialog?.isAdded == true) {
            passwordDialog?.dismiss()
        }
        val deviceList = LocalDeviceQRCodeInfo.switchToLocalDeviceQRCodeInfos(
            MobileUtility.getInstance().getDeviceListEx(qrCodeContent, password)
        )
        ScanResultActivity.launch(this, siteId, resultCallback, deviceList)
        FlurryReporter.endTimer(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_COMPLETION_TIME)
        BarScanner.stop()
        finish()
    }
}
