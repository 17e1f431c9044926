/*
 * Provides the manual add-by-serial page: the user types a serial, picks a site if needed, and
 * taps add. Settings live in companion statics (storeId, addToHcc, forBusiness, verifyCode,
 * subTitle), so every instance shares them and they must be set before the fragment is built.
 * onBindingCreated wires the views. updateSubmitEnabled enables the add button only for a
 * 9-character serial and, outside HCC mode, a chosen site. addDevice builds an AddDeviceModel from
 * the statics and the host ManualAddDeviceActivity, stores it in AddDeviceStore, and passes it to
 * DeviceAccessManager.startDeviceAdd.
 */
package hik.business.os.convergence.feature.device.add.manual

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.viewbinding.ViewBinding

import ezpm.adddevice.AddDeviceStore
import ezpm.config.AppConfigHelper
import app.webview2.DeviceAccessManager
import app.log.Logger2
import app.ui.manualadd.AlphanumericTextWatcher
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseFragment2
import hik.business.os.convergence.component.widget.ClearEditText
import hik.business.os.convergence.databinding.AddDeviceByHikconnectFragmentBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import ezpm.device2.DeviceAddMarker
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.model.AddToHccParamInfo
import hik.business.os.convergence.feature.me.about.AboutWebActivity

/**
 * Implements View.OnClickListener so that a single onClick serves every clickable view, telling
 * them apart by identity.
 */
