/*
 * Shows one alarm-panel user's details and lets the signed-in user change that user's permissions,
 * passcodes, phone number, validity period, linked sub-systems and time schedule. onCreate runs
 * initData, which reads the cached capabilities from the device's data manager and picks the
 * permission capability matching the user's type, scope and duration. It then runs initView, which
 * wires rows and switches to numbered click and switch listeners, and finally showUserInfo, which
 * renders the values and enables or dims each row based on what currentUserInfo may change. Every
 * edit builds a fresh UserPermissionDTO or UserConfigDTO carrying only the changed fields and
 * hands it to the presenter. View-contract callbacks such as getUserCapSuccess, modifySuccess and
 * deleteSuccess update the shared state, and the modified flag decides whether the caller receives
 * RESULT_OK.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import app.device.CommonUtils2
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BasePopupView
import ezpm.callbacks8.UserDetailClickListener
import ezpm.callbacks8.UserDetailSwitchListener
import ezpm.path.PathOps
import ezpm.service.ServiceLocator
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.common.widget.MultiSelectDialog
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.constant.UserPermissionEnum
import hik.common.os.axalarmmodule.databinding.ActivityUserDetailAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.cap.user.UserCtrlParamsCap
import hik.common.os.axalarmmodule.http.cap.user.UserInfoCfgListCap
import hik.common.os.axalarmmodule.http.cap.user.UserPermissionCapListCap
import hik.common.os.axalarmmodule.http.cap.user.UserPermissionPlanCap
import hik.common.os.axalarmmodule.http.cap.user.UserPushParamsCap
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.resp.EventMessageSupportResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionPlanResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjector
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjectorImpl
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.setting.user.UserInfoUtil
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.card.CardListActivity
import hik.common.os.axalarmmodule.setting.user.model.MgrPopupItem
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.setting.user.view.TimePeriodSettingView
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataBus
import hik.common.os.axalarmmodule.utils.livedatabus.UserPermissionEvent
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.deviceconfigwebview.utils.ActivityManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * Edits a user's details and permissions.
 */
class UserDetailActivity : BaseActivity(), UserDetailContract.View, UserMgrDetailInterface, DataListenerManager.TimeSchedulerListener {
    companion object {
        /**
         * Builds an installer-restore request from the multi-check popup. Only fields the
         * capability marks as supported are written; any other field stays null in the fresh
         * InstallerRestoreItemDTO, so the request does not carry it.
         */
        private fun onInstallRestoreSelected(activity: UserDetailActivity, items: List<PopViewModel<out UserPermissionEnum>>) {
            var request: UserPermissionDTO = activity.getSecurityPermissionReq();
            // getSecurityPermissionReq already created securityCP, so the safe call always reaches
            // a real object here.
            request.securityCP?.installerRestore = UserPermissionDTO.SecurityCPDTO.InstallerRestoreItemDTO()

            // An item missing from the popup list counts as unchecked, because find returns null
            // and the elvis operator turns that into false.
            if (activity.userPermissionCap?.securityCP?.installerRestore?.restoreAckAlarmCfg == true) {
                request.securityCP?.installerRestore?.restoreAckAlarmCfg = items.find { it.data == UserPermissionEnum.ConfirmAlarmRestore }?.isChecked ?: false;
            }
            if (activity.userPermissionCap?.securityCP?.installerRestore?.restoreAntiCfg == true) {
                request.securityCP?.installerRestore?.restoreAntiCfg = items.find { it.data == UserPermissionEnum.TamperRestore }?.isChecked ?: false;
            }

            // permissionCapType is true only when initData chose the local permission capability;
            // a null value is passed as false.
            activity.presenter.setUserPermission(request, activity.permissionCapType == true);
        }

        @Suppress("DEPRECATED_SINCE_KOTLIN", "DEPRECATION")
        fun enter(activity: Activity, userInfo: UserInfo, deviceId: DeviceId? = null) {
            val intent = Intent(activity, UserDetailActivity::class.java)
            intent.putExtra("INTENT_USER_INFO", userInfo)
            // The extra is only added when a device id is given; see deviceIdObj for what happens
            // without it.
            if (deviceId != null) {
                intent.putExtra("INTENT_DEVICE_ID", deviceId)
            }
            activity.startActivityForResult(intent, 1011)
        }

        /**
         * Applies the result of the linked user-management dialog opened by
         * changeOperateUserMgrDetailDialog.
         */
        private fun onOperateUserMgrSelected(activity: UserDetailActivity, selectedOptions: List<MgrPopupItem<UserPermissionEnum>>) {
            val request: UserPermissionDTO = activity.getPermissionReq()
            request.userMgrItem = UserPermissionDTO.UserMgrItemDTO()
            // Unlike the other handlers, a missing option leaves the field null instead of false.
            request.userMgrItem?.localUserMgr = selectedOptions.find { it.data == UserPermissionEnum.LocalUserMgr }?.isChecked
            request.userMgrItem?.keypadCodeMgr = selectedOptions.find { it.data == UserPermissionEnum.KeypadCodeMgr }?.isChecked
            // The top-level userMgr flag copies localUserMgr, so unchecking local user management
            // also turns user management off as a whole.
            request.userMgr = request.userMgrItem?.localUserMgr
            // This request always passes false as the capability-type flag, whatever initData
            // chose.
            activity.presenter.setUserPermission(request, false)
        }


        /**
         * Writes the user-management sub-items from a checked popup list. An empty list only turns
         * userMgr off; otherwise each supported sub-item gets its checked state and unsupported
         * ones stay null.
         */
        private fun applyUserMgrDetail(activity: UserDetailActivity, data: List<PopViewModel<*>>) {
            val permissionReq = activity.getPermissionReq()
            if (data.isEmpty()) {
                permissionReq.userMgr = false
            } else {
                permissionReq.userMgr = true
                permissionReq.userMgrItem = UserPermissionDTO.UserMgrItemDTO()
                if (activity.userPermissionCap?.userMgrItem?.localUserMgr == true) {
                    permissionReq.userMgrItem?.localUserMgr =
                        data.firstOrNull { it.data == UserPermissionEnum.LocalUserMgr }?.isChecked ?: false
                }
                if (activity.userPermissionCap?.userMgrItem?.remoteUserMgr == true) {
                    permissionReq.userMgrItem?.remoteUserMgr =
                        data.firstOrNull { it.data == UserPermissionEnum.CloudUserMgr }?.isChecked
                            ?: false
                }
                if (activity.userPermissionCap?.userMgrItem?.keypadCodeMgr == true) {
                    permissionReq.userMgrItem?.keypadCodeMgr =
                        data.firstOrNull { it.data == UserPermissionEnum.KeypadCodeMgr }?.isChecked
                            ?: false
                }
            }
            // When view-device may be changed, granting any user-management item also sets
            // viewDevice to true in the same request.
            if (activity.viewDevicesEnable) {
                if (data.firstOrNull { it.isChecked } != null) {
                    permissionReq.securityCP = UserPermissionDTO.SecurityCPDTO()
                    permissionReq.securityCP?.viewDevice = true
                }
            }
            activity.presenter.setUserPermission(permissionReq, activity.permissionCapType == true)
        }

        /**
         * Any load error, whatever its type, triggers a full reload through presenter.getData().
         */
        private fun onLoadErrorRetry(activity: UserDetailActivity, e: LoadResultEnum) {
            // 发生异常时重新获取全部数据
            activity.presenter.getData()
        }



        /**
         * Prepares the input popup for the initial password: visible-password typing, an empty
         * field with the cursor at the end, and a watcher that enables submit.
         */
        private fun configureInitialPwdInput(
            activity: UserDetailActivity,
            input: EditText,
            hint: TextView,
            submit: AppCompatButton,
        ) {
            input.inputType = android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            // The filter caps typed length at initialPwdMaxSize; the watcher checks the size again
            // on each change.
            input.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(activity.initialPwdMaxSize),
            )
            // The field starts empty because the current password is never shown; setSelection
            // then places the cursor at index 0.
            input.setText("")
            input.setSelection(input.text.length)
            input.addTextChangedListener(
                UserDetailActivityShowInitialPwdDlgTextWatcher(activity, input, submit, hint),
            )
        }

        /**
         * Saves the typed initial password. The second argument to setUserParamConfig is derived
         * from the user's current activation status.
         */
        private fun handleInitialPwdInput(
            activity: UserDetailActivity,
            text: String,
        ) {
            activity.getUserConfigReq().run {
                password = text
                // Example: status "notConfigured" sends "noActivated", any other non-null status
                // such as "activated" sends "activated", and a null status sends null.
                val state = when {
                    activity.userInfo?.userActivationStatus == "notConfigured" ->
                        "noActivated"
                    activity.userInfo?.userActivationStatus != null ->
                        "activated"
                    else -> null
                }
                activity.presenter.setUserParamConfig(this, state)
            }
        }

        /**
         * Prepares the phone input popup: it shows the hint, attaches the phone watcher, switches
         * to phone typing and prefills the saved number.
         */
        private fun configurePhoneInput(
            activity: UserDetailActivity,
            input: EditText,
            hint: TextView,
            submit: AppCompatButton,
        ) {
            hint.visibility = View.VISIBLE
            hint.setText(R.string.ax_alarm_phone_individual_msg)
            hint.setTextColor(
                ContextCompat.getColor(activity, R.color.alarm_color_black_a60),
            )
            input.addTextChangedListener(
                UserDetailActivityShowPhoneInputTextWatcher(input, activity, submit, hint),
            )
            input.inputType = android.text.InputType.TYPE_CLASS_PHONE
            // The number is only prefilled when pushPhone is set; otherwise the field keeps
            // whatever the popup gives it.
            activity.userInfo?.pushPhone?.let { phone ->
                input.setText(phone)
                input.setSelection(
                    input.text.toString()
                        .length,
                )
            }
            // The submit button's initial state is set here from the prefilled length; after that,
            // the attached watcher takes over.
            val len = PathOps.textLength(input)
            // Minimum phone length from the push params capability, 0 when not given
            val min = activity.userPushParamsCap?.items
                ?.properties
                ?.let { properties ->
                    properties as UserPushParamsCap.UserPushParamsObj?
                }
                ?.phoneNumList
                ?.items
                ?.minLength
                ?.toIntOrNull() ?: 0
            // Example: with minLength "8", a length of 7 leaves submit disabled. A missing or
            // non-numeric minLength gives 0, so any length, even empty, enables it.
            submit.isEnabled = len >= min
        }

        /**
         * Sends the number as it comes from the popup; all length checks happen in the input setup
         * and its watcher.
         */
        private fun handlePhoneInput(
            activity: UserDetailActivity,
            phone: String,
        ) {
            activity.presenter.setUserPushPhone(phone)
        }

        /**
         * Prepares the keypad or duress passcode popup. The isDurass flag is passed on to the
         * watcher, which can then tell the two passcode kinds apart.
         */
        private fun configureKeypadPwdInput(
            isDurass: Boolean,
            activity: UserDetailActivity,
            edittext: EditText,
            hint: TextView,
            submit: AppCompatButton,
        ) {
            // Numeric password typing keeps the keyboard to digits and hides the entered text.
            edittext.inputType = android.text.InputType.TYPE_CLASS_NUMBER or
                android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
            edittext.addTextChangedListener(
                UserDetailActivityShowKeypadPwdDlgTextWatcher(
                    isDurass,
                    activity,
                    edittext,
                    submit,
                    hint,
                ),
            )
        }

