/*
 * Collects the first step of adding an operator user: name, user type, keypad and duress codes,
 * initial password, user-management items, time plan, push phone, validity period and the
 * subsystems to manage, arm and disarm. onViewCreated runs initView, which wires the row click
 * listeners, builds the user-type list, resolves the permission capability for the checked type
 * from the device data manager and shows or hides rows to match it. It then starts
 * getUserParamCap, which reads capabilities from the database in the background and later
 * overrides the length limits, phone-row visibility and keypadCap. Each dialog writes its result
 * into a fragment field and refreshes one label. The host calls next(), which checks these fields
 * in a fixed order and returns a UserInfo, or null after showing a message.
 */
package hik.common.os.axalarmmodule.setting.user.add

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import com.lxj.xpopup.core.BasePopupView
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.constant.AddUserFaultTypeEnum
import hik.common.os.axalarmmodule.constant.UserPermissionEnum
import hik.common.os.axalarmmodule.databinding.FragmentAddUserStep1AxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.cap.user.AddUserInfoCap
import hik.common.os.axalarmmodule.http.cap.user.UserPermissionCapListCap
import hik.common.os.axalarmmodule.http.cap.user.UserPushParamsCap
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionPlanResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.user.UserInfoUtil
import hik.common.os.axalarmmodule.setting.user.detail.AddUserMgrDetailDialogFragment
import hik.common.os.axalarmmodule.setting.user.model.MgrPopupItem
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.setting.user.view.TimePeriodSettingView
import hik.common.os.axalarmmodule.utils.CheckPasswdUtils
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import java.util.ArrayList
import java.util.Calendar

class AddBasicInfoFragment : BaseFragment() {
    /**
     * Read lazily from the arguments that getInstance writes under "INTENT_DEVICE_ID", so first
     * use must come after the arguments are attached; the !! throws if the key is missing.
     */
    private val deviceIdObj: DeviceId by lazy {
        BundleCompat.getParcelable(
            requireArguments(),
            "INTENT_DEVICE_ID",
            DeviceId::class.java
        )!!
    }
    /**
     * The serial is the key for the runtime data manager, the capability database query and the
     * subscriber.
     */
    private val deviceId: String by lazy { deviceIdObj.deviceSerial }

    /**
     * Used only by getSubSystemInfoList, which reads the device's subsystems from the alarm store.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Per-device runtime data: it supplies the version passed to the capability query and the
     * userPermissionCapList searched by getUserPermissionCap.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every access goes through ?. so popup and
     * network callbacks that arrive after the view is gone change fields but touch no views.
     */
    private var binding: FragmentAddUserStep1AxalarmmoduleBinding? = null
    //用户类型,永久，一次性，时效
    private var userTypeList: MutableList<PopViewModel<String>>? = null
    //用户权限能力集
    private var userPermissionCap: UserPermissionCapResp? = null
    //键盘密码，胁迫密码 ,初始密码 操作用户名
    var userName: String? = null
    /**
     * Stays null until the keypad dialog saves a value; while it is null the duress row shows a
     * warning instead of its input dialog.
     */
    private var keypadPwd: String? = null
    /**
     * Custom duress code; it is cleared to null when the user picks the default duress code in
     * showDefaultDuressDialog.
     */
    private var duressPwd: String? = null
    /**
     * Three states: null right after a keypad code is saved, "auto" when the default duress code
     * is chosen, "custom" when a duress code is typed or kept; next() counts "auto" as a
     * configured duress code.
     */
    private var duressMode: String? = null
    /**
     * Needed only when the user type is "temporary"; picking that type seeds now and now plus one
     * day if either end is missing.
     */
    private var startDate: Calendar? = null //时效 必填
    private var endDate: Calendar? = null
    /**
     * Filled by getUserParamCap; its phone-number minLength sets when the phone dialog's OK button
     * is enabled.
     */
    var userPushParamsCap: UserPushParamsCap? = null
    /**
     * Sent by next() only when non-empty.
     */
    private var pushPhoneNo: String? = null
    /**
     * Created once and reused by every period dialog; it is detached from its old parent before
     * each show.
     */
    private var timeSettingView: TimePeriodSettingView? = null

    //管理防区、布防防区、撤防防区
    private var subSystemList: MutableList<PopViewModel<Int>>? = null
    /**
     * Each subsystem list stays null until first built; while null, next() leaves that id list
     * unset on the UserInfo.
     */
    private var armSubSystemList: MutableList<PopViewModel<Int>>? = null
    private var disarmSubSystemList: MutableList<PopViewModel<Int>>? = null
    //自动化设备控制、一键防区开关、解除（静音）开关
    private var automationDevice: Boolean? = null
    /**
     * These three flags use null to mean the capability row is hidden, true as the default when
     * first shown, and the switch state after that; next() passes them on as they are.
     */
    private var tapToRun: Boolean? = null
    private var deactivationControl: Boolean? = null
    //键盘密码有无
    var keypadCap: Boolean = false
    //用户管理，初始密码
    private var initialPwd: String? = null
    /**
     * This and the other size limits below start from these defaults and are replaced by
     * getUserParamCap when the capability carries a value.
     */
    var nameMaxSize = 32 //用户名最大长度

    /**
     * Cached dialog instance; it is set back to null whenever userMgrList is rebuilt or the view
     * is destroyed, so the next open builds a dialog over the current items.
     */
    private var operateUserMgrActionDialog: AddUserMgrDetailDialogFragment<UserPermissionEnum>? =
        null
    /**
     * Source of the name and password length limits and of the maximum validity hours used by the
     * period dialog.
     */
    private var userConfigCap: AddUserInfoCap? = null
    var nameMinSize = 1
    var keypadPwdMinSize = 4
    var duressPwdMinSize = 4
    /**
     * Kept so the add-schedule action can dismiss the popup after opening the web configuration
     * page.
     */
    var timePlanDialog: BasePopupView? = null
    var keypadPwdMaxSize = 6
    var duressPwdMaxSize = 6
    var initialPwdMaxSize = 16
    var initialPwdMinSize = 8
    /**
     * Checked user-management permissions: refilled each time the management dialog is confirmed,
     * read when rebuilding userMgrList to keep checks, and read by next() to set the management
     * flags.
     */
    val mgrList = mutableListOf<UserPermissionEnum>()
    /**
     * Filled only through updateTimePlan; plan names are looked up here by planID.
     */
    val planList = mutableListOf<UserPermissionPlanResp>()
    /**
     * Selected plan id, set by the plan popup or by updateTimePlan; next() sets it on the UserInfo
     * only when non-null.
     */
    var planId: Int? = null

