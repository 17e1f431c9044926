/*
 * Looks up a device by the serial number passed in its intent, then sends the user on to the
 * network-configuration or platform-add step that fits the device. initData reads the intent into
 * fields, and searchCameraBySN asks SerialNumSearchVM to run the search. observeViewModel forwards
 * each view-model event to a SerialNumSearchEventCollector built around this activity, and the
 * internal methods such as onSearchDeviceSuccess and handleQueryCameraOnline can be called from
 * outside the class. Routing in doNext and addDeviceDirectly writes device id, tap, random code,
 * net config type and similar values into the shared AddDeviceDataInstance before the next screen
 * starts, and several target flows read them. One layout holds overlapping panels (querying,
 * result, error, verify-code input, share password, share success), and each show method hides the
 * others by setting visibility.
 */
package hik.common.os.deviceaccess.search

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.postDelayed
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import ezpm.service.ServiceLocator
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.flow.DeviceFlowConfiguration
import hik.common.os.deviceaccess.base.flow.DeviceFlowConfigurationStore
import hik.common.os.deviceaccess.base.flow.DeviceFlowLegacyAdapter
import hik.common.os.deviceaccess.base.flow.DeviceFlowMatchContext
import hik.common.os.deviceaccess.base.flow.DeviceFlowMatcher
import hik.common.os.deviceaccess.base.flow.ResolvedDeviceFlow
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.network.DeviceAccessNetworkUtils
import hik.common.os.deviceaccess.base.service.IDeviceAccessAddService
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.base.service.IHcDeviceAccessBizService
import hik.common.os.deviceaccess.base.service.IHppDeviceAccessBizService
import hik.common.os.deviceaccess.base.union.AddDeviceChainLogHelper
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.choose.DeviceTypeChooseHelper
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.AddCameraBySeriesNumberPageBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.add.NetConfigType
import hik.common.os.deviceaccess.entry.device.devicemodel.DeviceModel
import hik.common.os.deviceaccess.entry.device.devicemodel.DeviceModelGroup
import hik.common.os.deviceaccess.entry.device.devicemodel.DevicePicGroup
import hik.common.os.deviceaccess.entry.device.search.QrCodeExt
import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo
import hik.common.os.deviceaccess.reset.nvs.NvsResetHelper
import hik.common.os.deviceaccess.reset.nvs.NvsResetHintStepFirstActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Implements View.OnClickListener so the add button and the share confirm button are handled in
 * the one onClick method.
 */
@Route(path = "/addModule/device/add/search")
class SerialNumSearchActivity : BaseActivity(), View.OnClickListener {
    private var mType: Int = 0
    /**
     * Serial read from the intent. searchCameraBySN accepts it only when it is exactly 9
     * characters long, and it becomes the deviceId written to AddDeviceDataInstance and the serial
     * in every logged event.
     */
    var mSerialNoStr: String? = ""
    /**
     * Starts as the verify code from the intent. showInputCameraVerifyCodeDlg resets it to null
     * and then fills it from the input field. It is passed to the search, the platform add and the
     * Flutter plugin.
     */
    private var mVerifyCode: String? = ""
    private var mPassword: String? = ""
    /**
     * Result of the latest search, set on both success and failure and null until one arrives.
     * Nearly every routing check reads its model, sub-category, status or support values through
     * getDeviceModel/getDeviceSupport.
     */
    private var mSearchDevice: SearchDeviceInfo? = null
    private var mTitle: TextView? = null
    private var mMacIp: String? = ""
    private var mNetMode: String? = ""
    /**
     * Model string from the intent. A search result with a non-empty model overwrites it. doNext
     * opens the device-type chooser when it is empty.
     */
    private var mDeviceModel: String? = ""
    private var mQrCodeExt: QrCodeExt? = null
    private var mViewModel: SerialNumSearchVM? = null
    /**
     * True when the intent carried a non-empty verify code. While true, an error 10002 opens the
     * input panel without the wrong-code toast. It is cleared once the user submits a code.
     */
    private var mAutoCheckVerifyCode = false
    /**
     * Re-entry guard for handleShareConfirm. It is set before validation starts and cleared on
     * every early return and after the result reaches the main thread, so a second tap during a
     * request is ignored.
     */
    internal var isHandlingShare = false
    /**
     * Recomputed as 5 minus the server error count, e.g. errorCount 3 gives 2, and shown in the
     * share error text.
     */
    private var remainingAttempts = 5
    /**
     * Upper bound in milliseconds for the share-password validation inside withTimeout.
     */
    private val MAX_REQUEST_TIMEOUT = 10_000L
    private var illegalCodeRootLayout: ViewGroup? = null

    /**
     * Taken from isHPP in initData. It is passed to every getDeviceSupport/getDeviceModel call so
     * that all checks read the device capabilities the same way.
     */
    private var useStringAbility = false

    /**
     * Assigned in onCreate before initView. Touching it any earlier throws because the property is
     * lateinit.
     */
    internal lateinit var binding: AddCameraBySeriesNumberPageBinding

    /**
     * Bundle keys and type values shared by toSearchDevice, which writes them, and initData, which
     * reads them back.
     */
    companion object {
        const val TYPE_SERIAL_NO_INPUT_NEED = 0
        const val TYPE_SERIAL_NO_FROM_PRE_PAGE = 1
        const val BUNDE_SERIANO = "SerialNo"
        const val BUNDE_MACIP = "MAC_IP"
        const val BUNDE_VERYCODE = "very_code"
        const val BUNDLE_TYPE = "type"

        const val BUNDLE_NET_MODE = "BUNDLE_NET_MODE"

        const val BUNDLE_DEVICE_TYPE = "key_device_type"
        private val BUNDE_VERYCODE_VALUE = "old"
        private val BUNDE_DIALOG_TIP = "tip"
        private const val MSG_ADD_CAMERA_SUCCESS = 10
        private const val MSG_LOCAL_VALIDATE_CAMERA_PSW_FAIL = 9
        private const val MSG_ADD_CAMERA_FAIL = 12
        /**
         * Request code that onActivityResult checks before treating returned data as a repaired
         * search result.
         */
        const val REQUEST_ILLEGAL_CODE_DEVICE_REPAIR = 1
        const val BUNDLE_QR_CODE_EXT = "BUNDLE_QR_CODE_EXT"
        const val BUNDE_COUNT_TIME = "bunde_count_time"
        const val BUNDE_IS_SMB_PORTAL_AP_MODEL = "bunde_is_smb_portal_ap_model"
        private const val TAG = "SeriesNumSearchActivity"

        /**
         * 到序列号搜索页面
         *
         * @param context
         * @param deviceNo   设备序列号
         * @param verifyCode 设备验证码
         * @param deviceType 设备型号
         * @param macIp      mac地址
         * @param netMode    设备模式
         * @param qrCodeExt  二维码扩展信息
         */
        fun toSearchDevice(
            context: Context,
            deviceNo: String,
            verifyCode: String? = null,
            deviceType: String? = null,
            macIp: String? = null,
            netMode: String? = null,
            qrCodeExt: QrCodeExt? = null
        ) {
            // The verify code is logged only as *** when present, so the real code is kept out of
            // the log. A missing code shows as null.
            LogUtil.d(
                TAG,
                "deviceNo = $deviceNo verifyCode=${if (verifyCode != null) "***" else null} deviceType=$deviceType macIp=$macIp netMode=$netMode qrCodeExt=$qrCodeExt"
            )
            // The bundle always carries the serial and TYPE_SERIAL_NO_FROM_PRE_PAGE. Optional
            // values are put only when non-null, so initData reads null for any that were left
            // out.
            val bundle = Bundle().apply {
                //目前序列号是必传
                putString(BUNDE_SERIANO, deviceNo)
                putInt(BUNDLE_TYPE, TYPE_SERIAL_NO_FROM_PRE_PAGE)

                verifyCode?.let {
                    putString(BUNDE_VERYCODE, it)
                }
                deviceType?.let {
                    putString(BUNDLE_DEVICE_TYPE, it)
                }

                macIp?.let {
                    putString(BUNDE_MACIP, it)
                }
                netMode?.let {
                    putString(BUNDLE_NET_MODE, it)
                }
                qrCodeExt?.let {
                    // QrCodeExt travels as a Serializable, and initData casts it back with a
                    // nullable cast.
                    putSerializable(BUNDLE_QR_CODE_EXT, it)
                }
            }

            DeviceAccessRouter.startSerialSearch(context, bundle)
        }
    }

    /**
     * Order matters here. The orientation is set before super.onCreate. The binding must exist
     * before initView. initData must fill mSerialNoStr before getData searches. observeViewModel
     * launches the collector before getData starts the search.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = AddCameraBySeriesNumberPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        observeViewModel()
        getData()
        // Seeds the shared random code from the QR extension, or empty. doNext later replaces it
        // with the search result's random code when the result has one.
        AddDeviceDataInstance.instance.randomCode = mQrCodeExt?.randomCode ?: ""
    }

    override fun onRestart() {
        super.onRestart()
        // Runs on every return from the stopped state, e.g. when the user comes back from a screen
        // this activity opened.
        AddDeviceDataInstance.instance.reportAddDeviceWasterTime(1)
    }

    private fun initData() {
        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes.
        mViewModel = ViewModelProvider(this)[SerialNumSearchVM::class.java]
        intent.extras?.apply {
            mSerialNoStr = getString(BUNDE_SERIANO)
            mVerifyCode = getString(BUNDE_VERYCODE)
            // Only a non-empty code from the intent counts as supplied for the auto-check
            // behaviour.
            mAutoCheckVerifyCode = !mVerifyCode.isNullOrEmpty()
            mMacIp = getString(BUNDE_MACIP)
            // Nullable cast, so an intent without the extension leaves mQrCodeExt null.
            mQrCodeExt = getSerializable(BUNDLE_QR_CODE_EXT) as QrCodeExt?
            mNetMode = getString(BUNDLE_NET_MODE)
            setMDeviceModel(getString(BUNDLE_DEVICE_TYPE))
        }

        //是否使用字符串能力
        useStringAbility = DeviceAccessConfig.isHPP()
    }

    private fun initView() {
        mTitle = binding.titleBar.setTitle(R.string.result_txt)
        // The title-bar back button goes through onBackPressed, which also finishes the activity.
        binding.titleBar.addBackButton {
            onBackPressed()
        }

        // The add and share-confirm buttons are handled in onClick. Retry reruns the full serial
        // validation and search, and both OK buttons close the page.
        binding.addBtn.setOnClickListener(this)
        binding.btShareConfirm.setOnClickListener(this)
        binding.btnErrorRetry.setOnClickListener {
            searchCameraBySN()
        }
        binding.btnErrorOk.setOnClickListener {
            finish()
        }
        binding.btnErrorOkOnly.setOnClickListener {
            finish()
        }
    }

    /**
     * Collects for as long as lifecycleScope lives. A fresh SerialNumSearchEventCollector is
     * created for each event, so the collector object holds no state from one event to the next.
     */
    private fun observeViewModel() {
        lifecycleScope.launch {
            mViewModel?.events?.collect {
                SerialNumSearchEventCollector(this@SerialNumSearchActivity).emit(it)
            }
        }
    }

