/*
 * Runs the dialog that adds a sub-device to the parent device in `deviceId`, from the start button
 * through a 30-second countdown to naming or navigation. `newInstance` packs the arguments,
 * `onCreate` builds the presenter and reads them back, and `initView` wires the controls. The
 * presenter drives the flow through the view callbacks (`startCountDown`, `addSuccess`,
 * `addFailure`, `queryDeviceError`, `showTimeout`, `showEditNameDlg`), while a main-looper handler
 * ticks the countdown, repeats bind-status polls and delays the name lookup. Separately, the
 * dialog window height is fitted to the activity, and the media area is resized after each
 * layout-changing step.
 */
package hik.common.os.axalarmmodule.add

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator as ModuleServices
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.name.AddDeviceEditNameFragmentDialog
import hik.common.os.axalarmmodule.add.qrcode.AlarmScanCodeActivity
import hik.common.os.axalarmmodule.api.model.EventLogObj
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.LayoutAddDeviceFragmentAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.AlarmMainActivity
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.setting.user.detail.RemoteCtrlListActivity
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.utils.getFormatStringWithKey
import hik.common.os.axalarmmodule.utils.getStringWithKey
import hik.common.os.axalarmmodule.utils.setImageWithName
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOneActivity
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * 添加拓展设备 弹窗
 */
internal class AddDeviceDialogFragment : BaseBottomFragmentDialog(), AddDeviceContract.View {

    /**
     * True from `startCountDown` until `addFailure` or `resetToAddStartState`; together with
     * `hasAddedBefore` it decides whether closing needs confirmation.
     */
    private var hasStartedAddFlow = false
    /**
     * Set only by `resetToAddStartState` and never cleared, so after one timeout retry every close
     * asks for confirmation.
     */
    private var hasAddedBefore = false

    /**
     * Stays null if there was no context in `onCreate`; every call is a safe call, so it then does
     * nothing.
     */
    private var presenter :AddDevicePresenter? = null

    /**
     * Raw model from the arguments; it is what `tvModel` shows and what `addChildDevice` receives,
     * even when `modelInfo` was resolved through a mapped model.
     */
    private var model = ""
    /**
     * Null when the model is empty or the lookup finds nothing; the countdown text is then empty
     * and the factory controls stay hidden.
     */
    private var modelInfo :ExtDeviceModelInfo?= null
    private var seq = ""
    private var receiverId: String? = null

    /**
     * Seconds left, set back to 30 on each start and reset; `queryDeviceError` uses it to choose
     * how soon to poll again.
     */
    private var countDownTime = 30

    private val countDownMsg = 1
    private val queryDeviceMsg = 2
    private val addSuccessMsg = 3
    /**
     * Chooses where `showEditNameDlg` goes when no naming is needed: 1 main screen, 2 wizard, 3
     * remote control list, 4 refresh and main tab.
     */
    private var fromCode = 1
    /**
     * -1 means no user; with `fromCode` 3 a real user is first assigned through the presenter.
     */
    private var userId = -1

    /**
     * Resolved on first use and throws if the arguments lack the parcelable; `newInstance` always
     * puts it.
     */
    private val deviceId by lazy { BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!! }
    private val dataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    /**
     * Built on the first timeout and reused by later timeouts.
     */
    private var timeoutDialog: PromptDialog ?= null
    /**
     * Overwritten in `initData` from the arguments before the views use it, and cleared when the
     * guide is closed.
     */
    private var showTip = true
    private var showIntelligentConfigDialogAfterAddSubDevice = true

