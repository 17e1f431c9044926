/*
 * Runs the device network-configuration flow. The user picks a device type from a grid, and the
 * activity then pushes the matching configuration fragment, asks for a verify code, or hands off
 * to AddDeviceNavigator. It then reacts to presenter and fragment callbacks until a result page
 * opens. The AddDeviceModel travels through a static companion field: start sets it, instance
 * state saves it, and it is copied into static fields of each fragment before that fragment is
 * added. Every page is added on top under a back stack name, and back handling later pops to those
 * same names, so push tags and pop names must stay in step.
 */
package hik.business.os.convergence.feature.device.config

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import ezpm.activityresult.ActivityResultListener
import ezpm.analytics.AddDeviceErrorTracker
import ezpm.analytics.AddDeviceResultState
import ezpm.adddevice.AddDeviceNavigator
import ezpm.adddevice.AddDeviceStore
import app.torvarex.AppHelper as AppManager
import app.cytebex.BackStackListener
import app.popup.SwitchRunnable as DelayedRunnable
import ezpm.dispatch19.DelegatingRunnable as DeviceTypeRunnable
import app.device.config.ConfigClickListener
import app.device.config.DeviceConfigCancelListener
import app.device.config.DeviceConfigDismissListener
import ezpm.deviceconfig.DeviceTypeSwitchMap
import app.device.config.VerifyCodeHandler
import app.device.add.AddDeviceCallback
import app.device.add.AddDeviceMarker
import app.device.add.CredentialCallback
import app.device.add.PasswordCallback
import device.type.DeviceTypeAdapter2
import ezpm.devicetypeclick.DeviceTypeClickCallback
import ezpm.dialog10.DialogBuilder
import ezpm.scan2.TaggedCallback as DialogActionCallback
import dialog.manager.DialogTaskManager
import ezpm.feedback.FeedbackClickCallback
import app.helpers.CommonHelpers
import app.webviewbridge.CallbackDispatcher as OpenHikConnectCallback
import app.site.upgrade.DetectInfosView
import app.site.upgrade.RalmeNoDialogManager
import app.text2.Helpers
import ezpm.callbacks5.ModelCallback
import com.blankj.utilcode.constant.PermissionConstants
import app.reset.clicks.PermissionCallbacks
import app.dialog.AppPresenter2
import app.navigation.EntryProvider
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import app.common.AppHelpers as VerifyCodeDialogs
import ezpm.wifi.WifiUtils
import ezpm.wifi.WifiConnectListener
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis.Key
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis.Value
import hik.business.os.convergence.component.flurry.AddDeviceResultAnalysis.AuthMethod
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter
import hik.business.os.convergence.component.widget.FeedBackTextView
import hik.business.os.convergence.feature.device.add.model.APConfigDeviceEnum
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.model.AxEcoConfigType
import hik.business.os.convergence.feature.device.add.view.AddDeviceResultActivity
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import hik.business.os.convergence.feature.device.config.ui.NetworkConnectFailFragment
import hik.business.os.convergence.feature.device.config.ui.accessap.AccessApConfigInitFragment
import hik.business.os.convergence.feature.device.config.ui.ax2.AXProConfigFragment
import hik.business.os.convergence.feature.device.config.ui.doorbell.DoorbellDp2ConfigFragment
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment
import hik.business.os.convergence.feature.device.config.ui.solar.SolarConfigFragment
import hik.business.os.convergence.feature.device.config.ui.wired.BelleNorFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.AlarmHostConfigFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.CloseHotFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfigFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.WirelessConfigFragment
import hik.business.os.convergence.feature.device.upgrade.LanDeviceUpgradeActivity
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse
import hik.business.os.convergence.model.bean.AddDeviceTokenInfo
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean
import hik.business.os.convergence.model.bean.SiteDeviceListBean
import hik.business.os.convergence.model.bean.hcb.AddDeviceResponse
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * 设备配网 Activity
 * 职责：初始化、基础配置、导航调度。
 */