    private fun getData() {
        searchCameraBySN()
    }

    /**
     * Reached through error code 10001 from the platform add. It logs event 190010 for the
     * DEVICE_ADD purpose only and then continues into the network-configuration routing in doNext.
     */
    private fun handleDeviceNotOnline() {
        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190010,
                DeviceAddEventExtraInfo(mSerialNoStr, mSearchDevice?.model).toMapWithInfo()
            )
        }
        doNext()
    }


    /**
     * The serial argument is not read. Routing uses the fields already stored on the activity.
     */
    internal fun configNetWorkDirectly(serial: String) {
        doNext()
    }

    /**
     * 下一步：根据设备型号及配网配置进入对应的配网流程
     */
    private fun doNext() {
        // isHC runs first, so checkAxPro2 launches the plugin flow only on HC builds.
        if (DeviceAccessConfig.isHC() && checkAxPro2(getAxPro2AppConfigType())) return //AX PRO 2
        // doNext first stores the search and intent values in AddDeviceDataInstance. It then
        // tries, in order: forced chooser, the three models derived from the serial, the
        // configured device-flow match, the chooser for an empty model, and finally the
        // sub-category/model strategy helpers.
        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190031,
                DeviceAddEventExtraInfo(
                    mSerialNoStr,
                    mSearchDevice?.model
                ).toMapWithInfo()
            )
        }

        // Set before any flow starts, so every flow started below runs with the manual
        // operate-code flag on.
        ApBootBlock.setNeedManualSetOperateCode(true)
        AddDeviceDataInstance.instance.veriCode = mVerifyCode ?: ""
        // Logs only whether a verify code exists, not its value.
        LogUtil.e(
            TAG,
            "doNext veriCode:${if (AddDeviceDataInstance.instance.veriCode.isNullOrEmpty()) "" else "***"}"
        )
        // Priority for the random code: the search result first, then the QR extension, then
        // empty. For example, a search result carrying a random code wins over one from the QR
        // code.
        AddDeviceDataInstance.instance.randomCode =
            mSearchDevice?.randomCode ?: mQrCodeExt?.randomCode ?: ""
        LogUtil.e(TAG, "doNext randomCode:${AddDeviceDataInstance.instance.randomCode}")

        // A non-empty QR tap is used as it is. Otherwise the value is "HAP2" when the device
        // reports getSupportApMode 6, and empty for any other value or when no search result
        // exists.
        AddDeviceDataInstance.instance.tap =
            if (TextUtils.isEmpty(mQrCodeExt?.tap)) {
                mSearchDevice?.run {
                    when (this.getDeviceSupport(useStringAbility)?.getSupportApMode()) {
                        6 -> "HAP2"
                        else -> ""
                    }
                } ?: ""
            } else mQrCodeExt?.tap ?: ""

        // A non-empty tapFromCustom overrides whichever tap was chosen above.
        if (!AddDeviceDataInstance.instance.tapFromCustom.isNullOrEmpty()) {
            AddDeviceDataInstance.instance.tap =
                AddDeviceDataInstance.instance.tapFromCustom
        }

        AddDeviceDataInstance.instance.deviceId = mSerialNoStr ?: ""
        AddDeviceDataInstance.instance.deviceType = mDeviceModel
        AddDeviceDataInstance.instance.deviceSubCategory =
            mSearchDevice?.deviceSubCategory
        AddDeviceDataInstance.instance.macIp = mMacIp

        // The match ignores case, so a net mode of "hap" or "xHAP2" both force AP_MODE. A null net
        // mode leaves the type unchanged.
        if (mNetMode?.contains("HAP", true) == true) AddDeviceDataInstance.instance
            .netConfigType = NetConfigType.AP_MODE

        // When the service reports forceChoose, all model routing is skipped and the chooser
        // opens. The activity is not finished on this path.
        if ((ServiceLocator.getService(IDeviceAccessNormalService::class.java)
                ?.forceChoose() == true)
        ) {
            goToSelectDeviceActivity()
            return
        }

        // The model is derived only from the serial and mDeviceModel, not from the search result.
        // The three matching models go to getDeviceModuleSuccess and return without finishing the
        // activity.
        val deviceModel: DeviceModel =
            DeviceModel.getDeviceModel(mSerialNoStr ?: "", null, null, mDeviceModel, 0) { null }

        when (deviceModel) {
            DeviceModel.WIFI_SMOKE_ALARM -> {
                DeviceAccessStrategyHelper.getDeviceModuleSuccess(
                    this,
                    AddDeviceType.WIFI_SMOKE_ALARM,
                )
                return
            }

            DeviceModel.GATEWAY_SMOKE_ALARM -> {
                DeviceAccessStrategyHelper.getDeviceModuleSuccess(
                    this,
                    AddDeviceType.GATEWAY_SMOKE_ALARM,
                )
                return
            }

            DeviceModel.GATEWAY_INTERNET -> {
                DeviceAccessStrategyHelper.getDeviceModuleSuccess(
                    this,
                    AddDeviceType.GATEWAY_INTERNET,
                )
                return
            }

            else -> {

            }
        }

        // Returns only when a flow was resolved and handleResolvedDeviceFlow accepted it. A null
        // resolve or a false result falls through to the legacy routing below.
        if (resolveDeviceFlow()?.let { resolvedFlow -> handleResolvedDeviceFlow(resolvedFlow) } == true) {
            return
        }

        //走平台接口
        if (TextUtils.isEmpty(mDeviceModel)) {
            if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                EventLog.event(
                    190085,
                    DeviceAddEventExtraInfo(mSerialNoStr, mSearchDevice?.model).toMapWithInfo()
                )
            }
            goToSelectDeviceActivity()
            finish()
            return
        }

        // Without a search result nothing below runs, and doNext ends without navigating.
        mSearchDevice?.apply {
            // Arguments in order: finish callback, fallback that runs model-based handling, and a
            // handler for a special type found from the sub-category. The model-based fallback in
            // turn gets finish, chooser, platform type query (getAddDeviceModel) and a router-1800
            // special-type handler.
            DeviceAccessStrategyHelper.handleDeviceAccessBySubCategory(
                this@SerialNumSearchActivity,
                useStringAbility,
                mSerialNoStr ?: "",
                this,
                { finish() },
                {
                    DeviceAccessStrategyHelper.handleDeviceAccessByModel(
                        this@SerialNumSearchActivity,
                        mSerialNoStr ?: "",
                        mDeviceModel,
                        this@apply.version,
                        { finish() },
                        { goToSelectDeviceActivity() },
                        { getAddDeviceModel() },
                        { specialTypeFromModel, _ ->
                            if (specialTypeFromModel == AddDeviceType.HIK_ROUTER_1800) {
                                handleHikRouter1800()
                            }
                        })
                },
                { specialTypeFromSubCategory, deviceModelFromSubCategory ->
                    if (specialTypeFromSubCategory != AddDeviceType.ALARM_AX2
                        && specialTypeFromSubCategory != AddDeviceType.AX_HYBRID_PRO
                    ) {
                        when (specialTypeFromSubCategory) {
                            AddDeviceType.AX_ECO -> {
                                // Under the network-tool purpose, AX_ECO opens the plugin with
                                // config type 2 and an empty token and domain. Otherwise a
                                // personal user token is fetched first and the plugin opens with
                                // type 0.
                                if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.USE_CONFIG_NETWORK_TOOL) {
                                    gotoApNetworkConfigFlutterPlugin(2, "", "", mVerifyCode ?: "")
                                    finish()
                                } else {
                                    ServiceLocator.getService(IHcDeviceAccessBizService::class.java)
                                        ?.requestHcPersonalUserToken { userToken, oblatixDomain ->
                                            if (userToken.isNullOrBlank() || oblatixDomain.isNullOrBlank()) {
                                                showErrorPage(
                                                    getString(R.string.query_camera_fail_network_exception_or_server_exception),
                                                    0,
                                                    true
                                                )
                                            } else {
                                                gotoApNetworkConfigFlutterPlugin(
                                                    0,
                                                    userToken,
                                                    oblatixDomain,
                                                    mVerifyCode ?: ""
                                                )
                                                finish()
                                            }
                                        }?.let { addDisposable(it) }
                                }
                            }

                            AddDeviceType.AP_2300_ENTRANCE -> handle2300EntranceForHcTeam()

                            AddDeviceType.AP_809_ENTRANCE -> handle809Entrance()

                            else -> {
                            }
                        }
                    } else {
                        if (AddDeviceDataInstance.instance.netConfigPurpose != NetConfigPurpose.USE_CONFIG_NETWORK_TOOL) {
                            getAxPro2AppConfigType()
                        }
                        // Hybrid Pro gets the confirm dialog with isOnline false, so confirming
                        // goes straight to the AX_HYBRID_PRO module instead of the platform add.
                        // Other types go through checkAxPro2 with a freshly computed config type.
                        lifecycleScope.launch {
                            if (deviceModelFromSubCategory == DeviceModel.AX_HYBRID_PRO) {
                                showAddAXHybridProDlg(false)
                            } else {
                                checkAxPro2(getAxPro2AppConfigType())
                            }
                        }
                    }
                })
        }
    }

    /**
     * 从平台查询设备类型
     */
    private fun getAddDeviceModel() {
        // Asks the platform for a type id only on HC personal or HC team builds when the user is
        // not an AD login. Every other case opens the chooser and finishes.
        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190033,
                DeviceAddEventExtraInfo(mSerialNoStr, mSearchDevice?.model).toMapWithInfo()
            )
        }
        val isHcADLogin =
            ServiceLocator.getService(IHcDeviceAccessBizService::class.java)?.isHcADLogin() ?: false
        if (!isSupportQueryDeviceTypeFromOblatix()) {
            goToSelectDeviceActivity()
            finish()
            return
        }
        if (isHcADLogin) {
            goToSelectDeviceActivity()
            finish()
            return
        }
        // Callbacks in order: before the request a waiting dialog is shown, on completion the
        // dialog is dismissed and the page finishes, and the result handler gets either a type id
        // or a throwable.
        ServiceLocator.getService(IHcDeviceAccessBizService::class.java)?.queryDeviceType(
            mDeviceModel ?: "",
            { showWaitingDialog() },
            {
                dismissWaitingDialog()
                finish()
            },
            { typeId, throwable ->
                if (throwable != null) {
                    if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                        EventLog.event(
                            190086,
                            DeviceAddEventExtraInfo(mSerialNoStr, mSearchDevice?.model).toMapWithInfo()
                        )
                    }
                    if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                        EventLog.event(
                            190035,
                            DeviceAddEventExtraInfo(mSerialNoStr, mSearchDevice?.model).toMapWithInfo()
                        )
                    }
                    goToSelectDeviceActivity()
                } else {
                    if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                        EventLog.event(
                            190034,
                            hashMapOf(
                                "serial" to (mSerialNoStr ?: ""),
                                "deviceModel" to (mSearchDevice?.model ?: ""),
                                "deviceTypeId" to typeId.toString()
                            )
                        )
                    }
                    if (!mSerialNoStr.isNullOrEmpty()) {
                        DeviceModel.getDeviceModelByTypeId(mSerialNoStr!!, typeId)
                    }
                    //不支持wifi的类型2按类型1处理
                    val deviceTypeId =
                        if (typeId == 2 && (mSearchDevice == null || mSearchDevice?.supportWifi != 0)) 1 else typeId
                    val addDeviceType = AddDeviceType.getDeviceTypeById(deviceTypeId)
                    when (addDeviceType) {
                        // For an unknown type id the search model string decides. NVR or DVR is
                        // checked first and goes to LINE_IPC, then DS-K1T goes to
                        // LINE_ENTRACEDOOR_OTHER, and anything else goes to the chooser. A model
                        // containing both "NVR" and "DS-K1T" therefore goes to LINE_IPC.
                        null -> {
                            val model = mSearchDevice?.model
                            if (model?.contains("NVR") == true || model?.contains("DVR") == true) {
                                if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                                    EventLog.event(
                                        190101,
                                        hashMapOf(
                                            "serial" to (mSerialNoStr ?: ""),
                                            "deviceModel" to (mSearchDevice?.model ?: ""),
                                            "deviceTypeId" to typeId.toString()
                                        )
                                    )
                                }
                                DeviceAccessStrategyHelper.getDeviceModuleSuccess(this, AddDeviceType.LINE_IPC)
                            } else if (model?.contains("DS-K1T") == true) {
                                if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                                    EventLog.event(
                                        190102,
                                        hashMapOf(
                                            "serial" to (mSerialNoStr ?: ""),
                                            "deviceModel" to (mSearchDevice?.model ?: ""),
                                            "deviceTypeId" to typeId.toString()
                                        )
                                    )
                                }
                                DeviceAccessStrategyHelper.getDeviceModuleSuccess(
                                    this,
                                    AddDeviceType.LINE_ENTRACEDOOR_OTHER
                                )
                            } else {
                                if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                                    EventLog.event(
                                        190088,
                                        hashMapOf(
                                            "serial" to (mSerialNoStr ?: ""),
                                            "deviceModel" to (mSearchDevice?.model ?: ""),
                                            "deviceTypeId" to typeId.toString()
                                        )
                                    )
                                }
                                goToSelectDeviceActivity()
                            }
                        }

                        AddDeviceType.LINE_IPC -> {
                            if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                                EventLog.event(
                                    190087,
                                    DeviceAddEventExtraInfo(mSerialNoStr, mSearchDevice?.model).toMapWithInfo()
                                )
                            }
                            DeviceAccessStrategyHelper.getDeviceModuleSuccess(this, AddDeviceType.LINE_IPC)
                        }

                        AddDeviceType.WIRELESS_IPC -> {
                            // Without HAP in the net mode and with an AP mode support below 1 (a
                            // missing value counts as 0), the sub-device chooser opens. Otherwise
                            // AP_MODE is set before handleDeviceType so that flow starts in AP
                            // mode.
                            if (mNetMode?.contains("HAP", true) != true
                                && (mSearchDevice?.getDeviceSupport(useStringAbility)?.getSupportApMode() ?: 0) < 1
                            ) {
                                DeviceTypeChooseHelper.navigateToChooseSubDevices(
                                    this,
                                    AddDeviceType.MAIN_WIRELESS_IPC
                                )
                                if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                                    EventLog.event(
                                        190099,
                                        DeviceAddEventExtraInfo(mSerialNoStr, mSearchDevice?.model).toMapWithInfo()
                                    )
                                }
                            } else {
                                AddDeviceDataInstance.instance.netConfigType = NetConfigType.AP_MODE
                                if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                                    EventLog.event(
                                        190098,
                                        DeviceAddEventExtraInfo(mSerialNoStr, mSearchDevice?.model).toMapWithInfo()
                                    )
                                }
                                DeviceTypeChooseHelper.handleDeviceType(addDeviceType, this)
                            }
                        }

                        else -> {
                            if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                                EventLog.event(
                                    190100,
                                    hashMapOf(
                                        "serial" to (mSerialNoStr ?: ""),
                                        "deviceModel" to (mSearchDevice?.model ?: ""),
                                        "deviceTypeId" to typeId.toString()
                                    )
                                )
                            }
                            DeviceAccessStrategyHelper.getDeviceModuleSuccess(this, addDeviceType)
                        }
                    }
                }
            }
        )?.let { addDisposable(it) }
    }

    /**
     * True on either HC personal or HC team builds. getAddDeviceModel queries the platform only
     * when this holds.
     */
    private fun isSupportQueryDeviceTypeFromOblatix(): Boolean {
        val isHcPersonal = DeviceAccessConfig.IS_HC_PERSONAL()
        val isHcTeam = DeviceAccessConfig.IS_HC_TEAM()
        return isHcPersonal || isHcTeam
    }

    /**
     * Builds the match context. The model prefers a non-blank mDeviceModel over the search model.
     * The AP tags are the non-blank QR tap, QR gl and shared tap with duplicates removed, so a QR
     * tap "HAP2" that was also copied into the shared tap appears once. The support values come
     * from buildDeviceFlowSupportValues.
     */
    private fun resolveDeviceFlow(): ResolvedDeviceFlow? {
        mSearchDevice?.getDeviceSupport(useStringAbility)
        return DeviceFlowMatcher.resolve(
            DeviceFlowMatchContext(
                model = mDeviceModel?.takeIf { it.isNotBlank() } ?: mSearchDevice?.model,
                subCategory = mSearchDevice?.deviceSubCategory,
                qrApTags = listOfNotNull(
                    mQrCodeExt?.tap?.takeIf { it.isNotBlank() },
                    mQrCodeExt?.gl?.takeIf { it.isNotBlank() },
                    AddDeviceDataInstance.instance.tap.takeIf { it.isNotBlank() },
                ).distinct(),
                supportValues = buildDeviceFlowSupportValues(mSearchDevice),
            )
        )
    }

    /**
     * Returns false, changing nothing, when the adapter gives no add type or no net config types.
     * Otherwise it applies side effects, stores the flow in AddDeviceDataInstance and routes, and
     * the order matters because the routed flows read those stored values.
     */
    private fun handleResolvedDeviceFlow(resolvedFlow: ResolvedDeviceFlow): Boolean {
        val addDeviceType =
            DeviceFlowLegacyAdapter.presentationAddDeviceType(resolvedFlow) ?: return false
        val netConfigTypes =
            DeviceFlowLegacyAdapter.toNetConfigTypes(resolvedFlow.configurationList)
        if (netConfigTypes.isEmpty()) {
            return false
        }

        applyResolvedDeviceFlowSideEffects(
            addDeviceType = addDeviceType,
            resolvedFlow = resolvedFlow,
            netConfigTypes = netConfigTypes,
        )
        AddDeviceDataInstance.instance.setResolvedDeviceFlow(
            addDeviceType = addDeviceType,
            configs = resolvedFlow.configurationList.toTypedArray(),
            netConfigTypes = netConfigTypes.toTypedArray(),
        )
        handleDeviceFlowResolvedAddDeviceType(addDeviceType)
        return true
    }

    /**
     * The add type is stored before routing. Router 1800, 2300 and 809 entrances first fetch a
     * user token and close the page from their own callbacks, while every other type goes to
     * getDeviceModuleSuccess and finishes at once.
     */
    private fun handleDeviceFlowResolvedAddDeviceType(addDeviceType: AddDeviceType) {
        AddDeviceDataInstance.instance.addDeviceType = addDeviceType
        when (addDeviceType) {
            AddDeviceType.HIK_ROUTER_1800 -> handleHikRouter1800()
            AddDeviceType.AP_2300_ENTRANCE -> handle2300EntranceForHcTeam()
            AddDeviceType.AP_809_ENTRANCE -> handle809Entrance()
            else -> {
                DeviceAccessStrategyHelper.getDeviceModuleSuccess(this, addDeviceType)
                finish()
            }
        }
    }

    /**
     * Writes the net config values the resolved flow depends on, before setResolvedDeviceFlow
     * stores the flow.
     */
    private fun applyResolvedDeviceFlowSideEffects(
        addDeviceType: AddDeviceType,
        resolvedFlow: ResolvedDeviceFlow,
        netConfigTypes: List<NetConfigType>,
    ) {
        // Any non-null value from getSupporCheckActivestatus, including 0, counts as support.
        if (addDeviceType == AddDeviceType.SOLAR_IPC) {
            AddDeviceDataInstance.instance.isSupportCheckActivestatus = (
                mSearchDevice?.getDeviceSupport(useStringAbility)?.getSupporCheckActivestatus() != null
            )
        }

        AddDeviceDataInstance.instance.netConfigType
        // SMB_IPC always runs in AP mode.
        if (addDeviceType == AddDeviceType.SMB_IPC) {
            AddDeviceDataInstance.instance.netConfigType = NetConfigType.AP_MODE
        }

        // Checked last, so a serial-as-password flow forces AP_MODE and sets serialAsApPwd
        // whatever the add type.
        if (isSerialAsApPasswordFlow(resolvedFlow)) {
            AddDeviceDataInstance.instance.netConfigType = NetConfigType.AP_MODE
            AddDeviceDataInstance.instance.serialAsApPwd = true
        }
    }

    /**
     * True when the match value is TAP2 or HAP2 in any case, or when the configuration's support
     * list holds "106_5" or "106_6" ignoring case.
     */
    private fun isSerialAsApPasswordFlow(resolvedFlow: ResolvedDeviceFlow): Boolean =
        resolvedFlow.matchValue.equals("TAP2", ignoreCase = true) ||
            resolvedFlow.matchValue.equals("HAP2", ignoreCase = true) ||
            resolvedFlow.configuration.matchesSupport("106_5", "106_6")

    /**
     * Case-insensitive membership test. A null supportExtList counts as empty and gives false.
     */
    private fun DeviceFlowConfiguration.matchesSupport(vararg values: String): Boolean =
        supportExtList.orEmpty().any { supportExt ->
            values.any { supportExt.equals(it, ignoreCase = true) }
        }

    /**
     * Builds the support map used for flow matching. The four fixed keys are filled from the
     * device support when a search result exists. Then each distinct flag taken after the
     * underscore of every configured support path is added; for example "106_5" becomes key "5". A
     * flag that equals a fixed key overwrites that key's value.
     */
    private fun buildDeviceFlowSupportValues(searchDeviceInfo: SearchDeviceInfo?): Map<String, String?> {
        val values = linkedMapOf<String, String?>()
        val deviceSupport = searchDeviceInfo?.getDeviceSupport(useStringAbility)
        deviceSupport?.let {
            values["106"] = it.getSupportApMode().toString()
            values["491"] = it.getSupportGL().toString()
            values["597"] = it.getSupportThermalAp().toString()
            values["653"] = it.getSupportApRmVericodeMode().toString()
        }

        // A parse failure of the device's supportExt leaves it null, so every flag then uses the
        // numeric getSupport lookup.
        val supportExt = runCatching {
            JSONObject(searchDeviceInfo?.supportExt ?: "")
        }.getOrNull()
        DeviceFlowConfigurationStore.getConfigurations()
            .flatMap { configuration -> configuration.supportExtList.orEmpty() }
            .map { supportPath -> supportPath.substringAfter("_").trim() }
            .filter { flag -> flag.isNotBlank() }
            .distinct()
            .forEach { flag ->
                val value = supportExt?.optString(flag)
                    ?.takeIf { it.isNotBlank() }
                    ?: flag.toIntOrNull()?.let { deviceSupport?.getSupport(it, flag) }
                values[flag] = value
            }
        return values
    }

    /**
     * 通过序列号查询设备
     */
    private fun searchCameraBySN() {
        // Checks run in order: an empty serial and a serial whose length is not 9 only show a
        // toast and leave the page as it is, while having no network shows the retryable error
        // page. Only a valid serial with a connection reaches the search.
        if (mSerialNoStr.isNullOrEmpty()) {
            showToast(R.string.serial_number_is_null)
        } else if (mSerialNoStr?.length != 9) {
            showToast(R.string.serial_number_put_the_right_no)
        } else if (!DeviceAccessNetworkUtils.isNetworkConnected()) {
            showErrorPage(
                getString(R.string.query_camera_fail_network_exception_or_server_exception),
                0,
                true
            )
        } else {
            showQueryingCamera()
            if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                EventLog.event(
                    190003,
                    DeviceAddEventExtraInfo(mSerialNoStr, mDeviceModel).toMapWithInfo()
                )
            }
            // The QR extension is shared before the search so later steps can read it from
            // AddDeviceDataInstance.
            AddDeviceDataInstance.instance.qrCodeExt = mQrCodeExt
            mViewModel?.searchDeviceBySerialNo(this, mVerifyCode ?: "", mSerialNoStr ?: "")
        }
    }

    /**
     * Stores the result and adopts its model when non-empty. An empty subSerial is filled with the
     * entered serial, so later code can rely on it being set.
     */
    internal fun onSearchDeviceSuccess(deviceInfo: SearchDeviceInfo) {
        mSearchDevice = deviceInfo
        if (!deviceInfo.model.isNullOrEmpty()) {
            setMDeviceModel(deviceInfo.model)
        }
        if (!mSearchDevice?.subSerial.isNullOrEmpty()) {
            return
        }
        mSearchDevice?.subSerial = mSerialNoStr
    }

    /**
     * Does the same as onSearchDeviceSuccess, so a failed search still leaves a result object,
     * model and subSerial for the routing code.
     */
    internal fun onSearchDeviceFailed(deviceInfo: SearchDeviceInfo) {
        mSearchDevice = deviceInfo
        if (!deviceInfo.model.isNullOrEmpty()) {
            setMDeviceModel(deviceInfo.model)
        }
        if (!mSearchDevice?.subSerial.isNullOrEmpty()) {
            return
        }
        mSearchDevice?.subSerial = mSerialNoStr
    }

    /**
     * Shows the result panel. The icon is NVS for an NVR with sub-category WIFINVS, PLC_NVS for an
     * NVR with PLC-NVS, and the default picture otherwise. An empty mDeviceModel is filled from
     * the search model first.
     */
    @SuppressLint("SetTextI18n")
    private fun showCameraList() {
        mTitle?.setText(R.string.result_txt)
        binding.cameraListLy.visibility = View.VISIBLE
        binding.llInputVerifyCode.visibility = View.GONE
        binding.errorPage.visibility = View.GONE
        binding.titleBar.visibility = View.VISIBLE
        binding.queryingCameraRyt.visibility = View.GONE
        if (TextUtils.isEmpty(mDeviceModel)) {
            if (!mSearchDevice?.model.isNullOrEmpty()) {
                setMDeviceModel(mSearchDevice?.model)
            }
        }
        if (mSearchDevice?.getDeviceModel(useStringAbility) == DeviceModel.NVR
            && mSearchDevice?.deviceSubCategory == "WIFINVS"
        ) binding.deviceIcon.setImageResource(DevicePicGroup.NVS.drawable1ResId)
        else if (mSearchDevice?.getDeviceModel(useStringAbility) == DeviceModel.NVR
            && mSearchDevice?.deviceSubCategory == "PLC-NVS"
        ) binding.deviceIcon.setImageResource(DevicePicGroup.PLC_NVS.drawable1ResId)
        else binding.deviceIcon.setImageResource(R.drawable.results_pic_default)

        binding.deviceName.text = mSearchDevice?.displayName
    }

    /**
     * 跳转到引导页面
     */
    internal fun showGuidePage(deviceInfo: SearchDeviceInfo) {
        ServiceLocator.getInstance()
        // Opens the guide page by path and closes this page. The deviceInfo argument is not read.
        ServiceLocator.getInstance().build("/add/access/guide").navigation(this)
        finish()
    }

    internal fun showGuideToRegiserNewVNAccountPage() {
        // The service is looked up only when a ServiceLocator instance exists.
        if (ServiceLocator.getInstance() != null) {
            ServiceLocator.getService(IDeviceAccessNormalService::class.java)
                ?.showGuideToRegiserNewVNAccountPage(this)
        }
    }

    /**
     * Passes a null error code, so no code is appended to the message.
     */
    internal fun showErrorDirectly(des: String?, showRetry: Boolean) {
        showErrorPage(des, null, showRetry)
    }

    /**
     * The code is appended only when it is above zero: 0 or null leaves "msg" alone, while 403
     * gives "msg,403". With retry, Retry and OK are shown together; without it, only the OK-only
     * button is shown.
     */
    private fun showErrorPage(errorMsg: String?, errorCode: Int? = null, showRetry: Boolean) {
        binding.errorPage.visibility = View.VISIBLE
        binding.titleBar.visibility = View.GONE
        binding.failedMsg.text = errorMsg
        binding.tvErrorDeviceInfo.visibility = View.GONE
        binding.ivErrorStatus.setImageResource(R.drawable.icon_device_search_status_exception)
        if (errorCode != null && errorCode > 0) {
            binding.failedMsg.append(",$errorCode")
        }
        binding.llInputVerifyCode.visibility = View.GONE
        binding.cameraListLy.visibility = View.GONE
        binding.queryingCameraRyt.visibility = View.GONE
        binding.btnErrorRetry.visibility = if (showRetry) View.VISIBLE else View.GONE
        if (showRetry) {
            binding.btnErrorOk.visibility = View.VISIBLE
            binding.btnErrorOkOnly.visibility = View.GONE
        } else {
            binding.btnErrorOk.visibility = View.GONE
            binding.btnErrorOkOnly.visibility = View.VISIBLE
        }
    }
    //------------------Tool Methods-----------------

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back press is handled, by routing it to onBackPressed. Repeats and all
        // other keys return false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            onBackPressed()
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * R.id.btnNext maps to doNext here but is not given this listener in initView.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.addBtn -> addDeviceDirectly()
            R.id.btnNext -> doNext()
            R.id.bt_share_confirm -> {
                handleShareConfirm()
            }

            else -> {
            }
        }
    }

    /**
     * 直接添加设备，按设备型号分别处理
     */
    private fun addDeviceDirectly() {
        // The checks run in order and the first match wins. The build checks run first, so
        // checkAxPro2 and checkAcExo start their own requests only on the matching builds. A
        // device matching none of them is added through the platform.
        lifecycleScope.launch() {
            if (DeviceAccessConfig.isHC()
                && checkAxPro2(getAxPro2AppConfigType())
            ) return@launch //AX PRO 2

            if (DeviceAccessConfig.IS_HC_PERSONAL()
                && DeviceAccessConfig.isHC()
                && checkAcExo()
            ) return@launch //AX_ECO   个人

            // Reached only when neither AX check above claimed the device. From here the checks
            // depend only on the search result, and each one that matches starts its own
            // navigation and stops the chain.
            if (checkAddAXHybridPro()) return@launch //AX Hybrid

            if (checkAddNVS()) return@launch //NVS

            if (checkNetBridge()) return@launch //云桥接盒

            if (checkSmokeAlarm()) return@launch //智能烟感

            if (checkGateWayInternet()) return@launch //智能网关

            //走平台接口
            addToPlatform()
        }
    }

    /**
     * Claims AXIOM2 devices with Wi-Fi add support and AX_ECO devices with force-check-auth 1.
     * Config type 3 opens the plugin with no token and finishes after 800 ms, and any other type
     * fetches a token first. It returns true for every matching device even when no token request
     * is made.
     */
    private fun checkAxPro2(configType: Int): Boolean {
        LogUtil.d(TAG, "checkAxPro2AndRouter: configType = $configType")
        if (isAxPro2Device() || isLowerAxHome()) {
            if (configType == 3) {
                gotoApNetworkConfigFlutterPlugin(configType, "", "", mVerifyCode ?: "")
                Handler().postDelayed({
                    finish()
                }, 800)
            } else {
                requestTokenAndGotoConfigFlutterPlugin(configType, mVerifyCode ?: "")
            }
            return true
        }
        return false
    }

    /**
     * Both conditions must hold: the model belongs to the AXIOM2 group and getSupportWifiDeviceAdd
     * is exactly 1.
     */
    private fun isAxPro2Device(): Boolean {
        val isAxPro2 = DeviceModelGroup.AXIOM2
            .isBelong(mSearchDevice?.getDeviceModel(useStringAbility))
            && mSearchDevice?.getDeviceSupport(useStringAbility)?.getSupportWifiDeviceAdd() == 1
        return isAxPro2
    }

    /**
     * True only for an AX_ECO whose force-check-auth value is exactly 1. A null value or a missing
     * search result gives false.
     */
    private fun isLowerAxHome(): Boolean {
        if (DeviceModel.AX_ECO
                .equals(mSearchDevice?.getDeviceModel(useStringAbility))
        ) {
            mSearchDevice?.getDeviceSupport(useStringAbility)?.getSupportForceCheckAuth()?.let {
                if (1 == it) return true
            }
        }
        return false
    }

    /**
     * Returns true for any AX_ECO whatever the token outcome. A blank token or domain shows the
     * retryable error page, and success opens the plugin with config type 1 and finishes.
     */
    private fun checkAcExo(): Boolean {
        if (mSearchDevice?.getDeviceModel(useStringAbility) == DeviceModel.AX_ECO) { //AX_ECO
            ServiceLocator.getService(IHcDeviceAccessBizService::class.java)
                ?.requestHcPersonalUserToken { userToken, oblatixDomain ->
                    if (userToken.isNullOrBlank() || oblatixDomain.isNullOrBlank()) {
                        showErrorPage(
                            getString(R.string.query_camera_fail_network_exception_or_server_exception),
                            0,
                            true
                        )
                    } else {
                        gotoApNetworkConfigFlutterPlugin(1, userToken, oblatixDomain, mVerifyCode ?: "")
                        finish()
                    }
                }?.let { addDisposable(it) }
            return true
        }
        return false
    }

    /**
     * Only the AX_HYBRID_PRO model is claimed. The dialog decides what follows.
     */
    private fun checkAddAXHybridPro(): Boolean {
        if (mSearchDevice?.getDeviceModel(useStringAbility) == DeviceModel.AX_HYBRID_PRO) {
            showAddAXHybridProDlg(true)
            return true
        }
        return false
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so the user must pick: cancel
     * finishes, and confirm either adds through the platform (isOnline) or opens the AX_HYBRID_PRO
     * module and finishes.
     */
    internal fun showAddAXHybridProDlg(isOnline: Boolean) {
        lifecycleScope.launch {
            AlertDialog.Builder(this@SerialNumSearchActivity)
                .setMessage(R.string.ax2_add_hybrid_alert)
                .setNegativeButton(R.string.hc_public_cancel) { dialog, id ->
                    finish()
                }
                .setPositiveButton(R.string.hc_public_confirm) { dialog, id ->
                    if (isOnline) addToPlatform()
                    else {
                        DeviceAccessStrategyHelper.getDeviceModuleSuccess(
                            this@SerialNumSearchActivity,
                            AddDeviceType.AX_HYBRID_PRO,
                        )
                        finish()
                    }
                }
                .setCancelable(false)
                .create().apply {
                    setCanceledOnTouchOutside(false)
                }.show()
        }
    }

    /**
     * The NvsResetHelper callbacks are set before the reset hint screen starts, so that flow can
     * return here. Back finishes this page and completion runs addToPlatform. PLC-NVS passes
     * "PLC_NVS" to the hint screen.
     */
    private fun checkAddNVS(): Boolean {
        if (mSearchDevice?.deviceSubCategory == "WIFINVS"
            || mSearchDevice?.deviceSubCategory == "PLC-NVS"
        ) {
            NvsResetHelper.run {
                onBack = {
                    finish()
                }
                completedCallBack = {
                    addToPlatform()
                }
            }
            if (mSearchDevice?.deviceSubCategory == "PLC-NVS") {
                NvsResetHintStepFirstActivity.start(this@SerialNumSearchActivity, "PLC_NVS")
            } else {
                NvsResetHintStepFirstActivity.start(this@SerialNumSearchActivity)
            }
            return true
        }
        return false
    }

    /**
     * The cloud net bridge is handed to the HPP service with the serial. This method does not
     * finish the page.
     */
    private fun checkNetBridge(): Boolean {
        if (mSearchDevice?.getDeviceModel(useStringAbility) == DeviceModel.CLOUD_NET_BRIDGE) { //云桥接盒
            ServiceLocator.getService(IHppDeviceAccessBizService::class.java)?.handleDesignatedAddDeviceType(
                AddDeviceType.CLOUD_NET_BRIDGE,
                this, mSerialNoStr ?: "", true
            )
            return true
        }
        return false
    }

    /**
     * The Wi-Fi smoke alarm always opens the plugin with config type 0 after a token is fetched.
     */
    private fun checkSmokeAlarm(): Boolean {
        if (mSearchDevice?.getDeviceModel(useStringAbility) == DeviceModel.WIFI_SMOKE_ALARM) {
            requestTokenAndGotoConfigFlutterPlugin(0, mVerifyCode ?: "")
            return true
        }
        return false
    }

    /**
     * Both gateway models share the same token and plugin route with config type 0.
     */
    private fun checkGateWayInternet(): Boolean {
        val deviceModel = mSearchDevice?.getDeviceModel(useStringAbility)
        if (deviceModel == DeviceModel.GATEWAY_INTERNET
            || deviceModel == DeviceModel.GATEWAY_SMOKE_ALARM
        ) {  //智能网关 智能烟感
            requestTokenAndGotoConfigFlutterPlugin(0, mVerifyCode ?: "")
            return true
        }
        return false
    }

    /**
     * The base is 2 when the view model is reconfiguring the network, otherwise 3. The first three
     * branches give the base when status is 1 and 0 otherwise, and anything else gives 1. For
     * example, no reconfig, Wi-Fi add 1, force auth 0 and status 1 give 3, status 2 gives 0, and
     * Wi-Fi add 0 gives 1.
     */
    private fun getAxPro2AppConfigType() = let {
        (if (mViewModel?.isReconfigNetwork == true) 2 else 3)
            .let {
                when {
                    isLowerAxHome() -> if (mSearchDevice?.status == 1) it else 0
                    (mSearchDevice?.getDeviceSupport(useStringAbility)?.getSupportWifiDeviceAdd() == 1
                            && mSearchDevice?.getDeviceSupport(useStringAbility)?.getSupportForceCheckAuth() == 1) -> if (mSearchDevice?.status == 1) it else 0
                    (mSearchDevice?.getDeviceSupport(useStringAbility)?.getSupportWifiDeviceAdd() == 1
                            && mSearchDevice?.getDeviceSupport(useStringAbility)?.getSupportForceCheckAuth() == 0) -> if (mSearchDevice?.status == 1) it else 0
                    else -> 1
                }
            }
    }

    /**
     * HC personal needs both the token and the domain and finishes right after opening the plugin.
     * HC team needs only the token, defaults the domain to empty and finishes after 800 ms. On any
     * other build nothing is requested.
     */
    private fun requestTokenAndGotoConfigFlutterPlugin(
        configType: Int,
        verifyCode: String
    ) {
        if (DeviceAccessConfig.IS_HC_PERSONAL()) {
            ServiceLocator.getService(IHcDeviceAccessBizService::class.java)
                ?.requestHcPersonalUserToken { userToken, oblatixDomain ->
                    if (userToken.isNullOrBlank() || oblatixDomain.isNullOrBlank()) {
                        showErrorPage(
                            getString(R.string.query_camera_fail_network_exception_or_server_exception),
                            0,
                            true
                        )
                    } else {
                        gotoApNetworkConfigFlutterPlugin(configType, userToken, oblatixDomain, verifyCode)
                        finish()
                    }
                }?.let { addDisposable(it) }
        } else if (DeviceAccessConfig.IS_HC_TEAM()) {
            ServiceLocator.getService(IHcDeviceAccessBizService::class.java)
                ?.requestHcTeamUserToken(mSerialNoStr ?: "", 0)
                { _, userToken, oblatixDomain ->
                    if (userToken.isNullOrBlank()) {
                        showErrorPage(
                            getString(R.string.query_camera_fail_network_exception_or_server_exception),
                            0,
                            true
                        )
                    } else {
                        gotoApNetworkConfigFlutterPlugin(configType, userToken, oblatixDomain ?: "", verifyCode)
                        Handler().postDelayed({ finish() }, 800)
                    }
                }?.let { addDisposable(it) }
        }
    }

    /**
     * True only when a search result exists, its status is not 1, its model is in the AXIOM2
     * group, and both Wi-Fi add and force-check-auth are exactly 0.
     */
    private fun randomStringVerification(): Boolean =
        mSearchDevice != null
                && mSearchDevice?.status != 1
                && DeviceModelGroup.AXIOM2.isBelong(mSearchDevice?.getDeviceModel(useStringAbility))
                && mSearchDevice?.getDeviceSupport(useStringAbility)?.getSupportWifiDeviceAdd() == 0
                && mSearchDevice?.getDeviceSupport(useStringAbility)?.getSupportForceCheckAuth() == 0

    /**
     * Requests an HC team token for the deviceId already stored in AddDeviceDataInstance. The
     * plugin config type is 1 for status 1 and 0 otherwise, with an empty verify code. The service
     * must be registered, because the returned disposable is asserted non-null.
     */
    private fun handle2300EntranceForHcTeam() {
        val disposable = ServiceLocator.getService(IHcDeviceAccessBizService::class.java)
            ?.requestHcTeamUserToken(AddDeviceDataInstance.instance.deviceId, 0)
            { _, userToken, oblatixDomain ->
                if (!userToken.isNullOrBlank()) {
                    gotoApNetworkConfigFlutterPlugin(
                        if (mSearchDevice?.status == 1) 1 else 0,
                        userToken,
                        oblatixDomain ?: "",
                        ""
                    )
                    Handler().postDelayed({ finish() }, 800)
                } else {
                    showErrorPage(
                        getString(R.string.query_camera_fail_network_exception_or_server_exception),
                        null,
                        true
                    )
                }
            }
        addDisposable(disposable!!)
    }

    private fun handle809Entrance() {
        // Uses whichever token source the build flags select. The page finishes 800 ms after the
        // plugin opens, posted on the root view, and a blank token shows the retryable error page.
        requestUserToken(AddDeviceDataInstance.instance.deviceId, 0) { _, userToken, oblatixDomain ->
            if (!userToken.isNullOrBlank()) {
                gotoApNetworkConfigFlutterPlugin(
                    if (mSearchDevice?.status == 1) 1 else 0,
                    userToken,
                    oblatixDomain ?: "",
                    ""
                )
                binding.root.postDelayed(800) {
                    finish()
                }
            } else {
                showErrorPage(
                    getString(R.string.query_camera_fail_network_exception_or_server_exception),
                    null,
                    true
                )
            }
        }
    }

    /**
     * Needs both the personal token and the domain. On success it stores the serial as deviceId,
     * opens the router status Flutter page and finishes. The logged map leaves out the token.
     */
    private fun handleHikRouter1800() {
        ServiceLocator.getService(IHcDeviceAccessBizService::class.java)
            ?.requestHcPersonalUserToken { userToken, oblatixDomain ->
                if (userToken.isNullOrBlank() || oblatixDomain.isNullOrBlank()) {
                    showErrorPage(
                        getString(R.string.query_camera_fail_network_exception_or_server_exception),
                        0,
                        true
                    )
                } else {
                    val map = mapOf(
                        "appName" to getString(R.string.hc_app_name),
                        "deviceSerial" to (mSerialNoStr ?: ""),
                        "userToken" to userToken,
                        "oblatixDomain" to oblatixDomain,
                        "model" to (mSearchDevice?.model ?: "")
                    )
                    LogUtil.d(TAG, "handleHikRouter1800 = ${map - "userToken"}")
                    AddDeviceDataInstance.instance.deviceId = mSerialNoStr ?: ""
                    ServiceLocator.getInstance()
                    ServiceLocator.getService(IDeviceAccessNormalService::class.java)
                        ?.openFlutterActivityFromNative(
                            this,
                            map,
                            "hc_device_setting_package/router_status_index"
                        )
                    finish()
                }
            }?.let { addDisposable(it) }
    }

    /**
     * Each build flag is checked on its own, so if more than one is true, more than one token
     * request starts and the handler runs for each. The personal request passes null as the first
     * argument. The matching service must be registered, because each disposable is asserted
     * non-null.
     */
    private fun requestUserToken(
        serial: String,
        addType: Int,
        resultHandleAction: (String?, String?, String?) -> Unit
    ) {
        val isHcTeam = DeviceAccessConfig.IS_HC_TEAM()
        val isHcPersonal = DeviceAccessConfig.IS_HC_PERSONAL()
        val isHpp = DeviceAccessConfig.isHPP()
        ServiceLocator.getService(IDeviceAccessNormalService::class.java)
        if (isHcTeam) {
            val disposable = ServiceLocator.getService(IHcDeviceAccessBizService::class.java)
                ?.requestHcTeamUserToken(serial, addType) { extra, userToken, oblatixDomain ->
                    resultHandleAction(extra, userToken, oblatixDomain)
                }
            addDisposable(disposable!!)
        }
        if (isHpp) {
            val disposable = ServiceLocator.getService(IHppDeviceAccessBizService::class.java)
                ?.requestHppUserToken(serial, addType) { extra, userToken, oblatixDomain ->
                    resultHandleAction(extra, userToken, oblatixDomain)
                }
            addDisposable(disposable!!)
        }
        if (isHcPersonal) {
            val disposable = ServiceLocator.getService(IHcDeviceAccessBizService::class.java)
                ?.requestHcPersonalUserToken { userToken, oblatixDomain ->
                    resultHandleAction(null, userToken, oblatixDomain)
                }
            addDisposable(disposable!!)
        }
    }

    /**
     * 调FLUTTER插件进行配网
     */
    private fun gotoApNetworkConfigFlutterPlugin(
        apConfigType: Int,
        userToken: String,
        oblatixDomain: String,
        deviceVerifyCode: String
    ) {
        // Sets the shared deviceId first so the plugin flow and later steps see the serial.
        val data = AddDeviceDataInstance.instance
        AddDeviceDataInstance.instance.deviceId = mSerialNoStr ?: ""
        var thermalAp = false
        var tAp = false
        // Both flags need getSupportApRmVericodeMode exactly 0 plus the given substring in
        // mDeviceModel, e.g. a model containing "DS-K2300" sets thermalAp.
        if (mSearchDevice?.getDeviceSupport(useStringAbility)?.getSupportApRmVericodeMode() == 0
            && mDeviceModel?.contains("DS-K2300") == true
        ) {
            thermalAp = true
        }
        if (mSearchDevice?.getDeviceSupport(useStringAbility)?.getSupportApRmVericodeMode() == 0
            && mDeviceModel?.contains("DS-K1T809") == true
        ) {
            tAp = true
        }
        // First match wins, in the order listed. A DS-K2300 model with AP rm-vericode mode 0 gives
        // 4 unless its search model is Hybrid Pro, AXIOM2 or AX_ECO. Both smoke alarm models give
        // 7 when a random code is set and 5 otherwise. Anything unmatched gives -1.
        val deviceType = when {
            mSearchDevice?.getDeviceModel(useStringAbility) == DeviceModel.AX_HYBRID_PRO -> 3
            DeviceModel.AXIOM2 == mSearchDevice?.getDeviceModel(useStringAbility) -> 2
            DeviceModel.AX_ECO == mSearchDevice?.getDeviceModel(useStringAbility) -> 1
            thermalAp -> 4
            tAp -> 6
            DeviceModel.GATEWAY_INTERNET == mSearchDevice?.getDeviceModel(useStringAbility) -> 7
            DeviceModel.WIFI_SMOKE_ALARM == mSearchDevice?.getDeviceModel(useStringAbility) -> if (data.randomCode.isNotEmpty()) 7 else 5
            DeviceModel.GATEWAY_SMOKE_ALARM == mSearchDevice?.getDeviceModel(useStringAbility) -> if (data.randomCode.isNotEmpty()) 7 else 5
            else -> -1
        }
        val map =
            mapOf(
                "appName" to getString(R.string.hc_app_name),
                "deviceSerial" to (mSerialNoStr ?: ""),
                "apConfigType" to apConfigType,
                "deviceType" to deviceType,
                "deviceModel" to (mSearchDevice?.model ?: ""),
                "userToken" to userToken, "oblatixDomain" to oblatixDomain,
                "deviceVerifyCode" to deviceVerifyCode,
                "domain" to (ServiceLocator.getService(IHcDeviceAccessBizService::class.java)?.getSaasCloudStorageDomain() ?: ""),
                "isScanAdd" to if (data.isFromScancode) 1 else 0,
                "addCapMap" to (mSearchDevice?.supportExt ?: ""),
                "randomCode" to data.randomCode
            )
        // The token and the device verify code are removed from the map before logging.
        LogUtil.d(
            TAG,
            "gotoApNetworkConfigFlutterPlugin = ${map - listOf("userToken", "deviceVerifyCode")}"
        )
        // The Flutter route depends on the build: HC team and HC personal get their own plugin
        // pages, and every other build gets the plain connect page.
        when {
            DeviceAccessConfig.IS_HC_TEAM() ->
                ServiceLocator.getService(IDeviceAccessNormalService::class.java)
                    ?.openFlutterActivityFromNative(
                        this,
                        map,
                        "b_os_apnetworkconfigplugin/hcb_connect_device_page"
                    )

            DeviceAccessConfig.IS_HC_PERSONAL() ->
                ServiceLocator.getService(IDeviceAccessNormalService::class.java)
                    ?.openFlutterActivityFromNative(
                        this,
                        map,
                        "b_os_apnetworkconfigplugin/connect_device_page"
                    )


            else ->
                ServiceLocator.getService(IDeviceAccessNormalService::class.java)
                    ?.openFlutterActivityFromNative(this, map, "connect_device_page")
        }
        AddDeviceChainLogHelper.logPhysicalTokenAddEnter()
    }

    /**
     * On HC team, the platform may supply the module directly. The page finishes and stops only
     * when that callback has already run by the time the call returns; otherwise execution goes on
     * to the chooser.
     */
    private fun goToSelectDeviceActivity() {
        if (DeviceAccessConfig.IS_HC_TEAM()) {
            var deviceModuleSuc = false
            ServiceLocator.getService(IHcDeviceAccessBizService::class.java)?.getDevicesModuleFromPlatform(
                mSerialNoStr ?: ""
            ) {
                deviceModuleSuc = true
                DeviceAccessStrategyHelper.getDeviceModuleSuccess(
                    this,
                    it
                )
            }
            if (deviceModuleSuc) {
                finish()
                //不在进入到后续流程
                return
            }
        }

        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190032,
                DeviceAddEventExtraInfo(mSerialNoStr, mSearchDevice?.model)
                    .toMapWithInfo()
            )
        }
        LogUtil.d(TAG, "goToSelectDeviceActivity >>> randomStringVerification")
        // The shared verification parameters are filled before the chooser opens, so the chooser
        // can read the config type and serial.
        val param = RandomStringVerificationManager.addDeviceParam
        param.isRandomStringVerificationAddDevice = true
        param.configType = getAxPro2AppConfigType()
        param.mSerialNoStr = mSerialNoStr

        DeviceAccessRouter.startDeviceTypeChoose(this)
    }

    /**
     * 显示设备已被添加的页面
     */
    internal fun handleDeviceAddedBySelf(errorMsg: String) {
        // "tw" shows the share-password panel. Any other message shows the error panel with the
        // normal status icon, the device name (or the serial when the name is empty) and only the
        // OK button, so there is no retry.
        if (errorMsg == "tw") {
            binding.llDeviceShare.visibility = View.VISIBLE
            binding.titleBar.visibility = View.GONE
            binding.errorPage.visibility = View.GONE
            binding.cameraListLy.visibility = View.GONE
            binding.queryingCameraRyt.visibility = View.GONE
            binding.llInputVerifyCode.visibility = View.GONE
        } else {
            binding.errorPage.visibility = View.VISIBLE
            binding.llDeviceShare.visibility = View.GONE
            binding.titleBar.visibility = View.GONE
            binding.ivErrorStatus.setImageResource(R.drawable.icon_device_search_status_normal)
            binding.tvErrorDeviceInfo.visibility = View.VISIBLE
            binding.tvErrorDeviceInfo.text =
                if (mSearchDevice?.displayName.isNullOrEmpty()) mSerialNoStr else mSearchDevice?.displayName
            binding.failedMsg.text = errorMsg
            binding.llInputVerifyCode.visibility = View.GONE
            binding.cameraListLy.visibility = View.GONE
            binding.queryingCameraRyt.visibility = View.GONE
            binding.btnErrorRetry.visibility = View.GONE
            binding.btnErrorOk.visibility = View.GONE
            binding.btnErrorOkOnly.visibility = View.VISIBLE
        }
    }

    private fun setMDeviceModel(s: String?) {
        mDeviceModel = s
    }

    /**
     * The password is trimmed and must be 8 to 16 characters inclusive; 7 is rejected and 16
     * accepted. The button and the waiting dialog are set before the IO coroutine, and the
     * main-thread block resets both whatever the outcome.
     */
    private fun handleShareConfirm() {
        if (isHandlingShare) return

        isHandlingShare = true
        val password = binding.etSharePassword.text.toString().trim()

        if (password.isEmpty()) {
            showToast(R.string.device_access_add_device_wrong_password)
            isHandlingShare = false
            return
        }

        if (password.length !in 8..16) {
            showToast(getString(R.string.hc_input_password_msg))
            isHandlingShare = false
            return
        }

        binding.btShareConfirm.isEnabled = false
        showWaitingDialog()

        // 协程超时管理
        lifecycleScope.launch(Dispatchers.IO) {
            var isTimeout = false
            var result: ValidateResult? = null
            try {
                withTimeout(MAX_REQUEST_TIMEOUT) {
                    // The view model has no validateDevicePassword (another version's name); this
                    // package's validateSharePassword does the step through the access service.
                    val validated = Ref.ObjectRef<ValidateResult?>()
                    validateSharePassword(password, validated, Ref.BooleanRef())
                    result = validated.element
                }
            } catch (e: TimeoutCancellationException) {
                isTimeout = true
                result = null
            } catch (e: Exception) {
                result = null
            }

            //回到主线程处理验证结果
            lifecycleScope.launch(Dispatchers.Main) {
                binding.btShareConfirm.isEnabled = true
                dismissWaitingDialog()
                isHandlingShare = false
                if (isTimeout) {
                    showToast(R.string.osvp_network_exception_tip_name)
                } else {
                    handleValidateResult(result)
                }
            }
        }
    }

    /**
     * A null result means the request did not complete. For a valid password, enabled sharing
     * opens the success page, errorCount -2 shows an inline message and anything else shows the
     * not-enabled dialog. An invalid password with a negative count only shows a toast.
     */
    internal fun handleValidateResult(result: ValidateResult?) {
        if (result == null) {
            showToast(R.string.osvp_network_exception_tip_name)
            return
        }

        if (result.valid) {
            if (result.enable) {
                showDeviceSharePage()
            } else {
                if (result.errorCount == -2) {
                    val errorText = getString(R.string.hc_share_group_select_msg)
                    binding.tvShareError.visibility = View.VISIBLE
                    binding.tvShareError.text = errorText
                } else {
                    showDeviceNotEnabledShareDialog()
                }
            }
            return
        }

        if (result.errorCount < 0) {
            showToast("操作异常")
        } else {
            // For example, errorCount 4 gives 1 remaining attempt, shown through the "{1}"
            // placeholder.
            remainingAttempts = 5 - result.errorCount
            val errorText: String
            // When locked, the "{1}" placeholder becomes 30 and both the password field and the
            // confirm button stay disabled, since nothing on this page enables them again.
            if (result.isLocked) {
                binding.tvShareError.visibility = View.VISIBLE
                errorText = getString(R.string.hc_device_password_error_lock_msg)
                binding.tvShareError.text = errorText.replace("{1}", "30")
                // 设置 EditText 为不可编辑状态
                binding.etSharePassword.isEnabled = false
                // 禁用确认按钮
                binding.btShareConfirm.isEnabled = false
            } else if (remainingAttempts <= 2) {
                binding.tvShareError.visibility = View.VISIBLE
                errorText = getString(R.string.hc_password_error_left_try_count_msg)
                binding.tvShareError.text = errorText.replace("{1}", "$remainingAttempts")
            } else {
                binding.tvShareError.visibility = View.VISIBLE
                errorText = getString(R.string.hc_password_error_left_try_count_msg)
                binding.tvShareError.text = errorText.replace("{1}", "$remainingAttempts")
            }
        }
    }

    /**
     * Shows only the success panel. Its OK button returns to the home screen through the normal
     * service when a ServiceLocator instance exists.
     */
    fun showDeviceSharePage() {
        binding.successLayout.visibility = View.VISIBLE
        binding.titleBar.visibility = View.GONE
        binding.errorPage.visibility = View.GONE
        binding.llDeviceShare.visibility = View.GONE
        binding.cameraListLy.visibility = View.GONE
        binding.queryingCameraRyt.visibility = View.GONE
        binding.llInputVerifyCode.visibility = View.GONE

        binding.btnCompleteOkOnly.setOnClickListener {
            if (ServiceLocator.getInstance() != null) {
                ServiceLocator.getService(IDeviceAccessNormalService::class.java)
                    ?.backToHomeAndRefresh(this)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, and its single button closes the page.
     */
    private fun showDeviceNotEnabledShareDialog() {
        AlertDialog.Builder(this@SerialNumSearchActivity)
            .setTitle(getString(R.string.hc_device_not_enable_share_name))
            .setMessage(getString(R.string.hc_device_not_enable_tip_msg))
            .setPositiveButton(getString(R.string.hc_sim_card_confirmmation_name)) { dialog, id ->
                finish()
            }
            .setCancelable(false)
            .create().show()
    }

    /**
     * Validation outcome read by handleValidateResult. errorCount is the number of wrong attempts
     * so far, and negative values carry special cases such as -2.
     */
    data class ValidateResult(
        val valid: Boolean,
        val enable: Boolean,
        val errorCount: Int,
        val isLocked: Boolean
    )


    /**
     * 处理添加设备失败
     */
    private fun handleAddCameraFail(errCode: Int, errorInfo: String?, customCondition: Boolean) {
        /**
         * The waiting dialog is always dismissed first. 10001 goes to network configuration, 10002
         * asks for the code again, 10004 shows the error page with retry only when customCondition
         * is true, 10005 shows the already-added state, and other codes change nothing on screen.
         */
        dismissWaitingDialog()
        when (errCode) {
            10001 -> {
                handleDeviceNotOnline()
            }

            10002 -> { //输入密码相关
                if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                    EventLog.event(
                        190005,
                        DeviceAddEventExtraInfo(
                            mSerialNoStr,
                            mSearchDevice?.model
                        )
                            .toMapWithInfo()
                    )
                    EventLog.event(
                        190095,
                        DeviceAddEventExtraInfo(
                            mSerialNoStr,
                            mSearchDevice?.model
                        )
                            .toMapWithInfo()
                    )
                }
                // With customCondition set, an alert comes first, and its OK button opens the
                // input panel, so no toast is shown.
                if (customCondition) {
                    //异常密码 弹框处理
                    AlertDialog.Builder(this)
                        .setMessage(R.string.password_error_abcdef_alert)
                        .setPositiveButton(R.string.hc_public_ok) { dialog, id ->
                            showInputCameraVerifyCodeDlg {
                                showQueryingCamera()
                                addQueryCameraAddVerifyCode(false)
                            }
                        }.create().show()
                    return
                }

                // The wrong-code toast is skipped when the code came from the intent. PLC-NVS
                // devices get the password wording instead of the verification-code wording.
                if (!mAutoCheckVerifyCode) {
                    if (mSearchDevice?.deviceSubCategory == "PLC-NVS") {
                        showToast(R.string.device_access_add_device_wrong_password)
                    } else {
                        showToast(R.string.device_access_add_device_wrong_verification_code)
                    }
                }
                showInputCameraVerifyCodeDlg {
                    showQueryingCamera()
                    addQueryCameraAddVerifyCode(false)
                }
            }

            10004 -> {
                showErrorPage(errorInfo, null, customCondition)
            }

            10005 -> {
                handleDeviceAddedBySelf(errorInfo ?: "")
            }

            else -> {
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * 提示用户输入设备验证码
     */
    private fun showInputCameraVerifyCodeDlg(callBack: () -> Unit) {
        // Clears mVerifyCode so a rejected code is not reused, and relabels the panel for PLC-NVS
        // devices. The click listener is replaced on each call, so only the latest callback runs,
        // and it runs only when verifyLegality accepts the typed text.
        AddDeviceDataInstance.instance.isHasShowInputPswDialog = true
        mVerifyCode = null
        binding.llInputVerifyCode.visibility = View.VISIBLE
        binding.queryingCameraRyt.visibility = View.GONE
        binding.errorPage.visibility = View.GONE
        binding.titleBar.visibility = View.VISIBLE
        binding.cameraListLy.visibility = View.GONE

        mTitle?.text = ""
        if (mSearchDevice?.deviceSubCategory == "PLC-NVS") {
            binding.tvVerificationCodeTitle.text = getString(R.string.realplay_password_error_title)
            binding.tvVerificationCode.text = getString(R.string.hc_public_kPassword)
            binding.etVerifyCodePassword.hint = getString(R.string.password_et_hint)
        }

        binding.btInputPwdNext.setOnClickListener {
            hideKeyboard(this)
            mVerifyCode = binding.etVerifyCodePassword.text.toString()
            //验证验证码合法性
            if (verifyLegality(mVerifyCode, callBack)) {
                mAutoCheckVerifyCode = false
                callBack()
            } else {
                mVerifyCode = null
            }
        }
    }

    /**
     * 显示正在查询设备页面
     */
    private fun showQueryingCamera() {
        // Shows the querying panel with the search title. Other panels are hidden, while the share
        // panels are left as they are.
        binding.queryingCameraRyt.visibility = View.VISIBLE
        binding.errorPage.visibility = View.GONE
        binding.titleBar.visibility = View.VISIBLE
        binding.cameraListLy.visibility = View.GONE
        binding.llInputVerifyCode.visibility = View.GONE
        mTitle?.setText(R.string.scan_device_search)
    }

    /**
     * 验证验证码合法性
     */
    private fun verifyLegality(verifyCodeString: String?, callBack: () -> Unit): Boolean {
        // Rejects only a non-null empty string. EditText text converted with toString is never
        // null, so an empty field is always rejected, while a null argument passes.
        if (null != verifyCodeString && verifyCodeString.equals("", ignoreCase = true)) {
            showToast(R.string.device_access_security_code_empty)
            return false
        } else
            return true
    }

    /**
     * Hides the soft keyboard through the window insets controller of the given activity.
     */
    fun hideKeyboard(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
            hide(WindowInsetsCompat.Type.ime())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == REQUEST_ILLEGAL_CODE_DEVICE_REPAIR) {
                illegalCodeRootLayout?.visibility = View.GONE
                val deviceInfo = data.getSerializableExtra("data") as SearchDeviceInfo?
                deviceInfo?.let {
                    onSearchDeviceSuccess(it)
                    handleQueryCameraOnline()
                }
            }
        }
    }

    /**
     * Asks for a verify code first when none is held. Otherwise it adds directly, without the
     * waiting dialog in either case.
     */
    private fun addToPlatform() {
        when {
            mVerifyCode.isNullOrEmpty() -> {
                showInputCameraVerifyCodeDlg {
                    showQueryingCamera()
                    addQueryCameraAddVerifyCode(false)
                }
            }

            else -> addQueryCameraAddVerifyCode(false)
        }
    }

    /**
     * Requires a search result, since mSearchDevice is asserted non-null. Under the network-tool
     * purpose it only reports the serial through the exit callback. A fall radar without a code
     * switches the purpose to DEVICE_ADD and opens the radar flow. Everything else goes to
     * addDeviceDirectly.
     */
    internal fun handleQueryCameraOnline() {
        val modelNeedVericode =
            DeviceModel.getDeviceModelFromSearch(mSearchDevice!!, useStringAbility)

        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.USE_CONFIG_NETWORK_TOOL) {
            showToast(R.string.hc_device_already_online_msg)
            // The map is cast to the callback's parameter type without copying. A null serial is
            // passed on as null.
            val map = HashMap<String, String?>().apply {
                put("deviceSerial", mSerialNoStr)
            }
            // The serial may be null; the map is handed on as it is (generic types are erased).
            @Suppress("UNCHECKED_CAST")
            AddDeviceDataInstance.instance.exitDeviceAccessCallBack
                ?.let { it(map as HashMap<String, Any>) }
            return
        }

        if (modelNeedVericode == DeviceModel.FALL_RADAR
            && mVerifyCode.isNullOrEmpty()
        ) {
            AddDeviceDataInstance.instance.deviceId = mSearchDevice?.subSerial ?: ""
            AddDeviceDataInstance.instance
                .netConfigPurpose = NetConfigPurpose.DEVICE_ADD
            DeviceAccessStrategyHelper.getDeviceModuleSuccess(this@SerialNumSearchActivity, AddDeviceType.ANTI_FALL_RADAR)
            finish()
            return
        }

        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190004,
                DeviceAddEventExtraInfo(
                    mSerialNoStr,
                    mSearchDevice?.model
                )
                    .toMapWithInfo()
            )
        }
        addDeviceDirectly()
    }

    private fun addQueryCameraAddVerifyCode(showWaiting: Boolean) {
        // Offline shows the add-specific error page with retry and makes no request.
        if (!DeviceAccessNetworkUtils.isNetworkConnected()) {
            showErrorPage(
                getString(R.string.add_camera_fail_network_exception),
                null,
                true
            )
            return
        }
        addDeviceInternal(showWaiting)
    }

    /**
     * Does nothing without a search result. The platform add gets the device, serial, code and
     * model along with callbacks for the waiting dialog, success and failure, and the waiting
     * dialog appears only when showWaiting is true.
     */
    private fun addDeviceInternal(showWaiting: Boolean) {
        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190089,
                DeviceAddEventExtraInfo(
                    mSerialNoStr,
                    mDeviceModel
                )
                    .toMapWithInfo()
            )
        }
        mSearchDevice?.let { searchDeviceInfo ->

            (ServiceLocator.getService(IDeviceAccessAddService::class.java))
                ?.addDeviceInfoToPlatform(
                    searchDeviceInfo,
                    mSerialNoStr,
                    mVerifyCode,
                    mDeviceModel,
                    this,
                    {
                        if (showWaiting) {
                            showWaitingDialog()
                        }
                    },
                    {
                        if (showWaiting) {
                            dismissWaitingDialog()
                        }
                    },
                    false,
                    {
                        // On HC team builds success does not run handleAddCameraSuccess, so this
                        // page stays open and only the event is logged.
                        if (!DeviceAccessConfig.IS_HC_TEAM()) {
                            handleAddCameraSuccess()
                        }

                        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                            EventLog.event(
                                190090,
                                DeviceAddEventExtraInfo(
                                    mSerialNoStr,
                                    mDeviceModel
                                )
                                    .toMapWithInfo()
                            )
                        }
                    },
                    { errCode, errorInfo, customCondition ->
                        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                            EventLog.event(
                                190091,
                                DeviceAddEventExtraInfo(
                                    mSerialNoStr,
                                    mDeviceModel
                                )
                                    .toMapWithInfo()
                            )
                        }
                        handleAddCameraFail(errCode, errorInfo, customCondition)
                    }
                )
        }
    }

    /**
     * 添加设备成功
     */
    private fun handleAddCameraSuccess() {
        // Saves the verify code only on HC builds and only when non-empty. It then runs the HC
        // done hook, reports serial and siteID (empty when null) to the HPP success callback, and
        // closes the page.
        dismissWaitingDialog()
        if (!mVerifyCode.isNullOrEmpty() && DeviceAccessConfig.isHC() == true) {
            //保存校验码
            (ServiceLocator.getService(IDeviceAccessNormalService::class.java))?.saveDeviceVerifyCode(
                mSerialNoStr ?: "",
                mVerifyCode!!
            )
        }

        ServiceLocator.getService(IHcDeviceAccessBizService::class.java)
            ?.handleAddDeviceDoneForHC(this, mSerialNoStr ?: "")

        val map = HashMap<String, Any>()
        map["deviceSerial"] = mSerialNoStr ?: ""
        val siteID = AddDeviceDataInstance.instance.siteID
        map["siteID"] = siteID ?: ""
        AddDeviceDataInstance.instance.successFromHppConfigAndAdd?.let { it(map) }
        finish()
    }
}