class HikConnectDeviceAddFragment: BaseFragment2<ViewBinding>(), View.OnClickListener {
    /**
     * The length must match exactly. An 8-character serial leaves the add button disabled, and a
     * 9-character one can enable it.
     */
    internal val maxSerialLength = 9
    //由ManualAddDeviceActivity传入
    private var activityCallback: DeviceAddMarker? = null
    /**
     * These statics outlive any one fragment, so values set for one screen stay until they are set
     * again.
     */
    companion object {
        var subTitle = ""
        internal var verifyCode=""
        fun setVerifyCode(verifyCode:String) {
            this.verifyCode = verifyCode
        }

        internal var storeId=""
        // The serial ManualAddDeviceActivity last filled into the serial field.
        internal var deviceSerial: String? = ""
        /**
         * Private, so it changes only through setAddToHcc.
         */
        private var addToHcc = false
        internal var forBusiness = false

        fun setForBusiness(forBusiness: Boolean) {
            this.forBusiness = forBusiness
        }

        fun setStoreId(siteId:String){
            this.storeId = siteId
        }
        fun setAddToHcc(addToHcc: Boolean) {
            this.addToHcc = addToHcc
        }
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewBinding {
        // Passes false for attach, leaving it to the fragment manager to add the view to
        // container.
        return AddDeviceByHikconnectFragmentBinding.inflate(inflater,container,false)
    }

    override fun ViewBinding.onBindingCreated(savedInstanceState: Bundle?) {
        val binding = this
        // This cast only holds while onCreateBinding returns AddDeviceByHikconnectFragmentBinding.
        var viewBinding = (binding as AddDeviceByHikconnectFragmentBinding)
        if (!TextUtils.isEmpty(verifyCode)) {
            setVerifyCode(verifyCode)
        }
        var btAddDevice =  viewBinding.addDeviceButton
        var llSiteViewChoice =viewBinding.siteChoice
        var serialNoInput = viewBinding.serialNo
        var ivP2PSerialTips = viewBinding.iconP2pAddSerialTips
        // Only the pressed look is set here. The enabled state comes later from
        // updateSubmitEnabled.
        btAddDevice.setPressed(true)
        // An empty storeId shows the site chooser and logs the needs-site event. Otherwise the
        // chooser is hidden and the plain open event is logged.
        if (TextUtils.isEmpty(storeId)) {
            llSiteViewChoice.visibility = View.VISIBLE
            FlurryReporter.logEvent(FlurryAnalysisEnum.ENTER_MANUAL_ADD_DEVICE_NEED_SITE_SELECT)
        } else {
            llSiteViewChoice.visibility = View.GONE
            FlurryReporter.logEvent(FlurryAnalysisEnum.OPEN_MANUAL_ADD_DEVICE_ACTIVITY)
        }

        // HCC mode hides the chooser in every case, after the analytics event above was already
        // logged.
        if (addToHcc) {
            llSiteViewChoice.visibility = View.GONE
        }
        // Throws ClassCastException if the host activity does not implement DeviceAddMarker.
        activityCallback = activity as DeviceAddMarker
        // 按屏幕宽度等比设置提示图高度
        val captureLayout = ivP2PSerialTips.getLayoutParams()
        // Integer math: a screen 1080 wide gives 1080*160 = 172800, and 172800/343 = 503 after
        // truncation.
        captureLayout.height = SystemUtils.getRealScreenWidth() * 160 / 343
        ivP2PSerialTips.setLayoutParams(captureLayout)

        // The alphanumeric watcher is attached only when the serial field has an edit text. It
        // receives this fragment and the binding.
        if (null != serialNoInput.subTitleEditText) {
            (serialNoInput.subTitleEditText as ClearEditText).addTextChangedListener(
                AlphanumericTextWatcher(
                    this@HikConnectDeviceAddFragment,
                    serialNoInput.subTitleEditText as ClearEditText,
                    viewBinding
                )
            )
        }
        btAddDevice.setOnClickListener(this@HikConnectDeviceAddFragment)
        llSiteViewChoice.setOnClickListener(this@HikConnectDeviceAddFragment);
        // Tapping the chooser's right image and tapping the chooser itself both lead to
        // onSiteChoiceClicked.
        llSiteViewChoice.titleRightImageClickListener = {
            onSiteChoiceClicked()
        }
        viewBinding.rootLayout.setOnClickListener(this@HikConnectDeviceAddFragment);
        viewBinding.svLineLayout.setOnClickListener(this@HikConnectDeviceAddFragment);
        viewBinding.linkTv.setOnClickListener(this@HikConnectDeviceAddFragment);
        AppConfigHelper.getInstance()
        // subTitle is "" unless a caller has set it before the view is built.
        serialNoInput.setSubTitle(subTitle)
        // 等布局完成后再刷新添加按钮的状态
        btAddDevice.post {
            updateSubmitEnabled(viewBinding)
        }
    }

    override fun onResume() {
        super.onResume()
        Logger2.debug("HikConnectDeviceAdd","onResume")
        // binding is null once the view is destroyed, so the cursor step is skipped then.
        val viewBinding = binding as AddDeviceByHikconnectFragmentBinding?
        if(viewBinding != null){
            // Moves the caret to the end of the focused field, so "ABC" leaves it at position 3.
            // The cast assumes the focused view is an EditText.
            if (viewBinding.serialNo.findFocus() != null) {
                val editText = viewBinding.serialNo.findFocus() as EditText
                val text: Editable = editText.text
                Selection.setSelection(text, text.length)
            }
        }
    }

    override fun onClick(v: View?) {
        val viewBinding = binding as AddDeviceByHikconnectFragmentBinding?
        if(viewBinding != null){
            val llSiteViewChoice: View = viewBinding.siteChoice
            val btAddDevice: View = viewBinding.addDeviceButton
            when (v) {
                // The add runs first. The analytics event then depends on whether the site chooser
                // was showing.
                btAddDevice -> {
                    addDevice()
                    if (llSiteViewChoice.visibility == View.VISIBLE) {
                        FlurryReporter.logEvent(FlurryAnalysisEnum.HIKCONNECT_ADD_DEVICE_NEED_SITE_SELECT_FUNCTION)
                    } else {
                        FlurryReporter.logEvent(FlurryAnalysisEnum.MANUALLY_ADD_DEVICE_FUNCTION)
                    }
                }
                viewBinding.linkTv -> {
                    // The help path is appended to the cache URL string with no separator added,
                    // so the base string must supply any slash.
                    AboutWebActivity.openAboutWeb(
                        requireContext(),
                        getString(R.string.kOSCVGHelp),
                        CloudRetrofitClient.getInstance().getCacheUrl()
                            .toString() + "add_device_help/index.html"
                    )
                }
                llSiteViewChoice -> {
                    onSiteChoiceClicked()
                }
                // Taps on the background areas close the soft keyboard.
                viewBinding.rootLayout,viewBinding.svLineLayout->{
                    SystemUtils.hideKeyboard(v)
                }
            }
        }
    }

    /**
     * With site-manage permission it asks the host to select tab 0, and does nothing if there is
     * no host callback. Without permission it shows NoSiteManagePop.
     */
    internal fun onSiteChoiceClicked() {
        if (LoginServer.getInstance().hasSiteManagePermission()) {
            if (activityCallback != null) {
                (activityCallback as ManualAddDeviceActivity).selectTab(0)
            }
            return
        }
        NoSiteManagePop.show(requireContext())
    }

    private fun addDevice() {
        // binding!! throws if this runs after the view is destroyed.
        val binding = binding!! as AddDeviceByHikconnectFragmentBinding
        var addToHccDeviceInfo: AddToHccParamInfo? = null
        val serial = binding.serialNo.subTitleEditText?.text.toString()
        Logger2.debug(
            "HikConnectDeviceAdd",
            "addDeviceAction serial=$serial caller=${Thread.currentThread().stackTrace.getOrNull(2)}"
        )
        val addDeviceModel = AddDeviceModel().apply {
            this.serial = serial
            this.storeId = HikConnectDeviceAddFragment.storeId
            this.addToHcc = HikConnectDeviceAddFragment.addToHcc
            this.isForBusiness = HikConnectDeviceAddFragment.forBusiness
            // HCC info is copied only when both the static addToHcc and the host activity's
            // addToHcc are true. Otherwise null is assigned.
            if (HikConnectDeviceAddFragment.addToHcc) {
                if (activityCallback != null && (activityCallback as ManualAddDeviceActivity).addToHcc) {
                    addToHccDeviceInfo = ManualAddDeviceActivity.addToHccDeviceInfo
                }
                this.addToHccDeviceInfo = addToHccDeviceInfo
            }
        }
        // 埋点：手动添加设备-添加成功耗时
        FlurryReporter.startTimer(FlurryAnalysisEnum.MANUAL_ADD_DEVICE_SUCCESS_TIME)
        // The model is stored before the host check, so AddDeviceStore holds it even when no add
        // is started.
        AddDeviceStore.getInstance().addDeviceModel = addDeviceModel
        if (activityCallback != null) {
            // The host must be ManualAddDeviceActivity, or this cast throws.
            val activity = activityCallback as ManualAddDeviceActivity
            //待添加的设备信息，用于ui层
            Logger2.debug("jdoe", "ManualAddDeviceActivity addDevice serial=" + addDeviceModel.serial)
            addDeviceModel.apply{
                // isManualAdd is true only for entryType 2.
                this.isManualAdd = ManualAddDeviceActivity.entryType == 2
                this.isInSite = ManualAddDeviceActivity.hasStoreId
                this.deviceTypeStr = ManualAddDeviceActivity.deviceTypeStr
                this.verifyCode = ManualAddDeviceActivity.verifyCode
                // The string literal is the receiver of equals, so a null apType just fails the
                // test. deviceSubCategory is set only for this exact value.
                if ("WIFINVR".equals(activity.apType)) {
                    this.deviceSubCategory = activity.apType
                }
                this.wifiPassword = activity.wifiPassword
                this.tap = activity.tap
            }
            // The add starts with the activity's static entryType and resultCallback.
            DeviceAccessManager.startDeviceAdd(
                activity,
                addDeviceModel,
                ManualAddDeviceActivity.entryType,
                ManualAddDeviceActivity.resultCallback
            )
        }
    }

    /**
     * Without HCC, the button needs a 9-character serial and a selected site. With HCC, the serial
     * alone decides.
     */
    fun updateSubmitEnabled(binding: AddDeviceByHikconnectFragmentBinding) {
        val chooseSiteVisible: Boolean = binding.siteChoice.visibility == View.VISIBLE
        // The site counts as selected when the chooser is hidden or storeId is non-empty. A
        // visible chooser with storeId "" and a 9-character serial leaves the button disabled
        // unless addToHcc is true.
        val isSiteSelected = !(chooseSiteVisible && storeId.length <= 0)
        val serialNo: String = (binding!! as AddDeviceByHikconnectFragmentBinding).serialNo.subTitleEditText?.text.toString()
        val isSerialNoEmpty = TextUtils.isEmpty(serialNo)
        // An empty serial also fails this length test, so the isSerialNoEmpty check adds no extra
        // case.
        val isSerialNoValid = serialNo.length == maxSerialLength
        binding.addDeviceButton.isEnabled = if (!addToHcc) {
            !isSerialNoEmpty && isSerialNoValid && isSiteSelected
        } else {
            !isSerialNoEmpty && isSerialNoValid
        }
    }
}
