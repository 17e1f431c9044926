/*
 * Runs the activation screen for a device described by an SadpDeviceInfo or ApDeviceInfo intent
 * extra: it sets the admin password, optionally sends a region, and then opens the HC server with
 * an operation code. One of three panels is shown at a time (activate, verify device password, set
 * operation code), and updateStatus records the visible one in mRecordLayoutStatus. User actions
 * call ActivateViewModel. Its answers come back as ActivateEvent values, collected in
 * observeFlowViewModel and routed to handlers that move between panels, show failure dialogs or
 * call finishActivate. loadingButtonType remembers which button holds the spinner, so show and
 * hide stay paired across these asynchronous steps. finishActivate reports a companion result code
 * and closes the screen; on success it also returns the operation code and admin password as
 * extras.
 */
package hik.common.os.deviceaccess.base.activate

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import ezpm.service.ServiceLocator

import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.R
import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.ap.activity.DeviceAccessApOptimizer
import hik.common.os.deviceaccess.base.ap.aroutes.ApConfigService
import hik.common.os.deviceaccess.base.common.DeviceTypeRecognitionHelper
import hik.common.os.deviceaccess.base.common.ap.AP_TYPE
import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import hik.common.os.deviceaccess.base.databinding.HcAddActivityActivateBinding
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.base.service.IHcDeviceAccessBizService
import hik.common.os.deviceaccess.base.union.AddDeviceChainLogHelper
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.getFormatStringSafely
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.DeviceAccessPwdUtils
import hik.common.os.deviceaccess.base.unionlib.utils.ValidateUtil
import hik.common.os.deviceaccess.base.unionlib.utils.WifiBizUtil

import kotlinx.coroutines.launch

/**
 * Registered with ARouter under this path. The outcome reaches the caller only through setResult
 * with the companion result codes.
 */
@Route(path = "/addComponentModule/device/active")
class ActivateActivity : BaseActivity(), View.OnClickListener {

    /**
     * Three groups of constants. Codes 1 to 4 are result codes passed to setResult by
     * finishActivate. 0x0B, 0x0D and 0x0E identify panels and are stored in mRecordLayoutStatus.
     * 0x14 to 0x17 pick a dialog in showOpenServerFailedDialog. 10001 is the request code for the
     * area picker, checked again in onActivityResult.
     */
    companion object {
        const val TAG = "ActivateActivity"

        // 激活成功
        const val RESULT_CODE_ACTIVATE_SUCCEED = 2

        // 激活失败
        const val RESULT_CODE_ACTIVATE_FAILED = 3

        // 切换wifi重试
        const val RESULT_CODE_ACTIVATE_FAILED_RETRY = 4

        // 激活取消
        const val RESULT_CODE_CANCEL = 1

        // 激活中界面
        const val ACTIVATEING_LAYOUT = 0X0B

        /**
         * hc校验设备码界面
         */
        const val VERIFY_DEVICE_PWD_LAYOUT = 0X0D

        /**
         * 设置萤石云密码界面
         */
        const val SET_VIDEO_PASSWORD_LAYOUT = 0X0E

        /**
         * 打开hc服务器失败，需要进行指定错误码提示
         */
        const val OPEN_HC_SERVER_FAIL = 0X14

        /**
         * 激活激活设备失败 对话框
         */
        const val ACTIVATE_DEVICE_FAIL = 0X15

        /**
         * 密码校验错误 对话框
         */
        const val PASSWORD_ERROR_FAIL = 0X16

        /**
         * 锁定设备 对话框
         */
        const val LOCKED_DEVICE_FAIL = 0X17


        /**
         * 地区选择
         */
        const val RESULT_CODE_CHOOSE_AREA: Int = 10001
    }

    /**
     * Null until refreshWizardParams reports region support or the area picker returns an id.
     * While it is non-null, activate() sends this region to the device before activating it.
     */
    private var selectAreaIdWhenActivate: Int? = null

    /**
     * ap设备信息
     */
    private var mApDeviceInfo: ApDeviceInfo? = null

    /**
     *         返回按钮
     */
    private var titleButton: Button? = null

    /**
     * 设备的verCode
     */
    private var mDeviceVerCode: String? = null

    /**
     * 设备的管理员密码
     */
    private var mPassword: String? = null

    /**
     * 临时存储设备的verCode
     */
    private var mVideoPwdTemp: String? = null

    /**
     * 是否走校验设备密码流程
     */
    private var mIsToVerifyDevicePwdLayout = false

    /**
     * 临时存储校验设备密码
     */
    private var mVerifyDevicePwdTemp: String? = null

    /**
     * Identifies the visible panel; it stays 0 until the first updateStatus call.
     * backPressedEvent, getCurrentButtonType and onSetServerComplete all branch on it, so it must
     * change only through updateStatus.
     */
    private var mRecordLayoutStatus = 0

    /**
     * Names the three buttons that can show a spinner. A ViewModel ShowWaitingDialog or
     * DismissWaitingDialog event carries no target, so the stored value decides which button it
     * affects.
     */
    private enum class LoadingButtonType {
        /** 激活按钮 */
        ACTIVATE,

        /** HC校验设备码 */
        VERIFY_DEVICE_PWD,

        /** 设置萤石云密码 */
        SET_VIDEO_ENCRYPTION_PWD
    }

    /** 当前展示 loading 的按钮类型 */
    private var loadingButtonType: LoadingButtonType? = null

    /** 序列号 */
    private var mSerialNo: String? = ""

    /** MVVM ViewModel */
    private val flowViewModel by viewModels<ActivateViewModel>()

    /**
     * Assigned in onCreate before initView runs. Every other method reads views only through this
     * binding.
     */
    private lateinit var binding: HcAddActivityActivateBinding