    //警告键盘
    var warnKeypad = true
    /**
     * Items shown in the user-management dialog; rebuilt by getUserPermissionCap from the current
     * permission capability.
     */
    val userMgrList = mutableListOf<MgrPopupItem<UserPermissionEnum>>()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentAddUserStep1AxalarmmoduleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Releasing the binding and the cached management dialog here keeps them from outliving the
     * fragment's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        operateUserMgrActionDialog = null // 确保释放
    }

    /**
     * initView works from cached device data right away; limits from the asynchronous
     * getUserParamCap apply only after it delivers, so a dialog opened earlier uses the default
     * sizes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        getUserParamCap()
    }

    /**
     * Shows or hides each optional row from the flags of userPermissionCap, so it must run after
     * getUserPermissionCap has picked the capability for the checked user type; it is called again
     * after a user-type change and after the initial password is saved.
     */
    private fun updateUIByPermission() {
        // 防区/防区组管理能力 SubSystemMgr
        if (userPermissionCap?.localPermission?.securityCP?.subSystemMgr == true) {
            binding?.layoutArea?.visibility = View.VISIBLE
            // Builds the subsystem list the first time the manage row becomes visible; later calls
            // only refresh its label.
            initSubSysList()
        } else {
            binding?.layoutArea?.visibility = View.GONE
        }
        // 布防能力 SubSystemArmMgr -> 支持布防
        if (userPermissionCap?.localPermission?.securityCP?.subSystemArmMgr == true) {
            binding?.layoutArm?.visibility = View.VISIBLE
            initArmSubSysList()
        } else {
            binding?.layoutArm?.visibility = View.GONE
        }
        // 撤防能力 SubSystemDisarmMgr -> 支持撤防
        if (userPermissionCap?.localPermission?.securityCP?.subSystemDisarmMgr == true) {
            binding?.layoutDisarm?.visibility = View.VISIBLE
            initDisarmSubSysList()
        } else binding?.layoutDisarm?.visibility = View.GONE

        // 支持布防或撤防时不显示管理防区
        if (userPermissionCap?.localPermission?.securityCP?.subSystemMgr == true &&
            (userPermissionCap?.localPermission?.securityCP?.subSystemArmMgr == true ||
                userPermissionCap?.localPermission?.securityCP?.subSystemDisarmMgr == true)
        ) {
            // When arming or disarming is supported, the manage row is hidden again even though
            // initSubSysList above already built its list.
            binding?.layoutArea?.visibility = View.GONE
        }

        // 联动控制 RelayControl
        if (userPermissionCap?.localPermission?.securityCP?.relayControlMgr == true) {
            binding?.layoutAutomation?.visibility = View.VISIBLE
            // The first time the row is shown the flag defaults to true; later calls keep whatever
            // the switch last reported.
            if (automationDevice == null) automationDevice = true
            binding?.automationSwitch?.setOnExpand(automationDevice == true, false)
            binding?.automationSwitch?.setOnSwitchStateChangeListener { expand: Boolean ->
                automationDevice = expand
            }
        } else {
            binding?.layoutAutomation?.visibility = View.GONE
            // Cleared so next() passes null instead of a stale choice when the capability is
            // absent for the newly chosen user type.
            automationDevice = null
        }
        // 设备一键布防/撤防/静音控制 DeviceControl
        if (userPermissionCap?.localPermission?.securityCP?.deviceControl == true) {
            binding?.layoutTapToRun?.visibility = View.VISIBLE
            if (tapToRun == null) tapToRun = true
            binding?.tap2runSwitch?.setOnExpand(tapToRun == true, false)
            binding?.tap2runSwitch?.setOnSwitchStateChangeListener { expand: Boolean ->
                tapToRun = expand
            }
        } else {
            binding?.layoutTapToRun?.visibility = View.GONE
            tapToRun = null
        }
        // 解除（静音）能力  deactivationControl
        if (userPermissionCap?.localPermission?.securityCP?.deactivationControl == true) {
            binding?.layoutDeactivation?.visibility = View.VISIBLE
            if (deactivationControl == null) deactivationControl = true
            binding?.deactivationSwitch?.setOnExpand(deactivationControl == true, false)
            binding?.deactivationSwitch?.setOnSwitchStateChangeListener { expand: Boolean ->
                deactivationControl = expand
            }
        } else {
            binding?.layoutDeactivation?.visibility = View.GONE
            deactivationControl = null
        }

        // The remote user-management flag controls three rows together: initial password,
        // management detail and time plan.
        if (userPermissionCap?.remotePermission?.userMgr == true) {
            binding?.layoutInitialPwd?.visibility = View.VISIBLE
            binding?.layoutUserManageDetail?.visibility = View.VISIBLE
            binding?.layoutTimePlan?.visibility = View.VISIBLE
        } else {
            binding?.layoutInitialPwd?.visibility = View.GONE
            binding?.layoutUserManageDetail?.visibility = View.GONE
            binding?.layoutTimePlan?.visibility = View.GONE

        }

        //初始密码
        if (initialPwd == null || initialPwd!!.isEmpty()) {
            // The management detail row stays disabled and faded until an initial password exists;
            // showInitialPwdDlg calls this method again after saving one, which enables it.
            binding?.layoutUserManageDetail?.isEnabled = false
            binding?.layoutUserManageDetail?.alpha = 0.4f
        } else {
            binding?.layoutUserManageDetail?.isEnabled = true
            binding?.layoutUserManageDetail?.alpha = 1f
        }
    }

    /**
     * Built once per fragment with subsystem 1 pre-checked and the rest unchecked, then sorted by
     * id. Example: subsystems 3, 1, 2 give the order 1, 2, 3 with only 1 checked, and the label
     * shows the checked name from getCheckedString.
     */
    private fun initSubSysList() {
        if (subSystemList == null) {
            subSystemList = mutableListOf()
            getSubSystemInfoList().forEach { info ->
                val name = info.name ?: this.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, info.id)
                // 默认选中 1 号子系统
                subSystemList?.add(PopViewModel(info.id, name, info.id == 1))
            }
            // Sorting by the subsystem id keeps the popup order stable whatever order the store
            // returns.
            subSystemList?.let { if (it.size > 1) it.sortBy { model -> model.data } }
        }
        // An unbuilt list shows an empty label rather than a null one.
        binding?.tvArea?.text = subSystemList?.let { with(UserInfoUtil) { it.getCheckedString() } } ?: ""
    }

    /**
     * Same as initSubSysList but for the arm list and its label.
     */
    private fun initArmSubSysList() {
        if (armSubSystemList == null) {
            armSubSystemList = mutableListOf()
            getSubSystemInfoList().forEach { info ->
                val name = info.name ?: this.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, info.id)
                // 默认选中 1 号子系统
                armSubSystemList?.add(PopViewModel(info.id, name, info.id == 1))
            }
            armSubSystemList?.let { if (it.size > 1) it.sortBy { model -> model.data } }
        }
        binding?.tvArm?.text = armSubSystemList?.let { with(UserInfoUtil) { it.getCheckedString() } } ?: ""
    }

    /**
     * Same as initSubSysList but for the disarm list and its label.
     */
    private fun initDisarmSubSysList() {
        if (disarmSubSystemList == null) {
            disarmSubSystemList = mutableListOf()
            getSubSystemInfoList().forEach { info ->
                val name = info.name ?: this.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, info.id)
                // 默认选中 1 号子系统
                disarmSubSystemList?.add(PopViewModel(info.id, name, info.id == 1))
            }
            disarmSubSystemList?.let { if (it.size > 1) it.sortBy { model -> model.data } }
        }
        binding?.tvDisarm?.text = disarmSubSystemList?.let { with(UserInfoUtil) { it.getCheckedString() } } ?: ""
    }

    /**
     * Wires every row to its dialog, creates the user-type list with "normal" checked, fills the
     * management items and the plan label, then resolves the permission capability and applies it
     * to the rows.
     */
    private fun initView() {
        //用户属性（默认永久）
        binding?.layoutUserProperty?.setOnClickListener { showUserPropertyDialog() }
        //用户名
        binding?.layoutUserName?.setOnClickListener { showUserNameInput() }
        //通知手机
        binding?.layoutPhone?.setOnClickListener { showPhoneInput() }
        //管理防区
        binding?.layoutArea?.setOnClickListener { showSubSystemDialog() }
        //布防防区
        binding?.layoutArm?.setOnClickListener { showArmSubSystemDialog() }
        //撤防防区
        binding?.layoutDisarm?.setOnClickListener { showDisarmSubSystemDialog() }
        //时效
        binding?.layoutUserTime?.setOnClickListener { showTimePeriodDialog() }

        // Created only once, so the checked user type survives repeated calls; "normal" starts
        // checked to match the permanent label set below.
        if (userTypeList == null) {
            userTypeList = mutableListOf(
                PopViewModel("normal", getString(R.string.ax_alarm_device_permission_permanent), true),
                PopViewModel("single", getString(R.string.ax_alarm_one_time), false),
                PopViewModel("temporary", getString(R.string.ax_alarm_temporary), false)
            )
        }
        binding?.tvUserProperty?.setText(R.string.ax_alarm_device_permission_permanent)

        //键盘密码
        binding?.layoutKeypadPwd?.setOnClickListener { showKeypadPwdDlg(false) }
        // 胁迫密码，需先设置键盘密码
        binding?.layoutDuressPwd?.setOnClickListener {
            // A duress code depends on an existing keypad code, so the duress dialog opens only
            // after one has been saved.
            if (keypadPwd == null) {
                showNoKeypadPwd()
                return@setOnClickListener
            }
            showKeypadPwdDlg(true)
        }
        //初始密码
        binding?.layoutInitialPwd?.setOnClickListener { showInitialPwdDlg() }
        //时间规划
        binding?.layoutTimePlan?.setOnClickListener { showTimePlanDlg() }

        // Prior selections are read first so rebuilt items keep their check marks.
        val localUserMgrLocal = mgrList.contains(UserPermissionEnum.LocalUserMgr)
        val keypadCodeMgrLocal = mgrList.contains(UserPermissionEnum.KeypadCodeMgr)
        if (userPermissionCap?.remotePermission?.userMgrItem?.localUserMgr == true) {
            // Items are linked by their ids: "user" lists "keypad" as a dependent and "keypad"
            // lists "user" as a dependency, and the dialog uses these ids to tie the two
            // checkboxes.
            val localUserMgrItem = MgrPopupItem(UserPermissionEnum.LocalUserMgr)
            localUserMgrItem.id = "user"
            localUserMgrItem.isEnabled = true
            localUserMgrItem.isChecked = localUserMgrLocal
            localUserMgrItem.text = getString(UserPermissionEnum.LocalUserMgr.resId)
            localUserMgrItem.dependents = mutableListOf("keypad") // 被依赖项
            userMgrList.add(localUserMgrItem)

        }
        if (userPermissionCap?.remotePermission?.userMgrItem?.keypadCodeMgr == true) {
            val keypadCodeMgrItem = MgrPopupItem(UserPermissionEnum.KeypadCodeMgr)
            keypadCodeMgrItem.id = "keypad"
            // The keypad item starts enabled only if either permission is already selected.
            // Example: nothing selected gives a disabled keypad item; LocalUserMgr selected
            // enables it.
            keypadCodeMgrItem.isEnabled = keypadCodeMgrLocal || localUserMgrLocal
            keypadCodeMgrItem.isChecked = keypadCodeMgrLocal
            keypadCodeMgrItem.text = getString(UserPermissionEnum.KeypadCodeMgr.resId)
            keypadCodeMgrItem.dependencies = mutableListOf("user") // 依赖项
            userMgrList.add(keypadCodeMgrItem)
        }
        // 用户管理详情
        binding?.layoutUserManageDetail?.setOnClickListener { showUserMgrDialog() }
        // 更新选中时间计划
        if (planId != null) {
            // A plan id with no matching plan, or a plan without a name, leaves the label empty.
            binding?.tvTimePlanItem?.text = planList.find { it.planID == planId }?.planName ?: ""
        } else {
            binding?.tvTimePlanItem?.text = ""
        }

        // Order matters: the capability for the checked user type must be chosen before the rows
        // are shown or hidden from it; getUserPermissionCap also clears and rebuilds userMgrList.
        getUserPermissionCap()
        updateUIByPermission()
    }


    /**
     * The dialog is built lazily over the current userMgrList and reused until it is reset; its
     * callback refills mgrList from the checked items and joins their texts with ", ", so both
     * items checked produce a label like "A, B".
     */
    private fun showUserMgrDialog() {
        if (operateUserMgrActionDialog == null) {
            operateUserMgrActionDialog = AddUserMgrDetailDialogFragment(
                getString(R.string.ax_alarm_user_manager),
                userMgrList
            ) { selectedItems ->
                mgrList.clear()
                val selectedText = StringBuilder()
                selectedItems.forEach { item ->
                    if (item.isChecked) {
                        if (selectedText.isNotEmpty()) selectedText.append(", ")
                        selectedText.append(item.text)
                        item.data?.let { mgrList.add(it) }
                    }
                }
                binding?.tvUserMgrItem?.text = selectedText.toString()
            }
        }

        // The tag identifies this dialog in the child fragment manager.
        operateUserMgrActionDialog?.show(childFragmentManager, "linked_checkbox_dialog")
    }

    // 布防防区设置
    private fun showArmSubSystemDialog() {
        // Opens a multi-select popup over a working copy of the arm list and writes the choice
        // back only on confirm; it returns early when the fragment has no context.
        val context = this.context ?: return

        // 初始化数据源
        if (armSubSystemList == null) {
            // Reached when the arm row was never initialised; unlike initArmSubSysList, this path
            // starts with no subsystem checked.
            armSubSystemList = mutableListOf()
            val subSysList = getSubSystemInfoList()
            subSysList.forEach { info ->
                val name =
                    info.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, info.id)
                armSubSystemList?.add(PopViewModel(info.id, name, false))
            }
        }

        // The popup gets fresh models built from the store's current subsystems, so taps inside it
        // do not touch armSubSystemList until confirm; a subsystem added since the list was built
        // appears unchecked.
        val copiedList = mutableListOf<PopViewModel<Int>>()

        // 只遍历后端返回的分区
        getSubSystemInfoList().forEach { sub ->
            val id = sub.id
            val text =
                sub.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, sub.id)

            // 查找历史状态
            val originalModel = armSubSystemList?.find { it.data == sub.id }
            copiedList.add(
                PopViewModel(
                    data = id,
                    text = text,
                    isChecked = originalModel?.isChecked ?: false
                )
            )
        }

        // Sorted by id so the popup order matches the order used when the list was first built.
        if (copiedList.size > 1) copiedList.sortBy { it.data }

        // 弹窗逻辑
        val popupHeight = Util.dip2px(context, 400f)
        // On confirm every stored model is unchecked and then each checked popup item re-checks
        // the stored model with the same id; ids the stored list lacks are dropped.
        Popup.showMultipleCheckedPop(
            context = context,
            title = getString(R.string.ax_alarm_action_arm),
            data = copiedList,
            buttonText = getString(R.string.ax_alarm_public_ok),
            dialogHeight = popupHeight,
            onSelectData = { selectedList: List<PopViewModel<out Int>> ->
                // 更新本地状态
                armSubSystemList?.forEach { it.isChecked = false }
                selectedList.forEach { item ->
                    if (item.isChecked) {
                        // Matching is by subsystem id, not by position, because the copy and the
                        // stored list can differ in order or length.
                        val targetModel = armSubSystemList?.find { it.data == item.data }
                        targetModel?.isChecked = true
                    }
                }


                // 刷新UI
                binding?.tvArm?.text = armSubSystemList?.let { with(UserInfoUtil) { it.getCheckedString() } } ?: ""

            }
        )
    }


    /**
     * Question dialog about a missing keypad or duress code: OK clears warnKeypad and runs the
     * callback, while cancel only dismisses, so the warning comes back on the next call to next().
     */
    private fun showEmptyKeypadCode(
        faultTip: String,
        confirmCallback: (() -> Unit)? = null,
    ) {
        // Without an attached activity no dialog is shown and the callback never runs.
        val activity = activity ?: return

        val title = getString(R.string.ax_alarm_required_keypad_code_msg)
        val acceptTxt = getString(R.string.hc_public_ok)
        val cancelTxt = getString(R.string.ax_alarm_public_cancel)

        val builder = PromptDialog.Builder(activity)
            .showDialogWithType(
                type = DialogType.QUESTTION,
                title = title,
                detailText = faultTip,
                buttonTextList = arrayListOf(acceptTxt, cancelTxt),
                buttonClickListener = arrayListOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        // While warnKeypad stays false, next() skips the whole keypad check.
                        warnKeypad = false
                        confirmCallback?.invoke()
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                    }
                )
            )
            .setDialogDismissType(DialogDismissType.RIGHT_TOP)

        val dialog = builder.build()

        // 显示弹窗
        dialog.show(childFragmentManager)
    }

    /**
     * Joins each fault message with a CRLF line break and appends the next-step hint before
     * showing the error dialog.
     */
    private fun showEmptyUserInfo(faultList: MutableList<String>) {
        val sb = StringBuilder()
        faultList.forEach {
            sb.append(it)
            sb.append("\r\n")
        }
        sb.append(getString(R.string.ax_alarm_information_next_step_msg))
        // The message is assembled before the activity check, so nothing is shown when the
        // fragment is detached.
        val activity = activity ?: return
        val title = getString(R.string.ax_alarm_required_information_msg)
        val acceptTxt = getString(R.string.hc_public_ok)
        PromptDialog.Builder(activity).apply {
            showDialogWithType(
                type = DialogType.ERROR,
                title = title,
                detailText = sb.toString(),
                buttonTextList = arrayListOf(acceptTxt),
                buttonClickListener = arrayListOf(DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }),
            ).setDialogDismissType(DialogDismissType.RIGHT_TOP)
        }.build().show(childFragmentManager)
    }

    /**
     * Single-button error dialog that carries the given fault text under the required-information
     * title.
     */
    private fun showEmptyUserName(faultTip: String) {
        val activity = activity ?: return
        val title = getString(R.string.ax_alarm_required_information_msg)
        val acceptTxt = getString(R.string.hc_public_ok)
        PromptDialog.Builder(activity).apply {
            showDialogWithType(
                type = DialogType.ERROR,
                title = title,
                detailText = faultTip,
                buttonTextList = arrayListOf(acceptTxt),
                buttonClickListener = arrayListOf(DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }),
            ).setDialogDismissType(DialogDismissType.RIGHT_TOP)
        }.build().show(childFragmentManager)
    }

    /**
     * Single-button error dialog for a password that fails the rule check in next().
     */
    private fun showErrorPassword(faultTip: String) {
        val activity = activity ?: return
        val title = getString(R.string.hpp_password_not_match_rule_msg)
        val acceptTxt = getString(R.string.hc_public_ok)
        PromptDialog.Builder(activity).apply {
            showDialogWithType(
                type = DialogType.ERROR,
                title = title,
                detailText = faultTip,
                buttonTextList = arrayListOf(acceptTxt),
                buttonClickListener = arrayListOf(DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }),
            ).setDialogDismissType(DialogDismissType.RIGHT_TOP)
        }.build().show(childFragmentManager)
    }

    /**
     * Shown after every keypad code save. The first button switches to the default duress code:
     * mode "auto", custom code dropped, masked label. The second keeps the current state, setting
     * "custom" only when a custom code already exists; otherwise duressMode stays null and next()
     * will raise the keypad warning.
     */
    private fun showDefaultDuressDialog() {
        val activity = activity ?: return


        val dialog = PromptDialog.Builder(activity).showDialogWithType(
            type = DialogType.QUESTTION,
            title = null,
            detailText = getString(R.string.ax_alarm_change_duress_default),
            buttonTextList = arrayListOf(
                getString(R.string.ax_alarm_keypad_plus_one),
                getString(R.string.ax_alarm_keep_current)
            ),
            buttonClickListener = arrayListOf<DialogInterface.OnClickListener>(
                // 1. 使用默认胁迫码
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog?.dismiss()

                    // The mask does not depend on the argument, so an empty string still shows six
                    // asterisks.
                    binding?.tvDuressPwd?.text = getPasswordText("")
                    duressMode = "auto"
                    duressPwd = null
                },
                // 2. 保持现状
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog?.dismiss()
                    // 已有自定义胁迫码时提交状态为 "custom"
                    if (duressPwd != null) {
                        duressMode = "custom"
                    }
                }
            )
        )

        dialog.build().show(childFragmentManager)
    }

    // 撤防设置 (逻辑同布防，修改数据源和 UI View)
    private fun showDisarmSubSystemDialog() {
        // Same flow as showArmSubSystemDialog, working on disarmSubSystemList and the disarm
        // label.
        val context = this.context ?: return

        // Built here with nothing checked when the disarm row was never initialised.
        if (disarmSubSystemList == null) {
            disarmSubSystemList = mutableListOf()
            getSubSystemInfoList().forEach { info ->
                val name = info.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, info.id)
                disarmSubSystemList?.add(PopViewModel(info.id, name, false))
            }
        }

        // Fresh copies keep popup edits away from the stored list until confirm.
        val copiedList = mutableListOf<PopViewModel<Int>>()
        getSubSystemInfoList().forEach { sub ->
            val text =
                sub.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, sub.id)
            val originalModel = disarmSubSystemList?.find { it.data == sub.id }
            copiedList.add(
                PopViewModel(
                    data = sub.id,
                    text = text,
                    isChecked = originalModel?.isChecked ?: false
                )
            )
        }
        if (copiedList.size > 1) copiedList.sortBy { it.data }

        // Confirm clears all stored checks, then re-checks by id each item checked in the popup.
        Popup.showMultipleCheckedPop(
            context = context,
            title = getString(R.string.ax_alarm_disarm_silence_alarm),
            data = copiedList,
            buttonText = getString(R.string.ax_alarm_public_ok),
            dialogHeight = Util.dip2px(context, 400f),
            onSelectData = { list ->
                disarmSubSystemList?.forEach { it.isChecked = false }
                list.forEach { item ->
                    if (item.isChecked) {
                        val targetModel = disarmSubSystemList?.find { it.data == item.data }
                        targetModel?.isChecked = true
                    }
                }

                binding?.tvDisarm?.text = disarmSubSystemList?.let { with(UserInfoUtil) { it.getCheckedString() } } ?: ""
            }
        )
    }

    /**
     * Initial password input: a length filter caps the text at initialPwdMaxSize and OK is enabled
     * from initialPwdMinSize. Example with the default minimum 8: seven characters keep OK
     * disabled, eight enable it. Saving stores the text, masks the label and re-runs
     * updateUIByPermission to enable the management row.
     */
    private fun showInitialPwdDlg() {
        val activity = activity ?: return
        val height = Util.dip2px(activity, 400f)
        Popup.showInputPopup(
            context = activity,
            title = getString(R.string.ax_alarm_initial_password),
            editHint = getString(R.string.ax_alarm_please_input),
            buttonString = getString(R.string.ax_alarm_public_ok),
            isRequire = false, // the other version's isOnlyRightBtn; UserDetailActivity passes isRequire = false to the same popups
            dialogHeight = height,
            inputType = Popup.InputType.PASSWORD,
            layoutCallback = { editText, descTv, bottomBtn ->
                editText.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                editText.filters = arrayOf(InputFilter.LengthFilter(initialPwdMaxSize))
                editText.setText(initialPwd)
                editText.setSelection(editText.text.length)
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int, count: Int
                    ) {
                    }

                    // The button state updates only on text changes, so a pre-filled value counts
                    // once the user edits it.
                    override fun afterTextChanged(s: Editable?) {
                        val text = s?.toString() ?: ""
                        val currentLen = text.count()
                        bottomBtn.isEnabled = (currentLen >= initialPwdMinSize)

                        // Once the minimum is reached any hint text is cleared; below it the hint
                        // is left as it was.
                        descTv.text = if (currentLen >= initialPwdMinSize) "" else descTv.text
                    }
                })
            },
            inputDataListener = { pass ->
                initialPwd = pass
                binding?.tvInitialPwd?.text = getPasswordText(pass)
                updateUIByPermission()
            }
        )

    }

    /**
     * Shared numeric input for the keypad code and the duress code, chosen by isUserDuress. OK is
     * enabled when the length falls in the inclusive range. Example with 4..6: "123" disabled,
     * "1234" and "123456" enabled, seven digits disabled; no length filter is set, so extra digits
     * can still be typed.
     */
    private fun showKeypadPwdDlg(isUserDuress: Boolean) {
        val activity = activity ?: return
        val height = Util.dip2px(activity, 400f)
        Popup.showInputPopup(
            context = activity,
            title = if (isUserDuress) getString(R.string.ax_alarm_duress_pwd) else getString(R.string.ax_alarm_operation_code),
            editHint = getString(R.string.ax_alarm_please_input),
            buttonString = getString(R.string.ax_alarm_public_ok),
            isRequire = false, // the other version's isOnlyRightBtn; UserDetailActivity passes isRequire = false to the same popups
            dialogHeight = height,
            inputType = Popup.InputType.PASSWORD,
            layoutCallback = { editText, descTv, bottomBtn ->
                editText.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                // 回显逻辑
                val currentVal = if (isUserDuress) duressPwd else keypadPwd
                if (currentVal != null) {
                    // The stored code is put back into the field with the cursor at its end so it
                    // can be edited.
                    editText.setText(currentVal)
                    editText.setSelection(editText.text.length)
                }
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int, count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        val len = s?.length ?: 0
                        // Each mode checks against its own limits, which getUserParamCap may have
                        // replaced.
                        bottomBtn.isEnabled = if (isUserDuress) {
                            len in duressPwdMinSize..duressPwdMaxSize
                        } else {
                            len in keypadPwdMinSize..keypadPwdMaxSize
                        }
                    }
                })
            },
            inputDataListener = { pass ->
                if (isUserDuress) {
                    // 用户设置自定义胁迫码，提交状态为 "custom"
                    duressPwd = pass
                    // The label shows only the fixed mask, never the code.
                    binding?.tvDuressPwd?.text = getPasswordText(pass)

                    duressMode = "custom"
                } else {
                    // A new keypad code resets the duress mode, so the dialog that follows makes
                    // the user choose between the default and a custom duress code again; the
                    // existing duressPwd is kept.
                    duressMode = null
                    keypadPwd = pass
                    binding?.tvKeypadPwd?.text = getPasswordText(pass)

                    // The duress choice is asked only after a keypad code is saved, never after
                    // saving a duress code.
                    showDefaultDuressDialog()
                }
            }
        )

    }

    /**
     * Returns a fixed six-asterisk mask whatever the argument, so the label reveals neither the
     * code nor its length.
     */
    private fun getPasswordText(pwd: String): String {
        return "******"
    }

    /**
     * Warning shown when the duress row is tapped before any keypad code exists.
     */
    private fun showNoKeypadPwd() {
        val activity = activity ?: return
        val title = getString(R.string.ax_alarm_set_keypadpwd)
        val accept = getString(R.string.hc_public_ok)
        PromptDialog.Builder(activity).apply {
            showDialogWithType(
                type = DialogType.WARN,
                title = null,
                detailText = title,
                buttonTextList = arrayListOf(accept),
                buttonClickListener = arrayListOf(DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }),
            )
        }.build().show(childFragmentManager)
    }

    /**
     * Phone input whose OK button requires the minimum length from the push capability's
     * phoneNumList; the saved number is shown masked through StringUtil.getHidePhoneNo.
     */
    private fun showPhoneInput() {
        val activity = activity ?: return
        val height = Util.dip2px(activity, 400f)
        Popup.showInputPopup(
            context = activity,
            title = getString(R.string.ax_alarm_telephone),
            editHint = getString(R.string.ax_alarm_please_input),
            buttonString = getString(R.string.ax_alarm_public_ok),
            isRequire = false, // the other version's isOnlyRightBtn; UserDetailActivity passes isRequire = false to the same popups
            dialogHeight = height,
            layoutCallback = { editText, descTv, bottomBtn ->
                // 配置描述文本
                descTv.visibility = View.VISIBLE
                descTv.text = getString(R.string.ax_alarm_phone_individual_msg)
                descTv.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.alarm_color_black_a60
                    )
                )
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int, count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // The minimum is read again on every change; a missing or non-numeric
                        // minLength gives 0, which enables OK even for empty text.
                        val minLength = userPushParamsCap?.items?.properties?.let { it as? UserPushParamsCap.UserPushParamsObj }?.phoneNumList?.items?.minLength?.toIntOrNull() ?: 0
                        bottomBtn.isEnabled = (s?.length ?: 0) >= minLength
                    }
                })

                // 配置输入框
                editText.inputType = InputType.TYPE_CLASS_PHONE
                if (pushPhoneNo != null) {
                    // The saved number is echoed before the initial button state is computed, so
                    // it counts towards the minimum.
                    editText.setText(pushPhoneNo)
                    editText.setSelection(editText.text.toString().length)
                }

                // 配置按钮逻辑
                // 获取需要的输入长度，默认为0
                val minLengthReq = userPushParamsCap?.items?.properties?.let { it as? UserPushParamsCap.UserPushParamsObj }?.phoneNumList?.items?.minLength?.toIntOrNull() ?: 0

                // 获取当前输入长度
                val currentLen = editText.text.length

                // 设置初始状态
                bottomBtn.isEnabled = currentLen >= minLengthReq
            },
            inputDataListener = { phone ->
                pushPhoneNo = phone
                binding?.tvUserPushPhone?.text = StringUtil.getHidePhoneNo(phone)
            }
        )
    }

    /**
     * Same flow as the arm dialog for the managed subsystems, reading and writing subSystemList
     * and the area label.
     */
    private fun showSubSystemDialog() {
        val context = this.context ?: return

        // Built with nothing checked when the manage row was never initialised.
        if (subSystemList == null) {
            subSystemList = mutableListOf()
            getSubSystemInfoList().forEach { info ->
                val name = info.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, info.id)
                subSystemList?.add(PopViewModel(info.id, name, false))
            }
        }

        // Fresh models per show; stored check marks carry over by id, and subsystems that are new
        // default to unchecked.
        val copiedList = mutableListOf<PopViewModel<Int>>()

        // 只遍历后端返回的分区
        getSubSystemInfoList().forEach { sub ->
            val text =
                sub.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, sub.id)
            // 查找历史状态（以前被选中的就保持选中）
            val originalModel = subSystemList?.find { it.data == sub.id }
            copiedList.add(
                PopViewModel(
                    data = sub.id,
                    text = text,
                    isChecked = originalModel?.isChecked ?: false
                )
            )
        }
        if (copiedList.size > 1) copiedList.sortBy { it.data }

        Popup.showMultipleCheckedPop(
            context = context,
            title = getString(R.string.ax_alarm_sub_system),
            data = copiedList,
            buttonText = getString(R.string.ax_alarm_public_ok),
            dialogHeight = Util.dip2px(context, 400f),
            onSelectData = { list ->
                // 更新本地状态
                subSystemList?.forEach { it.isChecked = false }

                list.forEach { item ->
                    if (item.isChecked) {
                        // Only ids present in the stored list can be re-checked; others are
                        // dropped.
                        val targetModel = subSystemList?.find { it.data == item.data }
                        targetModel?.isChecked = true

                    }
                }
                binding?.tvArea?.text = subSystemList?.let { with(UserInfoUtil) { it.getCheckedString() } } ?: ""
            }
        )
    }


    /**
     * Validity period dialog on a reused TimePeriodSettingView. It hands the view copies of the
     * saved dates and, on OK, requires both ends, a start before the end, and a span below the
     * capability's maximum hours, falling back to 720 when that is missing or not a number.
     */
    private fun showTimePeriodDialog() {
        val context = this.context ?: return

        if (timeSettingView == null) {
            timeSettingView = TimePeriodSettingView(context)
        }

        // 回显时间
        val oldStart = startDate?.let {
            // A copy is passed so editing in the view does not alter startDate until OK passes
            // every check.
            Calendar.getInstance().apply {
                timeInMillis = it.timeInMillis
            }
        }
        val oldEnd = endDate?.let {
            Calendar.getInstance().apply {
                timeInMillis = it.timeInMillis
            }
        }
        // timeSettingView was created just above when missing, so it is non-null here.
        timeSettingView!!.setCalendar(oldStart, oldEnd)

        // View 复用问题处理
        (timeSettingView?.parent as? ViewGroup)?.removeAllViews()

        // The reused view is first removed from its previous parent, because a view can be added
        // to only one parent when the popup attaches it.
        Popup.showCustomContent(
            context = context,
            title = getString(R.string.ax_alarm_time_period),
            buttonList = listOf(getString(R.string.ax_alarm_public_ok)),
            buttonClickListeners = listOf(
                View.OnClickListener { _ ->
                    // 取出选择的时间
                    val start = timeSettingView?.startCalendar
                    val end = timeSettingView?.endCalendar

                    // Each failed check shows a toast and returns without closing the popup's
                    // state or saving anything.
                    if (start == null) {
                        showToast(R.string.ax_alarm_select_start_time)
                        return@OnClickListener
                    }
                    if (end == null) {
                        showToast(R.string.ax_alarm_select_end_time)
                        return@OnClickListener
                    }
                    // Equal start and end are rejected as well as an end before the start.
                    if (start.timeInMillis >= end.timeInMillis) {
                        showToast(R.string.ax_alarm_led_cfg_tip)
                        return@OnClickListener
                    }

                    // 检查时间段上限（单位：小时）
                    val maxHours =
                        userConfigCap?.properties?.temporaryUserParam?.properties?.remainingValidTime?.maximum?.toIntOrNull()
                            ?: 720

                    // 把最大小时数转换成毫秒
                    val maxDurationMillis = maxHours * 3600 * 1000L
                    val currentDuration = end.timeInMillis - start.timeInMillis

                    // The limit is exclusive. Example with 720 hours: 720 × 3600 × 1000 =
                    // 2,592,000,000 ms, so exactly 30 days is rejected and the toast shows 720 /
                    // 24 = 30.
                    if (currentDuration >= maxDurationMillis) {
                        showToast(this.getFormatString(R.string.ax_alarm_out_of_time_format, maxHours / 24))
                        return@OnClickListener
                    }
                    // 所有校验通过，保存数据
                    startDate = start
                    // Only here are the chosen calendars stored, after all checks pass.
                    endDate = end

                    // The label shows the start and end on two lines.
                    binding?.tvUserTimePeriod?.let { tv ->
                        val startStr = StringUtil.convertToDateTimeString(startDate!!.time)
                        val endStr = StringUtil.convertToDateTimeString(endDate!!.time)
                        tv.text = startStr + "\n" + endStr
                    }

                }),
            customView = timeSettingView!!
        )

    }

    /**
     * Single-select popup over the known time plans with the current plan checked; choosing one
     * stores its id and updates the label.
     */
    private fun showTimePlanDlg() {
        val context = activity ?: return
        // Stored so the add action below can dismiss this popup.
        timePlanDialog =
            Popup.createShowSingleSelectPopup(context = context,
                title = getString(R.string.ax_alarm_time_scheduling),
                data = getFilteringTime(planId),
                isShowTileLine = false,
                // the other version's needAddButton = false (add row text ax_alarm_add_time_scheduling): no add row
                additionalOperationsText = null,
                dialogHeight = Util.dip2px(context, 400f), // the other version's popWidth
                addClick = {
                    AXPROWebConfigActivity.enter(
                        context,
                        null,
                        "/config/schedule/timeRange?type=add&iHolidayMax=12&bFromApp=true",
                        deviceIdObj
                    )
                    timePlanDialog?.dismiss()
                },
                onSelectData = { item ->
                    planId = item.data
                    if (planId != null) binding?.tvTimePlanItem?.text =
                        planList.find { it.planID == planId }?.planName ?: ""
                    else binding?.tvTimePlanItem?.text =
                        ""
                })
    }

    /**
     * A null argument hides the row just like false; a later updateUIByPermission can show or hide
     * it again from the permission capability.
     */
    fun setTimePlanVisible(isVisible: Boolean?) {
        binding?.layoutTimePlan?.visibility = if (isVisible == true) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the plan list contents and the selection from the host; the label is looked up in
     * the passed list, so an id with no match leaves it empty.
     */
    fun updateTimePlan(planId: Int? = null, planList: List<UserPermissionPlanResp>) {
        this.planId = planId
        this.planList.clear()
        this.planList.addAll(planList)
        binding?.tvTimePlanItem?.text = planList.find { it.planID == planId }?.planName ?: ""
    }

    /**
     * Converts plans to popup models, skipping plans without an id, checking the one equal to
     * currentId and sorting by id; a null currentId leaves every item unchecked.
     */
    private fun getFilteringTime(currentId: Int?): MutableList<PopViewModel<Int>> {
        val list = arrayListOf<PopViewModel<Int>>()
        planList.forEach {
            val id = it.planID?.toInt()
            if (id != null) {
                list.add(PopViewModel(id, it.planName?:"", currentId != null && id == currentId))
            }
        }
        if (list.isNotEmpty() && list.size > 1) list.sortBy { it.data }
        return list
    }

    /**
     * User name input whose OK button is enabled for lengths from nameMinSize to nameMaxSize
     * inclusive; saving stores the text as typed, without trimming.
     */
    private fun showUserNameInput() {
        val activity = activity ?: return
        val height = Util.dip2px(activity, 400f)
        Popup.showInputPopup(
            context = activity,
            title = getString(R.string.ax_alarm_user_name),
            editHint = getString(R.string.ax_alarm_please_input),
            buttonString = getString(R.string.ax_alarm_public_ok),
            isRequire = true, // the other version's isOnlyRightBtn
            dialogHeight = height,
            layoutCallback = { editText, _, bottomBtn ->

                if (userName != null) {
                    editText.setText(userName)
                    editText.setSelection(editText.text.length)
                }
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int, count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        val txtLen = s?.length ?: 0
                        bottomBtn.isEnabled = txtLen >= nameMinSize && txtLen <= nameMaxSize
                    }
                })
            },
            inputDataListener = { name ->
                if (name.trim().isEmpty()) {
                    // Whitespace-only names pass the length check but are rejected here, and the
                    // dialog is reopened so the user can try again.
                    showToast(R.string.ax_alarm_user_name_is_null)
                    showUserNameInput()
                    return@showInputPopup
                }

                userName = name
                binding?.tvUserName?.text = name
            }
        )
    }

    /**
     * Single-choice popup over the three user types, pre-checked from userTypeList. A selection
     * updates userTypeList, re-resolves the permission capability, refreshes the rows and toggles
     * the validity-period row.
     */
    private fun showUserPropertyDialog() {
        val context = this.context ?: return

        val items = arrayListOf<PopViewModel<String>>()
        items.add(
            PopViewModel(
                data = "normal",
                text = getString(R.string.ax_alarm_device_permission_permanent),
                isChecked = userTypeList?.find { it.data == "normal" }?.isChecked ?: false
            )
        )
        items.add(
            PopViewModel(
                data = "single",
                text = getString(R.string.ax_alarm_one_time),
                isChecked = userTypeList?.find { it.data == "single" }?.isChecked ?: false
            )
        )
        items.add(
            PopViewModel(
                data = "temporary",
                text = getString(R.string.ax_alarm_validity_period),
                isChecked = userTypeList?.find { it.data == "temporary" }?.isChecked ?: false
            )
        )

        // 弹窗
        val height = Util.dip2px(context, 400f)
        // The popup title uses the "temporary" string even though it lists all three types.
        // The other version's showSingleSelectPopup(needConfirmButton, autoDismiss = false, itemAutoCheck,
        // popWidth) is the current confirm-button single choice, showSingleCheckedPop.
        Popup.showSingleCheckedPop(
            context = context,
            title = getString(R.string.ax_alarm_temporary),
            data = items,
            dialogHeight = height,
            onSelectData = { selectedItem ->
                userTypeList?.forEach {
                    // All types are unchecked before the selected one is checked, so at most one
                    // stays checked for next() to pick up.
                    it.isChecked = false
                }
                userTypeList?.find { it.data == selectedItem.data }?.isChecked = true
                binding?.tvUserProperty?.text = selectedItem.text
                getUserPermissionCap()
                updateUIByPermission()
                if (selectedItem.data == "temporary") {
                    // The period row shows only for "temporary"; the saved dates are kept when
                    // switching away from it.
                    binding?.layoutUserTime?.visibility = View.VISIBLE
                    if (startDate == null || endDate == null) {
                        // Defaults cover now to now plus one day, a span that passes the default
                        // 720-hour limit when the user opens the period dialog.
                        startDate = Calendar.getInstance()
                        endDate = Calendar.getInstance()
                        endDate?.add(Calendar.DATE, 1)
                        binding?.tvUserTimePeriod?.let {
                            it.text = StringUtil.convertToDateTimeString(
                                startDate!!.time
                            ) + "\n" + StringUtil.convertToDateTimeString(
                                endDate!!.time
                            )
                        }
                    }
                } else {
                    binding?.layoutUserTime?.visibility = View.GONE
                }
            })
    }

    /**
     * Looks up three capabilities for the device and its data-manager version through the database
     * helper: AddUserInfo for length limits and validity hours, UserPushParams for the phone row,
     * UserPermissionCapList for keypadCap. The query runs on the IO scheduler, results arrive on
     * the main thread, and the subscription is registered with addDisposable.
     */
    private fun getUserParamCap() {
        val context = this.context ?: return
        val otapList = ArrayList<OTAPInfo>()
        // User Property
        otapList.add(
            OTAPInfo(
                domain = "UserMgr",
                function = "AddUserInfo",
                clazz = AddUserInfoCap::class.java
            )
        )
        // EventMessageMgr
        otapList.add(
            OTAPInfo(
                domain = "EventMessageMgr",
                function = "UserPushParams",
                clazz = UserPushParamsCap::class.java
            )
        )
        // UserMgr
        otapList.add(
            OTAPInfo(
                domain = "UserMgr",
                function = "UserPermissionCapList",
                clazz = UserPermissionCapListCap::class.java
            )
        )


        // Returns nothing when the fragment has no context, in which case the defaults stay in
        // force.
        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
            domainFunctions = otapList,
            context = context,
            deviceId = deviceId,
            kmpDeviceId = deviceIdObj.kmpDeviceId,
            version = dataManager.version
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).doOnSubscribe { d -> addDisposable(d) }
            .subscribe(object :
                AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(
                    this,
                    deviceSerial = deviceId
                ) {
                // Entries are matched by identifier; AddUserInfo carries its schema in inputData,
                // the other two in data.
                override fun onNext(propList: List<OtapCapResp.PropActionCap>) {
                    for (propAction in propList) {
                        // parse configs

                        if (propAction.identifier == "AddUserInfo") {

                            // The type check keeps the cast from failing when the entry carries a
                            // different payload.
                            if (propAction.inputData is AddUserInfoCap) {
                                userConfigCap = propAction.inputData as AddUserInfoCap?

                                // ******************************** 用户名称最大最小值 ********************************
                                userConfigCap?.let {
                                    it.properties?.userName?.let { cap ->
                                        cap.maxLength?.let { len -> nameMaxSize = len.toIntOrNull() ?: 32 }
                                        // Each limit is parsed as text: a value like "20" becomes
                                        // 20, a non-numeric one falls back to the default shown,
                                        // and a missing value leaves the field unchanged.
                                        cap.minLength?.let { len -> nameMinSize = len.toIntOrNull() ?: 1 }
                                    }

                                    // ******************************** 键盘密码最大最小值 ********************************
                                    it.properties?.keypadInfo?.properties?.keypadPassword?.let { cap ->
                                        cap.maxLength?.let { len -> keypadPwdMaxSize = len.toIntOrNull() ?: 6 }
                                        cap.minLength?.let { len -> keypadPwdMinSize = len.toIntOrNull() ?: 4 }
                                    }

                                    // ******************************** 胁迫密码最大最小值 ********************************
                                    it.properties?.keypadInfo?.properties?.duressPassword?.let { cap ->
                                        cap.maxLength?.let { len -> duressPwdMaxSize = len.toIntOrNull() ?: 6 }
                                        cap.minLength?.let { len -> duressPwdMinSize = len.toIntOrNull() ?: 4 }
                                    }
                                    // ******************************** 初始密码最大最小值 ********************************

                                    it.properties?.password?.let { cap ->
                                        cap.maxLength?.let { len -> initialPwdMaxSize = len.toIntOrNull() ?: 32 }
                                        cap.minLength?.let { len -> initialPwdMinSize = len.toIntOrNull() ?: 1 }
                                    }

                                }
                            }

                        } else if (propAction.identifier == "UserPushParams") {

                            // Stored so the phone dialog can read the minimum length later.
                            if (propAction.data is UserPushParamsCap) {
                                userPushParamsCap = propAction.data as UserPushParamsCap

                                //通知手机
                                val pushProperties = userPushParamsCap?.items?.properties?.let {
                                    it as? UserPushParamsCap.UserPushParamsObj
                                }
                                // The phone row is hidden only when the push properties exist but
                                // have no phoneNumList; when the properties themselves are absent
                                // or of another type the row stays.
                                if (pushProperties != null && pushProperties.phoneNumList == null) {
                                    binding?.layoutPhone?.visibility = View.GONE
                                }

                            }
                        } else if (propAction.identifier == "UserPermissionCapList") {
                            if (propAction.data is UserPermissionCapListCap) {
                                val capList = (propAction.data as UserPermissionCapListCap)

                                // True whenever the schema defines a keypadCodeMgr entry, whatever
                                // its content; next() uses it to choose between the two keypad tip
                                // texts.
                                keypadCap = capList.items
                                    ?.properties
                                    ?.remotePermission
                                    ?.properties
                                    ?.userMgrItem
                                    ?.properties
                                    ?.keypadCodeMgr != null

                            }
                        }
                    }
                }
            })
    }

    /**
     * Checks in order the user name, the initial password, the keypad warning, equal keypad and
     * duress codes, and the temporary dates; the first failure shows a message and returns null,
     * otherwise it returns a filled UserInfo.
     */
    fun next(): UserInfo? {
        // Null and empty names both stop here; blank names cannot reach this point because the
        // name dialog rejects them.
        if (userName.isNullOrEmpty()) {
            val faultTip = getString(AddUserFaultTypeEnum.userNameEmpty.resId)
            showEmptyUserName(faultTip = faultTip)
            return null
        }
        // 初始密码校验
        if (!initialPwd.isNullOrEmpty() && CheckPasswdUtils.checkAdmin123Name(
                initialPwd ?: "", userName ?: ""
            )
        ) {
            // Checked only when an initial password is set: a true result from
            // CheckPasswdUtils.checkAdmin123Name for the password and name blocks with the
            // password-rule dialog.
            val faultTip = getString(AddUserFaultTypeEnum.passwordError.resId)
            showErrorPassword(faultTip = faultTip)
            return null
        }

        // warnKeypad starts true; the OK button of showEmptyKeypadCode clears it, and AddUserActivity
        // sets it again after moving on to the next step.
        if (warnKeypad) {

            // The keypad check runs only while warnKeypad is true, that is until the user has
            // confirmed the warning once.
            val isKeypadPwdSet = !keypadPwd.isNullOrEmpty()

            // 已输入自定义胁迫码，或使用默认胁迫码 (duressMode == "auto")
            val isDuressConfigured = !duressPwd.isNullOrEmpty() || duressMode == "auto"

            // Example: keypad code saved, second duress button chosen with no custom code, so
            // duressMode stays null and duressPwd null, and the warning is shown.
            if (!isKeypadPwdSet || !isDuressConfigured) {
                val faultTipSb = StringBuilder()
                if (keypadCap) {
                    faultTipSb.append(getString(AddUserFaultTypeEnum.axproKeypadCodeTip.resId))
                } else {
                    faultTipSb.append(getString(AddUserFaultTypeEnum.axhomeKeypadCodeTip.resId))
                }
                // 确认后进入下一步
                showEmptyKeypadCode(faultTipSb.toString(), {
                    (activity as AddUserActivity).switchToNext()
                })
                // Null is returned even though confirming the dialog moves on through
                // AddUserActivity.switchToNext.
                return null
            }
        }

        // Both null also compare equal, and then neither branch fires, so a user without codes
        // passes. Example: keypad "1234" with duress "1234" shows the same-code toast; keypad
        // "1234" with the default duress code has a null duressPwd and passes.
        if (keypadPwd == duressPwd) {
            if (!keypadPwd.isNullOrEmpty()) {
                showToast(R.string.ax_alarm_keypad_duress_same_tip)
                return null
            }

            if (!duressPwd.isNullOrEmpty()) {
                showToast(R.string.ax_alarm_keypad_duress_same_tip)
                return null
            }
        }

        // The type is fixed to "operator", the same user type getUserPermissionCap searches for.
        val userInfo = UserInfo().apply {
            setUserType("operator")
            setUsername(userName)
            setOperatePwd(keypadPwd)
            setDuressPwd(this@AddBasicInfoFragment.duressPwd)
            setDuressMode(this@AddBasicInfoFragment.duressMode)

            // The plan id is set only when one was selected.
            this@AddBasicInfoFragment.planId?.let { setPlanID(it) }
            // The password and management flags are set only with an initial password; each flag
            // is set to true only when its permission is in mgrList.
            this@AddBasicInfoFragment.initialPwd?.let {
                setPassword(it)
                if (mgrList.contains(UserPermissionEnum.LocalUserMgr)) setLocalUserMgr(true)
                if (mgrList.contains(UserPermissionEnum.KeypadCodeMgr)) setKeypadCodeMgr(true)
                setUserMgr(localUserMgr)
            }

            // Each subsystem list that was built becomes a new list of its checked ids; an unbuilt
            // list leaves that field unset.
            subSystemList?.let { list ->
                setSubSystemArmDisarmList(ArrayList())
                subSystemArmDisarmList?.addAll(list.filter { it.isChecked }.mapNotNull { it.data })
            }
            armSubSystemList?.let { list ->
                setSubSystemArmList(ArrayList())
                subSystemArmList?.addAll(list.filter { it.isChecked }.mapNotNull { it.data })
            }
            disarmSubSystemList?.let { list ->
                setSubSystemDisarmList(ArrayList())
                subSystemDisarmList?.addAll(list.filter { it.isChecked }.mapNotNull { it.data })
            }
            // Takes the single checked user type, "normal", "single" or "temporary".
            userTypeList?.find { it.isChecked }?.let {
                setUserDuration(it.data)
            }

            //时效
            if (userDuration == "temporary") {
                // A return inside apply leaves next() itself, so no UserInfo is returned without
                // both dates.
                if (startDate == null) {
                    showToast(R.string.ax_alarm_select_start_time)
                    return null
                }

                if (endDate == null) {
                    showToast(R.string.ax_alarm_select_start_time)
                    return null
                }

                // Dates are sent as ISO time strings produced by StringUtil.formatToISOTime.
                startDate?.let {
                    setStartTime(StringUtil.formatToISOTime(it.time))
                }


                endDate?.let {
                    setEndTime(StringUtil.formatToISOTime(it.time))
                }
            }


            // An empty phone string is not sent.
            pushPhoneNo?.let {
                if (it.isNotEmpty()) {
                    setPushPhone(pushPhoneNo)
                }
            }

            // Null values from hidden capability rows are passed on unchanged.
            setRelayControlMgr(automationDevice)
            setDeviceControl(tapToRun)
            setDeactivationControl(this@AddBasicInfoFragment.deactivationControl)

        }
        return userInfo
    }

    /**
     * Lets the host hide the phone row directly.
     */
    fun hidePhoneLayout() {
        binding?.layoutPhone?.visibility = View.GONE
    }

    companion object {
        /**
         * Puts the permission DTO under "INTENT_USER_PERMISSION_CAP" and the device id under
         * "INTENT_DEVICE_ID"; the latter is required because deviceIdObj throws without it.
         */
        fun getInstance(
            userPermissionCap: UserPermissionDTO? = null, deviceId: DeviceId,
        ): AddBasicInfoFragment {
            return AddBasicInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "INTENT_USER_PERMISSION_CAP", userPermissionCap
                    )
                    putParcelable("INTENT_DEVICE_ID", deviceId)
                }
            }
        }

    }

    /**
     * Read fresh on each call from the alarm store; a device missing from the store gives an empty
     * list, so the subsystem popups show no items.
     */
    private fun getSubSystemInfoList(): List<SubsysInfo> {
        return LegacySubsystemMapper.toSubsysInfoList(
            kmpDependencies.alarmStore.getDevice(deviceIdObj.kmpDeviceId)?.subsystems
                ?: emptyList()
        )
    }

    /**
     * Picks the first permission capability for an operator with local scope whose duration equals
     * the checked user type, with "normal" as the default. When none matches, userPermissionCap
     * becomes null and updateUIByPermission hides every optional row.
     */
    private fun getUserPermissionCap() {
        var userType: String = "normal"
        userTypeList?.find { it.isChecked }?.let {
            userType = it.data ?: "normal"
        }
        userPermissionCap = dataManager.userPermissionCapList.firstOrNull {
            it.userType == "operator" && it.userScope == "local" && it.userDuration == userType
        }
        // The cached dialog holds the old item list, so it is dropped to force a new one over the
        // rebuilt userMgrList.
        operateUserMgrActionDialog = null // 确保释放
        userMgrList.clear()

        // 按已选权限重建用户管理选项
        val localUserMgrLocal = mgrList.contains(UserPermissionEnum.LocalUserMgr)
        val keypadCodeMgrLocal = mgrList.contains(UserPermissionEnum.KeypadCodeMgr)

        if (userPermissionCap?.remotePermission?.userMgrItem?.localUserMgr == true) {
            val localUserMgrItem = MgrPopupItem(UserPermissionEnum.LocalUserMgr)
            localUserMgrItem.id = "user"
            localUserMgrItem.isEnabled = true
            localUserMgrItem.isChecked = localUserMgrLocal
            localUserMgrItem.text = getString(UserPermissionEnum.LocalUserMgr.resId)
            localUserMgrItem.dependents = mutableListOf("keypad") // 被依赖项
            userMgrList.add(localUserMgrItem)

        }
        if (userPermissionCap?.remotePermission?.userMgrItem?.keypadCodeMgr == true) {
            val keypadCodeMgrItem = MgrPopupItem(UserPermissionEnum.KeypadCodeMgr)
            keypadCodeMgrItem.id = "keypad"
            // As in initView, the keypad item starts enabled only when either permission is
            // already selected in mgrList.
            keypadCodeMgrItem.isEnabled = keypadCodeMgrLocal || localUserMgrLocal
            keypadCodeMgrItem.isChecked = keypadCodeMgrLocal
            keypadCodeMgrItem.text = getString(UserPermissionEnum.KeypadCodeMgr.resId)
            keypadCodeMgrItem.dependencies = mutableListOf("user") // 依赖项
            userMgrList.add(keypadCodeMgrItem)
        }

    }
}