class DeviceConfigActivity : BaseMvpActivity<DeviceConfigPresenter>(),
    AddDeviceCallback, CredentialCallback, PasswordCallback,
    DetectInfosView, AddDeviceMarker, ModelCallback {

    lateinit var deviceTypeList: GridView
    lateinit var deviceTypeAdapter: DeviceTypeAdapter2
    lateinit var feedbackTextView: FeedBackTextView
    /**
     * Nullable because it is built only in initView. Callbacks reach it with safe calls, and
     * onUpgradePackage dismisses its dialogs once the upgrade page has been launched.
     */
    var flowController: RalmeNoDialogManager? = null

    /**
     * Registered on the fragment manager in initView and removed in onDestroy. The two calls must
     * stay paired so the fragment manager does not keep calling into a destroyed activity.
     */
    lateinit var backStackListener: BackStackListener

    // 是否是添加设备失败后进入
    var afterAddDeviceFail = false

    val pendingFragmentTags = HashSet<ezpm.callbacks5.ViewCallback>()

    var currentTag: String? = null

    companion object {

        /**
         * Shared by every instance and by the fragments this activity feeds. start sets it before
         * the activity exists, and onCreate restores it from saved state. Most methods dereference
         * it with !!, so it must be non-null once a device type is chosen or any callback arrives.
         */
        @JvmField var deviceModel: AddDeviceModel? = null
        /**
         * Kept here only to be forwarded, together with resultCallback, to
         * AddDeviceResultActivity's static fields when a success callback opens the result page.
         */
        var requestCode: Int = 0
        var resultCallback: ActivityResultListener? = null

        /**
         * The model, request code and listener are passed through static fields rather than the
         * intent. Only the after-failure flag travels as an extra, which onCreate reads back.
         * Calling start again overwrites the statics for any instance still alive. The tips flag
         * is accepted but not forwarded.
         */
        @JvmStatic
        fun start(
            context: Context,
            isAfterAddDeviceFail: Boolean,
            addDeviceModel: AddDeviceModel?,
            requestCode: Int,
            resultCallback: ActivityResultListener?,
            isShowTips: Boolean
        ) {
            deviceModel = addDeviceModel
            this.requestCode = requestCode
            this.resultCallback = resultCallback
            val intent = Intent(context, DeviceConfigActivity::class.java)
            intent.putExtra("isAfterAddDeviceFail", isAfterAddDeviceFail)
            context.startActivity(intent)
        }


        /**
         * Maps a type to the value reported with error-tracking keys. For example, SOLAR gives
         * NETWORK_CONFIG_SOLAR_POWER_CAMERA, while any type without its own arm, such as
         * WIRED_CAMERA or UNKNOW, falls back to NETWORK_CONFIG_WIRED.
         */
        @JvmStatic
        fun getErrorVal(type: HCCDeviceType): Value {
            return when (type) {
                HCCDeviceType.WIRELESS_DEVICES -> Value.NETWORK_CONFIG_WIRELESS_IPC
                HCCDeviceType.DOOL_BELL -> Value.NETWORK_CONFIG_WIRELESS_CHIME
                HCCDeviceType.WIRELESS_ALARM_HOST -> Value.NETWORK_CONFIG_WIRELESS_ALARM
                HCCDeviceType.AX_PRO -> Value.NETWORK_CONFIG_WIRELESS_AXPRO
                HCCDeviceType.AX_HYBRID_PRO -> Value.NETWORK_CONFIG_WIRELESS_AX_HYBRID_PRO
                HCCDeviceType.OBLATIX_CAMERA -> Value.NETWORK_CONFIG_WIRELESS_OBLATIX_IPC
                HCCDeviceType.SOLAR -> Value.NETWORK_CONFIG_SOLAR_POWER_CAMERA
                else -> Value.NETWORK_CONFIG_WIRED
            }
        }

        /**
         * Starts one Flurry timer keyed by device type. AX_HYBRID_PRO, CHEST, RADAR, UNKNOW and
         * any other unlisted type start no timer at all.
         */
        @JvmStatic
        fun reportConnectNetworkTime(type: HCCDeviceType) {
            when (type) {
                HCCDeviceType.WIRED_CAMERA -> FlurryReporter.startTimer(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRED_CAMERA)
                HCCDeviceType.TALK_DEVICE -> FlurryReporter.startTimer(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_VIDEO_INTERCOM)
                HCCDeviceType.DVR_NVR -> FlurryReporter.startTimer(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_DVR_OR_NVR)
                HCCDeviceType.WIRED_ALARM_HOST -> FlurryReporter.startTimer(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRED_SECURITY_CONTROL_PANEL)
                HCCDeviceType.WIRELESS_ALARM_HOST -> FlurryReporter.startTimer(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRELESS_SECURITY_CONTROL_PANEL)
                HCCDeviceType.WIRELESS_DEVICES -> FlurryReporter.startTimer(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRELESS_CAMERA)
                HCCDeviceType.ACCESS_DEVICE -> FlurryReporter.startTimer(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_ACCESS_CONTROL)
                HCCDeviceType.DOOL_BELL -> FlurryReporter.startTimer(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_DOOR_BELL)
                HCCDeviceType.AX_PRO -> FlurryReporter.startTimer(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_AX_PRO)
                HCCDeviceType.OBLATIX_CAMERA -> FlurryReporter.startTimer(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_OBLATIX_CAMERA)
                HCCDeviceType.Box -> FlurryReporter.startTimer(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_BOX)
                HCCDeviceType.SWITCH -> FlurryReporter.startTimer(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_SWITCH)
                HCCDeviceType.SOLAR -> FlurryReporter.startTimer(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_SOLAR)
                else -> {}
            }
        }
    }

    /**
     * Set in initView when the model already carries a device type. isBackStackEmpty then treats a
     * stack holding exactly one fragment as empty.
     */
    var typeHandled = false

    override fun getLayoutId() = R.layout.device_config_activity

    /**
     * The presenter is created and attached before any view wiring, so later callbacks and clicks
     * find it ready. flowController is pointed back at this activity as its callback.
     */
    override fun initView() {
        mPresenter = DeviceConfigPresenter()
        mPresenter.attachView(this)

        flowController = RalmeNoDialogManager(supportFragmentManager, this).apply {
            callback = this@DeviceConfigActivity
        }

        val rlTitle = findViewById<RelativeLayout>(R.id.title_bar)
        rlTitle.findViewById<TextView>(R.id.hi_portal_title_text).text =
            getString(R.string.kOSCVGChooseDeviceType)

        rlTitle.findViewById<ImageView>(R.id.hi_portal_title_left_image)
            .setOnClickListener(ConfigClickListener(this))
        deviceTypeList = findViewById(R.id.device_type_list)
        feedbackTextView = findViewById(R.id.feedbackTv)
        feedbackTextView.setOnClickListenerCallback(FeedbackClickCallback(this, 8))

        deviceTypeAdapter = DeviceTypeAdapter2(1)
        deviceTypeList.adapter = deviceTypeAdapter
        deviceTypeAdapter.clickListener = DeviceTypeClickCallback(this, 2)

        // 处理需要直接进入某个页面的情况
        val type = deviceModel?.deviceType
        // A type already on the model skips the grid: typeHandled is set, and a runnable carrying
        // this activity and the type is posted on a Handler 500 ms later.
        if (type != null) {
            typeHandled = true
            Handler().postDelayed(DeviceTypeRunnable(28, this, type), 500)
        }

        // addToBackStack re-posts the same delayed runnable after every push, so here it runs once
        // for the initial grid screen.
        feedbackTextView.postDelayed(DelayedRunnable(this, 21), 300)

        // Added only after the views and adapter exist. onDestroy removes this same instance.
        backStackListener = BackStackListener(this, 1)
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
    }


    /**
     * 进入配网页面相关处理
     */
    fun navigateToDeviceType(type: HCCDeviceType, deviceCapacity: Int) {
        // 分支序号取自设备类型的枚举 switch 映射表
        val switchMap =
            DeviceTypeSwitchMap.`$SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType`
        // The switch map turns the enum ordinal into a branch number. Branches 1 to 6 mark the add
        // as needing network configuration in the shared AddDeviceStore, and every other branch
        // clears the flag. Branch 1 appears both here and in the screen selection below; branch
        // 15, for example, stores false.
        val isNeedNetworkConfig = when (switchMap[type.ordinal]) {
            1, 2, 3, 4, 5, 6 -> {
                true
            }
            else -> {
                false
            }
        }
        AddDeviceStore.getStore().needNetworkConfig = isNeedNetworkConfig

        // The type and capacity are written to the model before any branch. The fragments, dialogs
        // and popToDeviceTypeFragment on the way back then read the new type. This throws if no
        // model was supplied through start or saved state.
        deviceModel!!.setDeviceType(type, deviceCapacity)
        val errorVal = getErrorVal(type)
        // Only flows entered after a failed add report that the network page was viewed, using the
        // value getErrorVal picks for the type.
        if (afterAddDeviceFail) {
            AddDeviceErrorTracker.report(Key.VIEW_NETWORK, errorVal)
        }
        // The same lookup now picks the screen. Each fragment branch hands deviceModel over
        // through a static field on the fragment class, which must be assigned before
        // addToBackStack creates the transaction. The tag also becomes the back stack name that
        // popToDeviceTypeFragment pops to.
        when (switchMap[type.ordinal]) {
            1, 7, 8, 9, 10, 11, 12, 13, 14 -> {
                BelleNorFragment.addDeviceModel = deviceModel
                addToBackStack(
                    R.id.device_config_fragment_container,
                    BelleNorFragment(),
                    "BelleNorFragment"
                )
            }

            2 -> {
                AlarmHostConfigFragment.addDeviceModel = deviceModel
                addToBackStack(
                    R.id.device_config_fragment_container,
                    AlarmHostConfigFragment(),
                    "AlarmHostConfigFragment"
                )
            }

            // There are three outcomes. An empty code opens the verify-code dialog and stops. A
            // code of exactly 8 characters, such as "ABCDEFGH", skips the fragment and opens the
            // connect page with configAndToken for AXPro. Any other length, such as 6 characters,
            // goes to AXProConfigFragment with activation checking switched off.
            3 -> {
                if (deviceModel!!.verifyCode.isEmpty()) {
                    VerifyCodeDialogs.showVerifyCodeDialog(
                        supportFragmentManager,
                        VerifyCodeHandler(this, 0),
                        DeviceConfigDismissListener(this, 0)
                    )
                    return
                }
                if (deviceModel!!.verifyCode.length == 8) {
                    // The result state is flagged before navigating, so the connect page starts
                    // with network configuration marked as needed.
                    AddDeviceResultState.needNetworkConfig = true
                    AddDeviceNavigator.navigateToConnectPage(
                        this, deviceModel!!.serial, deviceModel!!.userToken, AxEcoConfigType.configAndToken, APConfigDeviceEnum.AXPro,
                        deviceModel!!.storeId, deviceModel!!
                    )
                    return
                }

                val model = deviceModel
                AXProConfigFragment.deviceModel = model
                model!!.setNeedCheckActivate(false)
                addToBackStack(
                    R.id.device_config_fragment_container,
                    AXProConfigFragment(),
                    "AXProConfigFragment"
                )
            }

            // This branch splits the same way as branch 3 but uses AXHybrid. The difference is
            // that a non-empty code of another length shows the hybrid pre-add prompt with empty
            // args instead of pushing a fragment.
            4 -> {
                if (deviceModel!!.verifyCode.isEmpty()) {
                    VerifyCodeDialogs.showVerifyCodeDialog(
                        supportFragmentManager,
                        VerifyCodeHandler(this, 1),
                        DeviceConfigDismissListener(this, 1)
                    )
                    return
                }
                if (deviceModel!!.verifyCode.length == 8) {
                    AddDeviceResultState.needNetworkConfig = true
                    AddDeviceNavigator.navigateToConnectPage(
                        this, deviceModel!!.serial, deviceModel!!.userToken, AxEcoConfigType.configAndToken, APConfigDeviceEnum.AXHybrid,
                        deviceModel!!.storeId, deviceModel!!
                    )
                    return
                }
                showAxHybridPreTip(HashMap())
            }

            5 -> {
                // A capacity of 2 or 3 selects AccessApConfigInitFragment. Any other value, such
                // as 1, selects BelleNorFragment. popToDeviceTypeFragment later chooses between
                // the same two names by the model's sub-type.
                if (deviceCapacity != 2 && deviceCapacity != 3) {
                    BelleNorFragment.addDeviceModel = deviceModel
                    addToBackStack(
                        R.id.device_config_fragment_container,
                        BelleNorFragment(),
                        "BelleNorFragment"
                    )
                } else {
                    AccessApConfigInitFragment.deviceModel = deviceModel
                    addToBackStack(
                        R.id.device_config_fragment_container,
                        AccessApConfigInitFragment(),
                        "AccessApConfigInitFragment"
                    )
                }
            }

            6 -> {
                // No fragment is pushed here. The presenter loads device info from the model, and
                // the next screen depends on which presenter callback follows.
                mPresenter.loadDeviceInfo(deviceModel)
            }

            15 -> {
                // The white-light check on the device type string picks between the two fragments.
                // popToDeviceTypeFragment repeats the same check for WIRELESS_DEVICES so it pops
                // to the matching name.
                if (DeviceTypeUtils.isWhiteLightCamera(deviceModel!!.deviceTypeStr)) {
                    DoorbellConfigFragment.addDeviceModel = deviceModel
                    addToBackStack(
                        R.id.device_config_fragment_container,
                        DoorbellConfigFragment(),
                        "DoorbellConfigFragment"
                    )
                } else {
                    WirelessConfigFragment.addDeviceModel = deviceModel
                    addToBackStack(
                        R.id.device_config_fragment_container,
                        WirelessConfigFragment(),
                        "WirelessConfigFragment"
                    )
                }
            }

            16, 17 -> {
                // A capacity of 7 or 8 selects the Dp2 variant. Any other value, such as 1,
                // selects DoorbellConfigFragment.
                if (deviceCapacity != 7 && deviceCapacity != 8) {
                    DoorbellConfigFragment.addDeviceModel = deviceModel
                    addToBackStack(
                        R.id.device_config_fragment_container,
                        DoorbellConfigFragment(),
                        "DoorbellConfigFragment"
                    )
                } else {
                    DoorbellDp2ConfigFragment.addDeviceModel = deviceModel
                    addToBackStack(
                        R.id.device_config_fragment_container,
                        DoorbellDp2ConfigFragment(),
                        "DoorbellDp2ConfigFragment"
                    )
                }
            }

            18 -> {
                SolarConfigFragment.addDeviceModel = deviceModel
                addToBackStack(
                    R.id.device_config_fragment_container,
                    SolarConfigFragment(),
                    "SolarConfigFragment"
                )
            }

            19, 20, 21, 22 -> {
                // These branches push nothing. AddDeviceNavigator adds the device directly with
                // the store id, model and chosen type, passing false as the last argument.
                AddDeviceNavigator.addDevice(
                    this,
                    deviceModel!!.storeId,
                    deviceModel!!,
                    type,
                    false
                )
            }

            else -> {
            }
        }
    }

    /**
     * 混合型，展示添加前提示弹窗
     */
    fun showAxHybridPreTip(args: HashMap<String, Any?>) {
        // Builds a cancelable prompt. Only the positive button forwards args, through the
        // callback. No cancel listener is set, so dismissing it simply leaves the current page
        // showing.
        DialogBuilder().apply {
            message = android.text.SpannableStringBuilder(getString(R.string.kOSCVGAddAxHybridProPreTip))
            button = getString(R.string.kOSCVGAdd)
            cancelable = true
            positiveListener = DialogActionCallback(16, this@DeviceConfigActivity, args)
        }.buildPrompt().show(supportFragmentManager, "")
    }


    override fun onBackPressed() {
        // Looks at the fragment that CommonHelpers.getFromEnd(1, …) returns. With no fragments at
        // all, the fragment is null and the press goes on to handleBackNavigation.
        val fragments = supportFragmentManager.fragments
        val fragment = if (fragments.size > 0) {
            val fragment = CommonHelpers.getFromEnd(1, fragments) as Fragment?
            fragment
        } else {
            null
        }
        // True only when the top fragment's class simple name is exactly
        // "QuasaRiaConfigFragment"; on that page the back press is swallowed and nothing is
        // popped.
        val b =
            fragment != null && (fragment.javaClass.simpleName to "QuasaRiaConfigFragment").first == (fragment.javaClass.simpleName to "QuasaRiaConfigFragment").second
        if (b) {
            // 处于Lan网配网页面，拦截返回事件
            return
        }
        // Every other page, including the bare grid with no fragments, goes through the shared
        // back logic.
        handleBackNavigation()
    }

    /**
     * Because && binds tighter than ||, this is true when there are no fragments, or when there is
     * exactly one and typeHandled is set. For example, one fragment with typeHandled false gives
     * false.
     */
    val isBackStackEmpty: Boolean
        get() = supportFragmentManager.fragments.isEmpty() || supportFragmentManager.fragments.size == 1 && typeHandled

    /**
     * Disconnects from the device hotspot on every back press. It then either leaves the flow,
     * pops one page, or pops back to the configuration page of the chosen type, depending on which
     * fragment is on top.
     */
    fun handleBackNavigation() {
        WifiUtils.disconnectHcbAPWifi(this)

        // When the stack counts as empty, the model's type is reset to UNKNOW and the activity
        // pops or finishes, and execution still continues into the checks below. For example, with
        // no fragments finish() runs, the top fragment is then null, each name check fails, and
        // isBackStackEmpty is still true, so nothing is popped before the return.
        if (isBackStackEmpty) {
            deviceModel?.setDeviceType(HCCDeviceType.UNKNOW, 0)
            if (supportFragmentManager.fragments.isNotEmpty()) {
                var count = 0
                // Fragments from Glide's package are not counted. If only those remain, count
                // stays 0 and the activity finishes instead of popping.
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment == null) continue
                    val canonicalName = fragment.javaClass.canonicalName
                    if (!TextUtils.isEmpty(canonicalName) &&
                        canonicalName.startsWith("com.bumptech.glide")
                    ) {
                        continue
                    }
                    count++
                }
                if (count != 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
        // A chain of name checks, each reading the current top fragment again. If the top is
        // ActivateDeviceFragment, OpenHikConnectFragment, RegisterEzPlatformFragment, either AP
        // step-2 page, NetworkConnectFailFragment or DoorbellConfig2Fragment, control leaves the
        // chain, stops SADP discovery and pops back to the type's config page. Any other page pops
        // one entry and returns.
        val fragments = supportFragmentManager.fragments
        val fragment = if (fragments.size > 0) {
            CommonHelpers.getFromEnd(1, fragments) as Fragment?
        } else {
            null
        }

        // This is null when there is no top fragment, and the != true test below treats that null
        // the same as false.
        val b = fragment?.let {
            it.javaClass.simpleName == "ActivateDeviceFragment"
        }
        if (b != true) {
            val fragments1 = supportFragmentManager.fragments
            val fragment1 = if (fragments1.size > 0) {
                CommonHelpers.getFromEnd(1, fragments1) as Fragment?
            } else {
                null
            }

            val b1 = fragment1?.let {
                it.javaClass.simpleName == "OpenHikConnectFragment"
            }
            if (b1 != true) {
                val fragments2 = supportFragmentManager.fragments
                val size = fragments2.size
                val fragment2 = if (size > 0) {
                    val fragment2 = fragments2[size - 1]
                    fragment2
                } else {
                    null
                }
                // A PromptDialog on top with something beneath it makes the check look one entry
                // down. For example, a stack of BelleNorFragment, RegisterEzPlatformFragment and
                // PromptDialog matches and goes to popToDeviceTypeFragment. If the entry below is
                // null, the dialog's own name is checked, which does not match.
                val b2 = fragment2?.let {
                    if (it is PromptDialog && size > 1) {
                        val fragment3 = fragments2[size - 2]
                        if (fragment3 != null) {
                            fragment3.javaClass.simpleName == "RegisterEzPlatformFragment"
                        } else {
                            fragment2.javaClass.simpleName == "RegisterEzPlatformFragment"
                        }
                    } else {
                        fragment2.javaClass.simpleName == "RegisterEzPlatformFragment"
                    }
                }
                if (b2 != true) {
                    val fragments3 = supportFragmentManager.fragments
                    val fragment3 = if (fragments3.size > 0) {
                        CommonHelpers.getFromEnd(1, fragments3) as Fragment?
                    } else {
                        null
                    }
                    val b3 = fragment3?.let {
                        it.javaClass.simpleName == "APConfigStep2Fragment"
                                || it.javaClass.simpleName == "APConfigStep2AutoFragment"
                    }
                    if (b3 != true) {
                        val fragments4 = supportFragmentManager.fragments
                        var b4 = false
                        if (fragments4.size > 0) {
                            val fragment4 = CommonHelpers.getFromEnd(1, fragments4) as Fragment?
                            b4 = fragment4?.let {
                                it.javaClass.simpleName == "NetworkConnectFailFragment"
                                        || it.javaClass.simpleName == "DoorbellConfig2Fragment"
                            } == true
                        }

                        // On an ordinary page only one entry is popped, unless the stack counts as
                        // empty and was already handled above. The method then returns without
                        // stopping discovery.
                        if (!b4) {
                            if (!isBackStackEmpty) {
                                supportFragmentManager.popBackStack()
                            }
                            return
                        }
                    }
                }
            }
        }

        // 当前页面是：配网页面，popup回接入设备类型选择
        DeviceConfigPresenter.stopSadpDiscovery()
        popToDeviceTypeFragment()
    }

    /**
     * Popping by name with flags 0 removes every entry above the named one and leaves that entry
     * on top. If no entry carries the name, nothing is popped. The names here must match the tags
     * navigateToDeviceType pushes. The method throws if the model is null.
     */
    fun popToDeviceTypeFragment() {
        when (deviceModel!!.deviceType) {
            HCCDeviceType.WIRED_CAMERA,
            HCCDeviceType.DVR_NVR,
            HCCDeviceType.TALK_DEVICE,
            HCCDeviceType.Box,
            HCCDeviceType.SWITCH,
            HCCDeviceType.CHEST,
            HCCDeviceType.RADAR,
            HCCDeviceType.WIRED_ALARM_HOST -> {
                supportFragmentManager.popBackStackImmediate(
                    "BelleNorFragment",
                    0
                )
            }
            HCCDeviceType.WIRELESS_ALARM_HOST -> {
                supportFragmentManager.popBackStackImmediate(
                    "AlarmHostConfigFragment",
                    0
                )
            }
            HCCDeviceType.AX_PRO -> {
                supportFragmentManager.popBackStackImmediate(
                    "AXProConfigFragment",
                    0
                )
            }
            HCCDeviceType.AX_HYBRID_PRO -> {
                supportFragmentManager.popBackStackImmediate(
                    "AxHybridSwitchHotSpotFragment",
                    0
                )
            }
            HCCDeviceType.ACCESS_DEVICE -> {
                // Subtypes 2 and 3 use the same split as the capacity check that chose
                // AccessApConfigInitFragment over BelleNorFragment when the page was pushed.
                if (deviceModel!!.deviceSubType == 2
                    || deviceModel!!.deviceSubType == 3
                ) {
                    supportFragmentManager.popBackStackImmediate(
                        "AccessApConfigInitFragment",
                        0
                    )
                } else {
                    supportFragmentManager.popBackStackImmediate(
                        "BelleNorFragment",
                        0
                    )
                }
            }
            HCCDeviceType.WIRELESS_DEVICES -> {
                if (DeviceTypeUtils.isWhiteLightCamera(deviceModel!!.deviceTypeStr)) {
                    supportFragmentManager.popBackStackImmediate(
                        "DoorbellConfigFragment",
                        0
                    )
                } else {
                    supportFragmentManager.popBackStackImmediate(
                        "WirelessConfigFragment",
                        0
                    )
                }
            }
            HCCDeviceType.DOOL_BELL,
            HCCDeviceType.OBLATIX_CAMERA -> {
                // Sub-types 7 and 8 return to the Dp2 page, mirroring the capacity check used for
                // branches 16 and 17 on the way in.
                if (deviceModel!!.deviceSubType == 7
                    || deviceModel!!.deviceSubType == 8
                ) {
                    supportFragmentManager.popBackStackImmediate(
                        "DoorbellDp2ConfigFragment",
                        0
                    )
                } else {
                    supportFragmentManager.popBackStackImmediate(
                        "DoorbellConfigFragment",
                        0
                    )
                }
            }
            HCCDeviceType.SOLAR -> {
                supportFragmentManager.popBackStackImmediate(
                    "SolarConfigFragment",
                    0
                )
            }
            else -> {
                // Types without their own page pop only the top entry.
                supportFragmentManager.popBackStackImmediate()
            }
        }

        // This runs only when the model carries a Wi‑Fi name. If the phone is still joined to an
        // SSID starting with OBLATIX_, HAP_ or AP_, that hotspot is disconnected. For example,
        // "AP_1234" is dropped, while "Office" is left alone.
        if (!TextUtils.isEmpty(if ((deviceModel != null)) deviceModel!!.wifiName else "")) {
            val currentSsid =
                CommonUtils2.getCurrentSsid(this)
            if (currentSsid.startsWith("OBLATIX_") || currentSsid.startsWith("HAP_") || currentSsid.startsWith(
                    "AP_"
                )
            ) {
                WifiUtils.disconnectHcbAPWifi(this@DeviceConfigActivity)
            }
        }
    }

    /**
     * Undoes setup from onCreate and initView. The UNACTIVE dialog condition is removed, the
     * shared store's model is cleared, SADP discovery is stopped, the pending query is disposed
     * and its field set to null, and the back stack listener is detached.
     */
    override fun onDestroy() {
        super.onDestroy()
        DialogTaskManager.removeCondition(DialogTaskCondition.UNACTIVE)
        AddDeviceStore.getStore().addDeviceModel = null
        mPresenter?.let {
            DeviceConfigPresenter.stopSadpDiscovery()
            val disposable = it.queryTaskDisposable
            if (disposable != null) {
                disposable.dispose()
                it.queryTaskDisposable = null
            }
        }
        supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
    }

    override fun onDetectInfos(data: DetectInfosViewModel?) {
        // Upgrade detection is handed to flowController to show its dialog. Nothing is shown if
        // initView never built the controller.
        flowController?.showUpgradeDialog(data)
    }

    override fun onUpgradePackage(
        model: DetectInfosViewModel?,
        addressBean: LanDeviceUpgradePackAddressBean.AddressListBean?,
        urlBean: LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean?,
        upgradeFlag: Boolean
    ) {
        // Stores the LAN account from the detected model against its serial before the upgrade
        // page opens. If the site repository already holds the device, its model gets the detect
        // info. Otherwise a bare SiteDeviceModel with site id, serial and an empty name is built.
        // Both branches launch with the same request code and flag.
        if (model != null) {
            RepositoryManager.getInstance()
                .setLanDeviceAccountInfo(model.deviceSerial, model.username, model.password)
        }
        val siteDeviceInfo: SiteDeviceModel? = RepositoryManager.getInstance()
            .getSiteDeviceInfo(deviceModel!!.storeId, deviceModel!!.serial)
        if (siteDeviceInfo != null) {
            siteDeviceInfo.setDetectInfosViewModel(model)
            LanDeviceUpgradeActivity.launch(this, siteDeviceInfo, addressBean, 1003, true, urlBean)
        } else {
            val newDeviceModel = SiteDeviceModel()
            newDeviceModel.setSiteId(deviceModel!!.storeId)
            newDeviceModel.setDeviceSerial(deviceModel!!.serial)
            newDeviceModel.setDeviceName("")
            newDeviceModel.setDetectInfosViewModel(model)
            LanDeviceUpgradeActivity.launch(this, newDeviceModel, addressBean, 1003, true, urlBean)
        }
        val controller = flowController
        // Dialogs are dismissed only after the upgrade page has been launched, and only while one
        // is showing.
        if (controller != null && controller.isDialogShowing()) {
            flowController!!.dismissDialogs()
        }
    }

    override fun onDetectInfoReady(data: DetectInfosViewModel?) {
        // 获取设备信息成功回调
        if (data != null) {
            // Null results are dropped, and a non-null result goes to the presenter's ISAPI device
            // query.
            mPresenter.queryIsapiDevice(data)
        }
    }

    override fun onError(errorInfo: ErrorInfo?) {
        showError(errorInfo)
    }

    override fun onErrorDismissed(retInfo: ErrorInfo) {
        // Ignorable codes are dropped silently. Any code other than the three listed shows its
        // message as a toast, and that message must be non-null. The three listed codes show no
        // toast and go to handleDeviceAccessFailure instead. For example, "LAP20013" reaches the
        // handler, while an unlisted code shows the toast.
        if (ErrorMapper.isIgnorableCode(retInfo.errorCodeString)) {
            return
        }

        if (retInfo.errorCodeString != "EVZ20013"
            && retInfo.errorCodeString != "LAP20013"
            && retInfo.errorCodeString != "EVZ70031"
        ) {
            CommonUtils2.showErrorToast(this, retInfo.errorMessage!!)
            return
        }
        AppPresenter2.handleDeviceAccessFailure(false, false, null)
    }


    override fun onTokenInfo(info: AddDeviceTokenInfo) {
        // Both result-state fields are set before navigating. The connect page receives the token
        // info and a fresh AddDeviceModel rather than deviceModel, and this activity then
        // finishes.
        AddDeviceResultState.needNetworkConfig = true
        AddDeviceResultState.authMethod = AuthMethod.UserToken
        AddDeviceNavigator.navigateToConnectPage(
            this, deviceModel!!.serial, info, AxEcoConfigType.configAndToken, APConfigDeviceEnum.AXHome,
            deviceModel!!.storeId, AddDeviceModel()
        )
        finish()
    }


    override fun onPassword(password: String) {
        // The wireless-alarm check runs first, so a model flagged both ways takes the
        // CloseHotFragment path and never reaches the Wi‑Fi step. Wireless devices on API 29 or
        // later only drop the hotspot. Older versions use WiFiConnecter to rejoin the model's
        // Wi‑Fi name and password. Every non-alarm path then continues to onSerialNumber with the
        // password as its argument.
        if (deviceModel!!.isWireLessAlarmDevice) {
            CloseHotFragment.deviceModel = deviceModel
            addToBackStack(R.id.device_config_fragment_container, CloseHotFragment(), "CloseHotFragment")
            return
        }
        if (deviceModel!!.isWireLessDevice) {
            val wifiName = deviceModel!!.wifiName
            val wifiPwd = deviceModel!!.wifiPwd
            val context = App.sInstance
            val sdkInt = Build.VERSION.SDK_INT
            Helpers.logLong(sdkInt.toLong(), "connectBack sdk version: ", "WifiConnectManager")
            if (sdkInt >= 29) {
                WifiUtils.disconnectHcbAPWifi(context)
            } else {
                // App.sInstance must already be set, or the !! throws before any connection
                // attempt.
                WiFiConnecter(context!!).connect(wifiName, wifiPwd, WifiConnectListener(20))
            }
            onSerialNumber(password)
        } else {
            onSerialNumber(password)
        }
    }

    override fun onSerialNumber(serialNumber: String?) {
        // The argument is not used. The registration page is built from deviceModel through
        // newInstance, unlike the static-field handoff the other fragments use.
        addToBackStack(
            R.id.device_config_fragment_container,
            RegisterEzPlatformFragment.newInstance(
                deviceModel
            ),
            "RegisterEzPlatformFragment"
        )
    }

    /**
     * 设备未开启Hik-Connect
     */
    override fun onSadpDeviceFound(data: SADPDeviceModel?) {
        // The found SADP model is not passed to the positive callback, whereas onSadpDeviceUpdated
        // forwards its data. Both listeners refer back to this activity.
        DialogBuilder().apply {
            message = android.text.SpannableStringBuilder(getString(R.string.kOSCVGDeviceUnOpenHikConnectTip))
            button = getString(R.string.kOSCVGGotoOpen)
            positiveListener = OpenHikConnectCallback(this@DeviceConfigActivity, 23)
            cancelListener = DeviceConfigCancelListener(this@DeviceConfigActivity, 1)
        }.buildPrompt().show(supportFragmentManager, "")
    }

    /**
     * 配网失败，展示网络连接失败页面
     */
    override fun onStarted() {
        val model = deviceModel
        // The first reason is shown only when a model exists, it wants LAN tips, and the SADP
        // server currently knows its serial. For example, a model wanting tips whose serial
        // findDevice does not return gives false.
        val showTip = if (model != null && model.shouldInTipsLAN()) {
            SadpServer.getInstance().findDevice(deviceModel!!.serial) != null
        } else {
            false
        }

        // Both static fields are set before the fragment is constructed, matching how the other
        // pages receive the model.
        NetworkConnectFailFragment.showFirstReason = showTip
        NetworkConnectFailFragment.addDeviceModel = deviceModel
        addToBackStack(
            R.id.device_config_fragment_container,
            NetworkConnectFailFragment(),
            "NetworkConnectFailFragment"
        )
    }

    override fun addToBackStack(id: Int, fragment: Fragment, tag: String?) {
        // Uses add, not replace, so earlier pages stay in supportFragmentManager.fragments, which
        // the back logic counts and inspects. The four animations are enter, exit, pop-enter and
        // pop-exit.
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.setCustomAnimations(
            R.anim.login_v2_fragment_up_in,
            R.anim.login_v2_fragment_down_out,
            R.anim.login_v2_fragment_up_in,
            R.anim.login_v2_fragment_down_out
        )
        // The tag names only the back stack entry; the fragment itself is added without a tag, so
        // lookups must go by back stack name. commitAllowingStateLoss lets callbacks arriving
        // after onSaveInstanceState still push a page, at the cost of possibly losing this
        // transaction on restore.
        beginTransaction.add(id, fragment).addToBackStack(tag)
            .commitAllowingStateLoss()

        // Re-posted after every push, just as initView posts it once for the first screen.
        feedbackTextView.postDelayed(DelayedRunnable(this, 21), 300)
    }

    /**
     * 设备处于未激活状态（等待激活）
     */
    override fun onSadpDeviceUpdated(data: SADPDeviceModel?) {
        DialogBuilder().apply {
            message = android.text.SpannableStringBuilder(getString(R.string.kOSCVGDeviceInActivateTip))
            button = getString(R.string.kOSCVGGotoActivateDevice)
            // The SADP device model is forwarded to the positive callback together with this
            // activity.
            positiveListener = DialogActionCallback(15, this@DeviceConfigActivity, data)
            cancelListener = DeviceConfigCancelListener(this@DeviceConfigActivity, 0)
        }.buildPrompt().show(supportFragmentManager, "")
    }

    /**
     * 添加到HCC完成，跳转添加结果页
     */
    override fun onFinished() {
        // The result page opens with placeholder extras: an empty name, UNKNOWN category and
        // sub-type, and false flags. The model's add-to-HCC info is added on top. Unlike the other
        // success paths, isDeviceAdded is not set here.
        val statisResultIntent = Intent(this, AddDeviceResultActivity::class.java)
            .putExtra("addResult", true)
            .putExtra("deviceCategory", SiteDeviceCategory.UNKNOWN)
            .putExtra("deviceName", "")
            .putExtra("deviceSerial", deviceModel!!.serial)
            .putExtra("isTooLow", false)
            .putExtra("isOem", false)
            .putExtra("isNVRSupportCloudStorage", false)
            .putExtra("is_must_upgrade", false)
            .putExtra("device_sub_type", SiteDeviceSubType.UNKNOWN)
            .putExtra("have_config_permission", false)
            .putExtra("add_to_hcc", true)
            .putExtra(
                "add_to_hcc_device_info",
                deviceModel!!.getAddToHccDeviceInfo()
            )
        val storeId = deviceModel!!.storeId
        // AddDeviceResultActivity receives the request code, site and listener through static
        // fields, which are assigned before startActivity.
        AddDeviceResultActivity.requestCode = requestCode
        AddDeviceResultActivity.siteId = storeId
        AddDeviceResultActivity.resultListener = resultCallback
        AddDeviceResultActivity.isFromDeviceConfig = true
        startActivity(statisResultIntent)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 添加设备成功
     */
    override fun onAddSuccess(data: AddDeviceSuccessResponse) {
        // The success message is shown first, then a result page with fewer extras than
        // onDetectAddSuccess sends. The activity finishes after setting RESULT_OK.
        showSuccess(getString(R.string.kOSCVGAddSuccess))
        val statisResultIntent = Intent(this, AddDeviceResultActivity::class.java)
            .putExtra("addResult", true)
            .putExtra("deviceCategory", data.deviceCategory)
            .putExtra("deviceName", data.deviceName)
            .putExtra("deviceSerial", data.deviceSerial)
            .putExtra("isNVRSupportCloudStorage", data.isSupportCloudStorage)
            .putExtra("is_must_upgrade", false)
        val storeId = deviceModel!!.storeId
        AddDeviceResultActivity.requestCode = requestCode
        AddDeviceResultActivity.siteId = storeId
        AddDeviceResultActivity.resultListener = resultCallback
        AddDeviceResultActivity.isFromDeviceConfig = true
        AddDeviceResultActivity.isDeviceAdded = true
        startActivity(statisResultIntent)
        setResult(RESULT_OK)
        finish()
    }

    override fun onListReceived(
        deviceSerial: String?,
        list: ArrayList<*>?
    ) {
        @Suppress("UNCHECKED_CAST")
        val mData = list as ArrayList<SiteDeviceListBean.ListBean>?
        showSuccess(getString(R.string.kOSCVGAddSuccess))
        // With more than one entry, one AddDeviceResponse is built per bean, copying its category,
        // so three beans give three responses. With a single entry, the store's device type is
        // also updated from that bean.
        if (mData!!.size > 1) {
            val serialNoList = ArrayList<String?>()
            val deviceNameList = ArrayList<String?>()
            val hccResponseList = ArrayList<AddDeviceResponse?>()
            for (data in mData) {
                serialNoList.add(data.deviceSerial)
                deviceNameList.add(data.deviceName)
                val hccResponse = AddDeviceResponse(
                    data.deviceSerial,
                    data.errorCode,
                    data.hcbServiceDeviceType,
                    data.id,
                    data.areaId
                )
                hccResponse.siteDeviceCategory = data.deviceCategory
                hccResponseList.add(hccResponse)
            }
            AddDeviceNavigator.showAddDeviceResult(deviceSerial!!, true, hccResponseList)
        } else {
            val bean = mData[0]
            AddDeviceStore.getStore().setDeviceType(bean.deviceType)
            val hccResponseList = ArrayList<AddDeviceResponse>()
            val hccResponse = AddDeviceResponse(
                bean.deviceSerial,
                bean.errorCode,
                bean.hcbServiceDeviceType,
                bean.id,
                bean.areaId
            )
            hccResponse.siteDeviceCategory = bean.deviceCategory
            hccResponseList.add(hccResponse)
            AddDeviceNavigator.showAddDeviceResult(deviceSerial!!, true, hccResponseList)
        }
        setResult(RESULT_OK)
        // Finishes whichever activity class AppManager reports as current, rather than calling
        // finish() here.
        AppManager.getInstance()
            .finishActivity(AppManager.getInstance().getCurrentActivity().javaClass)
    }

    /**
     * 添加设备成功，打开站点详情页并跳转添加结果页
     */
    override fun onDetectAddSuccess(data: DetectInfosViewModel?) {
        // The site detail route opens first, with the site model serialized to JSON, and the
        // result page is then started on top of it. Success is reported to error tracking only for
        // flows entered after a failed add.
        val siteModel: SiteModel? = RepositoryManager.getInstance().getSiteDataById(
            deviceModel!!.storeId
        )
        val args = java.util.HashMap<String?, Any>()
        args["siteModel"] = GsonUtils.GSON.toJson(siteModel)
        EntryProvider.getFrameEntry().openRoute("site_detail_page", args)
        if (afterAddDeviceFail) {
            AddDeviceErrorTracker.report(
                Key.NETWORK_CONFIG_SUCCESS,
                getErrorVal(deviceModel!!.deviceType)
            )
        }
        // A supportIsapi value of 0 or 2 sets isTooLow, and 5 sets isOem. Any other value, such as
        // 1, leaves both false. data must be non-null.
        val statisResultIntent = Intent(this, AddDeviceResultActivity::class.java)
            .putExtra("addResult", true)
            .putExtra("deviceCategory", data!!.deviceCategory)
            .putExtra("deviceName", data.deviceName)
            .putExtra("deviceSerial", data.deviceSerial)
            .putExtra("isTooLow", data.supportIsapi == 2 || data.supportIsapi == 0)
            .putExtra("isOem", data.supportIsapi == 5)
            .putExtra("isNVRSupportCloudStorage", data.isNvrSupportCloudStorage)
        val storeId = deviceModel!!.storeId
        AddDeviceResultActivity.requestCode = requestCode
        AddDeviceResultActivity.siteId = storeId
        AddDeviceResultActivity.resultListener = resultCallback
        AddDeviceResultActivity.isFromDeviceConfig = true
        AddDeviceResultActivity.isDeviceAdded = true
        startActivity(statisResultIntent)
        setResult(RESULT_OK)
        finish()
    }

    override fun onCredentials(username: String, password: String) {
        // The password is stored against the serial before the presenter handles the existing
        // device. ActivateDeviceFragment reports here with the device serial first (its
        // defaultPassword, set from the SADP serial); the presenter looks that device up as the
        // step-2 fragments' onCredentials do (handleExistingDevice in another version).
        RepositoryManager.getInstance().setPwdBySerial(deviceModel!!.serial, password)
        mPresenter.checkDeviceHikConnect(username, deviceModel!!)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // deviceModel is static, so it does not survive process death. A serialized copy is saved
        // here under the key onCreate reads back.
        outState.putSerializable("exception_save_object", deviceModel)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        if (savedInstanceState != null) {
            // The model and flag are restored before super.onCreate runs, so anything reached from
            // the base class setup already sees them.
            deviceModel = savedInstanceState.getSerializable("exception_save_object") as AddDeviceModel?
        }
        afterAddDeviceFail = intent.getBooleanExtra("isAfterAddDeviceFail", false)
        super.onCreate(savedInstanceState)
        // Added here and removed in onDestroy, so the UNACTIVE condition holds only while this
        // activity is alive.
        DialogTaskManager.addCondition(DialogTaskCondition.UNACTIVE)
    }

    override fun onStart() {
        super.onStart()
        // The location permission group is requested on every start, including returns from other
        // screens. Reading the current SSID in popToDeviceTypeFragment depends on location access
        // on newer Android versions.
        checkAndRequestPermissions(
            getString(R.string.kOSCVGNoPositionPermissionTitle),
            *PermissionConstants.getPermissions(Manifest.permission_group.LOCATION),
            permissionRefuseTitle = getString(R.string.kOSCVGNoPositionPermissionTitle),
            permissionRefuseContent = getString(R.string.kOSCVGNoPositionPermissionContent),
            permissionCallback = PermissionCallbacks(this, 2)
        )
    }
}