    /**
     * Runs on the main thread, so it may touch views. Pending messages are removed in `onDestroy`.
     * Each tick schedules only the next one, so from 30 the ticks show 29s down to 0s and then
     * stop.
     */
    private val handler = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            UserSubmitLog.d("扫码添加成功后会来刷新问题","AddDeviceDialogFragment handleMessage方法 msg.what:" + msg.what)
            if (msg.what == countDownMsg){
                if (countDownTime > 0) countDownTime -= 1
                showTimeCountDown(countDownTime)
                if (countDownTime > 0){
                    sendEmptyMessageDelayed(countDownMsg, 1000)
                }
            }else if (msg.what == queryDeviceMsg){
                // Repeats the poll that `queryDeviceError` asked to run later.
                presenter?.getSubDeviceBindStatus()
            }else if (msg.what == addSuccessMsg){
                // Arrives 2 seconds after `addSuccess`, then asks for the new device's name.
                presenter?.getSubDeviceName(seq)
            }
        }
    }


    override val title: String get() {
        return getString(R.string.ax_alarm_add_device)
    }

    /**
     * `exit` also restarts scanning when the host is the scan activity.
     */
    override fun onTitleCloseClick() {
        // 如果已经开始添加或者添加过了，完成添加流程后，需要先退出添加，然后再关闭
        if(!hasStartedAddFlow && !hasAddedBefore){
            exit()
        }else{
            showExitDialog()
        }
    }

    override fun getChildView(inflater: LayoutInflater): View? {
        // Inflates with the fragment's own `layoutInflater`, not the `inflater` parameter.
        binding = LayoutAddDeviceFragmentAxalarmmoduleBinding.inflate(layoutInflater)
        binding?.extAddGuideRemindView?.setSpannableContent(
            getString(R.string.ax_alarm_device_add_guide_remind_msg),
            listOf(getString(R.string.ax_alarm_product_unfold), getString(R.string.ax_alarm_product_fold))
        )
        // Relies on `initData` having already set `showTip` in `onCreate`.
        binding?.extAddGuideRemindView?.setVisibility(if (showTip) View.VISIBLE else View.GONE)
        return binding?.getRoot()
    }

    override fun initView(){
        super.initView()

        // Factory controls appear only for models that support factory reset; that action passes
        // `true` and the current `showTip` to `exitAddMode`.
        modelInfo?.let {
            if (it.supportFactory){
                binding?.tvRefactory?.setVisibility(View.VISIBLE)
                binding?.tvFactory?.setVisibility(View.VISIBLE)
                binding?.tvFactory?.setOnClickListener {
                    presenter?.exitAddMode(seq, true, showTip)
                }
            }
            binding?.tvModel?.text = model
            binding?.tvModel?.visibility = View.VISIBLE
        }

        context?.let { it ->
            val deviceModelInfo = ExtDeviceModelUtil.getDeviceModel(modelInfo?.model, it)
            deviceModelInfo?.let {
                if (it.registerVideoName.isNotEmpty()){
                    binding?.mediaView?.setVisibility(View.VISIBLE)
                    binding?.ivAddDevice?.setVisibility(View.GONE)
                    binding?.mediaView?.setMediaUrl(ExtDeviceModelInfo.getFileNameFullUrl(it.registerVideoName))
                }else if (it.addImgResName.isNotEmpty()){
                    binding?.ivAddDevice?.setVisibility(View.VISIBLE)
                    binding?.mediaView?.setVisibility(View.GONE)
                    binding?.ivAddDevice?.setImageWithName(it.addImgResName)
                }
            }
        }
        // While the request is pending, the button shows loading, and the factory link and right
        // title icon are disabled. `startCountDown` or `addFailure` turns them back on. The
        // countdown is reset before the request goes out.
        binding?.btnStartAdd?.setOnClickListener {
            binding?.btnStartAdd?.setShowLoading(true)
            binding?.btnStartAdd?.setText("")
            binding?.tvFactory?.isEnabled = false
            countDownTime = 30
            presenter?.addChildDevice(seq, model, fromCode, receiverId)
            setTitleRightImageEnable(false)
        }
        binding?.extAddGuideRemindView?.closeClick = {
            hideGuideTipAndAdjust()
        }
        // The first sizing pass, run after the root has been laid out.
        requestAdjustMediaHeight()
    }

    private fun hideGuideTipAndAdjust() {
        binding?.extAddGuideRemindView?.setVisibility(View.GONE)
        // Clearing `showTip` also makes later factory exits pass `false`.
        showTip = false
        requestAdjustMediaHeight()
    }

    private fun requestAdjustMediaHeight() {
        val rootView = binding?.root ?: return
        // Posting defers the work until after layout, when the root has a height.
        rootView.post {
            adjustMediaHeight()
        }
    }

    /**
     * Fits the media container into the height left over by the other views. Example: root 1500
     * px, bottom tips needing 200 px with 20 px of margins subtracted again, gives 1280. Top
     * content of 600 leaves 680, and container margins of 40 leave 640. With dip2px giving 630 and
     * 216, that is clamped to 630. The width is 630 / 0.5876923, i.e. 1071, used when it is below
     * the free width, else `MATCH_PARENT`.
     */
    private fun adjustMediaHeight() {
        val binding = binding ?: return
        val ctx = context ?: return
        val rootView = binding.getRoot() ?: return
        val mediaContainer = binding.layoutMediaContainer ?: return
        val rootHeight = rootView.height
        // Before the first layout the height is 0; a later request does the sizing.
        if (rootHeight <= 0) return

        // Runs first so the button's new top margin is already counted in `topContentHeight`.
        updateCompactSpacing(rootHeight)

        val bottomTips = binding.layoutBottomTips
        val parentWidth = rootView.width
        val topContentHeight = getViewRequiredHeight(binding.extAddGuideRemindView, parentWidth) +
                getViewRequiredHeight(binding.tvModel, parentWidth) +
                getViewRequiredHeight(binding.tvAddTip, parentWidth) +
                getViewRequiredHeight(binding.tvAddSubdeviceTip, parentWidth) +
                getViewRequiredHeight(binding.btnStartAdd, parentWidth)
        val availableMediaMeasureHeight = (rootHeight -
                getViewRequiredHeight(bottomTips, parentWidth) -
                bottomTips.getVerticalMargins()).coerceAtLeast(0) -
                topContentHeight
        val mediaMaxHeightBySpace = (availableMediaMeasureHeight - mediaContainer.getVerticalMargins()).coerceAtLeast(0)
        val mediaMaxHeight = Util.dip2px(ctx, DEFAULT_MEDIA_HEIGHT_DP)
        val mediaMinHeight = Util.dip2px(ctx, MIN_MEDIA_HEIGHT_DP)
        val targetMediaHeight = mediaMaxHeightBySpace.coerceIn(mediaMinHeight, mediaMaxHeight)
        val mediaMaxWidth = (rootView.width - mediaContainer.getHorizontalMargins()).coerceAtLeast(0)
        // 宽度不足时铺满父布局
        val targetMediaWidth = (targetMediaHeight / MEDIA_RATIO).toInt().takeIf { it < mediaMaxWidth }
            ?: ViewGroup.LayoutParams.MATCH_PARENT
        val layoutParams = mediaContainer.layoutParams
        // Only linear layout params can be centered, which matters when the width is narrower than
        // the parent.
        if (layoutParams is LinearLayout.LayoutParams) {
            var changed = false
            if (layoutParams.height != targetMediaHeight) {
                layoutParams.height = targetMediaHeight
                changed = true
            }
            if (layoutParams.width != targetMediaWidth) {
                layoutParams.width = targetMediaWidth
                changed = true
            }
            if (layoutParams.gravity != Gravity.CENTER_HORIZONTAL) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                changed = true
            }
            // Layout params are reassigned only on a real change, so an unchanged size causes no
            // extra relayout.
            if (changed) mediaContainer.setLayoutParams(layoutParams)
        } else if (layoutParams.height != targetMediaHeight || layoutParams.width != targetMediaWidth) {
            layoutParams.height = targetMediaHeight
            layoutParams.width = targetMediaWidth
            mediaContainer.setLayoutParams(layoutParams)
        }
    }

    private fun View.getHorizontalMargins(): Int {
        return (layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.leftMargin + it.rightMargin } ?: 0
    }

    private fun View.getVerticalMargins(): Int {
        return (layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.topMargin + it.bottomMargin } ?: 0
    }

    /**
     * Gone views count as 0 and invisible ones still count. An existing measurement is reused,
     * else the view is measured against `parentWidth`, and the result includes vertical margins.
     */
    private fun getViewRequiredHeight(view: View?, parentWidth: Int = 0): Int {
        view ?: return 0
        if (view.visibility == View.GONE) return 0
        val measuredHeight = if (view.getMeasuredHeight() > 0) {
            view.getMeasuredHeight()
        } else {
            measureViewHeight(view, parentWidth)
        }
        return measuredHeight + view.getVerticalMargins()
    }

    /**
     * Roots at or below 430 dp get an 8 dp gap above the start button; taller ones get 16 dp.
     */
    private fun updateCompactSpacing(rootHeight: Int) {
        val binding = binding ?: return
        val ctx = context ?: return
        val normalButtonTopMargin = Util.dip2px(ctx, 16f)
        val compressedButtonTopMargin = Util.dip2px(ctx, COMPRESSED_BUTTON_TOP_MARGIN_DP)
        val shouldCompress = rootHeight <= Util.dip2px(ctx, 430f)
        updateTopMargin(binding.btnStartAdd, if (shouldCompress) compressedButtonTopMargin else normalButtonTopMargin)
    }

    private fun updateTopMargin(view: View, targetTopMargin: Int) {
        val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (layoutParams.topMargin != targetTopMargin) {
            layoutParams.topMargin = targetTopMargin
            view.layoutParams = layoutParams
        }
    }

    /**
     * An `AT_MOST` width lets wrapping text report its real line count; with no known width, both
     * dimensions are unspecified. This overwrites the view's measured size until the next layout
     * pass.
     */
    private fun measureViewHeight(view: View, parentWidth: Int): Int {
        val horizontalMargins = view.getHorizontalMargins()
        val availableWidth = (parentWidth - horizontalMargins).coerceAtLeast(0)
        val widthSpec = if (availableWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.AT_MOST)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        return view.measuredHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built before `initData` and gets `deviceId`, so missing arguments throw
        // here.
        context?.let {
            presenter = AddDevicePresenter(this, it, deviceId)
        }
        initData()
    }

    /**
     * When the parent's relation info is available and maps the model, the mapped model is looked
     * up; otherwise the raw one is. For example, "A" mapped to "B" loads B's info while `tvModel`
     * still shows "A".
     */
    private fun initData(){
        arguments?.getString("INTENT_DEVICE_MODEL")?.let {
            model = it
            if (model.isNotEmpty()){
                context?.let { ctx ->
                    modelInfo = if (dataManager.modelRelationItemInfo != null
                        && dataManager.modelRelationItemInfo!!.isAvailableExDeviceInfo
                        && dataManager.modelRelationItemInfo!!.correspondRelationship.containsKey(model)){
                        val devModel = dataManager.modelRelationItemInfo!!.correspondRelationship[model]
                        ExtDeviceModelUtil.getDeviceModel(devModel, ctx)

                    }else{
                        ExtDeviceModelUtil.getDeviceModel(model, ctx)
                    }
                }
            }
        }
        seq = arguments?.getString("intent_sub_device_serial") ?: ""
        // `Bundle.getInt` and `getBoolean` return 0 or false for a missing key, so the elvis
        // fallbacks apply only when there are no arguments at all.
        fromCode = arguments?.getInt("INTENT_FROM_CODE") ?: 1
        userId = arguments?.getInt("INTENT_USER_ID") ?: -1
        receiverId = arguments?.getString("INTENT_PARENT_DEVICE_ID")
        showTip = arguments?.getBoolean("INTENT_ADD_DEVICE_SHOW_TIP") ?: false

        showIntelligentConfigDialogAfterAddSubDevice =
            arguments?.getBoolean("INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE", true) ?: false
    }

    /**
     * Hands the factory-reset flow to a host that implements `ShowAddDeviceInterface`, then
     * closes. The state-loss variant also works after state has been saved.
     */
    override fun gotoRefactory(showTip: Boolean){
        (activity as? ShowAddDeviceInterface)?.showRefactoryDialog(showTip)
        dismissAllowingStateLoss()
    }

    /**
     * Swaps the start button for the countdown text, schedules the first tick one second out and
     * polls bind status at once.
     */
    override fun startCountDown(){
        hasStartedAddFlow = true
        binding?.btnStartAdd?.setShowLoading(false)
        binding?.btnStartAdd?.visibility = View.GONE
        binding?.tvFactory?.isEnabled = true
        binding?.tvAddTip?.visibility = View.VISIBLE
        binding?.tvAddSubdeviceTip?.visibility = View.GONE
        setTitleRightImageEnable(true)
        showTimeCountDown(countDownTime)
        requestAdjustMediaHeight()
        handler.sendEmptyMessageDelayed(countDownMsg, 1000)
        presenter?.getSubDeviceBindStatus()

    }

    override fun showTimeCountDown(time: Int) {

        // The colored span is placed at the first occurrence of this text, such as "27s".
        val timeStr = "${time}s"
        var msg = ""
        modelInfo?.let {modelInfo ->
            msg = if (getStringWithKey(modelInfo.addTextKey).contains("{2}") || getStringWithKey(modelInfo.addTextKey).contains("%2\$s") ){
                getFormatStringWithKey(modelInfo.addTextKey, timeStr, modelInfo.addKeyPlaceHolder)
            }else{
                getFormatStringWithKey(modelInfo.addTextKey, timeStr)
            }
        }

        val index = msg.indexOf(timeStr)
        val stringColor = getResources().getColor(R.color.red)
        SpannableString(msg).apply {
            if (index >= 0) setSpan(ForegroundColorSpan(stringColor), index, index+timeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding?.tvAddTip?.text = this
        }
    }

    override fun onSetRemoteCtrlUserSuccess() {
        context?.let {
            RemoteCtrlListActivity.enter(it, userId, true, deviceId)
        }
    }

    override fun addSuccess() {
        // The 2-second delay runs through the handler, which then asks the presenter for the name.
        handler.sendEmptyMessageDelayed(addSuccessMsg, 2000)
    }

    /**
     * Restores the start button, factory link and title icon so the user can try again; the
     * countdown has not been started at this point.
     */
    override fun addFailure() {
        hasStartedAddFlow = false
        binding?.btnStartAdd?.setShowLoading(false)
        binding?.tvFactory?.isEnabled = true
        context?.let {
            it.getString(R.string.ax_alarm_start_adding)?.let{
                binding?.btnStartAdd?.setText(it)
            }
        }
        setTitleRightImageEnable(true)
        requestAdjustMediaHeight()
    }

    /**
     * Picks the next poll from the time left. At 5 seconds the poll waits one second; at 2 or 1 it
     * repeats at once after each error; at 0 it shows the timeout. Both event logs then record
     * result 0 with "timeout".
     */
    override fun queryDeviceError() {
        if (countDownTime > 2){
            handler.sendEmptyMessageDelayed(queryDeviceMsg, 1000)
        }else{
            if(countDownTime > 0){
                presenter?.getSubDeviceBindStatus()
            }else{ //超时
                showTimeout()
                EventLogUtil.actionEvent(
                    "AXECO_BUTTON_EVENT_ADD_SUBDEVICE", "220017",
                    mutableMapOf<String, String?>().apply {
                        this["serialNo"] = deviceId.deviceSerial
                        this["deviceVersion"] = dataManager.version
                        this["subDeviceType"] = model
                        this["result"] = "0"
                        this["errorCode"] = "timeout"
                    }
                )
                var alarmModuleInterface: AlarmModuleInterface =
                    ARouter.getInstance().navigation(AlarmModuleService::class.java)
                alarmModuleInterface.eventLog(
                    deviceId.deviceSerial, "AX_REQUEST_EVENT_POINT_ADD_SUBDEVICE",
                    0, JsonUtils.toJson(EventLogObj.CustomInfo().apply { subDeviceSerial = seq }), "timeout"
                )
            }
        }
    }

    /**
     * 检测到设备入网，添加成功
     */
    override fun showEditNameDlg(extDeviceInfo: ExtDeviceInfo?) {
        UserSubmitLog.d(
            "IntelligentConfigTrace",
            "showEditNameDlg extDeviceInfo=$extDeviceInfo" +
                " fromCode=$fromCode" +
                " showIntelligentConfigFlag=$showIntelligentConfigDialogAfterAddSubDevice" +
                " deviceId=${deviceId.deviceSerial}"
        )
        if (extDeviceInfo == null){
            if (fromCode == 3 && userId != -1){
                presenter?.setRemoteCtrlUser(userId)
            }else if (fromCode == 3){
                context?.let { ctx ->
                    RemoteCtrlListActivity.enter(ctx, userId, true, deviceId)
                }
            }else if(fromCode == 1){
                context?.let { ctx ->
                    AlarmMainActivity.enter(
                        ctx,
                        clearTop = true,
                        deviceId = deviceId,
                        showIntelligentConfigDialogAfterAddSubDevice = showIntelligentConfigDialogAfterAddSubDevice
                    )
                }
            }else if (fromCode == 2) {
                context?.let { ctx ->
                    WizardStepOneActivity.startWizardStepOneActivity(
                        ctx,
                        deviceId,
                        clearTop = true,
                        showIntelligentConfigDialogAfterAddSubDevice = showIntelligentConfigDialogAfterAddSubDevice
                    )
                }
            }else if (fromCode == 4){
                // Listeners are told to refresh the extension devices and the home page
                // sub-devices before the switch to the main tab.
                val config = RefreshExtDevConfigInfo().apply {
                    isRefresh = true
                }
                DataListenerManager.notifyExtDevUpdate(config, deviceId.deviceSerial)
                DataListenerManager.notifyHomePageSubDevices(deviceId.deviceSerial, "refresh", false)
                context?.let { ctx ->
                    ModuleServices.get(AlarmModuleService::class.java).gotoMainTab(ctx, true)
                }
            }

        }else{
            dismissAllowingStateLoss()
            AddDeviceEditNameFragmentDialog.newInstance(extDeviceInfo, fromCode, userId, deviceId)
                .show(parentFragmentManager, "edit_name_fragment")
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only by now, so its height is applied here on every start.
        applyWindowInsetHeight()
    }

    @Suppress("DEPRECATION")
    private fun applyWindowInsetHeight() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val decorView = window.decorView ?: return

        ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
            val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            updateDialogHeight(navigationBarHeight)
            insets
        }
        ViewCompat.requestApplyInsets(decorView)

        decorView.post {
            val navigationBarHeight =
                ViewCompat.getRootWindowInsets(decorView)?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
            updateDialogHeight(navigationBarHeight)
        }
    }

    /**
     * The window is kept full width at the computed height. Only a real change updates it and
     * starts a new media pass, since the root height changes too.
     */
    private fun updateDialogHeight(navigationBarHeight: Int) {
        val ctx = context ?: return
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val targetHeight = getVisibleDialogHeight(ctx, navigationBarHeight).coerceAtLeast(0)
        val attributes = window.attributes
        if (attributes.height != targetHeight) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, targetHeight)
            attributes.height = targetHeight
            window.attributes = attributes
            requestAdjustMediaHeight()
        }
    }

    /**
     * Uses the activity content height minus 50 dp if it is laid out, else the visible display
     * frame minus 50 dp, else the screen height minus 50 dp and the navigation bar. For example,
     * content 2200 px with 50 dp equal to 150 px gives 2050.
     */
    @Suppress("DEPRECATION")
    private fun getVisibleDialogHeight(ctx: Context, navigationBarHeight: Int): Int {
        val topOffset = Util.dip2px(ctx, 50f)
        activity?.findViewById<View>(android.R.id.content)?.let { contentView ->
            if (contentView.height > 0) {
                return contentView.height - topOffset
            }
        }

        val visibleFrame = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(visibleFrame)
        if (visibleFrame.height() > 0) {
            return visibleFrame.height() - topOffset
        }

        return Util.getScreenHeight(ctx) - topOffset - navigationBarHeight
    }

    override fun exit() {
        (activity as? AlarmScanCodeActivity)?.startScan()
        dismissAllowingStateLoss()
    }

    /**
     * OK exits add mode through the presenter with its default flags; cancel only closes the
     * prompt.
     */
    private fun showExitDialog() {
        PromptDialog.Builder(requireContext()).showDialogWithType(DialogType.QUESTTION, null,
            getString(R.string.ax_alarm_exit_add_tip),
            listOf(getString(R.string.ax_alarm_public_ok),
                getString(R.string.ax_alarm_public_cancel)),
            listOf(
                DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                    dialogInterface?.dismiss()
                    presenter?.exitAddMode(seq)
                },
                DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int -> dialogInterface?.dismiss() }
            )).build().show(childFragmentManager)
    }


    override fun showTimeout(){

        // Shown only while this dialog is visible, so a timeout after hiding shows nothing.
        if (dialog != null && dialog!!.isShowing) {
            if (timeoutDialog == null && context != null) {
                timeoutDialog = PromptDialog.Builder(requireContext()).showDialogWithType(DialogType.ERROR, null,
                    getString(R.string.ax_alarm_add_time_out),
                    listOf(getString(R.string.ax_alarm_public_ok),
                        getString(R.string.ax_alarm_public_cancel)),
                    listOf(
                        DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                            dialogInterface?.dismiss()
                            // OK returns to the start state for a retry; cancel exits add mode.
                            resetToAddStartState()},
                        DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                            dialogInterface?.dismiss()
                            presenter?.exitAddMode(seq)}
                    )
                ).build()
            }
            timeoutDialog?.show(childFragmentManager)
        }
    }

    /**
     * Runs after a timeout, when the countdown has already stopped at 0. It restores the pre-start
     * views and marks `hasAddedBefore`, so a later close asks for confirmation.
     */
    private fun resetToAddStartState() {
        countDownTime = 30
        hasStartedAddFlow = false
        hasAddedBefore = true
        binding?.btnStartAdd?.setShowLoading(false)
        binding?.btnStartAdd?.visibility = View.VISIBLE
        binding?.tvFactory?.isEnabled = true
        binding?.tvAddTip?.visibility = View.GONE
        binding?.tvAddSubdeviceTip?.visibility = View.VISIBLE
        context?.getString(R.string.ax_alarm_start_adding)?.let{
            binding?.btnStartAdd?.setText(it)
        }
        setTitleRightImageEnable(true)
        requestAdjustMediaHeight()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With no binding, posted sizing passes and late callbacks between here and `onDestroy`
        // become no-ops.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending ticks, polls and name lookups so none run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
        LogUtil.debugLog("AddDevice", "onDestroy()")
    }

    private var binding: LayoutAddDeviceFragmentAxalarmmoduleBinding? = null

    companion object {
        /**
         * The media height is clamped between 72 dp and 210 dp. `MEDIA_RATIO` is height divided by
         * width, which gives the width in `adjustMediaHeight`.
         */
        private const val DEFAULT_MEDIA_HEIGHT_DP = 210f
        private const val MIN_MEDIA_HEIGHT_DP = 72f
        private const val MEDIA_RATIO = 0.5876923f
        private const val COMPRESSED_BUTTON_TOP_MARGIN_DP = 8f

        /**
         * A null `showTip` is stored as false and `receiverId` may be null; `deviceId` is required
         * because the fragment reads it on creation.
         */
        fun newInstance(
            model : String,
            seq : String,
            fromCode: Int = 1,
            userId : Int = -1,
            receiverId: String? = null,
            showTip :Boolean? = null,
            deviceId: DeviceId,
            showIntelligentConfigDialogAfterAddSubDevice: Boolean = true
        ) : AddDeviceDialogFragment{
            val bundle = Bundle()
            bundle.putString("INTENT_DEVICE_MODEL", model)
            bundle.putString("intent_sub_device_serial", seq)
            bundle.putInt("INTENT_FROM_CODE", fromCode)
            bundle.putInt("INTENT_USER_ID", userId)
            bundle.putString("INTENT_PARENT_DEVICE_ID", receiverId)
            bundle.putBoolean("INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE", showIntelligentConfigDialogAfterAddSubDevice)
            bundle.putBoolean("INTENT_ADD_DEVICE_SHOW_TIP", showTip == true)
            bundle.putParcelable("INTENT_DEVICE_ID", deviceId)
            return AddDeviceDialogFragment().apply {
                arguments = bundle
            }
        }
    }
}