    /**
     * The orientation is requested before super.onCreate. initView must run before
     * initializeUseCase because it fills mApDeviceInfo, which the ViewModel is initialized with.
     * Event collection starts before the first ViewModel request below. If initData called
     * finish() because the extra was missing, onCreate still runs to the end: the ViewModel is
     * left uninitialized and the activation panel is selected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 界面方向跟随下层界面
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        super.onCreate(savedInstanceState)
        binding = HcAddActivityActivateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

        initializeUseCase()
        observeFlowViewModel()

        initTitleBar()
        initListener()
        // An isActivated value of exactly 0 starts on the verify panel. Any other value, or
        // missing device info, starts on the activation panel. The flag records which flow is
        // active, and later back navigation and failure handling depend on it.
        if (null != mApDeviceInfo && 0 == mApDeviceInfo!!.isActivated) {
            //已经激活过需进行校验
            updateStatus(VERIFY_DEVICE_PWD_LAYOUT)
            mIsToVerifyDevicePwdLayout = true
        } else {
            updateStatus(ACTIVATEING_LAYOUT)
            //激活界面获取萤石云参数
            if (!TextUtils.isEmpty(mApDeviceInfo?.ipV4Address) &&
                DeviceWizardSetUpHelper.isDvrOrNvr(mApDeviceInfo?.mDeviceType) && DeviceAccessConfig.isHC()
            ) {
                flowViewModel.getWizardParams(mApDeviceInfo?.ipV4Address ?: "", 80)
            }

            mIsToVerifyDevicePwdLayout = false
        }
        LogUtil.e(
            TAG, "onCreateSADP_ISACTIVATE:" + ActivateManager.SADP_ISACTIVATE + "SADP_ISMODIFY_PASSWORD:" + ActivateManager.SADP_ISMODIFY_PASSWORD
                    + "SADP_HC_PLAFORM:" + ActivateManager.SADP_HC_PLAFORM + "SADP_HC_ENABLEPLAFORM:" + ActivateManager.SADP_HC_ENABLEPLAFORM
        )
        // ── ActivateOptimizer：注册策略回调 ──
        DeviceAccessApOptimizer.initOptimizerActionCallback {
            DeviceAccessApOptimizer.clearOptimizerActionCallback()
            finishActivate(RESULT_CODE_ACTIVATE_FAILED_RETRY)
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        // Dispatches by view id. These four ids are the views registered in initListener.
        val id = v.id
        if (id == R.id.activateBtn) {
            activate()
        } else if (id == R.id.view_deal) {
            val normalService = ServiceLocator.get(IDeviceAccessNormalService::class.java)
            normalService?.goViewDealActivity()
        } else if (id == R.id.device_pwd_verify_Btn) {
            // The input is trimmed of characters up to and including space, then its length must
            // be 8 to 16. For example, 7 or 17 characters only show a hint toast. The text watcher
            // enables the button from 8 characters, so only this line enforces the upper bound.
            mVerifyDevicePwdTemp = binding.etOpenHCServer.text.toString().trim { it <= ' ' }
            if ((mVerifyDevicePwdTemp ?: "").length >= 8 && (mVerifyDevicePwdTemp ?: "").length <= 16) {
                mPassword = mVerifyDevicePwdTemp
                // Outside device-config mode, a device that needs a manually set operation code
                // goes to that panel first. The password is already held in mPassword, and
                // clickOpenHikServer keeps it because the verify flag is true in this flow.
                val operateCodeNeedManual = ApBootBlock.isNeedManualSetOperateCode()
                if (!flowViewModel.isDeviceConfig() && operateCodeNeedManual) {
                    //底噪需要设置操作码，先到设置操作码界面
                    updateStatus(SET_VIDEO_PASSWORD_LAYOUT)
                    return
                }
                LogUtil.e(TAG, "device_pwd_verify_Btn onClick")
                showButtonLoading(LoadingButtonType.VERIFY_DEVICE_PWD)
                // The outcome returns as a SetServerComplete event and is handled in
                // onSetServerComplete.
                flowViewModel.openHikServer(mDeviceVerCode ?: "", mPassword ?: "")
            } else {
                showToast(R.string.hc_add_device_password_input_hint)
            }
        } else if (id == R.id.setVideoEncryptionPwdBtn) {
            clickOpenHikServer()
        }
    }

    /**
     * Sends the operation code and admin password to openHikServer. It is also the retry path of
     * the OPEN_HC_SERVER_FAIL dialog. In the activation flow the admin password is re-read from
     * the activation field; in the verify flow mPassword is kept as entered on the verify panel.
     */
    private fun clickOpenHikServer() {
        val verCode = binding.etVideoEncryptionPassword.text.toString().trim { it <= ' ' }
        if (!mIsToVerifyDevicePwdLayout) mPassword = binding.passwordETV.text.toString().trim { it <= ' ' }
        val apConfigInfo = ApBootBlock.apConfigInfo
        // For HIK_ISAPI_NO_VERIFY_CODE devices, "abcdef" in any letter case and "123456" are
        // rejected with a dialog, and nothing is sent.
        if (AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE == apConfigInfo?.apConfigType) {
            if ("abcdef" == verCode.lowercase() || "123456" == verCode) {
                showVerifyNotAllowDialog()
                return
            }
        }
        // For every AP type, "abcdef" in any mix of cases is rejected, because the input is
        // upper-cased before the comparison.
        if ("ABCDEF" == verCode.uppercase()) {
            showAbcdefDialog()
            return
        }
        // Stored before the request, because finishActivate returns mDeviceVerCode as the
        // "password" extra on success.
        mDeviceVerCode = verCode
        LogUtil.e(TAG, "clickOpenHikServer")
        showButtonLoading(LoadingButtonType.SET_VIDEO_ENCRYPTION_PWD)
        flowViewModel.openHikServer(mDeviceVerCode ?: "", mPassword ?: "")
    }

    /**
     * 初始化标题
     */
    private fun initTitleBar() {
        // The title back button uses the same panel-aware handling as the hardware back key.
        titleButton = binding.titleBar.addBackButton {
            backPressedEvent(mRecordLayoutStatus)
        }
    }

    private fun initView() {
        initData()
    }

    /**
     * Initialize the MVVM use case with [mApDeviceInfo].
     *
     * Does nothing if [mApDeviceInfo] is null.
     */
    private fun initializeUseCase() {
        mApDeviceInfo?.let { flowViewModel.init(it) }
    }

