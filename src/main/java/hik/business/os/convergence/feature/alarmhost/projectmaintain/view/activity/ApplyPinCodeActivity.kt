/*
 * Collects a 4-digit PIN for the current device and uses it either to turn on auto-upgrade or to
 * start a firmware upgrade, depending on the shared companion checkType. initView sets the texts
 * for the chosen mode, loads the cached site device, attaches the presenter and asks for a PIN;
 * the presenter answers through the DeviceView callbacks, and showToast writes a received code
 * into the field. The button sends the PIN to checkPinCode2 or verifyUpgrade. hideLoading3 then
 * checks for blocked M2H versions before gotoUpgrade opens DeviceUpgradeActivity, whose OK result
 * is passed back by onActivityResult. The companion values are static, so callers set them before
 * launch and they outlive each instance.
 */
package hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.InputFilter
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo

import app.format.CodeUtils
import app.device.qr.CancelListener
import app.log.Logger2
import app.splash.VerifyCodeCountdownTimer
import app.strings.logFourParts
import ezpm.listeners.ActivityClickListener
import app.ui.listeners.ModalTextWatcher
import app.ui.listeners.PinCodeClickAction
import app.util4.DeviceConfigCache
import app.verifycode.VerifyCodeActions
import ezpm.device.view.DeviceView
import ezpm.dialog8.DialogButtonListener
import ezpm.location.ApplyPinCodePresenter
import ezpm.util6.GsonUtils
import io.reactivex.disposables.Disposable

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.bottomdialog.WheelBottomDialogFragment
import hik.business.os.convergence.databinding.ActivityDeviceUpdateBinding
import hik.business.os.convergence.feature.alarmhost.projectmaintain.model.PinCodeCheckTypeEnum
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ModelManager
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.pm.business.hppfoundation.error.ErrorInfo

import java.util.Locale

/**
 * 输入PIN码以升级设备或开启自动升级
 */
