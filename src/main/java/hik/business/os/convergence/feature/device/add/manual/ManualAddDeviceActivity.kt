/*
 * Runs the manual device-add screen. A companion launcher copies an AddDeviceModel into shared
 * static fields and a few intent extras. initView then builds the title bar and a ViewPager2 of
 * add-method tabs from them. The presenter does the network work and reports back through the view
 * callbacks (showAddDevice, onAddSuccess, showUpgradeDevices, onError and others), which route
 * each attempt to a connect page, a dialog or a result screen. The direct success callbacks hand
 * the site, listener and entry type to AddDeviceResultActivity through its static fields, start
 * it, set RESULT_OK and finish. An active guide step from GuideStateHolder narrows the tabs to
 * Hik-Connect and replaces error messages with the beginner guide dialog.
 */
package hik.business.os.convergence.feature.device.add.manual

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import ezpm.activityresult.ActivityResultListener
import ezpm.adddevice.AddDeviceNavigator
import ezpm.adddevice.AddDeviceStore
import ezpm.analytics.AddDeviceErrorTracker
import ezpm.analytics.AddDeviceResultState
import ezpm.batchconfig.BatchConfigJsPresenter
import app.device.callbacks.MultiCallback
import ezpm.consumers.ChimeSuccessConsumer
import app.common.AppHelpers
import ezpm.deviceaccess.presenter.AddDevicePresenter2
import ezpm.device2.AddDeviceView
import ezpm.device2.DeviceAddMarker
import ezpm.dialog10.DialogBuilder
import ezpm.factory3.ProviderFactory
import ezpm.errorcallback.ErrorInfoCallback
import app.guide.GuideStateHolder
import app.site.upgrade.DetectInfosView
import app.site.upgrade.RalmeNoDialogManager
import app.log.Logger2
import app.ui.manualadd.AddOperationClickListener
import app.ui.manualadd.AlarmDismissListener
import app.ui.manualadd.DeviceTabSelectedListener
import app.ui.manualadd.DismissListener
import app.ui.manualadd.ManualAddClickListener
import app.ui.manualadd.ManualAddPageListener
import app.ui.manualadd.ManualAddTabListener
import app.ui.manualadd.ManualVerifyCodeCallback
import app.ui.manualadd.VirtualDeviceGuideListener
import ezpm.sitelist.SiteListCallback
import dynamite.DialogTaskState
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.showBeginnerGuideDialog

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis
import hik.business.os.convergence.component.flurry.AddDeviceResultAnalysis
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseFragment2
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.CustomPopWindow
import hik.business.os.convergence.component.widget.dialog.BeginnerGuideDialog
import hik.business.os.convergence.databinding.AddDeviceByHikconnectFragmentBinding
import hik.business.os.convergence.databinding.AddDeviceByIpdomainFragmentBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.model.APConfigDeviceEnum
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.model.AddToHccParamInfo
import hik.business.os.convergence.feature.device.add.model.AxEcoConfigType
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel
import hik.business.os.convergence.feature.device.add.scan.ScanAddDeviceActivity
import hik.business.os.convergence.feature.device.add.view.AddDeviceResultActivity
import hik.business.os.convergence.feature.device.add.view.InputVerifyCodeDialog
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.business.os.convergence.feature.device.upgrade.LanDeviceUpgradeActivity
import hik.business.os.convergence.feature.home.SiteListDialogFragment
import hik.business.os.convergence.feature.me.guide.GuideState
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.eventrule.model.DeviceRegisterType
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean
import hik.business.os.convergence.model.bean.RequestUpgradeBean
import hik.business.os.convergence.model.bean.SiteDeviceListBean
import hik.business.os.convergence.model.bean.SiteListBean
import hik.business.os.convergence.model.bean.eventbus.GuideSiteEvent
import hik.business.os.convergence.model.bean.hcb.AddDeviceResponse
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import hik.pm.business.hppfoundation.error.ErrorInfo

import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

//手动添加设备
class ManualAddDeviceActivity : BaseMvpActivity<AddDevicePresenter2>(), AddDeviceView, DetectInfosView, SiteListCallback, DeviceAddMarker {
    /**
     * Created in initView with this activity as its callback. It shows the upgrade dialog in
     * showDetectInfos, and showUpgradePackage closes any dialogs it has open.
     */
    var fragmentHelper: RalmeNoDialogManager? = null
    /**
     * Only read by dismissPopup. Because it is nullable, dismissPopup does nothing while no helper
     * is set.
     */
    var popupHelper: CustomPopWindow? = null

    //ViewPaper相关
    lateinit var viewPager: ViewPager2
    /**
     * A wrapper whose inner tabLayout holds the tab strip. Tab builds clear that strip and then
     * refill it through addTabs. setupTabs hides the wrapper when only one tab exists.
     */
    lateinit var tabLayout: DeviceAddTabLayout
    /**
     * Rebuilt on every tab build from the current siteId, addToHcc and forBusiness, so those
     * values must be set before a build runs.
     */
    lateinit var pagerAdapter: AddDeviceViewPagerFragmentStateAdapter
    /**
     * Each tab build here sets this from the adapter at DeviceRegisterType.HIK_CONNECT.type.
     * dismissDialog, showIpDomainDevice and onSiteSelected check its concrete type to decide what
     * to update. Reading it before the first build throws because it is lateinit.
     */
    lateinit var currentFragment: BaseFragment2<*>
    /**
     * Must be looked up before setupTabs, which overwrites its text with the only tab's title when
     * just one tab is built.
     */
    lateinit var titleText: TextView

    // 新手引导弹窗
    var beginnerGuideDialog: BeginnerGuideDialog? = null

