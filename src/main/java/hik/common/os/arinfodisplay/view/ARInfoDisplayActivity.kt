/*
 * Hosts the AR switch-scanning screen. It wires ARInfoDisplayView and ARInfoDisplayViewModel
 * together: view callbacks (IScanCallback) and button clicks become view-model calls, and the view
 * model's observables and one-off events come back as view updates, popups and tip dialogs.
 * onCreate has to run its steps in order. The view model is initialized before its uiState seeds
 * the view, views are looked up before observers are registered, and the guide helper is built
 * before the orientation layout is applied. GlobalUtil is shared state here: it holds the current
 * display view, the switch capability and callbacks, and the common dialog widget.
 */
package hik.common.os.arinfodisplay.view

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider

import com.google.ar.core.ArCoreApk
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException

import hik.common.os.arinfodisplay.R
import hik.common.os.arinfodisplay.common.helpers.CameraPermissionHelper
import hik.common.os.arinfodisplay.reminder.RestReminderHelper
import hik.common.os.arinfodisplay.switchboard.help.SwitchARGuideHelper
import hik.common.os.arinfodisplay.switchboard.view.FuncDescDialog
import hik.common.os.arinfodisplay.switchboard.view.HelpNotesPopup
import hik.common.os.arinfodisplay.switchboard.view.IconDescPopup
import hik.common.os.arinfodisplay.switchboard.view.PortInfoPopup
import hik.common.os.arinfodisplay.switchboard.view.SupportedDeviceModelsPopup
import hik.common.os.arinfodisplay.switchboard.view.SupportedDevicesPopup
import hik.common.os.arinfodisplay.util.GlobalUtil
import hik.common.os.arinfodisplay.util.LogUtil
import hik.common.os.arinfodisplay.util.ResourceUtil
import hik.common.os.arinfodisplay.viewmodel.ARInfoDisplayViewModel

/**
 * Serves as the IScanCallback handed to arInfoDisplayView.initData and as the click listener for
 * the toolbar and operation buttons. Each callback is forwarded to viewModel, and the UI reactions
 * come back through its observables and events.
 */
class ARInfoDisplayActivity : AppCompatActivity(), IScanCallback, View.OnClickListener {
    companion object {
        private const val TAG = "ARInfoDisplayActivity"
    }

    private lateinit var arInfoDisplayView: ARInfoDisplayView
    private lateinit var switchOperateLl: LinearLayout

    private lateinit var supportedDevicesTv: TextView

    /**
     * Assigned in onCreate, although adjustGuideViewForOrientation looks the same view up again by
     * id.
     */
    private lateinit var clientRegionCl: ConstraintLayout
    /**
     * Holds the most recent FuncDescDialog from showFuncDescDialog so onConfigurationChanged can
     * pass orientation changes to it. It stays null until the first dialog is shown.
     */
    private var funcDescDialog: FuncDescDialog? = null
    private lateinit var viewModel: ARInfoDisplayViewModel

    /**
     * Each popup is built on first access. portInfoPopup is touched in onCreate when its
     * linkViewFactory is set, so it exists from then on; the others wait until their event
     * arrives.
     */
    private val portInfoPopup: PortInfoPopup by lazy {
        createPortInfoPopup()
    }
    private val helpNotesPopup: HelpNotesPopup by lazy {
        createHelpNotesPopup()
    }
    private val supportedDevicesPopup: SupportedDevicesPopup by lazy {
        createSupportedDevicesPopup()
    }
    private val supportedDeviceModelsPopup: SupportedDeviceModelsPopup by lazy {
        createSupportedDeviceModelsPopup()
    }
    private val iconDescPopup: IconDescPopup by lazy {
        createIconDescPopup()
    }
    /**
     * Built during construction with this activity. It is reset on clicks, scans, dialogs and AR
     * session events, and forbidden in onDestroy.
     */
    private val restReminderHelper = RestReminderHelper(this)