class ApplyPinCodeActivity : BaseMvpActivity<ApplyPinCodePresenter>(), DeviceView, View.OnClickListener,
    VerifyCodeActions {
    companion object {
        /**
         * Called with true only from setRefreshing, just before the activity finishes.
         */
        var resultCallback: ((Boolean) -> Unit)? = null
        /**
         * Called on every pass through finishWithResult, on both the cancel path and the success
         * path, and also given to DeviceUpgradeActivity.
         */
        var cancelCallback: CancelListener? = null

        /**
         * AUTO_UPGRADE代表开启自动升级，其他代表申请PIN码升级
         */
        var checkType: Int? = PinCodeCheckTypeEnum.UNKNOWN.type
    }

    /**
     * Tag passed to Logger2 and logFourParts in this class.
     */
    private val TAG = "quancey"

    /**
     * Capitalised language names built by showDeviceInfo; selectedIndex and onStep index into this
     * list.
     */
    val languageList = arrayListOf<String>()
    /**
     * Created on the first language tap that finds deviceInfo loaded, then reused.
     */
    var deviceSelectDialog: WheelBottomDialogFragment? = null
    /**
     * Read once when the activity is constructed; used as the device serial for presenter calls
     * and analytics.
     */
    val deviceId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()
    lateinit var binding: ActivityDeviceUpdateBinding

    /**
     * Taken from Axiom2ModelManager at construction; while it is null, a language tap loads device
     * info instead of opening the picker.
     */
    var deviceInfo = Axiom2ModelManager.deviceInfo
    var selectedIndex = 0
    var siteDevice: SiteDeviceModel? = null
    var pinCodeHelper: Disposable? = null
    /**
     * Started by showToast and cancelled in finishWithResult and setRefreshing.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * 200 for a normal upgrade and 201 for a language upgrade; sent to DeviceUpgradeActivity both
     * as an extra and as the request code.
     */
    var requestCode = 200
    /**
     * Makes the first code received skip the countdown.
     */
    var firstRun = true


    /** 指定版本的M2H设备不在此处升级，弹出提示；返回是否已弹出提示 */
    private fun checkM2HDevice(deviceType: String?): Boolean {
        val deviceVersion = siteDevice?.deviceVersion
        // With no device type or no version, nothing is checked and false is returned.
        if (deviceType != null && deviceVersion != null) {
            logFourParts("checkM2HDevice ", deviceType, " ", deviceVersion, TAG)
            // Only these two model strings, matched exactly, are subject to the version block.
            if (deviceType == "DS-PWA96-M2H-WE" || deviceType == "DS-PWA96-M2H-WB") {
                var m2hVersions = arrayOf(
                    "V1.2.5 build 210930",
                    "V1.2.5 build 211022",
                    "V1.2.6 build 220415",
                    "V1.2.7 build 220711",
                    "V1.2.7 build 220804"
                )
                // Exact string match: "V1.2.5 build 210930" is blocked, but "V1.2.5 build 210931"
                // is not.
                if (m2hVersions.contains(deviceVersion)) {
                    // The dialog cannot be dismissed by back or outside touch, so its only way out
                    // is the OK button's ActivityClickListener(this, 1).
                    PromptDialog.Builder(this).showDialogWithType(
                        DialogType.TIP,
                        title = null,
                        detailText = getString(R.string.kOSCVGAX2M2HUpgradePrompt),
                        buttonTextList = listOf(getString(R.string.kOSCVGOK)),
                        buttonClickListener = listOf(ActivityClickListener(this, 1))
                    ).setCloseButtonVisible(false).setCancelable(false, false)
                        .build().show(supportFragmentManager)
                    Logger2.debug(TAG, "checkM2HDevice")
                    // Returning true stops hideLoading3 before it reaches gotoUpgrade.
                    return true
                }
                Logger2.debug(TAG, "checkM2HDevice m2hVersionList")
            }
        }
        return false
    }

    override fun getLayoutId() = R.layout.activity_device_update

    override fun initView() {

        val titleBar = findViewById<RelativeLayout>(R.id.title_bar)
        if (checkType != null && checkType == PinCodeCheckTypeEnum.AUTO_UPGRADE.type) {
            titleBar.findViewById<TextView>(R.id.hi_portal_title_text)
                .text =
                getString(R.string.hpp_open_auto_upgrade_name)
        } else {
            titleBar.findViewById<TextView>(R.id.hi_portal_title_text)
                .text =
                getString(R.string.device_upgrade)
        }
        titleBar.findViewById<ImageView>(R.id.hi_portal_title_left_image)
            .setOnClickListener {
                finishWithResult(true)
            }
        titleBar.findViewById<ImageView>(R.id.hi_portal_title_right_image).visibility = View.GONE
        // With no intent, or with the flag absent, the request code stays 200.
        requestCode = if (intent!=null && intent.getBooleanExtra("isLanguageUpgrade",false))201 else 200
        binding = ActivityDeviceUpdateBinding.bind(rootView).apply {
            // The button starts disabled; nothing in this class enables it.
            deviceUpgradeButton.isEnabled = false
            pinCodeEt.verifyCodeOnListener = PinCodeClickAction(this@ApplyPinCodeActivity, 0)
            deviceUpgradeButton.setOnClickListener(this@ApplyPinCodeActivity)
            // Caps the PIN at 4 characters.
            pinCodeEt.editText.filters = arrayOf(InputFilter.LengthFilter(4))
            pinCodeEt.editText.addTextChangedListener(ModalTextWatcher(this, 0))
            if (checkType != null && checkType == PinCodeCheckTypeEnum.AUTO_UPGRADE.type) {
                pinCodeTips.text = getString(R.string.hpp_auto_upgrade_msg)
                deviceUpgradeButton.text = getString(R.string.kOSCVGOK)
            } else {
                pinCodeTips.text = getString(R.string.hpp_pin_code_tip_msg)
                deviceUpgradeButton.text = getString(R.string.upgrade)
            }
        }
        // Can be null; onClick and gotoUpgrade dereference it with !!, so they need a device here.
        siteDevice = RepositoryManager.getInstance().getSiteDeviceInfo(deviceId)
        // The presenter must be attached before requestDeviceStatus, which calls it straight away.
        mPresenter = ApplyPinCodePresenter().apply { attachView(this@ApplyPinCodeActivity) }
        requestDeviceStatus(1)

    }

    /**
     * HCB设备直接申请PIN码，其他设备按类型获取PIN码
     */
    fun requestDeviceStatus(type: Int?) {
        if (siteDevice != null && siteDevice!!.isHCBDevice) {
            // HCB devices apply for a PIN by site; a null siteId is sent as an empty string.
            mPresenter.applyPinCode(deviceId, siteDevice?.siteId ?: "")
        } else {
            // For other devices the type argument is forwarded unchanged, and initView passes 1.
            mPresenter.fetchPinCode(type, deviceId)
        }
    }

    fun finishWithResult(cancel: Boolean) {
        // Only the cancel path sets RESULT_CANCELED; on success the caller has already set
        // RESULT_OK.
        if (cancel) setResult(RESULT_CANCELED)
        countDownTimer?.cancel()
        finish()
        // Calls the superclass version directly, because this class's onBackPressed calls back
        // into finishWithResult.
        super.onBackPressed()
        cancelCallback?.onCancel()
    }

    fun gotoUpgrade() {
        val pinCode = binding.pinCodeEt.editText.text.toString()
        val params = mutableMapOf<String,String>(Pair("deviceSerial", deviceId))
        // The analytics key is built with CodeUtils.concatTwo, and the value is the serial map as
        // JSON.
        val subContentMap = mutableMapOf<String,String>(
            Pair("${CodeUtils.concatTwo(
            "axpro_pin_code_analysis_",
            "gotoUpgradeInPinCode")}", GsonUtils.GSON.toJson(params)))
        FlurryReporter.logEventChecked("dev_function_analyze_event", subContentMap)
        // Throws if no site device was found in initView.
        val siteDevice = siteDevice!!
        DeviceUpgradeActivity.cancelListener = cancelCallback
        Intent(this, DeviceUpgradeActivity::class.java).apply {
            // SINGLE_TOP together with CLEAR_TOP reuses an existing DeviceUpgradeActivity instead
            // of stacking a new one.
            flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("KEY_SITE_ID", siteDevice.siteId)
            putExtra(
                "KEY_DEVICE_SERIAL",
                siteDevice.deviceSerial
            )
            putExtra("KEY_REQUEST_CODE", requestCode)
            putExtra(
                "KEY_ENTRY_VALUE",
                3
            )
            // The entered PIN travels as KEY_PWS, with an empty user name.
            putExtra("KEY_PWS", pinCode)
            putExtra("KEY_USER_NAME", "")
            startActivityForResult(this, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only an OK result for request code 200 or 201 closes this screen; any other result
            // leaves it open.
            if (requestCode == 201 || requestCode == 200) {
                // Passes the upgrade screen's data back to whoever started this activity.
                setResult(Activity.RESULT_OK, data)
                finishWithResult(false)
            }
        }
    }

    override fun onBackPressed() {
        finishWithResult(true)
    }

    override fun onClick(v: View?) {
        if (v == binding.deviceLanguageLayout) {
            // With no device info, the first tap only loads it, and showDeviceInfo fills the list;
            // a later tap opens the picker.
            if (deviceInfo == null) {
                mPresenter.loadDeviceInfo(deviceId)
            } else {
                if (deviceSelectDialog == null) {
                    deviceSelectDialog = WheelBottomDialogFragment(selectedIndex, languageList)
                }
                deviceSelectDialog?.cancelOutside = true
                // Selections come back through onStep, and dismissal through cancel.
                deviceSelectDialog?.callback = this
                deviceSelectDialog?.show(supportFragmentManager)
            }
        } else if (v == binding.deviceUpgradeButton) {
            if (checkType != null && checkType == PinCodeCheckTypeEnum.AUTO_UPGRADE.type) {
                // Auto-upgrade mode: the first argument is 1 for HCB devices and 0 otherwise.
                mPresenter.checkPinCode2(
                    if (siteDevice?.isHCBDevice == true) 1 else 0,
                    siteDevice!!.deviceSerial,
                    binding.pinCodeEt.editText.text.toString(),
                    siteDevice?.siteId ?: ""
                )
            } else {
                // Upgrade mode: the current requestCode is passed so that 200 and 201 stay
                // distinct.
                mPresenter.verifyUpgrade(
                    siteDevice!!.deviceSerial,
                    siteDevice!!.siteId,
                    binding.pinCodeEt.editText.text.toString(),
                    siteDevice!!.deviceType,
                    requestCode,
                    false
                )
            }
        }
    }

    override fun onStep(index: Int) {
        selectedIndex = index
        // The index must be within languageList, which showDeviceInfo builds.
        binding.deviceLanguageTv.setText(languageList[index])
    }

    override fun cancel() {
        deviceSelectDialog?.dismiss()
    }

    //升级接口调用成功
    override fun hideLoading3() {
        // Clears the cached upgrade status on the site device before continuing.
        siteDevice?.deviceUpgradeStatueType=null
        Logger2.debug(TAG,"升级接口调用成功11111")
        // A blocked M2H version shows its prompt, and the upgrade is not started.
        if (checkM2HDevice(siteDevice?.deviceType)) return
        Logger2.debug(TAG,"升级接口调用成功222222")
        gotoUpgrade()
    }

    override fun showError2(errorCode: String) {
        // Only these two codes show a dialog; any other code is ignored here.
        when (errorCode) {
            "LAP022125" -> {
                PromptDialog.Builder(this).setTextContentCenter(true)
                    .showDialogWithType(
                        DialogType.TIP,
                        title = "",
                        detailText = getString(R.string.kOSCVGErrorLAP022125),
                        buttonTextList = listOf(getString(R.string.kOSCVGOK)),
                        buttonClickListener = listOf(ActivityClickListener(this, 2))
                    ).setCloseButtonVisible(false)
                    .build().show(supportFragmentManager)
            }
            "LAP022134" -> { //布防状态下无法升级
                // This error dialog closes from its top-right corner, and its button uses
                // DialogButtonListener(13).
                PromptDialog.Builder(this).setDialogDismissType(DialogDismissType.RIGHT_TOP)
                    .showDialogWithType(
                        DialogType.ERROR,
                        title = getString(R.string.hpp_unable_pgrade_name),
                        detailText = getString(R.string.hpp_device_armed_unable_upgrade_msg),
                        buttonTextList = listOf(getString(R.string.kOSCVGOK)),
                        buttonClickListener = listOf(DialogButtonListener(13))
                    )
                    .build()
                    .show(supportFragmentManager)
            }
        }

    }
    override fun onError(info: ErrorInfo) {
        showError(info)
    }

    /**
     * true reports success through resultCallback and finishes without setResult or
     * cancelCallback; false only shows a toast.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            resultCallback?.invoke(refreshing)
            countDownTimer?.cancel()
            finish()
        } else {
            showOSCVGToast(getString(R.string.kOSCVGErrorLAP022123))
        }
    }

    override fun showDeviceInfo(deviceInfo: DeviceInfo) {
        this.deviceInfo = deviceInfo
        languageList.clear()
        // Splits the options on commas and drops trailing empties, so "english,chinese," gives
        // "english" and "chinese", shown as "English" and "Chinese".
        val languageList = this.deviceInfo!!.languageType.opt.split(',').dropLastWhile { it.isEmpty() }
        for (i in languageList.indices) {
            val language = languageList[i]
            // Only the first character is uppercased, using Locale.ROOT so the result does not
            // depend on the device locale.
            val languageDescription = language.take(1).uppercase(Locale.ROOT) + language.drop(1)
            // Compares against the raw lowercase-sensitive value; if nothing matches,
            // selectedIndex keeps its old value.
            if (language == this.deviceInfo!!.languageType.value) {
                selectedIndex = i
            }
            this.languageList.add(languageDescription)
        }

        // Needs at least one language in the list; otherwise the index lookup throws.
        binding.deviceLanguageTv.text = this.languageList[selectedIndex]
    }

    override fun showEmpty() {

    }

    override fun refresh() {
        //升级前的网络提示
        PromptDialog.Builder(this).showDialogWithType(
            DialogType.TIP,
            title = "",
            detailText = getString(R.string.kOSCVGAXProUpgradeNetworkTip),
            buttonTextList = listOf(
                getString(R.string.kOSCVGCancel),
                getString(R.string.kOSCVGUpgrade)
            ),
            buttonClickListener = listOf(
                DialogButtonListener(12),
                ActivityClickListener(this, 0)
            )
        )
            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
            .setCancelable(false, false).build().show(supportFragmentManager)
    }

    override fun showToast(code: String) {
        // Puts the received code in the field and moves the cursor to its end.
        binding.pinCodeEt.editText.setText(code)
        binding.pinCodeEt.editText.setSelection(code.length)
        // The first call only fills the field; each later call starts a new
        // VerifyCodeCountdownTimer and stores it in countDownTimer.
        if (!firstRun) {
            countDownTimer = VerifyCodeCountdownTimer(binding.pinCodeEt, this).start()
        }
        firstRun = false
    }
}