    /**
     * Launch parameters are kept here as static state instead of intent extras. initView, later
     * callbacks and the fragments therefore read whatever the most recent start or startForResult
     * stored, and each new launch overwrites them.
     */
    companion object {
        var resultCallback: ActivityResultListener? = null
        /**
         * Both launchers dereference this with !!, so AddDeviceModel.storeId must not be null.
         * onSiteSelected replaces it with the chosen site's id.
         */
        @JvmField var siteId: String? = ""
        var deviceSerial: String? = ""
        var verifyCode: String? = ""
        var deviceTypeStr: String? = ""
        /**
         * Selects the tab set in setupTabs. 3 gives only the Hik-Connect tab and 4 only the
         * IP-domain tab. Any other value gives both, but the IP-domain tab is dropped when adding
         * to HCC.
         */
        var addType = 0
        var addToHccDeviceInfo: AddToHccParamInfo? = null
        /**
         * True when the launch carried a non-empty site id; for example, storeId "" makes it
         * false. It is passed on as AddDeviceResultActivity.inSite and to showAddDeviceResult.
         * onSiteSelected does not recompute it.
         */
        var hasStoreId = false
        var forBusiness = false
        /**
         * Used as the request code on AddDeviceResultActivity and when back press reports a cancel
         * to resultCallback.
         */
        var entryType = 0
        /**
         * When true at initView, the verify-code dialog opens at once. start clears it, while
         * startForResult leaves the value an earlier launch set.
         */
        var showVerifyCodeDialog = false

        /**
         * Stores the model's fields in the companion before starting the activity, because
         * initView reads them once the activity is created. When finish is true the caller is
         * finished, except a ScanAddDeviceActivity, which stays on the stack.
         */
        fun start(activity: FragmentActivity, entryType: Int, addDeviceModel: AddDeviceModel, finish: Boolean, callback: ActivityResultListener?) {
            ManualAddDeviceActivity.entryType = entryType
            showVerifyCodeDialog = false
            siteId = addDeviceModel.storeId
            hasStoreId = !siteId!!.isEmpty()
            resultCallback = callback
            deviceSerial = addDeviceModel.serial
            verifyCode = addDeviceModel.verifyCode
            deviceTypeStr = addDeviceModel.deviceTypeStr
            addType = addDeviceModel.addType
            addToHccDeviceInfo = addDeviceModel.addToHccDeviceInfo //HCC添加设备参数
            forBusiness = addDeviceModel.isForBusiness
            val intent = Intent(activity, ManualAddDeviceActivity::class.java)
            // Only these four values travel as extras; initView reads them back under the same
            // keys.
            intent.putExtra("add_to_hcc", addDeviceModel.isAddToHcc)
            intent.putExtra("AP_TYPE", addDeviceModel.deviceSubCategory)
            intent.putExtra("WIFI_PASSWORD", addDeviceModel.wifiPassword)
            intent.putExtra("TAP", addDeviceModel.tap)
            activity.startActivity(intent)
            if (finish && activity !is ScanAddDeviceActivity) {
                activity.finish()
            }
            Logger2.debug("jdoe", "ManualAddDeviceActivity start")
        }

        /**
         * Works like start, but the caller stays open and receives a result under request code
         * 1003. It does not set forBusiness or showVerifyCodeDialog, which keep what an earlier
         * launch left. It sends no AP, Wi-Fi or tap extras, so those fields read back as null.
         */
        fun startForResult(activity: FragmentActivity, entryType: Int, addDeviceModel: AddDeviceModel, resultListener: ActivityResultListener?) {
            ManualAddDeviceActivity.entryType = entryType
            siteId = addDeviceModel.storeId
            hasStoreId = !siteId!!.isEmpty()
            resultCallback = resultListener
            deviceSerial = addDeviceModel.serial
            verifyCode = addDeviceModel.verifyCode
            deviceTypeStr = addDeviceModel.deviceTypeStr
            addType = addDeviceModel.addType
            addToHccDeviceInfo = addDeviceModel.addToHccDeviceInfo //HCC添加设备参数
            val intent = Intent(activity, ManualAddDeviceActivity::class.java)
            intent.putExtra("add_to_hcc", addDeviceModel.isAddToHcc)
            activity.startActivityForResult(intent, 1003)
            Logger2.debug("jdoe", "ManualAddDeviceActivity startForResult")
        }
    }

    /**
     * Decides which analytics events showUpgradeDevices logs and whether its result screen gets
     * isIpDomain true. Starts as HIK_CONNECT.
     */
    var registerType = DeviceRegisterType.HIK_CONNECT
    /**
     * Holds the last isSelect value from onSiteSelected. While true, back press reports
     * RESULT_CANCELED to resultCallback.
     */
    var isSiteSelected = false

    var addToHcc = false //是否是添加到HCC场景
    /**
     * These three come from the extras set by start; getStringExtra gives null when the activity
     * was launched through startForResult.
     */
    var apType: String? = ""
    var wifiPassword: String? = ""
    var tap: String? = ""

    override fun getLayoutId(): Int = R.layout.serial_add_device_activity

    /**
     * Order matters here. The intent extras and the title, tab and pager views are read before
     * setupTabs, which needs addToHcc, titleText and tabLayout. setupTabs must then set
     * currentFragment before the fragment check below reads it.
     */
    override fun initView() {
        CommonUtils2.setStatusBarColor2(this, R.color.os_skin_neutral_blk_8_a4)
        // The presenter is attached first so that no later step can call back into a view that is
        // not yet attached.
        mPresenter = AddDevicePresenter2().apply { attachView(this@ManualAddDeviceActivity) }
        // Registering lets onGuideSiteEvent receive guide events; onDestroy removes the
        // registration.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)

        fragmentHelper = RalmeNoDialogManager(supportFragmentManager, this).apply {
            callback = this@ManualAddDeviceActivity
        }

        addToHcc = intent.getBooleanExtra("add_to_hcc", false)
        apType = intent.getStringExtra("AP_TYPE")
        wifiPassword = intent.getStringExtra("WIFI_PASSWORD")
        tap = intent.getStringExtra("TAP")
        val titleView = findViewById<RelativeLayout>(R.id.title)
        titleText = titleView.findViewById<TextView>(R.id.hi_portal_title_text)
            .also { it.setText(R.string.kOSCVGSerialAdd) }
        titleView.findViewById<ImageView>(R.id.hi_portal_title_left_image)
            .also { it.setOnClickListener(ManualAddClickListener(this@ManualAddDeviceActivity, 1)) }
        // The button starts hidden, but its icon, alpha and click listener are already set in case
        // it is shown.
        titleView.findViewById<ImageView>(R.id.right_image_1)
            .also {
                it.visibility = View.GONE
                it.setImageResource(R.drawable.ic_common_more_nor)
                it.alpha = 0.7f
                it.setOnClickListener(AddOperationClickListener(this@ManualAddDeviceActivity))
            }

        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_page_2)