    private lateinit var switchARGuideHelper: SwitchARGuideHelper

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.os_arid_info_display_activity)

        // Requests portrait, yet the layout pass below reads the live configuration, so both
        // branches of adjustGuideViewForOrientation stay reachable.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // initializeData is called before uiState is read a few lines down, so any value it sets
        // synchronously is visible to initData.
        viewModel = ViewModelProvider(this)[ARInfoDisplayViewModel::class.java]
        viewModel.initializeData(application)

        arInfoDisplayView = findViewById(R.id.arSwitchView)
        clientRegionCl = findViewById(R.id.clientRegionCl)
        initTextViews()
        // initData runs only when uiState already holds a value. Its three fields are
        // force-unwrapped, so a state whose phySpecs, switchBasicInfos or pictureInfo is null
        // throws here.
        viewModel.uiState.value?.let { state ->
            arInfoDisplayView.initData(
                this@ARInfoDisplayActivity,
                this,
                state.phySpecs!!,
                state.switchBasicInfos!!,
                state.pictureInfo!!,
            )
        }

        // Published through GlobalUtil for code outside this activity; onDestroy sets it back to
        // null.
        GlobalUtil.currentDisplayView = arInfoDisplayView

        // These lateinit fields must be found before setupViewModelObservers, because
        // updateScannedSwitchState writes to both of them.
        switchOperateLl = findViewById(R.id.switch_operate_layout)
        supportedDevicesTv = findViewById(R.id.supported_devices_tv)

        setupViewModelObservers()

        // All seven ids share onClick, which dispatches on view.id. Each id must exist in the
        // layout, or setOnClickListener is called on a missing view.
        listOf(
            R.id.back_iv, R.id.help_iv,
            R.id.supported_devices_tv, R.id.no_scan_result_tv,
            R.id.scan_again_iv, R.id.switch_detail_iv,
            R.id.goto_topology_iv
        ).forEach { id ->
            findViewById<View>(id).setOnClickListener(this)
        }

        // Created before adjustGuideViewForOrientation runs. Event handlers and
        // updateScannedSwitchState call into it, so it has to be set before any of them fire.
        switchARGuideHelper = SwitchARGuideHelper(this, this, findViewById(R.id.guide_cl))
        // Reading portInfoPopup here forces its lazy creation. The popup receives a factory that
        // builds a new TextView in whatever activity it passes in.
        portInfoPopup.linkViewFactory = { ctx -> createLinkInfoPlaceholder(ctx) }
        // Applies the layout for the orientation the activity starts in, since
        // onConfigurationChanged only covers later changes.
        adjustGuideViewForOrientation(resources.configuration.orientation)

        // Keeps the display awake while this window is shown.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Wires three streams: the scanned serial drives the operation bar, the scan-feature flag
     * drives arInfoDisplayView, and events go to handleViewModelEvent.
     */
    private fun setupViewModelObservers() {
        viewModel.currentScannedSwitch.observe(this, ::updateScannedSwitchState)
        viewModel.scanFeatureState.observe(this, ::applyScanFeatureState)
        viewModel.events.observe(this) { event ->
            handleViewModelEvent(event)
        }
    }

    /**
     * Turns each view-model event into a UI reaction. SwitchScanned and SwitchFinished arrive here
     * but change nothing on screen.
     */
    private fun handleViewModelEvent(event: ARInfoDisplayViewModel.Event) {
        when (event) {
            is ARInfoDisplayViewModel.Event.ARSessionStarted -> {
                // A new session turns off new-feature scanning and restarts the guide.
                // StartARRecognition is what turns scanning back on.
                restReminderHelper.reset()
                arInfoDisplayView.setScanNewFeature(false)
                switchARGuideHelper.reset()
            }

            is ARInfoDisplayViewModel.Event.ARScanEnvironmentReady -> switchARGuideHelper.onScanFeature()
            is ARInfoDisplayViewModel.Event.StartARRecognition -> {
                restReminderHelper.reset()
                arInfoDisplayView.setScanNewFeature(true)
            }

            is ARInfoDisplayViewModel.Event.SwitchScanned -> {}
            is ARInfoDisplayViewModel.Event.SwitchFinished -> {}
            is ARInfoDisplayViewModel.Event.ScanAgain -> {
                // Restarts the guide's feature step and clears what the view had recognized.
                switchARGuideHelper.onScanFeature()
                arInfoDisplayView.clearScannedData()
            }

            is ARInfoDisplayViewModel.Event.ShowOfflineDialog -> {
                // Both the button and the cancel path re-enable new-feature scanning, so closing
                // the offline notice either way resumes recognition.
                showSimplePromptDialog(
                    title = event.title,
                    message = event.message,
                    buttonText = ResourceUtil.getString(R.string.kOSCVGOK),
                    onConfirm = { arInfoDisplayView.setScanNewFeature(true) },
                    onCancel = { arInfoDisplayView.setScanNewFeature(true) }
                )
            }

            is ARInfoDisplayViewModel.Event.ShowPermissionDialog -> {
                showSimplePromptDialog(
                    title = event.title,
                    message = event.message,
                    buttonText = ResourceUtil.getString(R.string.kOSCVGIKnown),
                    onConfirm = { arInfoDisplayView.setScanNewFeature(true) },
                    onCancel = { arInfoDisplayView.setScanNewFeature(true) }
                )
            }

            is ARInfoDisplayViewModel.Event.ShowSimpleDialog -> {
                // Both callbacks are empty functions, so this dialog only informs the user;
                // closing it changes no state.
                showSimplePromptDialog(
                    title = event.title,
                    message = event.message,
                    buttonText = event.buttonText,
                    onConfirm = ::returnUnitForEventNoOp,
                    onCancel = ::returnUnitForClose
                )
            }

            is ARInfoDisplayViewModel.Event.ShowDoubleConfirm -> {
                // The event supplies only the confirm action. Cancel (button 1) and the trailing
                // dismiss callback both run an empty function.
                showDoubleConfirm(
                    message = event.message,
                    confirmAction = event.confirmAction,
                    cancelAction = ::returnUnitForNoOp
                )
            }

            is ARInfoDisplayViewModel.Event.ShowWarningTip -> {
                // Does nothing when GlobalUtil.commonWidget is null.
                GlobalUtil.commonWidget?.showWarningTip(this, event.message)
            }

            is ARInfoDisplayViewModel.Event.ShowPortInfoPopup -> {
                // A missing portPhySpec returns from handleViewModelEvent without showing
                // anything, while pictureInfo may be passed on as null.
                val portPhySpec = event.portPhySpec ?: return
                portInfoPopup.show(
                    portInfo = event.portInfo,
                    portIndex = event.portIndex,
                    portPhySpec = portPhySpec,
                    pictureInfo = viewModel.uiState.value?.pictureInfo
                )
            }

            is ARInfoDisplayViewModel.Event.ShowIconDescDialog -> {
                showIconDescBottomDialog()
            }

            is ARInfoDisplayViewModel.Event.ShowSupportedDevicesPopup -> {
                // Website support picks SupportedDevicesPopup. Otherwise the model list is shown,
                // and it is empty when no switchCapability is set.
                if (GlobalUtil.isSupportWebsite()) {
                    supportedDevicesPopup.show()
                } else {
                    supportedDeviceModelsPopup.show(
                        GlobalUtil.switchCapability?.supportModels ?: emptyList()
                    )
                }
            }

            is ARInfoDisplayViewModel.Event.ShowHelpNotesPopup -> {
                helpNotesPopup.show()
            }

            is ARInfoDisplayViewModel.Event.FinishActivity -> finishOnClientControl()
        }
    }

    /**
     * Observer for scanFeatureState; copies the flag straight onto the view.
     */
    private fun applyScanFeatureState(enabled: Boolean) {
        arInfoDisplayView.setScanNewFeature(enabled)
    }

    private fun createHelpNotesPopup() = HelpNotesPopup(this@ARInfoDisplayActivity, this)

    private fun createSupportedDevicesPopup() =
        SupportedDevicesPopup(this@ARInfoDisplayActivity, this)

    private fun createSupportedDeviceModelsPopup() =
        SupportedDeviceModelsPopup(this@ARInfoDisplayActivity)

    private fun createIconDescPopup() = IconDescPopup(this@ARInfoDisplayActivity)

    private fun createPortInfoPopup() = PortInfoPopup(this@ARInfoDisplayActivity)

    /**
     * Factory given to portInfoPopup. It builds a centered TextView with 48 px padding on every
     * side, in the context the popup passes.
     */
    private fun createLinkInfoPlaceholder(ctx: ComponentActivity): TextView = TextView(ctx).apply {
        text = "Link Info (placeholder)"
        gravity = Gravity.CENTER
        setPadding(48, 48, 48, 48)
    }

    /**
     * A non-empty serial marks guide success, shows the operation bar and notifies switchCallback.
     * The detail entry is hidden only when isNotSupportDeviceDetail is true; a null capability
     * keeps it visible. An empty serial brings back the supported-devices link and reports
     * finishScannedSwitch with that empty serial.
     */
    private fun updateScannedSwitchState(switchSerial: String) {
        if (switchSerial.isNotEmpty()) {
            switchARGuideHelper.onScanSuccess()
            switchOperateLl.visibility = View.VISIBLE
            findViewById<View>(R.id.switch_detail_ll).visibility =
                if (GlobalUtil.switchCapability?.isNotSupportDeviceDetail == true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            supportedDevicesTv.visibility = View.GONE
            GlobalUtil.switchCallback?.hasScannedSwitch(switchSerial)
        } else {
            switchOperateLl.visibility = View.GONE
            supportedDevicesTv.visibility = View.VISIBLE
            GlobalUtil.switchCallback?.finishScannedSwitch(switchSerial)
        }
    }

    /**
     * Sets the labels from ResourceUtil at runtime. onConfigurationChanged calls this again so the
     * strings are re-read after a configuration change.
     */
    private fun initTextViews() {
        findViewById<TextView>(R.id.scan_again_tv).text =
            ResourceUtil.getString(R.string.hcc_scan_again_name)
        findViewById<TextView>(R.id.scan_manual_add_img_tv).text =
            ResourceUtil.getString(R.string.kOSCVGDeviceDetail)
        findViewById<TextView>(R.id.goto_topology_tv).text =
            ResourceUtil.getString(R.string.kOSCVGTopology)
        findViewById<TextView>(R.id.supported_devices_tv).text = ResourceUtil.getString(
            R.string.arid_check_supported_devices_name
        )
    }

    /**
     * Calls requestInstall with true as the second argument; neither returned status triggers any
     * action here. An incompatible device leads to the not-supported dialog. A declined install
     * leads to the ARCore prompt, whose confirm button calls this method again, so the user can
     * retry until they cancel.
     */
    private fun installARCoreApk() {
        try {
            val installStatus = ArCoreApk.getInstance().requestInstall(this, true)
            when (installStatus) {
                ArCoreApk.InstallStatus.INSTALL_REQUESTED -> {}
                ArCoreApk.InstallStatus.INSTALLED -> {}
            }
        } catch (e: UnavailableDeviceNotCompatibleException) {
            LogUtil.d(TAG, "This device does not support AR")
            onDeviceNotSupport()
        } catch (e: UnavailableUserDeclinedInstallationException) {
            LogUtil.d(TAG, "Please install ARCore")
            onARCoreApkUninstall()
        }
    }

    /**
     * Resets the reminder, then posts a two-button tip dialog on the UI thread. Button index 0
     * runs confirmAction, index 1 runs cancelAction, and the trailing callback also runs
     * cancelAction.
     */
    private fun showDoubleConfirm(
        message: String,
        confirmAction: () -> Unit,
        cancelAction: () -> Unit
    ) {
        restReminderHelper.reset()
        runOnUiThread {
            GlobalUtil.commonWidget?.showTipDialog(
                this,
                ResourceUtil.getString(R.string.kOSCVGReminder),
                message,
                listOf(
                    ResourceUtil.getString(R.string.kOSCVGOK),
                    ResourceUtil.getString(R.string.kOSCVGCancel)
                ),
                { which -> onDoubleConfirmButton(confirmAction, cancelAction, which) },
                { cancelAction() }
            )
        }
    }

    private fun showIconDescBottomDialog() {
        iconDescPopup.show()
    }

    /**
     * Posts a one-button tip dialog on the UI thread. Its only button has index 0 and runs
     * onConfirm; the trailing callback runs onCancel. Nothing is shown when
     * GlobalUtil.commonWidget is null.
     */
    private fun showSimplePromptDialog(
        title: String,
        message: String,
        buttonText: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {
        this@ARInfoDisplayActivity.runOnUiThread {
            GlobalUtil.commonWidget?.showTipDialog(
                this,
                title,
                message,
                listOf(buttonText),
                { which -> onSimplePromptButton(onConfirm, which) },
                { onCancel.invoke() }
            )
        }
    }

    /**
     * Maps the tip-dialog button index to an action; any index other than 0 or 1 is ignored.
     */
    private fun onDoubleConfirmButton(
        confirmAction: () -> Unit,
        cancelAction: () -> Unit,
        which: Int
    ) {
        when (which) {
            0 -> invokeDoubleConfirmAction(confirmAction)
            1 -> cancelAction()
        }
    }

    /**
     * A single-button dialog has only index 0, so any other index does nothing.
     */
    private fun onSimplePromptButton(onConfirm: () -> Unit, which: Int) {
        if (which == 0) {
            invokeSimplePromptAction(onConfirm)
        }
    }

    /**
     * Called from the scan view. It resets the reminder and returns the view model's answer
     * unchanged.
     */
    override fun hasScannedSwitch(switchSerial: String): Boolean {
        restReminderHelper.reset()
        return viewModel.hasScannedSwitch(switchSerial)
    }

    /**
     * Forwards the tapped object, which may be null, to the view model after resetting the
     * reminder.
     */
    override fun clickObject(obj: Any?) {
        restReminderHelper.reset()
        viewModel.clickObject(obj)
    }

    override fun gotoOfficialSite() {
        viewModel.onGotoOfficialSite()
    }

    /**
     * Confirm retries installARCoreApk; cancel finishes the activity.
     */
    override fun onARCoreApkUninstall() {
        showSimplePromptDialog(
            title = ResourceUtil.getString(R.string.arid_arcore_apk_not_install_name),
            message = ResourceUtil.getString(R.string.arid_goto_down_arcore_apk_msg),
            buttonText = ResourceUtil.getString(R.string.arid_goto_download_button),
            onConfirm = ::installARCoreApk,
            onCancel = ::finishOnArCoreUninstall
        )
    }

    /**
     * Same flow as onARCoreApkUninstall with update texts, and confirm reuses installARCoreApk.
     */
    override fun onARCoreApkVersionTooOld() {
        showSimplePromptDialog(
            title = ResourceUtil.getString(R.string.arid_arcore_apk_too_old_name),
            message = ResourceUtil.getString(R.string.arid_goto_update_arcore_apk_msg),
            buttonText = ResourceUtil.getString(R.string.arid_goto_download_button),
            onConfirm = ::installARCoreApk,
            onCancel = ::finishOnVersionTooOld
        )
    }

    /**
     * AR lifecycle signals from the view pass straight to the view model, which answers through
     * events handled in handleViewModelEvent.
     */
    override fun onARScanEnvironmentReady() {
        viewModel.onARScanEnvironmentReady()
    }

    override fun onARSessionStarted() {
        viewModel.onARSessionStarted()
    }

    /**
     * Resets the reminder on every click, including ids not listed, then forwards to the matching
     * view-model handler. Results come back as events.
     */
    override fun onClick(view: View) {
        restReminderHelper.reset()
        when (view.id) {
            R.id.back_iv -> viewModel.onBackClick()
            R.id.help_iv -> viewModel.onHelpClick()

            R.id.supported_devices_tv -> viewModel.onSupportedDevicesClick()
            R.id.scan_again_iv -> viewModel.onScanAgainClick()
            R.id.switch_detail_iv -> viewModel.onSwitchDetailClick()
            R.id.goto_topology_iv -> viewModel.onTopologyClick()
            R.id.no_scan_result_tv -> viewModel.onNoScanResultClick()
            else -> {}
        }
    }

    /**
     * Re-reads the labels, rebuilds the layout for the new orientation and forwards the change to
     * the last FuncDescDialog, if one was created.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initTextViews()
        adjustGuideViewForOrientation(newConfig.orientation)
        funcDescDialog?.onOrientationChanged()
    }

    /**
     * Rewrites constraints in place for the given orientation. Each branch sets the guide area,
     * the scan frame, the code label margin, the client bar, the button order and the env image,
     * so switching back and forth leaves no setting from the other branch behind. The local
     * switchOperateLl refers to the same view as the field.
     */
    private fun adjustGuideViewForOrientation(orientation: Int) {
        val guideCl = findViewById<ConstraintLayout>(R.id.guide_cl)
        val scanFrameIv2 = findViewById<android.widget.ImageView>(R.id.scan_frame_iv)
        val clientCl = findViewById<ConstraintLayout>(R.id.clientRegionCl)
        val switchOperateLl = findViewById<LinearLayout>(R.id.switch_operate_layout)

        if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape passes 0.08 to arInfoDisplayView; the portrait branch passes 0.14.
            arInfoDisplayView.setCorrectTvTopRatio(0.08f)

            // ========== 1. guide_cl 内子元素改用相对定位 ==========
            // scan_feature_view：约束到父容器四边，垂直方向偏上
            ConstraintSet().apply {
                clone(guideCl as ConstraintLayout)
                constrainWidth(R.id.scan_feature_view, 0) // MATCH_CONSTRAINT，宽度跟约束
                constrainHeight(R.id.scan_feature_view, 0) // MATCH_CONSTRAINT，高度跟约束，不被内容撑大
                // 上下左右都连到父容器
                connect(R.id.scan_feature_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(R.id.scan_feature_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(R.id.scan_feature_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(R.id.scan_feature_view, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // A bias of 0.3 places the view 30% of the way down the free vertical space.
                setVerticalBias(R.id.scan_feature_view, 0.3f)
            }.applyTo(guideCl)

            // scan_frame_iv：相对屏幕尺寸画正方形，约束到父容器
            // 横屏时边长约为屏幕高度的 0.589
            val displayMetrics = resources.displayMetrics
            // Worked example: a landscape screen 1080 px high gives 1080 × 0.58933336 ≈ 636.48,
            // truncated to a 636 px square. coerceAtLeast keeps the size from going negative.
            val screenHeight = displayMetrics.heightPixels
            val horizontalFrameRatio = 0.58933336f
            val frameSizePx = (screenHeight * horizontalFrameRatio).toInt().coerceAtLeast(0)
            (scanFrameIv2.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = frameSizePx
                height = frameSizePx
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                dimensionRatio = null // 关闭比例约束，宽高各为 frameSizePx
                matchConstraintMaxHeight = 0
                matchConstraintPercentHeight = 1f
                // With the 1080 px example, 1080 − 636 = 444 px of free height, and 0.22 of that
                // puts about 98 px above the frame.
                verticalBias = 0.22f
                horizontalBias = 0.5f
            }
            // Assigning the edited params back makes the view request a new layout; mutating them
            // alone would not.
            scanFrameIv2.layoutParams = scanFrameIv2.layoutParams as ConstraintLayout.LayoutParams

            // The logged width and height come from the last layout pass, not from the new frame
            // size, because layout has not run again yet.
            LogUtil.d(TAG, "landscape: screenHeight=$screenHeight, frameHeight=$frameSizePx, w=${scanFrameIv2.width}, h=${scanFrameIv2.height}")

            // ========== 2. 已识别信息区域与背景框拉开距离 ==========
            findViewById<TextView>(R.id.scan_dm_code_tv).apply {
                (layoutParams as ConstraintLayout.LayoutParams).topMargin = (8 * this@ARInfoDisplayActivity.resources.displayMetrics.density).toInt()
                layoutParams = layoutParams as ConstraintLayout.LayoutParams
            }

            // ========== 3. 客户端区域：操作栏移到右侧 ==========
            ConstraintSet().apply {
                clone(clientCl)
                // 横屏时去掉设备型号的底部边距
                setMargin(R.id.supported_devices_tv, ConstraintSet.BOTTOM, 0)
                // help_iv 与 back_iv 起始边对齐并贴底
                clear(R.id.help_iv, ConstraintSet.TOP)
                clear(R.id.help_iv, ConstraintSet.END)
                // 13 dp in pixels, e.g. density 2.75 gives 35.75, truncated to 35 px. It offsets
                // help_iv's start from back_iv's start.
                val marginPx = (13 * resources.displayMetrics.density).toInt()
                connect(R.id.help_iv, ConstraintSet.START, R.id.back_iv, ConstraintSet.START, marginPx)
                connect(R.id.help_iv, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                // 操作栏贴右侧，上下连到父容器
                clear(R.id.switch_operate_layout, ConstraintSet.START)
                connect(R.id.switch_operate_layout, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(R.id.switch_operate_layout, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(R.id.switch_operate_layout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // 宽度 wrap_content，高度跟约束
                constrainWidth(R.id.switch_operate_layout, ConstraintSet.WRAP_CONTENT)
                constrainHeight(R.id.switch_operate_layout, ConstraintSet.MATCH_CONSTRAINT)
                setMargin(R.id.switch_operate_layout, ConstraintSet.BOTTOM, 0)
            }.applyTo(clientCl)

            // Each entry takes a third of the vertical bar: height 0 with weight 1 splits the
            // bar's height equally among the three.
            listOf(R.id.scan_again_ll, R.id.switch_detail_ll, R.id.goto_topology_ll).forEach { id ->
                val ll = findViewById<LinearLayout>(id)
                (ll.layoutParams as LinearLayout.LayoutParams).apply {
                    width = LinearLayout.LayoutParams.MATCH_PARENT
                    height = 0
                    weight = 1f
                    bottomMargin = 0
                    ll.gravity = Gravity.CENTER
                    ll.layoutParams = this
                }
            }
            switchOperateLl.orientation = LinearLayout.VERTICAL
            // removeView followed by addView appends each view at the end, so the final
            // top-to-bottom order is topology, detail, scan again.
            listOf(R.id.goto_topology_ll, R.id.switch_detail_ll, R.id.scan_again_ll).forEach { id ->
                val view = findViewById<View>(id)
                switchOperateLl.removeView(view)
                switchOperateLl.addView(view)
            }

            // ========== 4. scan_env_view 中的图片高度 ==========
            val scanEnvView = findViewById<LinearLayout>(R.id.scan_env_view)
            LogUtil.d(TAG, "landscape: scanEnvView.childCount=${scanEnvView.childCount}, visibility=${scanEnvView.visibility}")
            // Only a first child that is an ImageView gets resized; an empty container or another
            // view type leaves the env image unchanged.
            if (scanEnvView.childCount > 0) {
                (scanEnvView.getChildAt(0) as? ImageView)?.let { envIv ->
                    val dm = resources.displayMetrics
                    // Uses the same ratio as the scan frame, so for the same screen height the env
                    // image is as tall as frameSizePx.
                    val envHeight = (dm.heightPixels * 0.58933336f).toInt().coerceAtLeast(0)
                    envIv.layoutParams = envIv.layoutParams.apply { height = envHeight }
                    LogUtil.d(TAG, "landscape: envIv height set to $envHeight, current h=${envIv.height}")
                }
            }
        } else {
            // Portrait restores 0.14, undoing the landscape value of 0.08.
            arInfoDisplayView.setCorrectTvTopRatio(0.14f)

            // ========== 1. guide_cl 恢复竖屏布局 ==========
            ConstraintSet().apply {
                clone(guideCl as ConstraintLayout)
                // scan_feature_view goes back to full width and content height, replacing the
                // zero-size match constraints set in landscape.
                constrainWidth(R.id.scan_feature_view, ConstraintLayout.LayoutParams.MATCH_PARENT)
                constrainHeight(R.id.scan_feature_view, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                connect(R.id.scan_feature_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(R.id.scan_feature_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(R.id.scan_feature_view, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(R.id.scan_feature_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                setVerticalBias(R.id.scan_feature_view, 0.3f)
                // scan_frame_iv 恢复竖屏尺寸
                constrainWidth(R.id.scan_frame_iv, ConstraintLayout.LayoutParams.MATCH_PARENT)
                constrainHeight(R.id.scan_frame_iv, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                setDimensionRatio(R.id.scan_frame_iv, null)
            }.applyTo(guideCl)
            // scan_frame_iv 横屏时改了布局参数，竖屏需恢复（仅去掉底部约束，顶/左/右保留）
            (scanFrameIv2.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                matchConstraintPercentHeight = 1f
                verticalBias = 0.5f
                scanFrameIv2.layoutParams = this
            }

            // ========== 2. 已识别信息：竖屏时恢复与背景框的边距 ==========
            findViewById<TextView>(R.id.scan_dm_code_tv).apply {
                (layoutParams as ConstraintLayout.LayoutParams).topMargin = (32 * this@ARInfoDisplayActivity.resources.displayMetrics.density).toInt()
                layoutParams = layoutParams as ConstraintLayout.LayoutParams
            }

            // ========== 3. clientRegionCl 竖屏布局恢复 ==========
            ConstraintSet().apply {
                clone(clientCl)
                // 竖屏下 help_iv 恢复到右上角
                clear(R.id.help_iv, ConstraintSet.START)
                clear(R.id.help_iv, ConstraintSet.BOTTOM)
                connect(R.id.help_iv, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(R.id.help_iv, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                clear(R.id.switch_operate_layout, ConstraintSet.TOP)
                connect(R.id.switch_operate_layout, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(R.id.switch_operate_layout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(R.id.switch_operate_layout, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constrainWidth(R.id.switch_operate_layout, ConstraintLayout.LayoutParams.MATCH_PARENT)
                constrainHeight(R.id.switch_operate_layout, ConstraintSet.WRAP_CONTENT)
                setMargin(R.id.switch_operate_layout, ConstraintSet.BOTTOM, (24 * resources.displayMetrics.density).toInt())
                // 设备型号在竖屏时有 26dp 底部边距
                setMargin(R.id.supported_devices_tv, ConstraintSet.BOTTOM, (26 * resources.displayMetrics.density).toInt())
            }.applyTo(clientCl)

            // Width 0 with weight 1 splits the horizontal bar into three equal columns.
            listOf(R.id.scan_again_ll, R.id.switch_detail_ll, R.id.goto_topology_ll).forEach { id ->
                val ll = findViewById<LinearLayout>(id)
                (ll.layoutParams as LinearLayout.LayoutParams).apply {
                    width = 0
                    height = LinearLayout.LayoutParams.WRAP_CONTENT
                    weight = 1f
                    bottomMargin = 0
                    ll.gravity = Gravity.CENTER_HORIZONTAL
                    ll.layoutParams = this
                }
            }
            switchOperateLl.orientation = LinearLayout.HORIZONTAL
            // Re-adding in this list order leaves scan again, detail and topology from left to
            // right, the reverse of the landscape order.
            listOf(R.id.scan_again_ll, R.id.switch_detail_ll, R.id.goto_topology_ll).forEach { id ->
                val view = findViewById<View>(id)
                switchOperateLl.removeView(view)
                switchOperateLl.addView(view)
            }

            // 竖屏：envIv 高度恢复为 wrap_content
            val scanEnvView = findViewById<ViewGroup>(R.id.scan_env_view)
            // Same guard as in landscape: only an ImageView first child is reset to WRAP_CONTENT.
            if (scanEnvView.childCount > 0) {
                (scanEnvView.getChildAt(0) as? ImageView)?.let { envIv ->
                    envIv.layoutParams = envIv.layoutParams.apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
        }
    }

    /**
     * Checks only whether the camera permission is now held, whatever request code or results
     * arrive.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        // 如果权限没有授予，引导用户去设置页面手动开启权限后关闭页面
        if (!CameraPermissionHelper.hasCameraPermission(this)) {

            // 检查用户是否选择了"不再询问"
            val shouldShowRequestPermissionRationale =
                CameraPermissionHelper.shouldShowRequestPermissionRationale(this)

            // The settings screen is opened only when the system would not show a rationale. The
            // finish below runs either way, so a missing camera permission always ends this
            // screen.
            if (!shouldShowRequestPermissionRationale) {
                // 用户选择了"不再询问"，引导用户去设置页面手动授权
                CameraPermissionHelper.launchPermissionSettings(this)
            }

            finish()

            return
        }

    }

    /**
     * Only defers to the superclass.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Empty callbacks used where a dialog button or cancel path must do nothing.
     */
    private fun returnUnitForClose() {}

    private fun returnUnitForNoOp() {}

    /**
     * Forwards to the view model, which answers with the StartARRecognition event.
     */
    override fun onStartARRecognition() {
        viewModel.onStartARRecognition()
    }

    /**
     * Each call creates a new FuncDescDialog and replaces the stored reference; onDismiss is
     * passed on to the dialog.
     */
    override fun showFuncDescDialog(onDismiss: () -> Unit) {
        restReminderHelper.reset()
        funcDescDialog = FuncDescDialog(onDismiss).apply { show(supportFragmentManager) }
    }

    /**
     * Both the OK button and the cancel path finish the activity.
     */
    override fun onDeviceNotSupport() {
        showSimplePromptDialog(
            title = ResourceUtil.getString(R.string.arid_device_not_support_name),
            message = ResourceUtil.getString(R.string.arid_device_not_support_ar_msg),
            buttonText = application.getString(R.string.kOSCVGOK),
            onConfirm = ::finishOnDeviceNotSupportOk,
            onCancel = ::finishOnDeviceNotSupport
        )
    }

    /**
     * Frame stats are collected while the view still exists and reported only when
     * collectFrameStats returns non-null. The helpers are stopped and the global view reference
     * cleared before super.onDestroy.
     */
    override fun onDestroy() {
        arInfoDisplayView.collectFrameStats()?.let { viewModel.reportFrameStats(it) }
        restReminderHelper.forbid()
        switchARGuideHelper.finish()
        GlobalUtil.currentDisplayView = null
        super.onDestroy()
    }

    override fun onPause() {
        // Unless GlobalUtil.keepSessionOnPageJump is set, leaving the screen ends the current
        // scanned switch. A null current value skips the call.
        if (!GlobalUtil.keepSessionOnPageJump) {
            viewModel.currentScannedSwitch.value?.let { switchSerial ->
                viewModel.finishScannedSwitch(switchSerial)
            }
        }
        super.onPause()
    }

    /**
     * Named wrappers around finish, passed by reference as dialog callbacks.
     */
    private fun finishOnVersionTooOld() = finish()

    private fun finishOnDeviceNotSupport() = finish()

    private fun finishOnDeviceNotSupportOk() = finish()

    private fun finishOnArCoreUninstall() = finish()

    private fun finishOnClientControl() = finish()

    /**
     * Runs the given action; called by the dialog button handlers when button 0 is pressed.
     */
    private fun invokeDoubleConfirmAction(confirmAction: () -> Unit) = confirmAction()

    private fun invokeSimplePromptAction(onConfirm: () -> Unit) = onConfirm()

    private fun returnUnitForEventNoOp() {}
}