    /**
     * Starts [lifecycleScope.launch] and collects every [ActivateEvent] emitted
     * by the ViewModel, handing each one to the matching UI handler.
     */
    private fun observeFlowViewModel() {
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed. Each
        // event type maps to exactly one handler.
        lifecycleScope.launch {
            flowViewModel.events.collect { event ->
                when (event) {
                    is ActivateEvent.ShowWaitingDialog -> showCurrentButtonLoading()
                    is ActivateEvent.DismissWaitingDialog -> hideCurrentButtonLoading()
                    is ActivateEvent.StartActivateDevice -> onStartActivateDevice()
                    is ActivateEvent.ActivateComplete ->
                        onActivateComplete(event.result, event.deviceFullSN, event.password)
                    is ActivateEvent.DeviceConfigFailed -> onDeviceConfigFailed(event.errorCode)
                    is ActivateEvent.SetServerComplete -> onSetServerComplete(event.success, event.errorCode)
                    is ActivateEvent.RefreshWizardParams -> refreshWizardParams(event.success, event.region)
                }
            }
        }
    }

    /**
     * 根据萤石云参数获取结果展示地区选择
     *
     * @param isSupport 是否支持设置地区
     * @param regionId 地区
     */
    fun refreshWizardParams(isSupport: Boolean, regionId: String) {
        // The row is visible only when the region can be set. Its label always shows the account's
        // area name, even when the row is hidden.
        binding.layoutSetCountry.visibility = if (isSupport) View.VISIBLE else View.GONE
        binding.tvSetCountry.text = ServiceLocator.get(IHcDeviceAccessBizService::class.java)?.getCurrentAccountAreaName()

        // The account area id becomes the default region, so activate() sends it unless the picker
        // replaces it. The country table loads on a separate thread so that the UI thread is not
        // blocked.
        if (isSupport) {
            selectAreaIdWhenActivate =
                ServiceLocator.get(IHcDeviceAccessBizService::class.java)?.getCurrentAccountAreaId()
            //加载图区
            Thread(Runnable {
                // 获取国家表,异步
                HppCountryUtil.initAreas(this)
            }).start()
        }
    }

    /**
     * Handles the ViewModel's activation answer. It returns at once if the activity is already
     * finishing. Otherwise it clears the activate spinner and restores the button text, then
     * branches on the result.
     */
    internal fun onActivateComplete(result: ActivateResult, deviceFullSN: String, password: String) {
        if (isFinishing) return
        hideButtonLoading(LoadingButtonType.ACTIVATE)
        binding.activateBtn.isEnabled = true
        binding.activateBtn.setText(getString(R.string.hc_add_device_activate))

        // A resultCode of 1 is success. The admin password is saved for this serial number and
        // kept in mPassword, because the HC server step and the success extras both use it.
        if (result.resultCode == 1) {
            ServiceLocator.get(IDeviceAccessNormalService::class.java)?.saveDeviceAdminPwd(deviceFullSN, password)
            mPassword = password
            //支持hc平台或类型码为10的设备，未开启hc时需继续开启

            if (mApDeviceInfo?.enableHCPlatform == 1 || DeviceTypeRecognitionHelper.convertDevType2Code(
                    ApBootBlock.apConfigInfo?.deviceType ?: ""
                ) == 10
            ) {
                if (mApDeviceInfo?.isOpenHCPlatform != 1) {
                    //此处需要判断是否需要设置操作码，然如果需要弹出，如果不需要直接跳过
                    if (ApBootBlock.isNeedManualSetOperateCode()) {
                        updateStatus(SET_VIDEO_PASSWORD_LAYOUT)
                        // With the flag false, clickOpenHikServer takes the password from the
                        // activation field. Back from the operation-code panel then returns to the
                        // activation panel.
                        mIsToVerifyDevicePwdLayout = false
                        AddDeviceChainLogHelper.logActivateResult(true)
                        return
                    }
                    // With the flag true, a later openHikServer failure is handled by the
                    // verify-flow branches of onSetServerComplete. The operation code sent here is
                    // whatever mDeviceVerCode already holds, and it may be empty.
                    mIsToVerifyDevicePwdLayout = true
                    LogUtil.e(TAG, "onActivateComplete")
                    showButtonLoading(LoadingButtonType.ACTIVATE)
                    flowViewModel.openHikServer(mDeviceVerCode ?: "", mPassword ?: "")
                    AddDeviceChainLogHelper.logActivateResult(true)
                    return
                }
            }
            if (mApDeviceInfo != null && mApDeviceInfo?.enableHCPlatform == 1) {
                finishActivate(RESULT_CODE_ACTIVATE_SUCCEED)
            } else {
                finishActivate(RESULT_CODE_ACTIVATE_SUCCEED)
            }
            // The activation result is logged as successful on every path that finishes here.
            AddDeviceChainLogHelper.logActivateResult(true)
        } else {
            // Error code 2020 shows only a toast and leaves the activation panel open for another
            // password. Every other code offers the retry dialog.
            if (result.errorCode == 2020) {
                showToast(R.string.hc_public_active_risk_password_tips)
            } else {
                showOpenServerFailedDialog(ACTIVATE_DEVICE_FAIL, 0)
            }
            AddDeviceChainLogHelper.logActivateResult(false, "" + result.errorCode)
        }
    }

    /**
     * 设备配置失败
     */
    fun onDeviceConfigFailed(errorCode: Int) {
        // The spinner is cleared first, so it does not stay on while a dialog is shown. Code 2024
        // shows the retry count and 2018 shows the lock time, both read from ActivateManager. Any
        // other code gets the generic HC server failure dialog.
        hideCurrentButtonLoading()
        LogUtil.e("制造设备激活设置密码不开启hc", "失败")
        when (errorCode) {
            2024 -> {
                val retryTimes = ActivateManager.getInstance().getRetryTimes()
                showOpenServerFailedDialog(PASSWORD_ERROR_FAIL, retryTimes)
            }

            2018 -> {
                val lockDeviceTime = ActivateManager.getInstance().getLockDeviceTime()
                showOpenServerFailedDialog(LOCKED_DEVICE_FAIL, lockDeviceTime)
            }

            else -> {
                showOpenServerFailedDialog(OPEN_HC_SERVER_FAIL, 0)
            }
        }
    }