        setupTabs()
        // 监听Tab选中事件
        tabLayout.tabLayout.addOnTabSelectedListener(DeviceTabSelectedListener(tabLayout, ManualAddTabListener(this)))

        // 监听ViewPager2的页面变化事件
        viewPager.registerOnPageChangeCallback(ManualAddPageListener(this))

        // Runs only when the first page built is the Hik-Connect one. That page's static
        // verifyCode and deviceSerial are seeded from the launch data, and its serial field is
        // filled when its binding exists. For entry type 1010, the verify code comes from the
        // model held in AddDeviceStore when one is held.
        if (currentFragment is HikConnectDeviceAddFragment) {
            if (entryType == 1010) {
                (AddDeviceStore.getInstance().addDeviceModel as AddDeviceModel?)?.let {
                    verifyCode = it.verifyCode
                }
            }
            // Falls back to an empty string so the fragment's static field never receives null.
            HikConnectDeviceAddFragment.verifyCode = verifyCode ?: ""
            val fragment = currentFragment as HikConnectDeviceAddFragment
            val binding = fragment.binding as AddDeviceByHikconnectFragmentBinding?
            if (binding != null) {
                binding.serialNo.subTitleEditText?.setText(deviceSerial)
            }
            HikConnectDeviceAddFragment.deviceSerial = deviceSerial
        }

        when {
            // Only an exact true skips the prefetch. A null installer entity or a null flag still
            // prefetches, as does false.
            LoginServer.getInstance().installerEntity?.isFreeVersion != true -> {
                AddDevicePresenter2.prefetchData()
            }
        }
        // (the listener was an app dispatcher with no keyboard role) The page's one keyboard step, as
        // CreateSiteActivity's keyboard listener does: the keyboard coming up closes the popup.
        ChimeSuccessConsumer.register(this, object : ezpm.util6.KeyboardListener {
            override fun onKeyboardShown() {
                dismissPopup()
            }

            override fun onKeyboardHidden() {}
        })

        // 新手引导
        // 根据新手引导的状态，设置 Tab 的显示
        when {
            // While a guide step is active, the pager is rebuilt with only the Hik-Connect tab.
            // The tab strip visibility and title set by setupTabs are left as they were.
            GuideStateHolder.hasStep() -> {
                tabLayout.tabLayout?.removeAllTabs()
                val titles = arrayListOf<String>()
                titles.add(getString(R.string.kOSCVGHikConnectP2P))
                val tabTitles: Array<String> = titles.toTypedArray()
                pagerAdapter = AddDeviceViewPagerFragmentStateAdapter(supportFragmentManager, lifecycle, tabTitles, siteId!!, addToHcc, forBusiness)
                viewPager.adapter = pagerAdapter
                tabLayout.addTabs(tabTitles)
                currentFragment = pagerAdapter.getFragmentAt(DeviceRegisterType.HIK_CONNECT.type)
            }
        }