        /**
         * Saves a keypad or duress passcode inside a fresh KeypadInfoDTO, so only the passcode
         * being edited is set in the request.
         */
        private fun handleKeypadPwdInput(
            activity: UserDetailActivity,
            isDurass: Boolean,
            text: String,
        ) {
            activity.getUserConfigReq().run {
                val key = UserConfigDTO.KeypadInfoDTO()
                keypadInfo = key
                keypadInfo.let {
                    // A duress passcode typed by hand is marked "custom" and saved at once.
                    if (isDurass) {
                        it?.duressPassword = text
                        it?.duressPasswordMode = "custom"
                        activity.presenter.setUserParamConfig(this)
                    } else {
                        it?.keypadPassword = text
                        // Installers skip the duress question and save the keypad passcode
                        // directly; showUserInfo also hides the duress row for them.
                        if (activity.userInfo?.isInstaller == true) {
                            activity.presenter.setUserParamConfig(this)
                        } else {
                            // Other users are first asked whether the duress passcode should be
                            // derived from this keypad passcode; the dialog then decides what gets
                            // saved.
                            activity.showDefaultDuressDialog(this)
                        }
                    }
                }
            }
        }

    }

    /**
     * Assigned in onCreate only after userInfo is known to be non-null; clicks and async results
     * that use it arrive after onCreate returns.
     */
    internal lateinit var presenter: UserDetailPresenter

    private lateinit var binding: ActivityUserDetailAxalarmmoduleBinding

    /**
     * The user being edited. It is read from the intent in initData and is also changed in place
     * by onActivityResult; a null value makes onCreate finish.
     */
    var userInfo: UserInfo? = null

    /**
     * Push-parameter capability, first taken from the data manager and later replaced by
     * getUserCapSuccess; it decides the phone row and minimum phone length.
     */
    var userPushParamsCap: UserPushParamsCap? = null

    /**
     * Always the remote permission part of the matched capability, even when userPermissionCap
     * uses the local part; it controls the view-device row.
     */
    private var remotePermissionCap: UserPermissionDTO? = null

    /**
     * The capability used to build and show most permission rows: the local permission when it
     * exists, otherwise the remote one.
     */
    private var userPermissionCap: UserPermissionDTO? = null

    /**
     * The capability entry whose userType, userScope and userDuration all equal the edited user's
     * values; null when no entry matches.
     */
    private var operateUserPermissionCap: UserPermissionCapResp? = null

    private var userInfoCfgListCap: UserInfoCfgListCap? = null

    private var hostStatusResp: HostStatusResp? = null

    private var eventMessageSupportResp: EventMessageSupportResp? = null

    private var userCtrlParamsCap: UserCtrlParamsCap? = null

    /**
     * The signed-in user for this device; its rights decide which rows are enabled and which
     * dialogs are editable.
     */
    private var currentUserInfo: UserInfo? = null

    /**
     * The signed-in user's remote permission capability; a non-null userMgrItem switches passcode
     * and phone enabling to the finer local/remote checks.
     */
    private var currentUserPermissionCap: UserPermissionCapListCap.RemotePermissionCapObj? = null

    /**
     * 胁迫密码最小范围
     */
    var duressMinSize = 4

    /**
     * 胁迫密码最大范围
     */
    var duressMaxSize = 6

    /**
     * Keypad passcode length limits, defaulting to 4 and 6 and overwritten from the keypadPassword
     * capability in initData and getUserCapSuccess.
     */
    var keypadMinSize = 4

    var keypadMaxSize = 6

    /**
     * Opens the editable installer-restore popup, prefilled from the user's current state;
     * confirming passes the items to onInstallRestoreSelected.
     */
    private fun changeInstallRestoreDlg() {
        Popup.showMultipleCheckedPop(
            this@UserDetailActivity,
            getString(R.string.ax_alarm_installer_restore),
            UserInfoUtil.getInstallerRestorePermission(this@UserDetailActivity, userInfo, userPermissionCap),
            getString(R.string.ax_alarm_public_ok),
            dialogHeight = Util.dip2px(this@UserDetailActivity, 400f),
            isScrollTitleStyle = false,
        ) { items ->
            onInstallRestoreSelected(this@UserDetailActivity, items)
        }
    }

    /**
     * Builds the linked check list for a local operator's user management. Only items present in
     * the remote capability are added, so the list may hold zero, one or two items.
     */
    private fun changeOperateUserMgrDetailDialog() {
        val list = ArrayList<MgrPopupItem<UserPermissionEnum>>()
        // Local user management is always enabled and is checked when the user already has it.
        if (operateUserPermissionCap?.remotePermission?.userMgrItem?.localUserMgr == true) {
            val permission = UserPermissionEnum.LocalUserMgr
            val item = MgrPopupItem(permission)
            item.id = "user"
            item.isEnabled = true
            item.isChecked = userInfo?.localUserMgr == true
            item.text = getString(permission.resId)
            // The ids link the two items: "keypad" depends on "user", so the dialog can tie keypad
            // code management to local user management.
            item.dependents = mutableListOf("keypad")
            list.add(item)
        }
        if (operateUserPermissionCap?.remotePermission?.userMgrItem?.keypadCodeMgr == true) {
            val permission = UserPermissionEnum.KeypadCodeMgr
            val item = MgrPopupItem(permission)
            item.id = "keypad"
            // Keypad code management can only be changed when the user already has local user or keypad code management
            item.isEnabled = userInfo?.localUserMgr == true || userInfo?.keypadCodeMgr == true
            item.isChecked = userInfo?.keypadCodeMgr == true
            item.text = getString(permission.resId)
            item.dependencies = mutableListOf("user")
            list.add(item)
        }
        // The dialog is created once and reused, so the item list built on the first call is the
        // one it keeps.
        if (operateUserMgrActionDialog == null) {
            operateUserMgrActionDialog = AddUserMgrDetailDialogFragment<UserPermissionEnum>(
                getString(R.string.ax_alarm_user_manager),
                list
            ) { selectedOptions ->
                onOperateUserMgrSelected(this@UserDetailActivity, selectedOptions)
            }
        }
        operateUserMgrActionDialog?.show(supportFragmentManager, "linked_checkbox_dialog")
    }

    /**
     * Start and end of the last validity period the user confirmed in the time-period popup; they
     * are only read inside that popup's handler.
     */
    private var startDate: Calendar? = null

    private var endDate: Calendar? = null

    /**
     * These read-only sheets are created on first use and then reused; their item lists are filled
     * only when the sheet is created.
     */
    private var subListActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null

    private var userMgrActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null

    private var systemMgrActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null

    private var subSystemArmActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null

    private var subSystemDisarmActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null

    private var installRestoreActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null

    private var operateUserMgrActionDialog: AddUserMgrDetailDialogFragment<UserPermissionEnum>? = null

    /**
     * Initial password length limits; the max feeds the input's LengthFilter, and the min is read
     * through the public field.
     */
    var initialPwdMaxSize = 16

    var initialPwdMinSize = 8

    /**
     * Set by initData: true when the local permission capability was chosen and false otherwise;
     * passed on to most setUserPermission calls.
     */
    private var permissionCapType: Boolean? = null

    private var timeSettingView: TimePeriodSettingView? = null

    private var timePlanDialog: BasePopupView? = null

    /**
     * Set by modifySuccess and cleared by deleteSuccess. When true, finish and onBackPressed
     * return RESULT_OK to the caller.
     */
    private var modified = false

    /**
     * Maximum number of plans to search, taken from the plan capability schema; 256 when the
     * schema gives no maximum.
     */
    private var planListMax: Int = 256

    /**
     * Whether the device supports time plans. It starts true and is set false when the plan
     * capability cannot be read or parsed.
     */
    private var timePlanCap: Boolean? = true

    /**
     * Passed to the system-management popup; set in initData for cloud admins under the
     * gray-config and installer condition.
     */
    private var sysMgrPermissionDisable: Boolean = false

    /**
     * Recomputed on every showUserInfo call. When true, any request that grants a management right
     * also sets viewDevice true.
     */
    private var viewDevicesEnable: Boolean = false

    /**
     * 修改布防权限
     */
    private fun changeSubSystemArmPermission() {

        // Opens the editable arm-permission popup. Confirming replaces the user's arm sub-system
        // list with the checked sub-systems.
        val title = getString(R.string.ax_alarm_action_arm)

        // The true argument asks for the list in its editable form; the read-only sheet passes
        // false.
        val checkViewModelList = UserInfoUtil.getSubSystemArmPermission(this, userInfo, true, kmpDeviceId)

        val subSystemString = getString(R.string.ax_alarm_public_ok)

        // The popup is 400 dp tall, converted to pixels for this screen's density.
        Popup.showMultipleCheckedPop(this, title, checkViewModelList, subSystemString, null, Util.dip2px(this, 400f), false, null) { result ->

            val permissionReq = getPermissionReq()
            // A fresh SecurityCPDTO means the request carries only the arm fields set below.
            permissionReq.securityCP = UserPermissionDTO.SecurityCPDTO()
            permissionReq.securityCP?.subSystemArmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
            // The mode is always "assigned" here, because the request sends an explicit sub-system
            // list.
            permissionReq.securityCP?.subSystemArmItem?.subSystemMode = "assigned"

            // The list is reset before the checked ids are added, so it holds exactly the current
            // selection.
            permissionReq.securityCP?.subSystemArmItem?.let { CommonUtils2.resetSubSystemList(it) }

            // An empty result turns arm management off. An unchecked item does not, so a list with
            // nothing checked still sends subSystemArmMgr true with an empty list.
            if (result.isEmpty()) {
                permissionReq.securityCP?.subSystemArmMgr = false
            } else {
                permissionReq.securityCP?.subSystemArmMgr = true

                result.forEach { viewModel ->

                    if (viewModel.isChecked) {
                        // Only checked entries are added; their data values are the sub-system
                        // ids.
                        permissionReq.securityCP?.subSystemArmItem?.subSystemList?.add((viewModel.data))
                    }
                }
            }

            // Example: checking sub-systems 1 and 3 sends subSystemArmMgr true, mode "assigned"
            // and the list [1, 3].
            presenter.setUserPermission(permissionReq, permissionCapType == true)
        }
    }

    /**
     * 修改撤防权限
     */
    private fun changeSubSystemDisarmPermission() {

        // Disarm counterpart of changeSubSystemArmPermission; it fills subSystemDisarmItem and
        // subSystemDisarmMgr the same way.
        val title = getString(R.string.ax_alarm_disarm_silence_alarm)

        val checkViewModelList = UserInfoUtil.getSubSystemDisarmPermission(this, userInfo, true, kmpDeviceId)

        val subSystemString = getString(R.string.ax_alarm_public_ok)

        Popup.showMultipleCheckedPop(this, title, checkViewModelList, subSystemString, null, Util.dip2px(this, 400f), false, null) { result ->

            val permissionReq = getPermissionReq()
            // A fresh SecurityCPDTO keeps the arm fields out of this request.
            permissionReq.securityCP = UserPermissionDTO.SecurityCPDTO()
            permissionReq.securityCP?.subSystemDisarmItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
            permissionReq.securityCP?.subSystemDisarmItem?.subSystemMode = "assigned"

            permissionReq.securityCP?.subSystemDisarmItem?.let { CommonUtils2.resetSubSystemList(it) }

            // As with arming, only an empty result turns disarm management off.
            if (result.isEmpty()) {
                permissionReq.securityCP?.subSystemDisarmMgr = false
            } else {
                permissionReq.securityCP?.subSystemDisarmMgr = true

                result.forEach { viewModel ->

                    if (viewModel.isChecked) {
                        permissionReq.securityCP?.subSystemDisarmItem?.subSystemList?.add((viewModel.data))
                    }
                }
            }

            // Example: checking only sub-system 2 sends subSystemDisarmMgr true, mode "assigned"
            // and the list [2].
            presenter.setUserPermission(permissionReq, permissionCapType == true)
        }
    }

    /**
     * Opens the editable system-management popup. Confirming sends alarmParamMgr together with the
     * supported alarmParamItem sub-rights.
     */
    private fun changeSystemMgrDetailDlg(){

        val title = getString(R.string.ax_alarm_system_manage)
        val cancel = getString(R.string.ax_alarm_public_ok)

        val infoList = UserInfoUtil.getSystemMgrDetailPermission(this, userInfo, userPermissionCap)

        // sysMgrPermissionDisable is passed to the popup, which receives it together with the list
        // items.
        Popup.showNewMultipleCheckedPop(this, title, infoList, cancel, null, Util.dip2px(this, 400f), false, sysMgrPermissionDisable, null, { result ->

            val permissionReq = getPermissionReq()
            permissionReq.securityCP = UserPermissionDTO.SecurityCPDTO()

            // An empty result turns system management off and sends no alarmParamItem at all.
            if (result.isEmpty()) {
                permissionReq.securityCP?.alarmParamMgr = false
            } else {
                permissionReq.securityCP?.alarmParamMgr = true
                permissionReq.securityCP?.alarmParamItem = UserPermissionDTO.SecurityCPDTO.AlarmParamItemDTO()

                // Only items the device supports are written back
                if (userPermissionCap?.securityCP?.alarmParamItem?.notificationSettingMgr == true)
                    permissionReq.securityCP?.alarmParamItem?.notificationSettingMgr =
                            result.firstOrNull { it.data == UserPermissionEnum.NotificationMgr }?.isChecked ?: false

                if (userPermissionCap?.securityCP?.alarmParamItem?.panelSettingMgr == true)
                    permissionReq.securityCP?.alarmParamItem?.panelSettingMgr =
                            result.firstOrNull { it.data == UserPermissionEnum.PanelSettingMgr }?.isChecked ?: false

                if (userPermissionCap?.securityCP?.alarmParamItem?.childDevSettingMgr == true)
                    permissionReq.securityCP?.alarmParamItem?.childDevSettingMgr =
                            result.firstOrNull { it.data == UserPermissionEnum.ExtDevSettingMgr }?.isChecked ?: false

                if (userPermissionCap?.securityCP?.alarmParamItem?.talviToMgr == true)
                    permissionReq.securityCP?.alarmParamItem?.talviToMgr =
                            result.firstOrNull { it.data == UserPermissionEnum.SubSysSettingMgr }?.isChecked ?: false

                if (userPermissionCap?.securityCP?.alarmParamItem?.privacySettingMgr == true)
                    permissionReq.securityCP?.alarmParamItem?.privacySettingMgr =
                            result.firstOrNull { it.data == UserPermissionEnum.PrivacySettingMgr }?.isChecked ?: false

                if (userPermissionCap?.securityCP?.alarmParamItem?.advancedSettingMgr == true)
                    permissionReq.securityCP?.alarmParamItem?.advancedSettingMgr =
                            result.firstOrNull { it.data == UserPermissionEnum.AdvancedSettingMgr }?.isChecked ?: false
            }

            // When view-device may be changed, any checked system-management item also grants
            // viewDevice.
            if (viewDevicesEnable) {
                val mulPopViewModel = result.find { it.isChecked }
                if (mulPopViewModel != null) {
                    permissionReq.securityCP?.viewDevice = true
                }
            }
            presenter.setUserPermission(permissionReq, permissionCapType == true)
        })
    }

    /**
     * Shows the user-management items as a multi-check popup; the confirm callback is empty, so no
     * request is sent from here.
     */
    private fun changeUserMgrDetailDlg(){

        val title = getString(R.string.ax_alarm_user_manager)
        val cancel = getString(R.string.ax_alarm_public_ok)

        val infoList = UserInfoUtil.getUserMgrDetailPermission(this, userInfo, userPermissionCap)

        Popup.showMultipleCheckedPop(this, title, infoList, cancel, null, Util.dip2px(this, 400f), false, null) { }
    }

    /**
     * The device id parcel from the intent, read once on first use; the non-null assertion throws
     * if the extra is missing.
     */
    private val deviceIdObj by lazy {
        DeviceId::class.java.let {
            IntentCompat.getParcelableExtra(
                intent,
                "INTENT_DEVICE_ID",
                it,
            )!!
        }
    }

    /**
     * Serial used for the data manager, user cache and capability lookups.
     */
    private val deviceId by lazy { deviceIdObj.deviceSerial }

    /**
     * Id used for the KMP store, the sub-system name resolver and the legacy projector.
     */
    private val kmpDeviceId by lazy { deviceIdObj.kmpDeviceId }

    private val legacyProjector: AlarmLegacyCacheProjector by lazy {
        AlarmLegacyCacheProjectorImpl()
    }

    /**
     * Runtime data for this device's serial. Its cached capabilities feed initData, and
     * isLowPowerMode drives the disabling done in showUserInfo.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId)
    }

    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Platform user info used by getDisplayName for the title and user name rows.
     */
    private val hcUserInfo: PlatformUserInfo? by lazy {
        kmpDependencies.getPlatformUserInfo.invoke(deviceIdObj.kmpDeviceId)
    }

    /**
     * Turns planList into single-select items. The item whose plan id equals selectItem is
     * pre-checked, and plans without a planID are skipped.
     */
    private fun getFilteringTime(selectItem: Int?): List<PopViewModel<Int>> {
        val filteringList = mutableListOf<PopViewModel<Int>>()
        for (planResp in planList) {
            planResp.planID?.let { planId -> filteringList.add(PopViewModel(
                planId.toInt(),
                planResp.planName ?: "",
                selectItem != null && planId.toInt() == selectItem,
            )) }
        }
        // Sorted by plan id. Example: plans 3, 1 and 2 are shown in the order 1, 2, 3; a null
        // selectItem leaves every item unchecked.
        filteringList.sortBy { it.data }
        return filteringList
    }

    /**
     * Each edit starts from this minimal request holding only the user's id and type, so unset
     * fields are not sent.
     */
    private fun getPermissionReq(): UserPermissionDTO = UserPermissionDTO().apply {
        id = userInfo?.userId
        userType = userInfo?.userType
    }

    /**
     * Same as getPermissionReq but with an empty SecurityCPDTO ready for security fields.
     */
    private fun getSecurityPermissionReq(): UserPermissionDTO = getPermissionReq().apply {
        securityCP = UserPermissionDTO.SecurityCPDTO()
    }

    /**
     * Base config request. The password is explicitly null so that only the fields set by the
     * caller are filled.
     */
    private fun getUserConfigReq() = UserConfigDTO().apply {
        this.id = userInfo?.userId
        this.userName = userInfo?.username
        this.password = null
    }

    /**
     * Loads the time-plan capability on an IO thread and handles it on the main thread. On success
     * it stores the plan limit, starts the plan search and shows the plan row; on a bad schema or
     * error it hides the row.
     */
    private fun getUserTimePlanCap(showLoading: Boolean) {
        AlarmModuleDbHelper.getDeviceCap(
            "UserMgr", "SearchUserPermissionPlan", null,
            null, null, this, deviceId, deviceIdObj.kmpDeviceId, dataManager.version,
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnSubscribe {
            // The subscription is handed to addDisposable as soon as it starts.
            addDisposable(it)
        }.subscribe(object : AXEcoSubscriber<OtapCapResp.PropActionCap>(this, false, deviceSerial = deviceId) {
            override fun onNext(t: OtapCapResp.PropActionCap) {
                // A capability without an input schema leaves the state and the row as they are.
                val schema = t.input?.schema ?: return
                val searchPermissionCap = object : TypeToken<UserPermissionPlanCap.SchemaDTO>() {}.type
                val capabilityDTO: UserPermissionPlanCap.SchemaDTO =
                    JsonUtils.fromJson(schema, searchPermissionCap) ?: run {
                        timePlanCap = false
                        binding.layoutTimePlan.visibility = View.GONE
                        return
                    }
                // Example: a schema maximum of 100 limits the search to 100 plans; without one the
                // search uses 256.
                planListMax = capabilityDTO.properties?.maxResults?.maximum?.toInt() ?: 256
                presenter.searchUserPermissionPlan(planListMax, showLoading)
                timePlanCap = true
                binding.layoutTimePlan.visibility = View.VISIBLE
            }

            // Any error marks time plans unsupported and hides the plan row, after the base
            // subscriber has handled the error.
            override fun onError(e: Throwable) {
                super.onError(e)
                timePlanCap = false
                binding.layoutTimePlan.visibility = View.GONE
            }
        })
    }

    // end region

    private fun initData() {
        // The user comes from the intent extra written by enter(); when it is missing, onCreate
        // finishes after initData and initView have run.
        userInfo = intent.getParcelableExtra("INTENT_USER_INFO")
        // These values come from local caches first; getUserCapSuccess replaces them later.
        hostStatusResp = legacyProjector.getHostStatus(deviceIdObj.kmpDeviceId)
        userInfoCfgListCap = dataManager.userInfoCfgListCap
        // 用户推送参数
        userPushParamsCap = dataManager.userPushParamsCap
        // 用户控制参数
        userCtrlParamsCap = dataManager.userCtrlParamsCap
        // Only a numeric length replaces a default. Example: a maxLength of "8" sets 8, while a
        // non-numeric value sets 6 again.
        userInfoCfgListCap?.items?.properties?.keypadInfo?.properties?.let { properties ->
            properties.duressPassword?.let { duress ->
                duress.maxLength?.let { duressMaxSize = it.toIntOrNull() ?: 6 }
                duress.minLength?.let { duressMinSize = it.toIntOrNull() ?: 4 }
            }
        }
        // Same limits for the keypad passcode, with the same defaults of 4 and 6.
        userInfoCfgListCap?.items?.properties?.keypadInfo?.properties?.let { properties ->
            properties.keypadPassword?.let { keypad ->
                keypad.maxLength?.let { keypadMaxSize = it.toIntOrNull() ?: 6 }
                keypad.minLength?.let { keypadMinSize = it.toIntOrNull() ?: 4 }
            }
        }

        // For a cloud admin the system-management popup is disabled only when the gray config
        // entry at 583 equals "0" and the device has a cloud installer.
        userInfo?.let {
            if (it.isCloudAdmin) {
                // 获取灰度配置
                val grayList = (ServiceLocator.get(AlarmModuleService::class.java) as AlarmModuleService).getGrayConfig()
                if (grayList?.get(583) == "0") {
                    // 如果有安装商权限
                    if (UserManager.hasCloudInstaller(deviceId)) {
                        sysMgrPermissionDisable = true
                    }
                }
            }
        }
        // The first capability entry whose type, scope and duration all match the edited user;
        // these three values select the permission set.
        operateUserPermissionCap = dataManager.userPermissionCapList.find {
            it.userType == userInfo?.userType
                    && it.userScope == userInfo?.userScope
                    && it.userDuration == userInfo?.userDuration
        }
        // The local permission wins when present, and the choice is recorded in permissionCapType
        // for later requests.
        if (operateUserPermissionCap?.localPermission != null) {
            userPermissionCap = operateUserPermissionCap?.localPermission
            permissionCapType = true
        } else {
            userPermissionCap = operateUserPermissionCap?.remotePermission
            permissionCapType = false
        }
        remotePermissionCap = operateUserPermissionCap?.remotePermission
        // Looked up by device serial from the user manager.
        currentUserInfo = UserManager.getCurrentUser(deviceId)
        currentUserPermissionCap = dataManager.userPermissionCap?.items?.properties?.remotePermission
        // The time-plan capability is only loaded for local operators whose remote capability
        // allows user management.
        if (operateUserPermissionCap?.remotePermission?.userMgr == true &&
            userInfo?.userType == "operator" &&
            userInfo?.userScope == "local") {
            // false means no loading indicator for this first load; updateTimeScheduler reloads
            // with one.
            getUserTimePlanCap(false)
        }
        // Registered here so updateTimeScheduler can reload the plans; onDestroy removes the
        // registration.
        DataListenerManager.registerTimeSchedulerListener(this)
    }

    private fun initView() {
        // The back button goes through onBackPressed, so a modified screen still returns
        // RESULT_OK.
        binding.titleBar.addBackButton {
            onBackPressed()
        }
        // The delete button appears only for local operators, and only when the signed-in user has
        // local user management.
        if (this.userInfo?.userType == "operator"
            && this.userInfo?.userScope == "local"
            && currentUserInfo?.localUserMgr == true
        ) {
            binding.titleBar.addRightButton(R.drawable.ax_alarm_title_delete) {
                // In low power mode the delete tap does nothing.
                if (dataManager.isLowPowerMode() == true) {
                    return@addRightButton
                }

                showDeleteDialog()
            }
        }
        // Each row sends its own number to UserDetailClickListener, which tells the rows apart by
        // that number.
        binding.layoutPeriod.setOnClickListener(UserDetailClickListener(this, 10))
        binding.layoutLinkArea.setOnClickListener(UserDetailClickListener(this, 11))
        binding.layoutNotification.setOnClickListener(UserDetailClickListener(this, 12))
        binding.layoutKeyfob.setOnClickListener(UserDetailClickListener(this, 13))
        binding.layoutCard.setOnClickListener(UserDetailClickListener(this, 14))
        binding.layoutPhone.setOnClickListener(UserDetailClickListener(this, 15))
        binding.layoutKeypadPwd.setOnClickListener(UserDetailClickListener(this, 16))
        binding.layoutDuressPwd.setOnClickListener(UserDetailClickListener(this, 17))

        // The user-management switch calls onUserMgrChanged directly; the other switches go
        // through numbered UserDetailSwitchListener instances.
        binding.switchUserManage.setOnSwitchStateChangeListener { onUserMgrChanged(this, it) }
        binding.layoutUserManageDetail.setOnClickListener(UserDetailClickListener(this, 1))
        binding.switchSysManage.setOnSwitchStateChangeListener(UserDetailSwitchListener(this, 1))
        binding.layoutSystemManageDetail.setOnClickListener(UserDetailClickListener(this, 2))
        binding.switchViewDevice.setOnSwitchStateChangeListener(UserDetailSwitchListener(this, 2))
        binding.layoutSubsysArm.setOnClickListener(UserDetailClickListener(this, 3))
        binding.layoutSubsysDisarm.setOnClickListener(UserDetailClickListener(this, 4))
        binding.switchAutomationCtrl.setOnSwitchStateChangeListener(UserDetailSwitchListener(this, 3))
        binding.switchTapToRun.setOnSwitchStateChangeListener(UserDetailSwitchListener(this, 4))
        binding.switchDeactivation.setOnSwitchStateChangeListener(UserDetailSwitchListener(this, 5))
        binding.layoutInstallerRestore.setOnClickListener(UserDetailClickListener(this, 6))
        binding.tvKeypadTipClose.setOnClickListener(UserDetailClickListener(this, 7))
        // For local operators, the initial password, user-management detail and time-plan rows are
        // shown only when user management is allowed and time plans are supported.
        if (userInfo?.userScope == "local"
            && this.userInfo?.userType == "operator"
        ) {
            if (operateUserPermissionCap?.remotePermission?.userMgr == true
                && timePlanCap == true
            ) {
                // 显示细览面板
                binding.layoutInitialPwd.visibility = View.VISIBLE
                binding.layoutUserManageDetail.visibility = View.VISIBLE
                binding.layoutTimePlan.visibility = View.VISIBLE
            } else {
                // 隐藏细览面板
                binding.layoutInitialPwd.visibility = View.GONE
                binding.layoutUserManageDetail.visibility = View.GONE
                binding.layoutTimePlan.visibility = View.GONE
            }
        }
        // These listeners are set whatever the visibility decided above.
        binding.layoutInitialPwd.setOnClickListener(UserDetailClickListener(this, 8))
        binding.layoutTimePlan.setOnClickListener(UserDetailClickListener(this, 9))
    }

    /**
     * Sends the new user-management state. It returns when the switch already matches
     * userInfo.userMgr, so an unchanged value sends no request.
     */
    private fun onUserMgrChanged(context: UserDetailActivity, enable: Boolean) {
        if (context.userInfo?.userMgr == enable) {
            return
        }

        context.getPermissionReq().apply {
            userMgr = enable
            // 如果远程访问状态可见默认开启
            if (context.viewDevicesEnable) {
                securityCP = UserPermissionDTO.SecurityCPDTO()
                securityCP?.viewDevice = true
            }

            context.presenter.setUserPermission(this, context.permissionCapType == true)
        }
    }

    /*** 用户管理 ***/
    fun onChangeUserMgrClick(userDetailActivity: UserDetailActivity, view: View) {
        // Needs a userMgrItem in either capability. The chosen capability's items open the admin
        // dialogs; when only the remote capability has them, the linked operator dialog opens.
        if (userPermissionCap?.userMgrItem != null || operateUserPermissionCap?.remotePermission?.userMgrItem != null) {
            if (userPermissionCap?.userMgrItem != null) {
                // Non-local admins always get the read-only sheet.
                if (userInfo?.isAdmin() == true && userInfo?.userScope != "local") {
                    showUserMgrDetailDialog()
                } else if (currentUserInfo?.canChangeUser(userInfo) == true) {
                    // Editors get the change dialog; the flag passed is true for any scope other
                    // than "local".
                    ChangeUserMgrDetailDialogFragment.getInstance(userInfo?.userScope != "local")
                        .show(supportFragmentManager, null)
                } else {
                    showUserMgrDetailDialog()
                }
            } else {
                changeOperateUserMgrDetailDialog()
            }
        }
    }

    /*** 系统管理 ***/
    fun onSystemMgrClick(userDetailActivity: UserDetailActivity, view: View) {
        // Nothing happens unless the capability has alarmParamItem. Editors get the editable
        // popup; everyone else gets the read-only sheet.
        if (userPermissionCap?.securityCP?.alarmParamItem != null) {
            if (currentUserInfo?.canChangeUser(userInfo) == true) {
                changeSystemMgrDetailDlg()
            } else {
                showSystemMgrDetailDlg()
            }
        }
    }

    /*** 系统管理开关 ***/
    fun onSecurityAlarmParamChanged(
        userDetailActivity: UserDetailActivity,
        isChecked: Boolean
    ) {
        // Returns when the switch already matches systemManagement, so no request is sent for an
        // unchanged value.
        if (userInfo?.systemManagement == isChecked) {
            return
        }
        val userPermissionReq = getSecurityPermissionReq()
        userPermissionReq.securityCP?.alarmParamMgr = isChecked
        if (viewDevicesEnable) {
            userPermissionReq.securityCP?.viewDevice = true
        }
        presenter.setUserPermission(
            userPermissionReq,
            permissionCapType == true
        )
    }

    /*** 设备查看 ***/
    fun onViewDevicesSwitched(userDetailActivity: UserDetailActivity, isChecked: Boolean) {
        // Returns when the value is unchanged; this request always passes false as the
        // capability-type flag.
        if (userInfo?.viewDevices == isChecked) {
            return
        }
        val userPermissionReq = getSecurityPermissionReq()
        userPermissionReq.securityCP?.viewDevice = isChecked
        presenter.setUserPermission(userPermissionReq, false)
    }

    /**
     * 子系统布防
     */
    fun onSubSystemArmClick(userDetailActivity: UserDetailActivity, view: View) {
        // Picks between the editable arm popup and the read-only sheet from the user's role, scope
        // and current arm mode.
        val isAdminNotLocal =
            userInfo?.isAdmin() == true && userInfo?.userScope != "local"
        val isAdminLocal = userInfo?.isAdmin() == true && userInfo?.userScope == "local"
        val isInstallerNotLocal =
            userInfo?.isInstaller() == true && userInfo?.userScope != "local"
        val isInstallerLocal =
            userInfo?.isInstaller() == true && userInfo?.userScope == "local"
        // Example: a local admin whose arm mode is "all" gets the read-only sheet even when the
        // signed-in user could edit them.
        if ((isAdminLocal || isInstallerLocal) && userInfo?.subSystemArmMgr == true && (userInfo?.subSystemArmMode == "all" || userInfo?.subSystemArmMode == "allEnabled")) {
            //子系统布防权限类型为全部或者勾选的全部
            showSubSystemArmPermission()

        } else if (currentUserInfo?.canChangeUser(userInfo) == true && !isAdminNotLocal && !isInstallerNotLocal) {
            // Editable only when the signed-in user can change this user and the user is not a
            // non-local admin or installer.
            changeSubSystemArmPermission()
        } else {
            showSubSystemArmPermission()
        }
    }

    /**
     * 子系统撤防
     */
    fun onSubSystemDisarmBtnClick(userDetailActivity: UserDetailActivity, view: View) {
        // Same decision as onSubSystemArmClick, applied to the disarm mode and list.
        val isAdminNotLocal =
            userInfo?.isAdmin() == true && userInfo?.userScope != "local"
        val isInstallerNotLocal =
            userInfo?.isInstaller() == true && userInfo?.userScope != "local"
        val isAdminLocal = userInfo?.isAdmin() == true && userInfo?.userScope == "local"
        val isInstallerLocal =
            userInfo?.isInstaller() == true && userInfo?.userScope == "local"
        if ((isAdminLocal || isInstallerLocal) && userInfo?.subSystemDisarmMgr == true && (userInfo?.subSystemDisarmMode == "all" || userInfo?.subSystemDisarmMode == "allEnabled")) {
            //子系统撤防权限类型为全部或者勾选的全部
            showSubSystemDisarmPermission()
        } else if (currentUserInfo?.canChangeUser(userInfo) == true && !isAdminNotLocal && !isInstallerNotLocal) {
            changeSubSystemDisarmPermission()
        } else {
            showSubSystemDisarmPermission()
        }
    }

    /*** 设备控制 */
    fun onDeviceControlChanged(userDetailActivity: UserDetailActivity, isChecked: Boolean) {

        // Device control, deactivation control and relay control each send a single security flag
        // in a fresh SecurityCPDTO, with no unchanged-value check.
        val userPermissionReq = getPermissionReq()
        userPermissionReq.securityCP = UserPermissionDTO.SecurityCPDTO()
        userPermissionReq.securityCP?.deviceControl = isChecked
        presenter.setUserPermission(userPermissionReq, permissionCapType == true)
    }

    /*** 撤防控制 */
    fun onDeactivationControlChanged(
        userDetailActivity: UserDetailActivity,
        isChecked: Boolean
    ) {
        val userPermissionReq = getPermissionReq()
        userPermissionReq.securityCP = UserPermissionDTO.SecurityCPDTO()
        userPermissionReq.securityCP?.deactivationControl = isChecked
        presenter.setUserPermission(userPermissionReq, permissionCapType == true)
    }

    /**
     * 继电器控制
     */
    fun onRelayControlChanged(userDetailActivity: UserDetailActivity, isChecked: Boolean) {
        val userPermissionReq = getPermissionReq()
        userPermissionReq.securityCP = UserPermissionDTO.SecurityCPDTO()
        userPermissionReq.securityCP?.relayControlMgr = isChecked
        presenter.setUserPermission(userPermissionReq, permissionCapType == true)
    }

    /**
     * 时间段
     */
    fun onTimePeriodClick(userDetailActivity: UserDetailActivity, view: View) {
        showTimePeriodSetting()
    }

    /**
     * 安装恢复
     */
    fun onInstallRestoreClick(userDetailActivity: UserDetailActivity, view: View) {
        // Nothing happens unless the capability has installerRestore; editors get the popup and
        // everyone else gets the read-only sheet.
        if (userPermissionCap?.securityCP?.installerRestore != null) { //安装恢复权限
            if (currentUserInfo?.canChangeUser(userInfo) == true) {
                changeInstallRestoreDlg()
            } else {
                showInstallRestoreDialog()
            }
        }
    }

    /**
     *隐藏键盘密码提示
     */
    fun hideKeypadTipClick(userDetailActivity: UserDetailActivity, view: View) {
        binding.layoutKeypadTip.visibility = View.GONE
    }

    /**
     * 初始密码
     */
    fun onInitialPwdClick(userDetailActivity: UserDetailActivity, view: View) {
        showInitialPwdDlg()
    }

    /**
     * 时间方案
     */
    fun showTimePlanClick(userDetailActivity: UserDetailActivity, view: View) {
        showTimePlanDlg()
    }

    /**
     * 子系统模块
     */
    fun onSubSystemClick(userDetailActivity: UserDetailActivity, view: View) {
        showSubSystemDialog()
    }

    /**
     * 通知设置
     */
    fun onNotificationClick(userDetailActivity: UserDetailActivity, view: View) {
        if (userInfo != null) {
            // When the device's event-message support is unknown, phone push is treated as
            // supported.
            val deviceSupportPhonePush =
                eventMessageSupportResp?.mobileSupportPhonePush ?: true
            NotificationSettingActivity.enter(
                userDetailActivity,
                userInfo!!,
                deviceSupportPhonePush, deviceIdObj
            )
        }
    }

    /**
     * 远程控制
     */
    fun onRemoteCtrlClick(userDetailActivity: UserDetailActivity, view: View) {
        // Needs both id and scope; the id is converted to Int for the remote control list.
        if (userInfo?.userId != null && userInfo?.userScope != null) {
            RemoteCtrlListActivity.enter(
                this,
                userInfo?.userId?.toInt() ?: 0,
                userInfo?.userScope ?: "",
                userName = userInfo?.username, deviceId = deviceIdObj
            )
        }
    }

    /**
     * 卡片列表
     */
    fun onCardClick(userDetailActivity: UserDetailActivity, view: View) {
        if (userInfo != null) {
            // The screen is marked modified as soon as the card list opens, so leaving later
            // returns RESULT_OK whether or not a card changed.
            CardListActivity.enter(userDetailActivity, userInfo!!, deviceIdObj)
            modifySuccess()
        }
    }

    /**
     * 手机号码
     */
    fun onPhoneInputClick(userDetailActivity: UserDetailActivity, view: View) {
        showPhoneInput()
    }

    /**
     * 键盘密码
     */
    fun onKeypadPwdAddClick(userDetailActivity: UserDetailActivity, view: View) {
        showKeypadPwdDlg(false)
    }

    /**
     * 胁迫密码
     */
    fun onKeypadPwdStatusClick(userDetailActivity: UserDetailActivity, view: View) {
        // A duress passcode can only be entered while the keypad passcode is valid; with an
        // "invalid" keypad passcode a warning opens instead.
        if (userInfo?.keypadPwdStatus == "invalid") {
            showNoKeypadPwd()
        } else {
            showKeypadPwdDlg(true)
        }
    }

    /**
     * KMP设备ID
     */
    private fun resolveKmpDeviceId(userDetailActivity: UserDetailActivity): String {
        return userDetailActivity.deviceIdObj.kmpDeviceId
    }

    /**
     * 装配KMP依赖上下文
     */
    private fun createKmpDependencies(): AlarmMainKmpDependencies {
        return AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * 旧缓存投影
     */
    private fun createLegacyProjector(): AlarmLegacyCacheProjectorImpl {
        return AlarmLegacyCacheProjectorImpl()
    }

    /**
     * Asks whether to derive the duress passcode from the new keypad passcode. The first button
     * derives it through DefaultDuressClickListener; the second saves only the keypad passcode.
     */
    private fun showDefaultDuressDialog(config: UserConfigDTO) {
        PromptDialog.Builder(this).showDialogWithType(
                DialogType.QUESTTION, null, getString(R.string.ax_alarm_change_duress_default),
                arrayListOf(
                        getString(R.string.ax_alarm_keypad_plus_one),
                        getString(R.string.ax_alarm_keep_current)
                ),
                arrayListOf(
                        DefaultDuressClickListener(config=config,activity=this),
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                            // The config reaching this point holds only the keypad passcode, so
                            // the duress passcode is left as it is.
                            presenter.setUserParamConfig(config)
                        }
                )
        ).build().show(supportFragmentManager)
    }

    /**
     * Button listener that dismisses the dialog and then saves the keypad passcode with a derived
     * duress passcode.
     */
    private class DefaultDuressClickListener(
            private val config: UserConfigDTO,
            private val activity: UserDetailActivity
    ) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            activity.growDuressPassword(config)
        }
    }

    /**
     * Derives the duress passcode as the keypad passcode plus one, keeping its length, and saves
     * both in one request with mode "auto".
     */
    private fun growDuressPassword(config: UserConfigDTO) {
        val presenter = this.presenter
        val pwd = config.keypadInfo?.keypadPassword
        if (pwd == null) return
        // A passcode that does not parse as an Int returns here, before any request is sent.
        pwd.toIntOrNull() ?: return
        // Examples: "1234" gives "1235", "0099" gives "0100", and "9999" gives 10000, whose last
        // four digits are "0000".
        val value = (pwd.toInt() + 1).toString().padStart(pwd.length, '0').takeLast(pwd.length)
        config.keypadInfo?.duressPassword = value
        config.keypadInfo?.duressPasswordMode = "auto"
        presenter.setUserParamConfig(config)
    }

    /**
     * Confirms deletion. The first button only dismisses; the second deletes by id and username,
     * and deleteSuccess then closes the screen.
     */
    private fun showDeleteDialog() {
        PromptDialog.Builder(this).showDialogWithType(DialogType.BASIC, null,
                getString(R.string.ax_alarm_delete_user_tip),
                listOf(
                    getString(R.string.ax_alarm_public_cancel),
                    getString(R.string.ax_alarm_public_ok)
                ),
                listOf(
                    DeleteClickListener(),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        // Without a userId the dialog closes and nothing is deleted.
                        userInfo?.userId?.let { id ->
                            presenter.deleteUserById(id.toInt(), userInfo?.username ?: "")
                        }
                    }
                )).build().show(supportFragmentManager)
    }

    /**
     * Opens the password input popup for the initial password, wiring configureInitialPwdInput and
     * handleInitialPwdInput as its setup and submit callbacks.
     */
    private fun showInitialPwdDlg() {
        Popup.showInputPopup(this,getString(R.string.ax_alarm_initial_password),null,null,
            getString(R.string.ax_alarm_please_input),getString(R.string.ax_alarm_public_ok),
            false,Util.dip2px(this,400.0f),false,false, Popup.InputType.PASSWORD,
            { editText, textView, button -> configureInitialPwdInput(this, editText, textView, button) },
            { text -> handleInitialPwdInput(this, text) }, null)
    }

    /**
     * Read-only sheet of the installer-restore rights the user already has. The list is shared
     * with showUserInfo, which may have filled it first.
     */
    private fun showInstallRestoreDialog() {
        if (installRestoreActionDialog == null) {
            installRestoreList.clear()
            val permissions =  UserInfoUtil.getInstallerRestorePermission(this, userInfo, userPermissionCap)
            for (permission in permissions) {
                if (permission.isChecked) {
                    installRestoreList.add(
                            ActionSheetListDialog.ItemInfo(
                                    permission.text
                            )
                    )
                }
            }
            installRestoreActionDialog = ActionSheetListDialog(this,installRestoreList,
                   InstallRestoreItemListener())
        }
        // With no checked rights, a no-permission toast is shown instead of the sheet.
        if (installRestoreList.isEmpty()) {
            showToast(R.string.ax_alarm_no_permission)
        } else {
            installRestoreActionDialog?.show()
        }
    }

    /**
     * Choosing an item only closes the sheet (the sheet dismisses itself before calling back),
     * since the list only displays permissions.
     */
    private class InstallRestoreItemListener : ActionSheetListDialog.ActionSheetListClickListener {
        override fun onActionItemClick(position: Int) {
        }
    }

    /**
     * One popup serves both passcodes: the title and handler depend on isDurass, and the watcher
     * gets the same flag.
     */
    private fun showKeypadPwdDlg(isDurass: Boolean) {
        Popup.showInputPopup(this, getString(
                if (isDurass) R.string.ax_alarm_duress_pwd else R.string.ax_alarm_operation_code),
                null,null, getString(R.string.ax_alarm_please_input),
                getString(R.string.ax_alarm_public_ok), false,
                Util.dip2px(this,400.0f), false, false, Popup.InputType.PASSWORD,
                { editText, textView, button -> configureKeypadPwdInput(isDurass, this, editText, textView, button) },
                { text -> handleKeypadPwdInput(this, isDurass, text) },
                null)
    }

    /**
     * Warning shown when the duress row is tapped while the keypad passcode is "invalid".
     */
    private fun showNoKeypadPwd() {
        PromptDialog.Builder(this@UserDetailActivity).showDialogWithType(
                DialogType.WARN, null, getString(R.string.ax_alarm_set_keypadpwd),
                arrayListOf(getString(R.string.hc_public_ok)),
                arrayListOf(UserDetailActivityShowNoKeypadPwdListener())).build()
                .show(supportFragmentManager)
    }

    /**
     * Opens the phone input popup, using configurePhoneInput to set it up and handlePhoneInput to
     * save the result.
     */
    private fun showPhoneInput() {
        Popup.showInputPopup(this,getString(R.string.ax_alarm_telephone),null,null,
            getString(R.string.ax_alarm_please_input),getString(R.string.ax_alarm_public_ok),
            false,Util.dip2px(this,400.0f),false,false,Popup.InputType.TEXT,
            { editText, textView, button -> configurePhoneInput(this, editText, textView, button) },
            { string -> handlePhoneInput(this, string) }, null)
    }

    /**
     * Read-only multi-select of every device sub-system, where a sub-system is checked when the
     * user's arm/disarm list contains its id.
     */
    private fun showSelectedSubSystemDialog() {
        subSystemRoList.clear()
        val subSystemList = LegacySubsystemMapper
            .toSubsysInfoList(
                kmpDependencies.alarmStore
                    .getDevice(kmpDeviceId)?.subsystems.orEmpty()
            )
        subSystemList.forEach {
            // A sub-system without a name is shown with the formatted default name built from its
            // id.
            subSystemRoList.add(
                    MultiSelectDialog.ItemInfo(
                            it.name ?: this.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                                    it.id
                            ),
                            userInfo?.subSystemArmDisarmList?.contains(it.id) == true,
                            false,
                            false
                    )
            )
        }
        MultiSelectDialog(this, subSystemRoList).apply {
            setDialogTitle(getString(R.string.ax_alarm_link_subsytem))
        }.show()
    }

    /**
     * Taps in the read-only arm sheet need no action.
     */
    private class SubSystemArmItemListener: ActionSheetListDialog.ActionSheetListClickListener {
        override fun onActionItemClick(position: Int) {
        }
    }

    /**
     * Read-only sheet of the sub-systems the user may arm, built once from the checked items.
     */
    private fun showSubSystemArmPermission() {
        if (subSystemArmActionDialog == null) {
            subSystemArmList.clear()
            val armList = UserInfoUtil.getSubSystemArmPermission(
                this, userInfo, false, kmpDeviceId)
            armList.forEach {
                if (it.isChecked) {
                    subSystemArmList.add(ActionSheetListDialog.ItemInfo(it.text))
                }
            }
            subSystemArmActionDialog = ActionSheetListDialog(this, subSystemArmList,
                    SubSystemArmItemListener())
        }
        if (subSystemArmList.isEmpty()) {
            // Cloud installers with nothing to show get neither a sheet nor a toast.
            if (userInfo?.isInstaller == true && userInfo?.userScope == "cloud") {
                return
            }
            showToast(R.string.ax_alarm_no_permission)
        } else {
            subSystemArmActionDialog?.show()
        }
    }

    /**
     * Cancel button of the delete dialog: it only dismisses.
     */
    private class DeleteClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * Users who may manage others get an editable popup for an operator's linked sub-systems;
     * every other case gets a read-only sheet.
     */
    private fun showSubSystemDialog() {
        if (currentUserInfo?.userMgr == true && userInfo?.userType == "operator") {
            subSystemList.clear()
            val subsystAllList =
                kmpDependencies.alarmStore.getDevice(kmpDeviceId)?.subsystems.orEmpty()
            val subSystInfos = LegacySubsystemMapper.toSubsysInfoList(subsystAllList)
            for (i in subSystInfos.indices) {
                val info = subSystInfos[i]
                val id = info.id.toString()
                val name = info.name ?: this.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, info.id)
                // Example: with management on and mode "all", every sub-system is checked; with
                // mode "assigned" only the listed ids are; with management off none are.
                val need = if (userInfo?.subSystemArmDisarmManage == true) {
                    (userInfo?.subSystemArmDisarmList?.contains(info.id) == true) ||
                        userInfo?.subSystemArmDisarmMode == "all" ||
                        userInfo?.subSystemArmDisarmMode == "allEnabled"
                } else {
                    false
                }
                // The id is stored as a String; showSubSystemDialogResult parses it back to Int.
                subSystemList.add(PopViewModel(id, name, need))
            }
            val title = getString(R.string.ax_alarm_sub_system)
            Popup.showMultipleCheckedPop(
                this,
                title,
                subSystemList,
                getString(R.string.ax_alarm_public_ok),
                null,
                Util.dip2px(this, 400f),
                false,
                null,
                { showSubSystemDialogResult(it) }
            )
        } else {
            // The read-only list is rebuilt on each call: all sub-systems for "all"/"allEnabled",
            // the listed ids for "assigned", and none otherwise.
            subActionList.clear()
            if (userInfo?.subSystemArmDisarmManage == true &&
                (userInfo?.subSystemArmDisarmMode == "all" ||
                    userInfo?.subSystemArmDisarmMode == "allEnabled")
            ) {
                val allSubSystems = kmpDependencies.alarmStore.getDevice(kmpDeviceId)
                    ?.subsystems.orEmpty()
                for (sub in LegacySubsystemMapper.toSubsysInfoList(allSubSystems)) {
                    subActionList.add(
                        ActionSheetListDialog.ItemInfo(sub.name, sub.id.toString())
                    )
                }
            } else if (userInfo?.subSystemArmDisarmManage == true &&
                userInfo?.subSystemArmDisarmMode == "assigned"
            ) {
                // In the assigned case the names come from the resolver, one id at a time.
                userInfo?.subSystemArmDisarmList?.forEach { id ->
                    subActionList.add(
                        ActionSheetListDialog.ItemInfo(
                            kmpDependencies.subsystemNameResolver.getSubSystemName(kmpDeviceId, null, arrayListOf(id), this),
                            id.toString()
                        )
                    )
                }
            }

            // An empty list gives a toast, except for cloud installers, and never opens the sheet.
            if (subActionList.isEmpty()) {
                if (userInfo?.isInstaller == true && userInfo?.userScope == "cloud") {
                    // Cloud installers get no toast
                } else {
                    showToast(R.string.ax_alarm_no_permission)
                }
                return
            }
            // The sheet is created once with the shared list, which is refilled above before each
            // show.
            if (null == subListActionDialog) {
                subListActionDialog = ActionSheetListDialog(
                    this, subActionList,
                    object : ActionSheetListDialog.ActionSheetListClickListener {
                        override fun onActionItemClick(position: Int) {
                        }
                    }
                )
            }
            subListActionDialog?.show()
        }
    }

    /**
     * Shows the sub-system disarm permissions
     */
    private fun showSubSystemDisarmPermission() {
        // Read-only disarm sheet, built once from the checked disarm items.
        if (null == subSystemDisarmActionDialog) {
            subSystemDisarmList.clear()
            val subPermissionList = UserInfoUtil.getSubSystemDisarmPermission(this, userInfo, false, kmpDeviceId)
            subPermissionList.forEach {
                if (it.isChecked) {
                    subSystemDisarmList.add(ActionSheetListDialog.ItemInfo(it.text))
                }
            }
            subSystemDisarmActionDialog = ActionSheetListDialog(
                this, subSystemDisarmList,
                object : ActionSheetListDialog.ActionSheetListClickListener {
                    override fun onActionItemClick(position: Int) {
                    }
                }
            )
        }
        if (subSystemDisarmList.isEmpty()) {
            if (userInfo?.isInstaller == true && userInfo?.userScope == "cloud") {
                // Cloud installers get no toast
            } else {
                showToast(R.string.ax_alarm_no_permission)
            }
            return
        }
        subSystemDisarmActionDialog?.show()
    }

    /**
     * Shows the system management permissions
     */
    private fun showSystemMgrDetailDlg() {
        // Read-only system-management sheet, built once from the checked items using each
        // permission's string resource.
        if (null == systemMgrActionDialog) {
            systemMgrList.clear()
            val systemMgrPermission = UserInfoUtil.getSystemMgrDetailPermission(this, userInfo, userPermissionCap)
            systemMgrPermission.filter { it.isChecked }
                .forEach {
                    systemMgrList.add(
                        ActionSheetListDialog.ItemInfo(
                            getString((it.data as UserPermissionEnum).resId)
                        )
                    )
                }
            systemMgrActionDialog = ActionSheetListDialog(
                this, systemMgrList,
                object : ActionSheetListDialog.ActionSheetListClickListener {
                    override fun onActionItemClick(position: Int) {
                    }
                }
            )
        }
        // An empty list shows the no-permission toast; unlike the sub-system sheets, this includes
        // cloud installers.
        if (systemMgrList.isEmpty()) {
            showToast(R.string.ax_alarm_no_permission)
            return
        }
        systemMgrActionDialog?.show()
    }

    /**
     * Sends the linked sub-systems picked in the editable popup. Sub-system management is on
     * exactly when at least one id was picked.
     */
    private fun showSubSystemDialogResult(selected: List<PopViewModel<out String>>) {
        val cmd = getSecurityPermissionReq()
        cmd.securityCP?.apply {
            this.subSystemItem = UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO()
        }
        cmd.securityCP?.subSystemItem?.apply {
            CommonUtils2.resetSubSystemList(this)
        }
        // Ids come back as Strings from the popup and are parsed to Int.
        cmd.securityCP?.subSystemItem?.subSystemList?.addAll(selected.map { it.data.toInt() })
        cmd.securityCP?.subSystemMgr = cmd.securityCP?.subSystemItem?.subSystemList?.isNotEmpty()
        // The user's current mode is kept unless one of the checks below sets "assigned".
        cmd.securityCP?.subSystemItem?.subSystemMode = this.userInfo?.subSystemArmDisarmMode
        if (cmd.securityCP?.subSystemItem?.subSystemList.isNullOrEmpty()) {
            cmd.securityCP?.subSystemItem?.subSystemMode = "assigned"
        } else {
            cmd.securityCP?.subSystemItem?.subSystemList?.size?.apply {
                val subSystAllSize = LegacySubsystemMapper.toSubsysInfoList(
                    kmpDependencies.alarmStore.getDevice(kmpDeviceId)?.subsystems.orEmpty()
                ).size
                // Example: a device with 4 sub-systems and 2 picked sends "assigned"; all 4 picked
                // keeps the user's current mode.
                if (this < subSystAllSize) {
                    cmd.securityCP?.subSystemItem?.subSystemMode = "assigned"
                }
            }
        }
        presenter.setUserPermission(cmd, permissionCapType == true)
    }

    /**
     * Edits a temporary user's validity period with a reusable picker. Confirming checks it and
     * sends one scheduled operation with ISO begin and end times.
     */
    private fun showTimePeriodSetting() {
        if (timeSettingView == null) {
            timeSettingView = TimePeriodSettingView(this)
        }
        // Saved times that are missing or cannot be parsed give a null calendar for that end.
        val startCalendar = userInfo?.startTime?.let { StringUtil.convertStringToDate(it) }?.let {
            Calendar.getInstance().apply {
                time = it
            }
        }
        val endCalendar = userInfo?.endTime?.let { StringUtil.convertStringToDate(it) }?.let {
            Calendar.getInstance().apply {
                time = it
            }
        }
        timeSettingView?.setCalendar(startCalendar, endCalendar)
        (timeSettingView?.parent as? ViewGroup)?.run {
            // The reused picker may still be attached from an earlier popup; a view with a parent
            // cannot be added again, so the old parent's children are removed first.
            removeAllViews()
        }
        Popup.showCustomContent(this, getString(R.string.ax_alarm_time_period),
                listOf(getString(R.string.ax_alarm_public_ok)), listOf(View.OnClickListener {
            // The chosen times are kept in fields before validation and stay there even when
            // validation fails.
            startDate = timeSettingView?.startCalendar
            endDate = timeSettingView?.endCalendar
            if (startDate == null) {
                showToast(R.string.ax_alarm_select_start_time)
                return@OnClickListener
            }
            if (endDate == null) {
                showToast(R.string.ax_alarm_select_end_time)
                return@OnClickListener
            }
            // The checks run in order: start set, end set, start before end, span under the
            // maximum. Only the first failing check shows its toast.
            if (startDate!!.timeInMillis >= endDate!!.timeInMillis) {
                showToast(R.string.ax_alarm_led_cfg_tip)
                return@OnClickListener
            }
            // Maximum validity in hours; 720 when the capability does not give one
            val maxTime = userInfoCfgListCap?.items?.properties?.temporaryUserParam?.properties?.remainingValidTime?.maximum?.toIntOrNull() ?: 720
            // Example: with 720 hours the limit is 2,592,000,000 ms, so a span of exactly 30 days
            // is rejected and the toast reads 720 / 24 = 30.
            if (((endDate!!.timeInMillis - startDate!!.timeInMillis) >= maxTime * 3600 * 1000L)) {
                // Integer division: a maximum of 100 hours shows 4 days.
                showToast(this.getFormatString(R.string.ax_alarm_out_of_time_format, maxTime / 24))
                return@OnClickListener
            } else {
                // Only the schedule is sent; the request keeps the user's id and name, and the
                // password stays null.
                val req = getUserConfigReq()
                req.temporaryUserParam = UserConfigDTO.TemporaryUserParamDTO()
                req.temporaryUserParam?.scheduledOperationList = mutableListOf()
                val scheduledOperation = UserConfigDTO.TemporaryUserParamDTO.ScheduledOperationListDTO()
                scheduledOperation.beginTime = StringUtil.formatToISOTime(startDate!!.time)
                scheduledOperation.endTime = StringUtil.formatToISOTime(endDate!!.time)
                req.temporaryUserParam?.scheduledOperationList?.add(scheduledOperation)
                presenter.setUserParamConfig(req)
            }
        }), timeSettingView!!)
    }

    private fun showTimePlanDlg() {
        // Single-select over the searched plans, with the user's plan pre-checked. Picking sends
        // only the new planID; the add action opens the web schedule page and closes this popup.
        timePlanDialog = Popup.createShowSingleSelectPopup(
                this,
                getString(R.string.ax_alarm_time_scheduling),
                getFilteringTime(userInfo?.planID),
                isShowTileLine = false,
                additionalOperationsText = getString(R.string.ax_alarm_add_time_scheduling),
                dialogHeight = Util.dip2px(this, 400f),
                onSelectData = { data ->
                    val req = getUserConfigReq()
                    req.planID = data.data
                    presenter.setUserParamConfig(req)
                },
                addClick = {
                    // Opens the web configuration page for adding a time schedule
                    AXPROWebConfigActivity.enter(this, null, "/config/schedule/timeRange?type=add&iHolidayMax=12&bFromApp=true")
                    timePlanDialog?.dismiss()
                }
        )
    }

    /**
     * Read-only sheet of user-management rights. The list is shared with showUserInfo and built
     * only when the sheet is first created.
     */
    private fun showUserMgrDetailDialog() {
        if (userMgrActionDialog == null) {
            userMgrList.clear()
            val userMgrDetail = UserInfoUtil.getUserMgrDetailPermission(this, userInfo, userPermissionCap).filter { it.isChecked }
            userMgrDetail.forEach {
                userMgrList.add(ActionSheetListDialog.ItemInfo(getString((it.data as UserPermissionEnum).resId)))
            }
            userMgrActionDialog = ActionSheetListDialog(this, userMgrList, UserDetailActivityShowUserMgrDetailDialogListener())
        }
        if (userMgrList.isEmpty()) {
            showToast(R.string.ax_alarm_no_permission)
            return
        } else {
            userMgrActionDialog?.show()
        }
    }

    /**
     * Contract callback that takes the checked user-management items and sends them as one
     * request, following the same rules as applyUserMgrDetail.
     */
    override fun changeUserMgrDetail(list: List<PopViewModel<out UserPermissionEnum>>) {
        val req = getPermissionReq()
        if (list.isEmpty()) {
            req.userMgr = false
        } else {
            req.userMgr = true
            req.userMgrItem = UserPermissionDTO.UserMgrItemDTO()
            if (userPermissionCap?.userMgrItem?.localUserMgr == true) {
                req.userMgrItem?.localUserMgr = list.firstOrNull { it.data == UserPermissionEnum.LocalUserMgr }?.isChecked ?: false
            }
            if (userPermissionCap?.userMgrItem?.remoteUserMgr == true) {
                req.userMgrItem?.remoteUserMgr = list.firstOrNull { it.data == UserPermissionEnum.CloudUserMgr }?.isChecked ?: false
            }
            if (userPermissionCap?.userMgrItem?.keypadCodeMgr == true) {
                req.userMgrItem?.keypadCodeMgr = list.firstOrNull { it.data == UserPermissionEnum.KeypadCodeMgr }?.isChecked ?: false
            }

        }
        // Granting any item also sends viewDevice true when view-device may be changed.
        if (viewDevicesEnable) {
            list.find { it.isChecked }?.run {
                req.securityCP = UserPermissionDTO.SecurityCPDTO()
                req.securityCP?.viewDevice = true
            }
        }
        presenter.setUserPermission(req, permissionCapType == true)
    }

    /**
     * Returns the deleted user's id to the caller and closes the screen.
     */
    override fun deleteSuccess() {
        val intent = Intent()
        intent.putExtra("INTENT_USER_ID", userInfo?.userId)
        setResult(Activity.RESULT_OK, intent)
        // Cleared so that finish does not call setResult(RESULT_OK) and replace this result with
        // one that has no data.
        modified = false
        finish()
    }

    /**
     * Any path that closes the screen reports RESULT_OK when something was changed.
     */
    override fun finish() {
        if (modified) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    /**
     * Order matters: initData must run before initView and showUserInfo, because those read the
     * capabilities and users it loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adjusts the activity for display notches through the activity manager.
        ActivityManager.getInstance().getAndroidPNotch(this)

        binding = ActivityUserDetailAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both run before the null check; they use userInfo only through safe calls.
        initData()
        initView()

        // Without a user, the screen closes and no presenter or user list is created.
        if (userInfo == null) {
            finish()
            return
        } else {
            presenter = UserDetailPresenter(this,userInfo!!,deviceIdObj)
            showUserInfo()
            // Refreshes the device's user list; the results go to successCallback and
            // errorCallback.
            UserManager.getUserList(this, successCallback, errorCallback,deviceId)

        }
    }

    /**
     * Replaces the cached capabilities with fresh ones and reapplies the passcode length limits.
     * Null arguments clear the earlier values.
     */
    override fun getUserCapSuccess(
        userInfoCfgListCap: UserInfoCfgListCap?,
        userPushParamsCap: UserPushParamsCap?,
        userCtrlParamCap: UserCtrlParamsCap?,
        hostStatusResp: HostStatusResp?,
        eventMessageSupportResp: EventMessageSupportResp?
    ) {
        this.userInfoCfgListCap = userInfoCfgListCap
        this.userPushParamsCap = userPushParamsCap
        this.userCtrlParamsCap = userCtrlParamCap
        this.hostStatusResp = hostStatusResp
        this.eventMessageSupportResp = eventMessageSupportResp

        // read password length limits from the capability, falling back to the defaults
        userInfoCfgListCap?.let {
            it.items?.properties?.keypadInfo?.properties?.duressPassword?.let { duressPassword ->
                duressPassword.maxLength?.let {
                    duressMaxSize = it.toIntOrNull() ?: 6
                }
                duressPassword.minLength?.let {
                    duressMinSize = it.toIntOrNull() ?: 4
                }
            }
        }
        userInfoCfgListCap?.let {
            it.items?.properties?.keypadInfo?.properties?.keypadPassword?.let {keypadPassword ->
                keypadPassword.maxLength?.let {
                    keypadMaxSize = it.toIntOrNull() ?: 6
                }
                keypadPassword.minLength?.let {
                    keypadMinSize = it.toIntOrNull() ?: 4
                }
            }
        }

        // Rerenders so that the rows reflect the new capabilities.
        showUserInfo()
    }

    override fun onGetDataFinished() {
        super<UserDetailContract.View>.onGetDataFinished()
    }

    /**
     * Built from the chosen capability and the user's current rights.
     */
    override fun getUserMgrDetailPermission(): MutableList<PopViewModel<UserPermissionEnum>> {
        return UserInfoUtil.getUserMgrDetailPermission(this,userInfo,userPermissionCap)
    }

    fun getTimePlanDialog(): BasePopupView? {
        return timePlanDialog
    }

    fun setTimePlanDialog(timePlanDialog: BasePopupView?) {
        this.timePlanDialog = timePlanDialog
    }

    /**
     * Stores the searched plans and shows the name of the user's plan; a planID that matches no
     * plan shows an empty name.
     */
    @SuppressLint("SetTextI18n")
    override fun getSearchUserPermissionPlan(list: MutableList<UserPermissionPlanResp>) {
        planList.clear()
        planList.addAll(list)
        userInfo?.planID?.let {id ->
            binding.tvTimePlanItem.text = planList.find { it.planID == id.toInt() }?.planName?: ""
        }
        if (userInfo?.planID == null) {
            binding.tvTimePlanItem.text = ""
        }
        // Closes the waiting dialog that a search started with showLoading may have opened.
        dismissWaitingDialog()
    }

    /**
     * Handles request code 1014 with RESULT_OK: the returned user's message-push and phone-push
     * lists replace the ones held here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1014) {
            data?.getParcelableExtra<UserInfo>("INTENT_USER_INFO")?.let {
                // 修改内存中的用户信息
                it.messagePush?.apply {
                    // The target list is created when missing and then cleared and refilled, so
                    // the same list object is kept.
                    if (userInfo?.messagePush == null) {
                        userInfo?.messagePush = ArrayList()
                    }
                    userInfo?.messagePush?.clear()
                    userInfo?.messagePush?.addAll(this)
                }

                it.phonePush?.apply {
                    if (userInfo?.phonePush == null) {
                        userInfo?.phonePush = ArrayList()
                    }
                    userInfo?.phonePush?.clear()
                    userInfo?.phonePush?.addAll(this)
                }
            }
        }
    }

    /**
     * Sets the result before the default back handling closes the screen.
     */
    override fun onBackPressed() {
        if (modified) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    /**
     * Only raises the flag; the result is set when the screen closes.
     */
    override fun modifySuccess() {
        modified = true
    }

    /**
     * Removes the scheduler listener registered in initData and releases this screen from the user
     * manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        DataListenerManager.unRegisterTimeSchedulerListener(this)
        UserManager.onDestroy(this)
    }

    /**
     * Renders the user and decides visibility and enabling for every row. It runs in onCreate and
     * after each capability update, and the low-power block runs last so it overrides anything
     * enabled above.
     */
    @SuppressLint("SetTextI18n")
    override fun showUserInfo() {
        userInfo?.let { userInfo ->
            userInfo.username?.let {
                // The title and name come from getDisplayName, but only when a username exists.
                binding.titleBar.setTitle(userInfo.getDisplayName(hcUserInfo, deviceId))
                binding.tvUserName.text = userInfo.getDisplayName(hcUserInfo, deviceId)
            }
            userInfo.pushPhone?.let {
                binding.tvPhone.text = StringUtil.getHidePhoneNo(it)
            }

            // The phone row is hidden when the push capability has no phoneNumList; a later check
            // also hides it when there is no mobile module.
            userPushParamsCap?.let {
                val properties =
                    userPushParamsCap?.items?.properties as UserPushParamsCap.UserPushParamsObj?
                properties?.let {
                    if (it.phoneNumList == null) {
                        binding.layoutPhone.visibility = View.GONE
                    }
                }
            }

            // Duration picks the property text; "temporary" also shows the period row, and that
            // row is hidden again when either end time is missing.
            userInfo.userDuration?.let {
                when (it) {
                    "single" -> {
                        binding.tvUserProperty.text =
                            getString(R.string.ax_alarm_one_time)
                    }
                    "temporary" -> {
                        binding.tvUserProperty.text =
                            getString(R.string.ax_alarm_validity_period)
                        binding.layoutPeriod.visibility = View.VISIBLE
                        // A time string that fails to parse leaves the period text as it was.
                        if (userInfo.startTime != null && userInfo.endTime != null) {
                            val startTime = StringUtil.convertStringToDate(userInfo.startTime!!)
                            val endTime = StringUtil.convertStringToDate(userInfo.endTime!!)
                            if (startTime != null && endTime != null) {
                                binding.tvTimePeriod.text =
                                    StringUtil.convertToDateTimeString(startTime) + "\n" +
                                        StringUtil.convertToDateTimeString(endTime)
                            }
                        } else {
                            binding.layoutPeriod.visibility = View.GONE
                        }
                    }
                    "normal" -> {
                        binding.tvUserProperty.text =
                            getString(R.string.ax_alarm_device_permission_permanent)
                    }
                }
            } ?: run {
                // Users with no duration lose the whole property row.
                binding.layoutUserProperty.visibility = View.GONE
            }

            userInfo.let {
                // The linked-area text lists all sub-systems for "all"/"allEnabled", and only
                // those the user is assigned for "assigned"; it is set again near the end.
                if (it.subSystemArmDisarmManage == true) {
                    if (userInfo.subSystemArmDisarmMode == "all" ||
                        userInfo.subSystemArmDisarmMode == "allEnabled"
                    ) {
                        var subSystemAll = mutableListOf<Int>()
                        val subsysInfoList = LegacySubsystemMapper.toSubsysInfoList(
                            kmpDependencies.alarmStore.getDevice(kmpDeviceId)?.subsystems ?: emptyList()
                        )
                        subsysInfoList.forEach { sub ->
                            subSystemAll.add(sub.id)
                        }
                        binding.tvLinkedArea.text =
                            kmpDependencies.subsystemNameResolver.getSubSystemName(kmpDeviceId, subsystemIds = subSystemAll, context = this)
                    } else if (userInfo.subSystemArmDisarmMode == "assigned") {
                        var subSystemAll = mutableListOf<Int>()
                        val subsysInfoList = LegacySubsystemMapper.toSubsysInfoList(
                            kmpDependencies.alarmStore.getDevice(kmpDeviceId)?.subsystems ?: emptyList()
                        )
                        subsysInfoList.forEach { sub ->
                            if (userInfo.subSystemArmDisarmList?.contains(sub.id) == true) {
                                subSystemAll.add(sub.id)
                            }
                        }
                        binding.tvLinkedArea.text =
                            kmpDependencies.subsystemNameResolver.getSubSystemName(kmpDeviceId, subsystemIds = subSystemAll, context = this)
                    }
                }
            }

            // "invalid" is shown in red, "notConfig" as not set, and any other status as masked
            // dots; a null status leaves the text as it is.
            userInfo.keypadPwdStatus?.let {
                if (it == "invalid") {
                    binding.tvKeypadPwd.text = getString(R.string.ax_alarm_invalid_keypad_pwd)
                    binding.tvKeypadPwd.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.alarm_color_FF5353
                        )
                    )
                } else if (it == "notConfig") {
                    binding.tvKeypadPwd.text = getString(R.string.ax_alarm_not_setting)
                    binding.tvKeypadPwd.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.alarm_color_black_a60
                        )
                    )
                } else {
                    binding.tvKeypadPwd.text = "******"
                    binding.tvKeypadPwd.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.alarm_color_black_a60
                        )
                    )
                }
            }
            userInfo.duressPwdStatus?.let {
                if (it == "invalid") {
                    binding.tvDuressPwd.text = getString(R.string.ax_alarm_invalid_keypad_pwd)
                    binding.tvDuressPwd.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.alarm_color_FF5353
                        )
                    )
                } else if (it == "notConfig") {
                    binding.tvDuressPwd.text = getString(R.string.ax_alarm_not_setting)
                    binding.tvDuressPwd.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.alarm_color_black_a60
                        )
                    )
                } else {
                    binding.tvDuressPwd.text = "******"
                    binding.tvDuressPwd.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.alarm_color_black_a60
                        )
                    )
                }
            }
            // Example: a non-installer with both passcodes "notConfig" sees the combined tip; with
            // only the duress passcode unset, the duress tip shows. Installers never need a duress
            // passcode.
            if (userInfo.keypadPwdStatus != "notConfig" && (userInfo.isInstaller || userInfo.duressPwdStatus != "notConfig")) {
                binding.layoutKeypadTip.visibility = View.GONE
            } else {
                binding.layoutKeypadTip.visibility = View.VISIBLE
                if (userInfo.keypadPwdStatus == "notConfig" && !userInfo.isInstaller && userInfo.duressPwdStatus == "notConfig") {
                    binding.layoutKeypadTipText.text =
                        getString(R.string.ax_alarm_operation_duress_passcode_empty)
                } else if (userInfo.keypadPwdStatus == "notConfig") {
                    binding.layoutKeypadTipText.text =
                        getString(R.string.ax_alarm_operation_passcode_empty)
                } else {
                    binding.layoutKeypadTipText.text =
                        getString(R.string.ax_alarm_duress_passcode_empty)
                }
            }
            // Installers have no duress passcode row.
            binding.layoutDuressPwd.visibility =
                if (!userInfo.isInstaller) View.VISIBLE else View.GONE

            // The keyfob and card rows are only made visible when a count is present; they are
            // never hidden here.
            userInfo.remoteCount?.let {
                binding.layoutKeyfob.visibility = View.VISIBLE
            }

            userInfo.cardCount?.let {
                binding.layoutCard.visibility = View.VISIBLE
            }

            // Local operators without an initial password cannot open user-management details, so
            // the row is dimmed and emptied.
            userInfo.userActivationStatus?.let {
                if (it == "notConfigured") {
                    binding.tvInitialPwd.text = getString(R.string.ax_alarm_not_setting)
                    if (userInfo.userScope == "local" && userInfo.userType == "operator") {
                        binding.layoutUserManageDetail.isEnabled = false
                        binding.layoutUserManageDetail.alpha = 0.4f
                        binding.tvUserMgrItem.text = ""
                    }
                } else {
                    binding.tvInitialPwd.text = "******"
                    binding.tvInitialPwd.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.alarm_color_black_a60
                        )
                    )
                    if (userInfo.userScope == "local" && userInfo.userType == "operator") {
                        binding.layoutUserManageDetail.isEnabled = true
                        binding.layoutUserManageDetail.alpha = 1.0f
                    }
                }
            }

            // Unlike getSearchUserPermissionPlan, this compares planID without conversion, and a
            // plan list that is still empty shows an empty name.
            userInfo.planID?.let {
                binding.tvTimePlanItem.text =
                    planList.firstOrNull { it.planID == userInfo.planID }?.planName ?: ""
            } ?: run {
                binding.tvTimePlanItem.text = ""
            }

            // Local users show notification settings only when some push or control parameter
            // exists and the mobile module is inserted; other scopes always show the row.
            if (userInfo.userScope == "local") {
                if (userPushParamsCap?.items?.properties?.let {
                        (it as UserPushParamsCap.UserPushParamsObj).messagePush
                    } == null && userPushParamsCap?.items?.properties?.let {
                        (it as UserPushParamsCap.UserPushParamsObj).phonePush
                    } == null && userCtrlParamsCap?.items?.properties?.let {
                        (it as UserCtrlParamsCap.UserCtrlParamsObj).messageCtrlParam
                    } == null
                ) {
                    binding.layoutNotification.visibility = View.GONE
                } else {
                    binding.layoutNotification.visibility =
                        if (hostStatusResp?.mobileNetworkStatus != "moduleNotInsert") View.VISIBLE else View.GONE
                }
            } else {
                binding.layoutNotification.visibility = View.VISIBLE
            }

            // A missing mobile-network status also hides the phone row.
            if (hostStatusResp?.mobileNetworkStatus == null || hostStatusResp?.mobileNetworkStatus == "moduleNotInsert"){
                binding.layoutPhone.visibility = View.GONE
            }
        }

        // Every rule below needs a permission capability; without one, only the low-power block
        // further down applies.
        userPermissionCap?.let {
            // Non-operators whose capability has sub-items get the detail row in place of the
            // switch.
            if (it.userMgrItem != null && userInfo?.userType != "operator") {
                binding.layoutUserManage.visibility = View.GONE
                binding.layoutUserManageDetail.visibility = View.VISIBLE
                var checkedString =
                    (
                        UserInfoUtil.getUserMgrDetailPermission(
                            this,
                            userInfo,
                            userPermissionCap
                        )).let { with(UserInfoUtil) { it.getCheckedString() } }
                // An empty summary becomes "off" for users who cannot edit, when the read-only
                // list is also empty; editors keep the empty text.
                if (checkedString.isEmpty()) {
                    if ((userInfo?.isAdmin == true && userInfo?.userScope != "local") || currentUserInfo?.canChangeUser(
                            userInfo
                        ) != true
                    ) {
                        if (userMgrList.isEmpty()) {
                            UserInfoUtil.getUserMgrDetailPermission(
                                this,
                                userInfo,
                                userPermissionCap
                            ).filter {
                                it.isChecked
                            }.forEach {
                                userMgrList.add(ActionSheetListDialog.ItemInfo(getString(it.data.resId)))
                            }
                        }
                        if (userMgrList.isEmpty()) {
                            checkedString = getString(R.string.ax_alarm_status_off)
                        }
                    }
                }
                binding.tvUserMgrItem.text = checkedString
            } else {
                binding.layoutUserManage.visibility =
                    if (it.userMgr == true) View.VISIBLE else View.GONE
                binding.layoutUserManageDetail.visibility = View.GONE
                binding.switchUserManage.setOnExpand(
                    userInfo?.userMgr == true,
                    false
                )
            }

            // Local operators take their user-management row from the remote capability instead.
            if (userInfo?.userScope == "local" && userInfo?.userType == "operator") {
                if (operateUserPermissionCap?.remotePermission?.userMgr == true && operateUserPermissionCap?.remotePermission?.userMgrItem != null) {
                    binding.layoutUserManageDetail.visibility = View.VISIBLE
                    var checkedString =
                        (
                            UserInfoUtil.getUserMgrDetailPermission(
                                this,
                                userInfo,
                                operateUserPermissionCap?.remotePermission
                            )).let { with(UserInfoUtil) { it.getCheckedString() } }
                    if (checkedString.isEmpty()) {
                        if ((userInfo?.isAdmin == true && userInfo?.userScope != "local") || currentUserInfo?.canChangeUser(
                                userInfo
                            ) != true
                        ) {
                            if (userMgrList.isEmpty()) {
                                UserInfoUtil.getUserMgrDetailPermission(
                                    this,
                                    userInfo,
                                    userPermissionCap
                                ).filter {
                                    it.isChecked
                                }.forEach {
                                    userMgrList.add(ActionSheetListDialog.ItemInfo(getString(it.data.resId)))
                                }
                            }
                            if (userMgrList.isEmpty()) {
                                checkedString = getString(R.string.ax_alarm_status_off)
                            }
                        }
                    }
                    binding.tvUserMgrItem.text = checkedString
                } else {
                    binding.layoutUserManageDetail.visibility = View.GONE
                    binding.tvUserMgrItem.text = ""
                }
            }

            // Sub-item support turns the switch into a detail row with a summary; without
            // sub-items only the switch shows, driven by alarmParamMgr.
            it.securityCP?.alarmParamItem?.let { alarmParam ->
                binding.layoutSystemManage.visibility = View.GONE
                binding.layoutSystemManageDetail.visibility = View.VISIBLE
                var mulCheckedString = (
                    UserInfoUtil.getSystemMgrDetailPermission(
                        this, userInfo, userPermissionCap
                    )).let { with(UserInfoUtil) { it.getMulCheckedString() } }
                if (mulCheckedString.isEmpty() && currentUserInfo?.canChangeUser(userInfo) != true) {
                    if (systemMgrList.isEmpty()) {
                        UserInfoUtil.getSystemMgrDetailPermission(
                            this,
                            userInfo,
                            userPermissionCap
                        ).filter {
                            it.isChecked
                        }.forEach {
                            systemMgrList.add(ActionSheetListDialog.ItemInfo(getString(it.data.resId)))
                        }
                    }
                    if (systemMgrList.isEmpty()) {
                        mulCheckedString = getString(R.string.ax_alarm_status_off)
                    }
                }
                binding.tvSystemMgrItem.text = mulCheckedString
            } ?: run {
                binding.layoutSystemManage.visibility =
                    if (it.securityCP?.alarmParamMgr == true) View.VISIBLE else View.GONE
                binding.switchSysManage.setOnExpand(userInfo?.systemManagement == true, false)
            }

            // The arm row is hidden only when the capability has neither an arm list nor an arm
            // mode.
            if (it.securityCP?.subSystemArmItem?.subSystemList.isNullOrEmpty() && it.securityCP?.subSystemArmItem?.subSystemMode == null) {
                binding.layoutSubsysArm.visibility = View.GONE
            } else {
                binding.layoutSubsysArm.visibility = View.VISIBLE
            }

            if (it.securityCP?.subSystemArmMgr == true) {
                binding.tvSubsysArmItem.text = (
                    UserInfoUtil.getSubSystemArmPermission(this, userInfo, false, kmpDeviceId)).let { with(UserInfoUtil) { it.getCheckedString() } }
            }

            if (it.securityCP?.subSystemDisarmItem?.subSystemList.isNullOrEmpty() && it.securityCP?.subSystemDisarmItem?.subSystemMode == null) {
                binding.layoutSubsysDisarm.visibility = View.GONE
            } else {
                binding.layoutSubsysDisarm.visibility = View.VISIBLE
            }

            if (it.securityCP?.subSystemDisarmMgr == true) {
                binding.tvSubsysDisarmItem.text = (
                    UserInfoUtil.getSubSystemDisarmPermission(this, userInfo, false, kmpDeviceId)).let { with(UserInfoUtil) { it.getCheckedString() } }
            }

            // The installer-restore row is only updated when both restore values of the user are
            // known.
            if (userInfo?.restoreAntiCfg != null && userInfo?.restoreAckAlarmCfg != null) {
                binding.layoutInstallerRestore.visibility =
                    if (it.securityCP?.installerRestore != null) View.VISIBLE else View.GONE
                var checkedString = (
                    UserInfoUtil.getInstallerRestorePermission(
                        this,
                        userInfo,
                        userPermissionCap
                    )).let { with(UserInfoUtil) { it.getCheckedString() } }
                if (checkedString.isEmpty() && currentUserInfo?.canChangeUser(userInfo) != true) {
                    if (installRestoreList.isEmpty()) {
                        UserInfoUtil.getInstallerRestorePermission(
                            this,
                            userInfo,
                            userPermissionCap
                        ).forEach {
                            if (it.isChecked) {
                                installRestoreList.add(ActionSheetListDialog.ItemInfo(it.text))
                            }
                        }
                    }
                    if (installRestoreList.isEmpty()) {
                        checkedString = getString(R.string.ax_alarm_status_off)
                    }
                }
                binding.tvInstallerRestore.text = checkedString
            }

            binding.layoutAutomationCtrl.visibility =
                if (it.securityCP?.relayControlMgr == true) View.VISIBLE else View.GONE
            binding.switchAutomationCtrl.setOnExpand(
                userInfo?.relayControlMgr == true,
                false
            )

            binding.layoutTapToRun.visibility =
                if (it.securityCP?.deviceControl == true) View.VISIBLE else View.GONE
            binding.switchTapToRun.setOnExpand(
                userInfo?.deviceControl == true,
                false
            )

            binding.layoutDeactivation.visibility =
                if (it.securityCP?.deactivationControl == true) View.VISIBLE else View.GONE
            binding.switchDeactivation.setOnExpand(
                userInfo?.deactivationControl == true,
                false
            )

            // Shown when the remote capability has viewDevice and the user is not a local
            // operator, or is one whose activation status is set and not "notConfigured".
            binding.layoutViewDevice.visibility =
                if (remotePermissionCap?.securityCP?.viewDevice == true && (!(userInfo?.userType == "operator" && userInfo?.userScope == "local") || (userInfo?.userActivationStatus != null && userInfo?.userActivationStatus != "notConfigured"))) View.VISIBLE else View.GONE
            binding.switchViewDevice.setOnExpand(
                userInfo?.viewDevices == true,
                false
            )

            // The linked-area row is hidden when sub-system, arm and disarm management are all
            // supported, and shown when only sub-system management is.
            binding.layoutLinkArea.visibility =
                if (it.securityCP?.subSystemMgr == true && it.securityCP?.subSystemArmMgr == true && it.securityCP?.subSystemDisarmMgr == true) View.GONE else if (it.securityCP?.subSystemMgr == true) View.VISIBLE else View.GONE

            userInfo?.subSystemArmDisarmList?.let { list ->
                binding.tvLinkedArea.text = kmpDependencies.subsystemNameResolver.getSubSystemName(deviceId = kmpDeviceId, subsystemIds = list, context = this)
            }

            // Non-local admins are shown but locked, and view-device is not granted along with
            // other rights.
            if (userInfo?.isAdmin == true && userInfo?.userScope != "local") {
                binding.switchUserManage.isEnabled = false
                binding.layoutUserManage.alpha = 0.4f
                binding.switchAutomationCtrl.isEnabled = false
                binding.layoutAutomationCtrl.alpha = 0.4f
                binding.switchTapToRun.isEnabled = false
                binding.layoutTapToRun.alpha = 0.4f
                binding.switchDeactivation.isEnabled = false
                binding.layoutDeactivation.alpha = 0.4f
                binding.switchViewDevice.isEnabled = false
                binding.layoutViewDevice.alpha = 0.4f
                viewDevicesEnable = false
            } else if (userInfo?.isInstaller == true && userInfo?.userScope != "local") {
                // A non-local installer viewing themselves cannot change their own management
                // rights; others need user management to do so.
                if (userInfo?.username == currentUserInfo?.username) {
                    binding.switchUserManage.isEnabled = false
                    binding.layoutUserManage.alpha = 0.4f
                    binding.switchSysManage.isEnabled = false
                    binding.layoutSystemManage.alpha = 0.4f
                } else {
                    binding.switchUserManage.isEnabled = currentUserInfo?.userMgr == true
                    binding.layoutUserManage.alpha =
                        if (currentUserInfo?.userMgr == true) 1.0f else 0.4f
                    binding.switchSysManage.isEnabled = currentUserInfo?.userMgr == true
                    binding.layoutSystemManage.alpha =
                        if (currentUserInfo?.userMgr == true) 1.0f else 0.4f
                }
                binding.switchAutomationCtrl.isEnabled = false
                binding.layoutAutomationCtrl.alpha = 0.4f
                binding.switchTapToRun.isEnabled = false
                binding.layoutTapToRun.alpha = 0.4f
                binding.switchDeactivation.isEnabled = false
                binding.layoutDeactivation.alpha = 0.4f
                binding.switchViewDevice.isEnabled = false
                binding.layoutViewDevice.alpha = 0.4f
                viewDevicesEnable = false
            } else {
                // For every other user, the switches follow canChangeUser.
                if (currentUserInfo?.canChangeUser(userInfo) == true) {
                    binding.switchUserManage.isEnabled = true
                    binding.layoutUserManage.alpha = 1.0f
                    binding.switchSysManage.isEnabled = true
                    binding.layoutSystemManage.alpha = 1.0f
                    binding.switchAutomationCtrl.isEnabled = true
                    binding.layoutAutomationCtrl.alpha = 1.0f
                    binding.switchTapToRun.isEnabled = true
                    binding.layoutTapToRun.alpha = 1.0f
                    binding.switchDeactivation.isEnabled = true
                    binding.layoutDeactivation.alpha = 1.0f
                } else {
                    binding.switchUserManage.isEnabled = false
                    binding.layoutUserManage.alpha = 0.4f
                    binding.switchSysManage.isEnabled = false
                    binding.layoutSystemManage.alpha = 0.4f
                    binding.switchAutomationCtrl.isEnabled = false
                    binding.layoutAutomationCtrl.alpha = 0.4f
                    binding.switchTapToRun.isEnabled = false
                    binding.layoutTapToRun.alpha = 0.4f
                    binding.switchDeactivation.isEnabled = false
                    binding.layoutDeactivation.alpha = 0.4f
                }
                // View-device is editable only when the user has neither system nor user
                // management, since granting either already sends viewDevice true.
                if (currentUserInfo?.canChangeUser(
                        userInfo
                    ) == true && !(userInfo?.systemManagement == true || userInfo?.userMgr == true)
                ) {
                    binding.switchViewDevice.isEnabled = true
                    binding.layoutViewDevice.alpha = 1.0f
                    viewDevicesEnable = true
                } else {
                    binding.switchViewDevice.isEnabled = false
                    binding.layoutViewDevice.alpha = 0.4f
                    viewDevicesEnable = false
                }
            }

            // Users can always edit their own passcodes. For others the signed-in user needs
            // keypad code management plus local or remote user management that matches the edited
            // user's scope.
            if (userInfo?.username == currentUserInfo?.username) {
                binding.layoutKeypadPwd.isEnabled = true
                binding.layoutDuressPwd.isEnabled = true
                binding.layoutDuressPwd.alpha = 1.0f
                binding.layoutKeypadPwd.alpha = 1.0f
            } else {
                // Without a userMgrItem in the signed-in user's capability, passcode rows are
                // locked for other users.
                if (currentUserPermissionCap?.properties?.userMgrItem != null) {
                    if ((userInfo?.userScope == "local" && currentUserInfo?.localUserMgr == true && currentUserInfo?.keypadCodeMgr == true) || (userInfo?.userScope != "local" && currentUserInfo?.remoteUserMgr == true && currentUserInfo?.keypadCodeMgr == true)) {
                        binding.layoutKeypadPwd.isEnabled = true
                        binding.layoutDuressPwd.isEnabled = true
                        binding.layoutDuressPwd.alpha = 1.0f
                        binding.layoutKeypadPwd.alpha = 1.0f
                    } else {
                        binding.layoutKeypadPwd.isEnabled = false
                        binding.layoutDuressPwd.isEnabled = false
                        binding.layoutDuressPwd.alpha = 0.4f
                        binding.layoutKeypadPwd.alpha = 0.4f
                    }
                } else {
                    binding.layoutKeypadPwd.isEnabled = false
                    binding.layoutDuressPwd.isEnabled = false
                    binding.layoutDuressPwd.alpha = 0.4f
                    binding.layoutKeypadPwd.alpha = 0.4f
                }
            }

            // Operators never show the user or system management switch rows, whatever was decided
            // above.
            if (userInfo?.userType == "operator") {
                binding.layoutUserManage.visibility = View.GONE
                binding.layoutSystemManage.visibility = View.GONE
            }

            // The phone row follows the same self/scope rule as the passcodes, without the keypad
            // code requirement; without sub-items, plain user management is enough.
            if (currentUserInfo?.username == userInfo?.username) {
                binding.layoutPhone.isEnabled = true
                binding.layoutPhone.alpha = 1.0f
            } else {
                if (currentUserPermissionCap?.properties?.userMgrItem != null) {
                    if ((userInfo?.userScope == "local" && currentUserInfo?.localUserMgr == true) || (userInfo?.userScope != "local" && currentUserInfo?.remoteUserMgr == true)) {
                        binding.layoutPhone.isEnabled = true
                        binding.layoutPhone.alpha = 1.0f
                    } else {
                        binding.layoutPhone.isEnabled = false
                        binding.layoutPhone.alpha = 0.4f
                    }
                } else {
                    if (currentUserInfo?.userMgr == true) {
                        binding.layoutPhone.isEnabled = true
                        binding.layoutPhone.alpha = 1.0f
                    } else {
                        binding.layoutPhone.isEnabled = false
                        binding.layoutPhone.alpha = 0.4f
                    }
                }
            }
        }

        // Low power mode locks these rows last, overriding every enabling above.
        if (dataManager.isLowPowerMode() == true) {
            binding.layoutPhone.isEnabled = false
            binding.layoutPhone.alpha = 0.4f
            binding.layoutKeypadPwd.isEnabled = false
            binding.layoutDuressPwd.isEnabled = false
            binding.layoutDuressPwd.alpha = 0.4f
            binding.layoutKeypadPwd.alpha = 0.4f
            binding.layoutCard.isEnabled = false
            binding.layoutCard.alpha = 0.4f
            binding.switchUserManage.isEnabled = false
            binding.switchUserManage.alpha = 0.4f
            binding.switchSysManage.isEnabled = false
            binding.switchSysManage.alpha = 0.4f
            binding.switchViewDevice.isEnabled = false
            binding.switchViewDevice.alpha = 0.4f
            binding.layoutSubsysArm.isEnabled = false
            binding.layoutSubsysArm.alpha = 0.4f
            binding.layoutSubsysDisarm.isEnabled = false
            binding.layoutSubsysDisarm.alpha = 0.4f
            binding.layoutSystemManage.isEnabled = false
            binding.layoutSystemManage.alpha = 0.4f
        }
    }

    /**
     * When the edited user is the signed-in user, publishes the changed permissions on the
     * LiveData bus, updates the cached user and notifies the device's listeners.
     */
    override fun updataPermission() {
        if (userInfo == null) return

        // Other users' changes do not affect the signed-in user's permissions, so nothing is
        // published for them.
        if (userInfo?.username == dataManager.userName) {
            val changedUserPermission = userInfo?.let {
                UserManager.getSpecialUser(it, deviceId)
            }
            LiveDataBus.get().with("UserPermissionEvent")
                .setValue(UserPermissionEvent().also {
                    it.value = changedUserPermission
                })
            UserManager.updateUserInfo(userInfo!!, deviceId)
            DataListenerManager.notifyUserInfo(deviceId)
        }
    }

    override fun update() {
        super.update()
    }

    /**
     * Any scheduler change reloads the plan capability and the plans, this time with a loading
     * indicator; the plan id is not used.
     */
    override fun updateTimeScheduler(planId: Int?) {
        getUserTimePlanCap(true)
    }

    /**
     * Backing lists for the popups and sheets. Some are shared between showUserInfo and the sheet
     * builders, which only fill a list while it is empty.
     */
    private val subSystemList = mutableListOf<PopViewModel<String>>()

    private val subSystemRoList = ArrayList<MultiSelectDialog.ItemInfo>()

    private val subActionList: MutableList<ActionSheetListDialog.ItemInfo> = ArrayList()

    private val userMgrList = arrayListOf<ActionSheetListDialog.ItemInfo>()

    private val systemMgrList: MutableList<ActionSheetListDialog.ItemInfo> = ArrayList()

    private val subSystemArmList = ArrayList<ActionSheetListDialog.ItemInfo>()

    private val subSystemDisarmList: MutableList<ActionSheetListDialog.ItemInfo> = ArrayList()

    private val installRestoreList = ArrayList<ActionSheetListDialog.ItemInfo>()

    /**
     * Plans from the last search, read by the plan popup and the plan-name rows.
     */
    private val planList = mutableListOf<UserPermissionPlanResp>()

    /**
     * Passes the loaded user list, the edited user and the device serial to the callback handler.
     */
    private val successCallback:(MutableList<UserInfo>) -> Unit = { list: MutableList<UserInfo> ->
        UserInterfaceCallbackHandler.handleResultSuccess(
            this,
            list,
            userInfo,
            deviceId)
    }

    /**
     * Any user-list error reloads all data through onLoadErrorRetry.
     */
    private val errorCallback:(LoadResultEnum) -> Unit = { errorType: LoadResultEnum ->
        onLoadErrorRetry(this, errorType)
    }
}