    /**
     * Handles the openHikServer result. Success finishes with the stored codes. A failure is
     * handled according to the flow flag, the device-config mode and the visible panel, giving
     * four variants below.
     */
    fun onSetServerComplete(result: Boolean, errorCode: Int) {
        hideCurrentButtonLoading()
        if (result) {
            finishActivate(RESULT_CODE_ACTIVATE_SUCCEED)
        } else {
            LogUtil.e(TAG, "onPostExecute:第二步失败 resultCode $errorCode")
            // Activation flow: every error code gets the generic dialog, whose retry button calls
            // clickOpenHikServer again.
            if (!mIsToVerifyDevicePwdLayout) {
                showOpenServerFailedDialog(OPEN_HC_SERVER_FAIL, 0)
            } else if (flowViewModel.isDeviceConfig()) {
                when (errorCode) {
                    2024 -> {
                        showToast(
                            this.getFormatStringSafely(
                                R.string.device_access_activated_pwd_error_dialog_text,
                                ActivateManager.getInstance().getRetryTimes()
                            )
                        )
                    }

                    2018 -> {
                        val lockDeviceTime = ActivateManager.getInstance().getLockDeviceTime()
                        showOpenServerFailedDialog(LOCKED_DEVICE_FAIL, lockDeviceTime)
                    }

                    else -> {
                        showOpenServerFailedDialog(OPEN_HC_SERVER_FAIL, 0)
                    }
                }
            } else {
                // On the verify panel, both a wrong password and a lock are reported by toast, so
                // the user stays on the panel to type again.
                if (mRecordLayoutStatus == VERIFY_DEVICE_PWD_LAYOUT) {
                    //校验
                    when (errorCode) {
                        2024 -> {
                            showToast(
                                this.getFormatStringSafely(
                                    R.string.device_access_activated_pwd_error_dialog_text,
                                    ActivateManager.getInstance().getRetryTimes()
                                )
                            )
                        }

                        2018 -> {
                            showToast(
                                this.getFormatStringSafely(
                                    R.string.device_access_add_verify_device_pwd_error_by_lock,
                                    ActivateManager.getInstance().getLockDeviceTime()
                                )
                            )
                        }

                        else -> {
                            showOpenServerFailedDialog(OPEN_HC_SERVER_FAIL, 0)
                        }
                    }
                } else {
                    // Reached from the operation-code panel. The verify field is emptied so that,
                    // if the password-error dialog's Edit button brings the verify panel back, a
                    // new password must be typed.
                    binding.etOpenHCServer.setText("")
                    when (errorCode) {
                        2024 -> {
                            val retryTimes = ActivateManager.getInstance().getRetryTimes()
                            showOpenServerFailedDialog(PASSWORD_ERROR_FAIL, retryTimes)
                        }

                        2018 -> {
                            val lockDeviceTime =ActivateManager.getInstance().getLockDeviceTime()
                            showOpenServerFailedDialog(LOCKED_DEVICE_FAIL, lockDeviceTime)
                        }

                        else -> {
                            showOpenServerFailedDialog(OPEN_HC_SERVER_FAIL, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks ACTIVATE as the spinner owner, so a later DismissWaitingDialog clears this button.
     */
    fun onStartActivateDevice() {
        showButtonLoading(LoadingButtonType.ACTIVATE)
    }

    //初始化数据
    private fun initData() {
        val apConfigService = ServiceLocator.get(ApConfigService::class.java)
        apConfigService?.isNeedHideHcService()
        val serviceTips = getResources().getString(R.string.hc_component_name) +
                "  " +
                getResources().getString(R.string.hc_public_servic_item_text)

        // Builds the underlined agreement link from two strings joined by two spaces. Tapping it
        // calls goViewDealActivity from onClick.
        binding.viewDeal.setText(Html.fromHtml("<u>$serviceTips</u>"))
        val intent = intent
        // The extra may be an SadpDeviceInfo, which is converted, or an ApDeviceInfo. Any other
        // Serializable type makes the cast throw a ClassCastException.
        val sadpDeviceInfoKey = intent.getSerializableExtra("key_sadp_device_info")
        mApDeviceInfo = if (sadpDeviceInfoKey is SadpDeviceInfo) {
            ApDeviceInfo.convertBySadp(sadpDeviceInfoKey)
        } else {
            sadpDeviceInfoKey as ApDeviceInfo?
        }
        // finish() only schedules closing, so onCreate continues after this return.
        if (null == mApDeviceInfo) {
            finish()
            return
        }
        // 如果verCode有值，则将其赋给操作码输入框
        if (!TextUtils.isEmpty(mApDeviceInfo?.verifyCode)) {
            binding.etVideoEncryptionPassword.setText(mApDeviceInfo?.verifyCode)
            binding.setVideoEncryptionPwdBtn.isEnabled =
                binding.etVideoEncryptionPassword.text.toString().length >= 6 && binding.agreeDealCb.isChecked
        }

        mSerialNo = mApDeviceInfo?.fullSerialNo
        val minStr = getString(R.string.hcc_password_rule1_name)
        val digitStr = getString(R.string.hcc_password_rule2_name)
        val lowerStr = getString(R.string.hcc_password_rule4_name)
        val upperStr = getString(R.string.hcc_password_rule3_name)

        val apConfigInfo = ApBootBlock.apConfigInfo
        // The event is logged only when the network configuration is for adding a device. The
        // other methods use the same guard.
        if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            val eventId = 190111
            val deviceAddEventExtraInfo = DeviceAddEventExtraInfo(
                mApDeviceInfo?.deviceSerialNo,
                ApBootBlock.apConfigInfo?.deviceType
            )
            EventLog.event(eventId, deviceAddEventExtraInfo.toMapWithInfo())
        }
    }

    private fun initListener() {
        val activateBtn: View? = binding.activateBtn
        activateBtn?.setOnClickListener(this)

        val viewDeal: TextView? = binding.viewDeal
        viewDeal?.setOnClickListener(this)

        binding.devicePwdVerifyBtn.setOnClickListener(this)
        binding.setVideoEncryptionPwdBtn.setOnClickListener(this)

        // Each edit recomputes the strength bars and the warnings, and those decide whether the
        // activate button is enabled.
        binding.passwordETV?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val level = checkPwdLevel(s.toString())
                refreshPwdWarning(s.toString(), level)
            }
        })

        // Moves each field's cursor to the end of any pre-filled text.
        refreshActivateEditPassword()
        refreshValidEditPassword()
        refreshSetVideoEditPassword()
        // The operation-code button needs both conditions. Unchecking the box disables it whatever
        // the field length is.
        binding.agreeDealCb.setOnCheckedChangeListener { _, isChecked ->
            binding.setVideoEncryptionPwdBtn.isEnabled =
                binding.etVideoEncryptionPassword.text.toString().length >= 6 && isChecked
        }

        binding.etOpenHCServer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // This only enables the button from 8 characters. onClick still rejects more than
                // 16.
                binding.devicePwdVerifyBtn.isEnabled = isValidatePassword(binding.etOpenHCServer.text.toString())
            }
        })

        binding.etVideoEncryptionPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                binding.setVideoEncryptionPwdBtn.isEnabled = s.toString().length >= 6 && binding.agreeDealCb.isChecked
            }
        })

        // Opens the area picker through ARouter and preselects the current region when one is
        // known. The result comes back to onActivityResult under request code 10001.
        binding.layoutSetCountry.setOnClickListener {
            val postcard = ARouter.getInstance().build("/account/areaSelection")
            selectAreaIdWhenActivate?.let { postcard.withInt("key_current_id", it) }
            postcard.withInt("requestCode", 4098)
                .navigation(this, RESULT_CODE_CHOOSE_AREA)
        }
    }

    private fun showQuitDialog() {
        // Confirming the dialog reports RESULT_CODE_CANCEL; the negative button only closes it.
        AlertDialog.Builder(this)
            .setMessage(R.string.hc_add_device_activation_cancel_tip)
            .setPositiveButton(
                R.string.hc_public_ok
            ) { di: DialogInterface?, which: Int ->
                finishActivate(RESULT_CODE_CANCEL)
            }
            .setNegativeButton(R.string.hc_public_cancel, null)
            .create()
            .show()
    }

    private fun showQuitHcOpenDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.exit_add_tip)
            .setPositiveButton(
                R.string.hc_public_ok
            ) { dialog: DialogInterface?, which: Int ->
                finishActivate(RESULT_CODE_CANCEL)
            }
            .setNegativeButton(R.string.hc_public_cancel, null)
            .create()
            .show()
    }

    /**
     * 操作码不允许提示
     */
    private fun showVerifyNotAllowDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.hc_add_not_allow_operate_code)
            .setPositiveButton(R.string.hc_public_ok) { _, _ -> }
            .create()
            .show()
    }

    /**
     * 初始化失败之后的 默认点击
     *
     * @param errType 错误类型
     * @param tips    大于0编辑次数提示
     */
    private fun showOpenServerFailedDialog(errType: Int, tips: Int) {
        // errType selects one of four dialogs. tips is the number inserted into the password-error
        // and lock messages. Any other errType shows nothing.
        when (errType) {
            OPEN_HC_SERVER_FAIL -> {
                // 打开hc服务器失败，进行默认错误码提示
                AlertDialog.Builder(this)
                    .setMessage(resources.getString(R.string.hc_add_detail_open_alarm_fail))
                    .setPositiveButton(R.string.hc_public_retry) { dialog: DialogInterface?, which: Int ->
                        // 已不在设备热点上时，返回切换wifi重试
                        if (mApDeviceInfo?.netConfigType == 1 &&
                            mApDeviceInfo?.apConfigType != AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE &&
                            !WifiBizUtil.isCurrentTheWifi(this, "HAP_" + mApDeviceInfo?.deviceSerialNo)
                        ) {
                            finishActivate(RESULT_CODE_ACTIVATE_FAILED_RETRY)
                        } else if (mApDeviceInfo?.netConfigType == 1 &&
                            mApDeviceInfo?.apConfigType == AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE
                        ) {
                            clickOpenHikServer()
                        } else {
                            clickOpenHikServer()
                        }
                    }
                    .setNegativeButton(R.string.hc_public_cancel) { dialog: DialogInterface?, which: Int -> finishActivate(RESULT_CODE_CANCEL) }
                    .create()
                    .show()
            }

            ACTIVATE_DEVICE_FAIL -> {
                // 激活设备失败提示
                AlertDialog.Builder(this)
                    .setMessage(R.string.hc_add_device_retry_activation)
                    .setPositiveButton(R.string.hc_public_retry) { dialog: DialogInterface?, which: Int ->
                        // 已不在设备热点上时，返回切换wifi重试
                        if (mApDeviceInfo?.netConfigType == 1 &&
                            !WifiBizUtil.isCurrentTheWifi(this, "HAP_" + mApDeviceInfo?.deviceSerialNo)
                        ) {
                            finishActivate(RESULT_CODE_ACTIVATE_FAILED_RETRY)
                        } else {
                            activate()
                        }
                    }
                    .setNegativeButton(R.string.hc_public_cancel) { dialog: DialogInterface?, which: Int -> }
                    .create()
                    .show()
            }

            PASSWORD_ERROR_FAIL -> {
                // 密码错误次数
                AlertDialog.Builder(this)
                    .setMessage(
                        this.getFormatStringSafely(
                            R.string.device_access_activated_pwd_error_dialog_text,
                            tips
                        )
                    )
                    .setPositiveButton(R.string.edit_txt) { dialog: DialogInterface?, which: Int ->
                        if (mIsToVerifyDevicePwdLayout && !flowViewModel.isDeviceConfig()) {
                            mVideoPwdTemp = binding.etVideoEncryptionPassword.text.toString().trim { it <= ' ' }
                            updateStatus(VERIFY_DEVICE_PWD_LAYOUT)
                        }
                    }
                    .setNegativeButton(
                        R.string.hc_public_cancel
                    ) { dialog: DialogInterface?, which: Int -> finishActivate(RESULT_CODE_CANCEL) }
                    .create()
                    .show()
            }

            // Informational only: OK closes the dialog and the screen stays open.
            LOCKED_DEVICE_FAIL -> {
                // 锁定时间
                AlertDialog.Builder(this)
                    .setMessage(
                        this.getFormatStringSafely(
                            R.string.device_access_add_verify_device_pwd_error_by_lock,
                            tips
                        )
                    )
                    .setPositiveButton(
                        resources.getText(R.string.hc_public_ok)
                    ) { dialog: DialogInterface?, which: Int -> }
                    .create()
                    .show()
            }
        }
    }

    /**
     * 激活设备
     */
    private fun activate() {
        // Event 190117 is logged before the password check and 190118 only after it passes. This
        // order lets rejected attempts be counted separately.
        val apConfigInfo = ApBootBlock.apConfigInfo
        if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190117,
                DeviceAddEventExtraInfo(
                    mApDeviceInfo?.deviceSerialNo,
                    ApBootBlock.apConfigInfo?.deviceType
                ).toMapWithInfo()
            )
        }
        // A true result stops activation, and the ViewModel is not called.
        if (ActivateManager.getInstance().isInvalidPassword(this, binding.passwordETV?.text.toString())) {
            return
        }
        if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            val eventId = 190118
            val deviceAddEventExtraInfo = DeviceAddEventExtraInfo(
                mApDeviceInfo?.deviceSerialNo,
                ApBootBlock.apConfigInfo?.deviceType
            )
            EventLog.event(eventId, deviceAddEventExtraInfo.toMapWithInfo())
        }
        hideInputMethod()
        // Copied into a local val so the null check also covers the use inside the callback.
        val selectAreaIdWhenActivate = this.selectAreaIdWhenActivate
        if (selectAreaIdWhenActivate != null) {
            showButtonLoading(LoadingButtonType.ACTIVATE)
            // The region is sent to port 80 first. Activation then runs in the callback whatever
            // its result is, and it reads the password field at that later time.
            flowViewModel.searchAndSetRegionParams(
                mApDeviceInfo?.ipV4Address ?: "",
                80,
                selectAreaIdWhenActivate
            ) { _ ->
                flowViewModel.activateDevice(binding.passwordETV?.text.toString())
            }
        } else {
            flowViewModel.activateDevice(binding.passwordETV?.text.toString())
        }
    }

    /**
     * 激活界面返回
     */
    private fun backPressedEvent(recordLayoutStatus: Int) {
        // On the activation or verify panel, back asks to quit. On the operation-code panel it
        // returns to the panel that led there, chosen by the flow flag. With status 0, back does
        // nothing.
        hideInputMethod()
        when (recordLayoutStatus) {
            ACTIVATEING_LAYOUT, VERIFY_DEVICE_PWD_LAYOUT -> showQuitDialog()
            SET_VIDEO_PASSWORD_LAYOUT -> if (mIsToVerifyDevicePwdLayout) {
                updateStatus(VERIFY_DEVICE_PWD_LAYOUT)
            } else {
                updateStatus(ACTIVATEING_LAYOUT)
            }

            else -> {}
        }
    }

    /**
     * 激活成功前，编辑提醒弹框
     */
    private fun showAbcdefDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.hc_add_not_allow_abcdef)
            .setPositiveButton(R.string.hc_public_ok) { _, _ -> }
            .create()
            .show()
    }

    private fun updateStatus(status: Int) {
        // The spinner is cleared first, so a hidden button does not keep its loading marker.
        // Exactly one of the three layouts is visible after each known status.
        hideCurrentButtonLoading()
        mRecordLayoutStatus = status
        when (status) {
            ACTIVATEING_LAYOUT -> {
                if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                    val eventId1 = 190113
                    val deviceAddEventExtraInfo1 = DeviceAddEventExtraInfo(
                        mApDeviceInfo?.deviceSerialNo,
                        ApBootBlock.apConfigInfo?.deviceType
                    )
                    EventLog.event(eventId1, deviceAddEventExtraInfo1.toMapWithInfo())
                }
                binding.activateingLayout.visibility = View.VISIBLE
                binding.verifyDevicePwdLayout.visibility = View.GONE
                binding.llSetVideoPassword.visibility = View.GONE
                mRecordLayoutStatus = ACTIVATEING_LAYOUT
            }

            VERIFY_DEVICE_PWD_LAYOUT -> {
                if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                    val eventId = 190115
                    val deviceAddEventExtraInfo = DeviceAddEventExtraInfo(
                        mApDeviceInfo?.deviceSerialNo,
                        ApBootBlock.apConfigInfo?.deviceType
                    )
                    EventLog.event(eventId, deviceAddEventExtraInfo.toMapWithInfo())
                }
                binding.activateingLayout.visibility = View.GONE
                binding.verifyDevicePwdLayout.visibility = View.VISIBLE
                binding.llSetVideoPassword.visibility = View.GONE
                mRecordLayoutStatus = VERIFY_DEVICE_PWD_LAYOUT
            }

            SET_VIDEO_PASSWORD_LAYOUT -> {
                if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                    val eventId3 = 190116
                    val deviceAddEventExtraInfo3 = DeviceAddEventExtraInfo(
                        mApDeviceInfo?.deviceSerialNo,
                        ApBootBlock.apConfigInfo?.deviceType
                    )
                    EventLog.event(eventId3, deviceAddEventExtraInfo3.toMapWithInfo())
                }
                binding.activateingLayout.visibility = View.GONE
                binding.verifyDevicePwdLayout.visibility = View.GONE
                binding.llSetVideoPassword.visibility = View.VISIBLE
                mRecordLayoutStatus = SET_VIDEO_PASSWORD_LAYOUT
                // Restores an operation code saved by the password-error dialog and puts the
                // cursor after its last character.
                if (!TextUtils.isEmpty(mVideoPwdTemp)) {
                    binding.etVideoEncryptionPassword.setText(mVideoPwdTemp)
                    binding.etVideoEncryptionPassword.requestFocus()
                    binding.etVideoEncryptionPassword.setSelection(mVideoPwdTemp?.length ?: 0)
                }
            }

            else -> {}
        }
    }

    /** 获取当前页面对应的按钮类型 */
    private fun getCurrentButtonType(): LoadingButtonType {
        // Status 0 and the activation panel both map to ACTIVATE.
        return when (mRecordLayoutStatus) {
            SET_VIDEO_PASSWORD_LAYOUT -> LoadingButtonType.SET_VIDEO_ENCRYPTION_PWD
            VERIFY_DEVICE_PWD_LAYOUT -> LoadingButtonType.VERIFY_DEVICE_PWD
            else -> LoadingButtonType.ACTIVATE
        }
    }

    /** 展示当前标识按钮的 loading，未标识时按当前页面取按钮类型 */
    internal fun showCurrentButtonLoading() {
        // The stored marker wins over the visible panel. For example, after clickOpenHikServer the
        // marker is SET_VIDEO_ENCRYPTION_PWD, so ShowWaitingDialog affects that button.
        showButtonLoading(loadingButtonType ?: getCurrentButtonType())
    }

    /** 展示指定按钮的 loading 并标识类型 */
    private fun showButtonLoading(type: LoadingButtonType) {
        // The marker is recorded before the spinner starts, so hideCurrentButtonLoading can find
        // it later.
        loadingButtonType = type
        when (type) {
            LoadingButtonType.ACTIVATE -> binding.activateBtn.setShowLoading(true)
            LoadingButtonType.VERIFY_DEVICE_PWD -> binding.devicePwdVerifyBtn.setShowLoading(true)
            LoadingButtonType.SET_VIDEO_ENCRYPTION_PWD -> binding.setVideoEncryptionPwdBtn.setShowLoading(true)
        }
    }

    /** 隐藏指定按钮的 loading，仅当与当前标识类型匹配时才清空标识 */
    private fun hideButtonLoading(type: LoadingButtonType) {
        when (type) {
            LoadingButtonType.ACTIVATE -> binding.activateBtn.setShowLoading(false)
            LoadingButtonType.VERIFY_DEVICE_PWD -> binding.devicePwdVerifyBtn.setShowLoading(false)
            LoadingButtonType.SET_VIDEO_ENCRYPTION_PWD -> binding.setVideoEncryptionPwdBtn.setShowLoading(false)
        }
        // The marker is cleared only if it names this button. For example, hiding ACTIVATE while
        // the marker is VERIFY_DEVICE_PWD leaves the marker set.
        if (loadingButtonType == type) {
            loadingButtonType = null
        }
    }

    /** 隐藏所有按钮的 loading */
    private fun hideAllButtonLoading() {
        // Stops all three spinners but leaves the marker as it is; it is used just before the
        // screen finishes.
        binding.activateBtn.setShowLoading(false)
        binding.devicePwdVerifyBtn.setShowLoading(false)
        binding.setVideoEncryptionPwdBtn.setShowLoading(false)
    }

    /** 隐藏当前标识对应按钮的 loading，并清空标识 */
    internal fun hideCurrentButtonLoading() {
        // Does nothing when no button is marked.
        loadingButtonType?.let { hideButtonLoading(it) }
    }

    /**
     * 激活结束后视频操作码设置界面
     */
    private fun goToOpenHCServer() {
        val apConfigInfo = ApBootBlock.apConfigInfo
        if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            val eventId = 190119
            val deviceAddEventExtraInfo = DeviceAddEventExtraInfo(
                mApDeviceInfo?.deviceSerialNo,
                ApBootBlock.apConfigInfo?.deviceType
            )
            EventLog.event(eventId, deviceAddEventExtraInfo.toMapWithInfo())
        }
        if (mIsToVerifyDevicePwdLayout) {
            //校验
            val needManual = ApBootBlock.isNeedManualSetOperateCode()
            if (needManual || mPassword.isNullOrEmpty()) {
                updateStatus(VERIFY_DEVICE_PWD_LAYOUT)
                return
            } else {
                showButtonLoading(getCurrentButtonType())
                flowViewModel.openHikServer(mDeviceVerCode ?: "", mPassword ?: "")
            }
        } else {
            //需要设置操作码
            updateStatus(SET_VIDEO_PASSWORD_LAYOUT)
        }
    }

    /**
     * 激活或设置操作码完成后，结束界面
     */
    private fun finishActivate(resultCode: Int) {
        // Result codes map as follows. The retry code is returned with no data. Success attaches
        // "password" (the operation code) and "adminPassword" only when they are non-null. Any
        // other value, RESULT_CODE_ACTIVATE_FAILED included, is reported as RESULT_CODE_CANCEL.
        hideAllButtonLoading()
        when (resultCode) {
            RESULT_CODE_ACTIVATE_FAILED_RETRY -> {
                setResult(RESULT_CODE_ACTIVATE_FAILED_RETRY)
                finish()
            }
            RESULT_CODE_ACTIVATE_SUCCEED -> {
                val intent = Intent()
                mDeviceVerCode?.let { intent.putExtra("password", it) }
                mPassword?.let { intent.putExtra("adminPassword", it) }
                setResult(RESULT_CODE_ACTIVATE_SUCCEED, intent)
                finish()
            }
            else -> {
                setResult(RESULT_CODE_CANCEL)
                finish()
            }
        }
    }

    /**
     * 判断密码是否不为空且不少于8位
     */
    fun isValidatePassword(password: String): Boolean {
        // Only a minimum length is checked. For example, 20 characters passes here, and the
        // 16-character limit is applied only in onClick.
        if (TextUtils.isEmpty(password)) return false

        return password.length >= 8
    }

    private fun checkPwdLevel(currentPwd: String): DeviceAccessPwdUtils.PASSWORD_LEVEL {
        // Rated against the user name "admin". An empty string is forced to PW_EMPTY, whatever the
        // utility returns.
        var pwLevel = DeviceAccessPwdUtils.checkPasswordLevel("admin", currentPwd)
        if (currentPwd.isEmpty()) {
            pwLevel = DeviceAccessPwdUtils.PASSWORD_LEVEL.PW_EMPTY
        }

        // Strength maps to four bars: strong fills all four, medium three and weak two. Risk fills
        // one danger bar and uses the weak label. Empty and any other level clear all bars and the
        // label.
        when (pwLevel) {
            DeviceAccessPwdUtils.PASSWORD_LEVEL.PW_STRONG -> {
                binding.psdLevelStepOneImg.setImageResource(R.drawable.bg_pwd_level_heigh)
                binding.psdLevelStepTwoImg.setImageResource(R.drawable.bg_pwd_level_heigh)
                binding.psdLevelStepThreeImg.setImageResource(R.drawable.bg_pwd_level_heigh)
                binding.psdLevelStepFourImg.setImageResource(R.drawable.bg_pwd_level_heigh)

                binding.tvPwdSafetyStatus.setText(R.string.kOSCVGStrong)
            }

            DeviceAccessPwdUtils.PASSWORD_LEVEL.PW_MID -> {
                binding.psdLevelStepOneImg.setImageResource(R.drawable.bg_pwd_level_middle)
                binding.psdLevelStepTwoImg.setImageResource(R.drawable.bg_pwd_level_middle)
                binding.psdLevelStepThreeImg.setImageResource(R.drawable.bg_pwd_level_middle)
                binding.psdLevelStepFourImg.setImageResource(R.drawable.bg_pwd_level_none)

                binding.tvPwdSafetyStatus.setText(R.string.kOSCVGMedium)
            }

            DeviceAccessPwdUtils.PASSWORD_LEVEL.PW_WEAK -> {
                binding.psdLevelStepOneImg.setImageResource(R.drawable.bg_pwd_level_middle)
                binding.psdLevelStepTwoImg.setImageResource(R.drawable.bg_pwd_level_middle)
                binding.psdLevelStepThreeImg.setImageResource(R.drawable.bg_pwd_level_none)
                binding.psdLevelStepFourImg.setImageResource(R.drawable.bg_pwd_level_none)

                binding.tvPwdSafetyStatus.setText(R.string.kOSCVGWeak)
            }

            DeviceAccessPwdUtils.PASSWORD_LEVEL.PW_RISK -> {
                binding.psdLevelStepOneImg.setImageResource(R.drawable.bg_pwd_level_danger)
                binding.psdLevelStepTwoImg.setImageResource(R.drawable.bg_pwd_level_none)
                binding.psdLevelStepThreeImg.setImageResource(R.drawable.bg_pwd_level_none)
                binding.psdLevelStepFourImg.setImageResource(R.drawable.bg_pwd_level_none)

                binding.tvPwdSafetyStatus.setText(R.string.kOSCVGWeak)
            }

            else -> {
                binding.psdLevelStepOneImg.setImageResource(R.drawable.bg_pwd_level_none)
                binding.psdLevelStepTwoImg.setImageResource(R.drawable.bg_pwd_level_none)
                binding.psdLevelStepThreeImg.setImageResource(R.drawable.bg_pwd_level_none)
                binding.psdLevelStepFourImg.setImageResource(R.drawable.bg_pwd_level_none)

                binding.tvPwdSafetyStatus.setText("")
            }
        }

        return pwLevel!!
    }

    /**
     * 刷新警示信息、按钮状态等
     * @param inputStr 密码
     */
    private fun refreshPwdWarning(inputStr: String, pwLel: DeviceAccessPwdUtils.PASSWORD_LEVEL) {
        // Sets the length tick for 8 to 16 characters. For example, 17 characters clears the tick
        // and keeps activation disabled.
        val lengthFlag = inputStr.length in 8..16
        // 8~16位
        if (lengthFlag) {
            binding.iconLength.isChecked = true
        } else {
            binding.iconLength.isChecked = false
        }

        val chars = DeviceAccessPwdUtils.checkPasswordTypeNum(inputStr)
        // 含两种及以上字符类型
        if (chars >= 2) {
            binding.iconCharTips.isChecked = true
        } else {
            binding.iconCharTips.isChecked = false
        }
        // All three checks run on every edit. The admin check uses the same fixed user name as
        // checkPwdLevel.
        val psdWeakFlag = ValidateUtil.checkWeakpass(inputStr)
        val adminOrUserNameFlag = ValidateUtil.isHasAdminOrUserName(inputStr, "admin")
        val psdLimitFlag = ValidateUtil.checkSequentialSameChars(inputStr)

        // 存在不合法密码，给ui提示并不让激活
        if (psdWeakFlag || adminOrUserNameFlag || psdLimitFlag) {
            binding.tvPwdWarning.visibility = View.VISIBLE
            binding.clPswTips.visibility = View.GONE

            // If several checks fail, the later setText wins. For example, a password that is both
            // weak and sequential shows the sequential message.
            if (psdWeakFlag) {
                binding.tvPwdWarning.setText(R.string.ap_password_risk_msg)
            }

            if (adminOrUserNameFlag) {
                binding.tvPwdWarning.setText(R.string.ap_limit_admin123_username_msg)
            }

            if (psdLimitFlag) {
                binding.tvPwdWarning.setText(R.string.ap_password_limit_increasing_msg)
            }
            binding.activateBtn.isEnabled = false
            return
        }

        // Without a flagged problem, the button is enabled only when both the length and the
        // character-type ticks are set.
        binding.tvPwdWarning.visibility = View.GONE
        binding.clPswTips.visibility = View.VISIBLE
        binding.activateBtn.isEnabled = binding.iconLength.isChecked && binding.iconCharTips.isChecked
    }

    private fun refreshActivateEditPassword() {
        binding.passwordETV.setSelection(binding.passwordETV?.getText().toString().length)
    }

    private fun refreshSetVideoEditPassword() {
        binding.etVideoEncryptionPassword.setSelection(binding.etVideoEncryptionPassword.getText().toString().length)
    }

    private fun refreshValidEditPassword() {
        binding.etOpenHCServer.setSelection(binding.etOpenHCServer.getText().toString().length)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed and routed through the panel-aware handling, so it never closes
        // the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressedEvent(mRecordLayoutStatus)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the area picker's request code with RESULT_OK is handled. The name and id are each
        // applied only when non-null. The next activate() sends the new id.
        if (requestCode == RESULT_CODE_CHOOSE_AREA && resultCode == RESULT_OK) {
            val areaName = ServiceLocator.get(IHcDeviceAccessBizService::class.java)?.getSelectAreaNameFromCountryList(data)
            val areaId = ServiceLocator.get(IHcDeviceAccessBizService::class.java)?.getSelectAreaIdFromCountryList(data)
            if (areaName != null) {
                binding.tvSetCountry.setText(areaName)
            }
            if (areaId != null) {
                selectAreaIdWhenActivate = areaId
            }
        }
    }

    /**
     * super is not called, so back never finishes the activity by itself. The screen closes only
     * through finishActivate.
     */
    public override fun onBackPressed() {
        backPressedEvent(mRecordLayoutStatus)
    }
}