        // The same single-tab rebuild runs when a dialog task is active. If a guide step is also
        // active, the pager is built twice with the same result.
        if (DialogTaskState.isActive) {
            tabLayout.tabLayout?.removeAllTabs()
            val titles = arrayListOf<String>()
            titles.add(getString(R.string.kOSCVGHikConnectP2P))
            val tabTitles: Array<String> = titles.toTypedArray()
            pagerAdapter = AddDeviceViewPagerFragmentStateAdapter(supportFragmentManager, lifecycle, tabTitles, siteId!!, addToHcc, forBusiness)
            viewPager.adapter = pagerAdapter
            tabLayout.addTabs(tabTitles)
            currentFragment = pagerAdapter.getFragmentAt(DeviceRegisterType.HIK_CONNECT.type)
        }
        // Opens the same dialog type that onError opens for verify-code errors, but with different
        // callbacks and no dismiss listener.
        if (showVerifyCodeDialog) {
            Logger2.debug("ManualAddDeviceActivity", "showVerifyCodeDialog()")
            InputVerifyCodeDialog().apply {
                onResultCallback = ManualVerifyCodeCallback(this@ManualAddDeviceActivity, 0)
                onCancelCallback = AlarmDismissListener(0)
                onCloseCallback = ProviderFactory(24)
                onDismissListener = null
            }.showSafely(supportFragmentManager)
        }
    }

    /**
     * The branches are tested in order, so a device matching several takes the first one. For
     * example, an AX Pro with a token goes to the connect page and never reaches the AX Pro
     * verify-code branch. The guide, connect-page and HCC-network branches return early. Only the
     * verify-code branch and the final net-config dialog fall through to the analytics at the end.
     */
    override fun showAddDevice(model: AddDeviceModel) {
        when {
            // 新手引导流程
            GuideStateHolder.hasStep() -> {
                // The guide dialog is created once and then kept, so repeated calls do not stack
                // dialogs.
                if (beginnerGuideDialog == null) {
                    beginnerGuideDialog = showBeginnerGuideDialog(
                            VirtualDeviceGuideListener(this@ManualAddDeviceActivity, 0),
                            VirtualDeviceGuideListener(this@ManualAddDeviceActivity, 1),
                            VirtualDeviceGuideListener(this@ManualAddDeviceActivity, 2))
                }
                return
            }

            // 当前设备是AX Pro、AX Hybrid Pro或AX Eco，并且已有用户token
            ((model.deviceType == HCCDeviceType.AX_PRO) || (model.deviceType == HCCDeviceType.AX_HYBRID_PRO)
                    || model.deviceType == HCCDeviceType.AX_ECO) && model.userToken != null -> {
                // Marks the add as needing network config with user-token authentication in the
                // shared result state before leaving this page.
                AddDeviceResultState.needNetworkConfig = true
                AddDeviceResultState.authMethod = AddDeviceResultAnalysis.AuthMethod.UserToken
                // AX_PRO maps to AXPro and AX_HYBRID_PRO to AXHybrid, while AX_ECO keeps the
                // AXHome default.
                var defineApConfigDeviceEnum: APConfigDeviceEnum = APConfigDeviceEnum.AXHome
                if (model.deviceType == HCCDeviceType.AX_PRO) {
                    defineApConfigDeviceEnum = APConfigDeviceEnum.AXPro
                }
                if (model.deviceType == HCCDeviceType.AX_HYBRID_PRO) {
                    defineApConfigDeviceEnum = APConfigDeviceEnum.AXHybrid
                }
                AddDeviceNavigator.navigateToConnectPage(this@ManualAddDeviceActivity, model.serial, model.userToken,
                        AxEcoConfigType.configAndToken, defineApConfigDeviceEnum, model.storeId, model)
                return
            }

            // AX Eco 没有用户token
            model.deviceType == HCCDeviceType.AX_ECO && model.userToken == null -> {
                // Without a token, AX Eco still goes to the connect page, with AXHome and a null
                // token. The shared result state is left unchanged.
                AddDeviceNavigator.navigateToConnectPage(this@ManualAddDeviceActivity, model.serial, model.userToken,
                        AxEcoConfigType.configAndToken, APConfigDeviceEnum.AXHome, model.storeId, model)
                return
            }

            // Reached only by types the branches above did not take. It adds through the navigator
            // with this activity's siteId, not model.storeId.
            DeviceTypeUtils.isHccNetworkDevice(model.deviceType) -> {
                val deviceType = model.deviceType
                AddDeviceResultState.needNetworkConfig = true
                AddDeviceResultState.authMethod = AddDeviceResultAnalysis.AuthMethod.UserToken
                AddDeviceNavigator.addDevice(this@ManualAddDeviceActivity, siteId, model, deviceType, false)
                return
            }

            // 当前设备AX Pro
            ((DeviceTypeUtils.isAx2Device(model.deviceModel) || DeviceTypeUtils.isAxHubPro(model.deviceModel)
                    || model.deviceType == HCCDeviceType.AX_PRO) || model.deviceType == HCCDeviceType.AX_HYBRID_PRO) -> {
                // 已经输入了验证码
                if (!model.verifyCode.isNullOrEmpty()) {
                    // A verify code already in the model skips the dialog. An empty code opens the
                    // dialog, whose confirm calls addWithVerifyCode with this same model object.
                    addWithVerifyCode(model)
                } else {
                    AppHelpers.showVerifyCodeDialog(supportFragmentManager, { addWithVerifyCode(model) },
                            DismissListener(this@ManualAddDeviceActivity, 0))
                }
            }

            else -> showNetConfigDialog(model)
        }

        // Runs right after the verify-code step or the net-config dialog is started, before the
        // user has answered it.
        AddDeviceErrorTracker.report(
                AddDeviceErrorAnalysis.Key.VIEW_NETWORK,
                AddDeviceErrorAnalysis.Value.VIEW_NETWORK_CONFIG_ALERT)
        // 设备未连网埋点统计
        val map = HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>()
        map[FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION] = FlurryAnalysisEnum.DEVICE_NOT_CONNECTED_TO_NETWORK
        FlurryReporter.logEvent(FlurryAnalysisEnum.MANUALLY_ADD_DEVICE_RESULT, map)
        FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_NOT_CONNECTED_NETWORK_OF_CONNECTION_NETWORK_FUNCTION)
    }

    override fun showLoading2() {

    }

    /**
     * Only the local-device page is notified: it receives an empty JSON response tagged with its
     * own sequence under selectSiteCallback. Other pages get nothing.
     */
    override fun dismissDialog() {
        when (val view = currentFragment) {
            is LocalDeviceAddFragment -> {
                val errorCallbackJson = BatchConfigJsPresenter.buildResponse(JSONObject(), view.sequence)
                view.showTips(errorCallbackJson, "selectSiteCallback")
            }
        }
    }

    /**
     * Opens the result screen with fixed defaults (unknown category, empty name, every flag false)
     * plus the serial and HCC parameters, with add_to_hcc always true. The AddDeviceResultActivity
     * static fields are set before startActivity so the new screen can read them when it is
     * created.
     */
    override fun onDeviceReady(addDeviceModel: AddDeviceModel) {
        val resultIntent = Intent(this, AddDeviceResultActivity::class.java)
                .putExtra("addResult", true)
                .putExtra("deviceCategory", SiteDeviceCategory.UNKNOWN)
                .putExtra("deviceName", "")
                .putExtra("deviceSerial", addDeviceModel.serial)
                .putExtra("isTooLow", false)
                .putExtra("isOem", false)
                .putExtra("isNVRSupportCloudStorage", false)
                .putExtra("is_must_upgrade", false)
                .putExtra("device_sub_type", SiteDeviceSubType.UNKNOWN)
                .putExtra("have_config_permission", false)
                .putExtra("add_to_hcc_device_info", addDeviceModel.addToHccDeviceInfo)
                .putExtra("add_to_hcc", true)
        AddDeviceResultActivity.requestCode = entryType
        AddDeviceResultActivity.siteId = siteId
        AddDeviceResultActivity.resultListener = resultCallback
        AddDeviceResultActivity.inSite = hasStoreId
        startActivity(resultIntent)
        // RESULT_OK reaches a startForResult caller. finish removes this page, so going back from
        // the result screen does not return here.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 通过验证码添加
     */
    fun addWithVerifyCode(addDeviceModel: AddDeviceModel) {
        // Only an 8-character code goes to the connect page; a 6-character code, for example,
        // falls back to the net-config dialog. AX_PRO maps to AXPro and every other type to
        // AXHybrid. Unlike showAddDevice, this path does not set authMethod.
        if (addDeviceModel.verifyCode.length == 8) {
            AddDeviceResultState.needNetworkConfig = true
            var defineApConfigDeviceEnum: APConfigDeviceEnum = APConfigDeviceEnum.AXHybrid
            if (addDeviceModel.deviceType == HCCDeviceType.AX_PRO) {
                defineApConfigDeviceEnum = APConfigDeviceEnum.AXPro
            }
            AddDeviceNavigator.navigateToConnectPage(this@ManualAddDeviceActivity, addDeviceModel.serial, addDeviceModel.userToken,
                    AxEcoConfigType.configAndToken, defineApConfigDeviceEnum, addDeviceModel.storeId, addDeviceModel)
        } else {
            showNetConfigDialog(addDeviceModel)
        }
    }

    /**
     * 弹出配网提示框
     */
    fun showNetConfigDialog(addDeviceModel: AddDeviceModel) {
        // ezpm.dialog10.DialogBuilder under its own names (the old builder's imageRes -1, no image,
        // is mode 0: title text without icon; tip is CommonDialog's tips line, content).
        val builder = DialogBuilder()
        // The message and the content line come from string resources. The positive button's
        // MultiCallback is given this activity and the model.
        builder.message = android.text.SpannableStringBuilder(getString(R.string.hpp_add_device_net_config_msg))
        builder.mode = 0
        builder.content = getString(R.string.kOSCVGAddDeviceErrorNetConfigTip)
        builder.positiveListener = MultiCallback(7, this, addDeviceModel)
        builder.button = getString(R.string.kOSCVGConnectNet)
        // The dialog is cancelable, so the user can close it without choosing to connect.
        builder.cancelable = true
        builder.buildCommonDialog().show(supportFragmentManager, "")
    }

    /**
     * Notify add device success
     */
    override fun onDetectAddSuccess(detectInfosViewModel: DetectInfosViewModel) {
        // Ends the timed success event, records the device type, then opens the result screen
        // built from the detected info.
        FlurryReporter.submitEvent(FlurryAnalysisEnum.MANUAL_ADD_DEVICE_SUCCESS_TIME)
        // 缓存设备类型
        (when {
            // An empty detected type falls back to the type given at launch. For example, detected
            // "" with launch type "A" stores "A". onDestroy clears the launch type.
            TextUtils.isEmpty(detectInfosViewModel.deviceType) -> deviceTypeStr
            else -> detectInfosViewModel.deviceType
        }).apply { AddDeviceStore.getInstance().setDeviceType(this) }

        val resultIntent = Intent(this@ManualAddDeviceActivity, AddDeviceResultActivity::class.java)
                .putExtra("addResult", true)
                .putExtra("deviceCategory", detectInfosViewModel.deviceCategory)
                .putExtra("deviceName", detectInfosViewModel.deviceName)
                .putExtra("deviceSerial", detectInfosViewModel.deviceSerial)
                .putExtra("isTooLow", detectInfosViewModel.supportIsapi == 2 || detectInfosViewModel.supportIsapi == 0)
                .putExtra("isOem", detectInfosViewModel.supportIsapi == 5)
                .putExtra("isNVRSupportCloudStorage", detectInfosViewModel.isNvrSupportCloudStorage)
                .putExtra("is_must_upgrade", detectInfosViewModel.mustUpgrade == 1)
                .putExtra("device_sub_type", detectInfosViewModel.deviceSubType)
                .putExtra("have_config_permission", detectInfosViewModel.isConfigPermission)
        AddDeviceResultActivity.requestCode = entryType
        AddDeviceResultActivity.siteId = siteId
        AddDeviceResultActivity.resultListener = resultCallback
        AddDeviceResultActivity.inSite = hasStoreId
        startActivity(resultIntent)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Performs the same hand-off as onDetectAddSuccess, but from the server response. isTooLow and
     * isOem are never sent, and is_must_upgrade is sent only when upgrade results exist.
     */
    override fun onAddSuccess(response: AddDeviceSuccessResponse) {
        showSuccess(getString(R.string.kOSCVGAddSuccess))
        // 缓存设备类型
        val deviceType = response.siteDeviceModel.deviceType
        when {
            TextUtils.isEmpty(deviceType) -> deviceTypeStr
            else -> deviceType
        }.also { AddDeviceStore.getInstance().setDeviceType(it) }

        val resultIntent = Intent(this@ManualAddDeviceActivity, AddDeviceResultActivity::class.java)
                .putExtra("addResult", true)
                .putExtra("deviceCategory", response.deviceCategory)
                .putExtra("deviceName", response.deviceName)
                .putExtra("deviceSerial", response.deviceSerial)
                .putExtra("isNVRSupportCloudStorage", response.isSupportCloudStorage)
                .putExtra("device_sub_type", response.siteDeviceModel.deviceSubType)
                .putExtra("have_config_permission", response.siteDeviceModel.hasConfigPermission())
        val requestUpgradeBean = response.requestUpgradeBean
        if (!requestUpgradeBean.results.isNullOrEmpty()) {
            // Only the first result is checked. With a null or empty list the extra is absent, so
            // the result screen falls back to its own default.
            resultIntent.putExtra("is_must_upgrade", (requestUpgradeBean.results[0] as RequestUpgradeBean.ResuleBean).mustUpgrade == 1)
        }
        AddDeviceResultActivity.requestCode = entryType
        AddDeviceResultActivity.siteId = siteId
        AddDeviceResultActivity.resultListener = resultCallback
        AddDeviceResultActivity.inSite = hasStoreId
        startActivity(resultIntent)
        setResult(RESULT_OK)
        finish()
    }

    override fun showAddError(deviceSerial: String?, addDeviceModel: AddDeviceModel?) {
    }

    /**
     * Stores the LAN login for the detected serial, then opens the LAN upgrade page with request
     * code 1001 and closes this page. The upgrade page receives either the stored site device or a
     * newly built model.
     */
    override fun showUpgradePackage(viewModel: DetectInfosViewModel?, addressListBean: LanDeviceUpgradePackAddressBean.AddressListBean?,
                                    urlBean: LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean?, addFlag: Boolean) {
        val deviceSerial = if (viewModel != null) {
            RepositoryManager.getInstance().setLanDeviceAccountInfo(viewModel.deviceSerial, viewModel.username, viewModel.password)
            viewModel.deviceSerial
        } else {
            ""
        }

        // The lookup uses the serial from launch, Companion.deviceSerial. A newly built model gets
        // the detected serial instead, which is empty when viewModel is null.
        when (val device = RepositoryManager.getInstance().getSiteDeviceInfo(siteId!!, Companion.deviceSerial)) {
            null -> {
                SiteDeviceModel().apply {
                    setSiteId(ManualAddDeviceActivity.siteId)
                    setDeviceSerial(deviceSerial)
                    setDeviceName("")
                    setDetectInfosViewModel(viewModel)
                }.also {
                    LanDeviceUpgradeActivity.launch(this, it, addressListBean, 1001, true, urlBean)
                    finish()
                }
            }

            else -> {
                device.setDetectInfosViewModel(viewModel)
                LanDeviceUpgradeActivity.launch(this@ManualAddDeviceActivity, device, addressListBean, 1001, true, urlBean)
                finish()
            }
        }
        // 关闭弹窗
        fragmentHelper?.run {
            if (isDialogShowing()) {
                dismissDialogs()
            }
        }
    }

    override fun showDetectInfos(viewModel: DetectInfosViewModel) {
        // Does nothing while fragmentHelper is null.
        fragmentHelper?.showUpgradeDialog(viewModel)
    }

    override fun onDetectInfoReady(detectInfosViewModel: DetectInfosViewModel?) {
        if (detectInfosViewModel != null) {
            // AddDevicePresenter2's one step for a ready detect-info model (nothing else calls it).
            mPresenter.detectDevice(detectInfosViewModel)
        }
    }

    /**
     * Handles a finished add of one or more devices. siteDeviceList must be an ArrayList of
     * SiteDeviceListBean.ListBean and must not be empty: the cast throws otherwise, and the
     * single-device branch reads it[0]. Each branch ends with RESULT_OK and finish.
     */
    override fun showUpgradeDevices(siteDeviceList: MutableList<*>, addToHippo: Boolean) {
        showSuccess(getString(R.string.kOSCVGAddSuccess))

        // The IP-domain branch ends the timed event started in showIpDomainDevice.
        val isIpDomain = when (registerType) {
            // Hik-Connect adds log a success result event. Register types other than Hik-Connect
            // and IP domain log nothing and count as not IP domain.
            DeviceRegisterType.HIK_CONNECT -> {
                val map = HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>()
                map[FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION] = FlurryAnalysisEnum.DEVICE_ADD_SUCCESS
                FlurryReporter.logEvent(FlurryAnalysisEnum.MANUALLY_ADD_DEVICE_RESULT, map)
                false
            }

            DeviceRegisterType.IP_DOMAIN -> {
                FlurryReporter.submitEvent(FlurryAnalysisEnum.ADD_IPDOMAIN_DEVICE_COMPLETION_TIME)
                val map = HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>()
                map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.ON_SUCCESS
                FlurryReporter.logEvent(FlurryAnalysisEnum.ADD_IPDOMAIN_DEVICE_RESULT, map)
                true
            }

            else -> false
        }

        (siteDeviceList as ArrayList<SiteDeviceListBean.ListBean>).let {
            // With more than one bean, serials and names are collected in list order. With
            // addToHippo, each bean also becomes an AddDeviceResponse carrying its error code,
            // service type, id and area, and the navigator shows these results instead of the
            // result activity.
            if (it.size > 1) {
                // 多设备添加
                val deviceSerials = arrayListOf<String>()
                val deviceNames = arrayListOf<String>()
                if (addToHippo) {
                    val addDeviceResponses = arrayListOf<AddDeviceResponse>()
                    it.forEach { bean ->
                        deviceSerials.add(bean.deviceSerial)
                        deviceNames.add(bean.deviceName)

                        addDeviceResponses.add(AddDeviceResponse(bean.deviceSerial, bean.getErrorCode(), bean.hcbServiceDeviceType, bean.id, bean.areaId).apply {
                            siteDeviceCategory = bean.deviceCategory
                        })
                    }
                    // siteId must not be null here, as it is passed with !! along with hasStoreId.
                    AddDeviceNavigator.showAddDeviceResult(siteId!!, hasStoreId, addDeviceResponses)
                } else {
                    it.forEach { bean ->
                        deviceSerials.add(bean.deviceSerial)
                        deviceNames.add(bean.deviceName)
                    }
                    // The multi-device result screen gets only the serials, the names and the
                    // IP-domain flag, not categories or sub-types.
                    val resultIntent = Intent(this, AddDeviceResultActivity::class.java)
                            .putExtra("addResult", true)
                            .putExtra("isMultiDevices", true)
                            .putStringArrayListExtra("deviceSerials", deviceSerials)
                            .putStringArrayListExtra("deviceNames", deviceNames)
                            .putExtra("isIpDomain", isIpDomain)
                    AddDeviceResultActivity.requestCode = entryType
                    AddDeviceResultActivity.siteId = siteId
                    AddDeviceResultActivity.resultListener = resultCallback
                    AddDeviceResultActivity.inSite = hasStoreId
                    startActivity(resultIntent)
                }
            } else {
                // 单设备添加
                val deviceModel = it[0]
                // Only the single-device path stores a device type in AddDeviceStore.
                AddDeviceStore.getInstance().setDeviceType(deviceModel.deviceType)
                if (addToHippo) {
                    val addDeviceResponses = arrayListOf<AddDeviceResponse>()
                    addDeviceResponses.add(AddDeviceResponse(deviceModel.deviceSerial, deviceModel.getErrorCode(), deviceModel.hcbServiceDeviceType, deviceModel.id, deviceModel.areaId).apply {
                        siteDeviceCategory = deviceModel.deviceCategory
                    })
                    AddDeviceNavigator.showAddDeviceResult(siteId!!, hasStoreId, addDeviceResponses)
                } else {
                    // isTooLow and isOem follow the same supportIsapi rule as in
                    // onDetectAddSuccess.
                    val resultIntent = Intent(this, AddDeviceResultActivity::class.java)
                            .putExtra("addResult", true)
                            .putExtra("deviceCategory", deviceModel.deviceCategory)
                            .putExtra("deviceName", deviceModel.deviceName)
                            .putExtra("device_sub_type", deviceModel.deviceSubType)
                            .putExtra("deviceSerial", deviceModel.deviceSerial)
                            .putExtra("isTooLow", deviceModel.supportIsapi == 2 || deviceModel.supportIsapi == 0)
                            .putExtra("isOem", deviceModel.supportIsapi == 5)
                            .putExtra("isNVRSupportCloudStorage", deviceModel.supportCloudStorage)
                            .putExtra("isIpDomain", isIpDomain)
                    AddDeviceResultActivity.requestCode = entryType
                    AddDeviceResultActivity.siteId = siteId
                    AddDeviceResultActivity.resultListener = resultCallback
                    AddDeviceResultActivity.inSite = hasStoreId
                    startActivity(resultIntent)
                }
            }
        }
        // Runs after any of the branches above, once the result screen or the navigator call has
        // started.
        if (GuideStateHolder.hasStep()) {
            // 新手引导，添加真实设备成功的埋点
            FlurryReporter.logEventKey(FlurryAnalysisEnum.GUIDE_ADD_REAL_DEVICE_SUCCESS)
            // 新手引导，设置远程配置步骤
            GuideStateHolder.setStep(GuideState.Step.RemoteConfig)
        }
        setResult(RESULT_OK)
        finish()
    }

    /**
     * During a guide step, errors are not shown. The beginner guide dialog is opened once instead,
     * and no analytics are logged. Otherwise errorInfo is dereferenced with !!, so it must not be
     * null.
     */
    override fun onError(errorInfo: ErrorInfo?) {
        if (GuideStateHolder.hasStep()) {
            // 新手引导流程
            when {
                beginnerGuideDialog == null -> {
                    beginnerGuideDialog = showBeginnerGuideDialog(
                            VirtualDeviceGuideListener(this@ManualAddDeviceActivity, 0),
                            VirtualDeviceGuideListener(this@ManualAddDeviceActivity, 1),
                            VirtualDeviceGuideListener(this@ManualAddDeviceActivity, 2))
                }
            }
        } else {
            // These codes open the verify-code dialog instead of an error message; they are
            // matched exactly against errorCodeString.
            val stringArrayList = arrayListOf<String>()
            stringArrayList.add("LAP120010")
            stringArrayList.add("LAP400036")
            stringArrayList.add("LAP20010")

            when {
                // Any other code goes to showError, whose second argument is true when adding to
                // HCC or to a business site.
                stringArrayList.contains(errorInfo!!.errorCodeString) -> {
                    Logger2.debug("ManualAddDeviceActivity", "showVerifyCodeDialog(ErrorInfo errorInfo)")
                    InputVerifyCodeDialog().apply {
                        onResultCallback = ManualVerifyCodeCallback(this@ManualAddDeviceActivity, 1)
                        onCancelCallback = AlarmDismissListener(1)
                        onCloseCallback = ProviderFactory(25)
                        onDismissListener = ErrorInfoCallback(errorInfo, 20)
                    }.showSafely(supportFragmentManager)
                }

                else -> showError(errorInfo, addToHcc || forBusiness)
            }

            // This mapping runs after the dialog or error has been shown and uses its own list of
            // codes. Codes not listed produce no analytics event.
            val resultInformation = when (errorInfo.errorCodeString) {
                // 添加设备验证码错误埋点
                "EZSDK120010", "EZSDK400036", "EVZ20010" -> FlurryAnalysisEnum.ADD_DEVICE_VERIFICATION_CODE_ERROR

                // 手动添加设备回调：设备已被添加
                "LAP20013", "EVZ20013", "EVZ20017", "EVZ70031" -> FlurryAnalysisEnum.DEVICE_ADDED

                // 手动添加设备回调：设备未激活
                "OSCVG000002" -> FlurryAnalysisEnum.DEVICE_INACTIVATED

                // 设备未开启Hik-Connect
                "OSCVG000003" -> FlurryAnalysisEnum.DEVICE_NOT_OPEN_HIK_CONNECT

                else -> null
            }
            if (resultInformation != null) {
                val map = HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>()
                map[FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION] = resultInformation
                FlurryReporter.logEvent(FlurryAnalysisEnum.MANUALLY_ADD_DEVICE_RESULT, map)
            }
        }
    }

    /**
     * 弹出站点列表框
     */
    override fun showUpgradeProgress(index: Int) {
        // Opens the site list dialog with the row at index preselected. The dialog is given this
        // activity, and onSiteSelected applies the chosen site.
        val siteListDialogFragment = SiteListDialogFragment()
        val fragmentManager = supportFragmentManager
        FlurryReporter.logEventKey(FlurryAnalysisEnum.SELECT_SITE_LIST_FUNCTION)
        siteListDialogFragment.selectedIndex = index
        siteListDialogFragment.activity = this
        siteListDialogFragment.show(fragmentManager)
    }

    override fun selectTab(index: Int) {
        mPresenter.showDeviceStatus(index)
    }

    /**
     * Acts only while the IP-domain page is current and has a host. The timed event started here
     * ends in showUpgradeDevices. The add uses the page's static siteId, which onSiteSelected
     * keeps up to date.
     */
    override fun showIpDomainDevice(ipDomainDeviceModel: IPDomainDeviceModel) {
        val fragment = currentFragment
        if (fragment is IPDomainDeviceAddFragment) {
            FlurryReporter.startTimedEvent(FlurryAnalysisEnum.ADD_IPDOMAIN_DEVICE_COMPLETION_TIME)
            val host = fragment.activityCallback
            // The host is cast to this activity class, so the page must belong to a
            // ManualAddDeviceActivity.
            if (host != null) {
                (host as ManualAddDeviceActivity).mPresenter.addIpDomainDevice(IPDomainDeviceAddFragment.siteId, ipDomainDeviceModel)
            }
        }
    }

    override fun checkIpAndAdd(ipDomainDeviceModel: IPDomainDeviceModel) {
        val deviceAddress = ipDomainDeviceModel.deviceAddress
        if (TextUtils.isEmpty(deviceAddress)) {
            // ip地址非法
            showSweetError(getString(R.string.hpp_invalid_ip_address_msg))
            return
        }
        if (deviceAddress.contains(".")) {
            // dropLastWhile removes trailing empty parts, so "1.2.3.4." counts as four parts and
            // passes. An empty middle part, as in "1..2.3", counts as digits-only here but fails
            // toIntOrNull below.
            val nums = deviceAddress.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            val length = nums.size
            var check = true
            for (num in nums) {
                if (!TextUtils.isDigitsOnly(num)) {
                    check = false
                    break
                }
            }
            // 纯数字时按IPv4格式校验
            if (check) {
                if (length != 4) {
                    showSweetError(getString(R.string.hpp_invalid_ip_address_msg))
                    return
                }
                for (num in nums) {
                    val value = num.toIntOrNull()
                    if (value == null || value < 0 || value > 255) {
                        showSweetError(getString(R.string.hpp_invalid_ip_address_msg))
                        return
                    }
                }
            }
        }
        // Domain addresses skip the online check and go straight to setIpDomainResult. Numeric
        // addresses get a loading indicator and wait for checkDeviceAddress.
        if (CommonUtils2.isDomainAddress(ipDomainDeviceModel.deviceAddress)) {
            setIpDomainResult(true, ipDomainDeviceModel)
            return
        }
        // This loading indicator is hidden by setIpDomainResult on its failure branches.
        showLoading()
        mPresenter.checkDeviceAddress(ipDomainDeviceModel)
    }

    //IP设备设置结果回调
    override fun setIpDomainResult(isSuccess: Boolean, ipDomainDeviceModel: IPDomainDeviceModel?) {
        // A failed check hides loading and reports the device as offline. A four-part numeric
        // address in a private or shared LAN range is refused. Anything else goes on to the
        // presenter's login check with loading shown.
        if (!isSuccess) {
            hideLoading()
            showSweetError(getString(R.string.hpp_device_offline_msg))
            return
        }
        val deviceAddress = ipDomainDeviceModel!!.deviceAddress
        if (!TextUtils.isEmpty(deviceAddress)) {
            var isLanAddress = false
            val p = Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})")
            val m = p.matcher(deviceAddress)
            // Any exception here just leaves isLanAddress false, so the address goes on to the
            // login check.
            try {
                if (m.matches()) {
                    val group1 = m.group(1)
                    val group2 = m.group(2)
                    val val1 = if (!TextUtils.isEmpty(group1)) Integer.parseInt(group1) else 0
                    val val2 = if (!TextUtils.isEmpty(group2)) Integer.parseInt(group2) else 0
                    isLanAddress = (val1 == 10) || ((val1 == 100) && (val2 in 64..127)) || ((val1 == 192) && (val2 == 168))
                            || ((val1 == 172) && (val2 in 16..31))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (isLanAddress) {
                // 不支持的局域网设备
                hideLoading()
                showSweetError(getString(R.string.hpp_lan_device_not_support_msg))
                return
            }
        }
        // Domain addresses reach this point without checkIpAndAdd having shown loading, so loading
        // starts here only if it is not already visible.
        if (!uiView.isLoadingShowing) {
            showLoading()
        }
        mPresenter.checkLoginDevice(ipDomainDeviceModel)
    }

    /**
     * Updates this activity's site state, then writes the site into whichever page is current. The
     * Hik-Connect and IP-domain pages get static fields and their site field; the local-device
     * page gets a JSON callback. systemType 2 sets forBusiness true, and any other value, such as
     * 1, sets it false.
     */
    override fun onSiteSelected(rowsBean: SiteListBean.RowsBean, isSelect: Boolean) {
        isSiteSelected = isSelect
        siteId = rowsBean.id
        forBusiness = rowsBean.systemType == 2
        // Page types not listed receive nothing beyond the activity fields set above.
        currentFragment.run {
            when (this) {
                is HikConnectDeviceAddFragment -> {
                    HikConnectDeviceAddFragment.forBusiness = rowsBean.systemType == 2
                    HikConnectDeviceAddFragment.storeId = rowsBean.id
                    (binding as AddDeviceByHikconnectFragmentBinding?)?.let {
                        it.siteChoice.subTitleEditText?.setText(rowsBean.siteName)
                        updateSubmitEnabled(it)
                    }
                }

                is IPDomainDeviceAddFragment -> {
                    IPDomainDeviceAddFragment.siteId = rowsBean.id
                    (binding as AddDeviceByIpdomainFragmentBinding?)?.let {
                        it.mSiteChoice.subTitleEditText?.setText(rowsBean.siteName)
                    }
                    updateSubmitState()
                }

                is LocalDeviceAddFragment -> {
                    LocalDeviceAddFragment.lastSiteId = rowsBean.id
                    // 返回所选站点数据
                    val obj = JSONObject().run {
                        // put returns the same JSONObject, so run yields the filled object, which
                        // is then wrapped with the page's sequence.
                        put("siteId", rowsBean.id)
                        put("siteName", rowsBean.siteName)
                    }.let {
                        BatchConfigJsPresenter.buildResponse(it, sequence)
                    }
                    showTips(obj, "selectSiteCallback")
                }
            }
        }
    }

    /**
     * Rebuilds the pager and tab strip from addType and addToHcc. For example, the default addType
     * with addToHcc true gives one Hik-Connect tab, so the strip is hidden and the title shows
     * that tab's name. Without HCC both tabs show and the title is left unchanged. siteId must not
     * be null.
     */
    fun setupTabs() {
        tabLayout.tabLayout?.removeAllTabs()

        val titles = arrayListOf<String>().apply {
            when (addType) {
                3 -> {
                    add(getString(R.string.kOSCVGHikConnectP2P))
                }

                4 -> {
                    add(getString(R.string.kOSCVGIPDomain))
                }

                else -> {//默认打开两种
                    add(getString(R.string.kOSCVGHikConnectP2P))
                    if (!addToHcc) {
                        add(getString(R.string.kOSCVGIPDomain))
                    }
                }
            }
        }

        val tabTitles: Array<String> = titles.toTypedArray()
        pagerAdapter = AddDeviceViewPagerFragmentStateAdapter(supportFragmentManager, lifecycle, tabTitles, siteId!!, addToHcc, forBusiness)
        viewPager.adapter = pagerAdapter
        tabLayout.addTabs(tabTitles)
        if (tabTitles.size > 1) {
            tabLayout.visibility = View.VISIBLE
        } else {
            tabLayout.visibility = View.GONE
            titleText.text = titles[0]
        }
        // The current page is taken at the HIK_CONNECT type position whichever tabs were built.
        currentFragment = pagerAdapter.getFragmentAt(DeviceRegisterType.HIK_CONNECT.type)
    }

    /**
     * The launcher's listener is told of a cancel under entryType only after a site was picked.
     * Default back handling follows in every case.
     */
    override fun onBackPressed() {
        if (isSiteSelected) {
            resultCallback?.onActivityResult2(entryType, RESULT_CANCELED, null)
        }
        super.onBackPressed()
    }

    /**
     * Clears only the static launch type; the other companion fields remain. Then it disposes any
     * pending presenter request and removes the EventBus registration made in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        deviceTypeStr = null
        if (mPresenter != null) {
            mPresenter.requestDisposable?.apply {
                dispose()
                mPresenter.requestDisposable = null
            }
        }
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread because the handler touches views. When the guide reaches
     * Step.None, the popup closes and setupTabs replaces the guide's single tab with the normal
     * tab set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideSiteEvent(siteEvent: GuideSiteEvent) {
        when {
            siteEvent.step == GuideState.Step.None -> {
                dismissPopup()
                setupTabs()
            }
        }
    }

    /**
     * 关闭弹窗
     */
    fun dismissPopup() {
        // Does nothing when there is no helper or its window is not showing. Also called when the
        // keyboard opens and when the guide ends.
        popupHelper?.run { if (popupWindow?.isShowing == true) dismiss() }
    }
}
