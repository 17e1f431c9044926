/*
 * Handles clicks on the add-user screen, with one listener instance per control and actionId
 * choosing the branch. Branch 0 lazily builds the subsystem multi-select dialog and caches it on
 * the activity. Branch 1 lazily builds the user-type sheet. Branch 3 validates the form and posts
 * a cloud user-add request, passing the separately built RemotePermission to ApiSubscriber. The
 * remaining branches clear fields, open the validity-period screen, or toggle permission flags.
 * All state lives on the activity: pendingItems, progressDialog, picker, selectedSubsys,
 * selectedIds and the enabled flags.
 */
package ezpm.usermanage

import android.content.Intent
import android.view.View
import app.axiom2.setting.options.ApiSubscriber
import app.ixvilix.UserTypeHolder
import app.ixvilix.UserTypeSelectSheet
import ezpm.dialog9.MultiSelectDialog2
import ezpm.dispatch9.DispatchFunction
import ezpm.packages.formatDateToIso
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermission
import com.hikvision.hikconnect.axiom2.http.bean.ScheduleOperationInfo
import com.hikvision.hikconnect.axiom2.http.bean.TemporaryLocalOperator
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.IxviLixEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.ValidityPeriodActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

class AddUserClickListener(val activity: AddUserActivity, val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // actionId selects which control of the add-user screen was clicked
        when(actionId){
            0 -> {
                val pendingItems = activity.pendingItems
                // pendingItems is only appended inside this check, so reopening the already-built
                // dialog does not add duplicate items.
                if (activity.progressDialog == null) {
                    val selectAllText = activity.getString(R.string.select_all)
                    // The first entry is the select-all row, with id -1.
                    pendingItems.add(
                        MultiSelectDialog.ItemInfo(
                            selectAllText,
                            false,
                            false,
                            true,
                            -1
                        )
                    )
                    val cap = activity.remotePermissionCap
                    // When remotePermissionCap or its range is null, both bounds are 0 and the
                    // loop runs once for subsystem 0.
                    var min = cap?.subSystemNo?.min ?: 0
                    val max = cap?.subSystemNo?.max ?: 0
                    if (min <= max) {
                        // The do-while compares the pre-increment value with max, so max itself is
                        // visited. For example, min 1 and max 3 visits 1, 2 and 3, then stops.
                        do {
                            val item = DeviceConfigCache.getInstance()
                                .findSubsysItem(min)
                            item?.subSys?.let {
                                if (it.enabled == true) {
                                    // A subsystem with no name gets a formatted label built from
                                    // its number.
                                    val subsystemNameText = it.name
                                        ?: activity.getString(R.string.subsystem_name_format, min)
                                    // Subsystem 1 starts checked. Disabled or missing subsystems
                                    // are left out.
                                    pendingItems.add(
                                        MultiSelectDialog.ItemInfo(
                                            subsystemNameText,
                                            min == 1,
                                            false,
                                            false,
                                            min
                                        )
                                    )
                                }
                            }
                        } while (min++ != max)

                    }
                    // A size of 2 means the select-all row plus exactly one enabled subsystem, so
                    // that single subsystem is checked.
                    if (pendingItems.size == 2) {
                        //只一个分区，默认选中
                        pendingItems[1].checked = true
                    }
                    activity.progressDialog = MultiSelectDialog2(activity, pendingItems)
                    activity.progressDialog?.setDialogTitle(activity.getString(R.string.axiom_LinkageSubSys))
                    // With autoDismiss off, the dialog stays open after a selection until the
                    // callback or user closes it.
                    activity.progressDialog?.autoDismiss = false
                    activity.progressDialog?.callback = SubSystemSelectListener(activity)
                }
                activity.progressDialog?.show()
            }
            1 -> {
                val userTypes = activity.selectedSubsys
                // The list is rebuilt only on the first click. The temporary type is offered only
                // when cloudUserManage has a temporaryLocalOperator.
                if (activity.picker == null) {
                    userTypes.clear()
                    userTypes.add(UserTypeHolder(IxviLixEnum.local))
                    userTypes.add(UserTypeHolder(IxviLixEnum.single))
                    if (activity.cloudUserManage?.temporaryLocalOperator != null)
                        userTypes.add(UserTypeHolder(IxviLixEnum.temporary))
                    activity.picker = UserTypeSelectSheet(
                        activity, userTypes,
                        DispatchFunction(activity, 16)
                    )
                }
                activity.picker?.show()
            }
            2 -> {
                activity.presenter.getData()
            }
            3 -> {
                // A username that is blank after trimming is rejected. Later steps use the
                // untrimmed text.
                if (activity.binding.etUsername.text.toString().trim().isEmpty()) {
                    activity.binding.etUsername.error = activity.getString(R.string.login_user_name_is_null)
                    return
                }
                //用户名重复
                val userName = activity.binding.etUsername.text.toString()
                // The duplicate check is an exact, case-sensitive match against
                // CloudUserSearch.userList.
                if (CloudUserSearch.userList.find { it.userName == userName } != null) {
                    activity.binding.etUsername.error =
                        activity.getString(R.string.kErrorDeviceNameExist)
                    activity.binding.etUsername.requestFocus()
                    return
                }
                // Empty passwords pass validation. Only a non-empty password shorter than the
                // minimum is rejected: with a minimum of 4, "12" fails and "" passes. The maximum
                // appears only in the error text.
                val keyboardPassword = activity.binding.etKeypadPwd.text.toString()
                val duressCode = activity.binding.etDuressPwd.text.toString()
                //密码长度不满足
                if (keyboardPassword.isNotEmpty() && keyboardPassword.length < activity.keypadPwdMin) {
                    activity.binding.etKeypadPwd.error =
                        activity.getString(
                            R.string.axiom_keyboard_pwd_tip,
                            activity.keypadPwdMin,
                            activity.keypadPwdMax
                        )
                    activity.binding.etKeypadPwd.requestFocus()
                    return
                }
                // Duress length is not checked for the single type, and that branch below never
                // sends a duress code.
                if (activity.userType !== IxviLixEnum.single && duressCode.isNotEmpty() && duressCode.length < activity.duressPwdMin) {
                    activity.binding.etDuressPwd.error =
                        activity.getString(
                            R.string.axiom_keyboard_pwd_tip,
                            activity.duressPwdMin,
                            activity.duressPwdMax
                        )
                    activity.binding.etDuressPwd.requestFocus()
                    return
                }
                val user = CloudUserManage()
                user.userOperateType = 2
                if (keyboardPassword.isNotEmpty())
                    user.keypadPassword = keyboardPassword
                user.userName = userName
                val permission = RemotePermission()
                permission.subSysOrZoneArm = activity.subSysArmEnabled
                permission.subSysOrZoneDisarm = activity.subSysDisarmEnabled
                // Arm and disarm flags apply to every type. Output permission and the duress code
                // are set for local and temporary users, and single users only get
                // singleKeypadEnable.
                when (activity.userType) {
                    IxviLixEnum.single -> user.singleKeypadEnable = true
                    IxviLixEnum.temporary -> {
                        permission.operateOutput = activity.operateOutputEnabled
                        if (duressCode.isNotEmpty()) user.duressPassword = duressCode
                        val temporaryOperator = TemporaryLocalOperator()
                        temporaryOperator.enabled = true
                        val scheduledOperationInfo =
                            ScheduleOperationInfo()
                        // A missing time, or one that formats to an empty string, leaves that
                        // schedule field unset.
                        activity.temporaryStartTime?.let {
                            val beginTime = formatDateToIso(it)
                            if (beginTime.isNotEmpty()) scheduledOperationInfo.beginTime = beginTime
                        }
                        activity.temporaryEndTime?.let {
                            val endTime = formatDateToIso(it)
                            if (endTime.isNotEmpty()) scheduledOperationInfo.endTime = endTime
                        }
                        val scheduledOperationList =
                            ArrayList<ScheduleOperationInfo>()
                        // The schedule list always holds exactly one entry, even when neither time
                        // was set.
                        scheduledOperationList.add(scheduledOperationInfo)
                        temporaryOperator.scheduledOperationList = scheduledOperationList
                        user.temporaryLocalOperator = temporaryOperator
                    }
                    IxviLixEnum.local -> {
                        permission.operateOutput = activity.operateOutputEnabled
                        if (duressCode.isNotEmpty()) user.duressPassword = duressCode
                    }
                }
                // The selected subsystem ids are copied into a fresh list instead of sharing
                // activity.selectedIds.
                val subsystemList = RemotePermission.SubsystemList()
                subsystemList.subSystem = ArrayList()
                subsystemList.subSystem?.addAll(activity.selectedIds)
                permission.subsystemList = subsystemList
                val presenter = activity.presenter
                // The presenter's view must be a BaseActivity for the waiting dialog to be shown.
                val view = presenter.mView
                (view as BaseActivity).showWaitingDialog()
                val data = CloudUserManageReq()
                data.cloudUserManage = user
                // The request body carries only the user. The permission object is handed to
                // ApiSubscriber with the presenter and view instead.
                presenter.subscribeAsync(
                    Axiom2HttpUtil.cloudUserAdd(
                        presenter.deviceId,
                        data
                    ), ApiSubscriber(presenter, permission, view, 3 )
                )
            }
            4 -> {
                activity.binding.etUsername.setText("")
            }
            5 -> {
                val intent = Intent(activity, ValidityPeriodActivity::class.java)
                intent.putExtra("temporary_start_time", activity.temporaryStartTime)
                intent.putExtra("temporary_end_time", activity.temporaryEndTime)
                intent.putExtra(
                    "temporary_max_valid_time",
                    activity.maxValidTimeSpan
                )
                // The current start, end and maximum span travel as extras, and the result comes
                // back under request code 1001.
                activity.startActivityForResult(intent, 1001)
            }
            6 -> {
                activity.binding.etKeypadPwd.setText("")
            }
            7 -> {
                activity.binding.etDuressPwd.setText("")
            }
            8 -> {
                // Comparing with != true turns null into true, so the flag goes null→true,
                // true→false and false→true. The check icon follows the new value.
                activity.subSysArmEnabled = activity.subSysArmEnabled != true
                activity.binding.ivArmCheck.visibility =
                    if (activity.subSysArmEnabled == true) View.VISIBLE else View.GONE
            }
            9 -> {
                activity.subSysDisarmEnabled = activity.subSysDisarmEnabled != true
                activity.binding.ivDisarmCheck.visibility =
                    if (activity.subSysDisarmEnabled == true) View.VISIBLE else View.GONE
            }
            else -> {
                // Any actionId not matched above, including values over 9 or negative ones,
                // toggles operate-output this way.
                activity.operateOutputEnabled = activity.operateOutputEnabled != true
                activity.binding.ivOperateOutput.visibility =
                    if (activity.operateOutputEnabled == true) View.VISIBLE else View.GONE
            }
        }
    }
}
