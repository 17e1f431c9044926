/*
 * One click handler for the user detail screen, whose action number picks the job: confirm
 * deletion, open the validity-period, permission or QR scan screens, set a password range, show
 * the linked-subsystem dialog, flip the cloud user's enabled flag and save, or start adding a
 * card. Screens that send data back use startActivityForResult with 1003 or 1004, so the
 * activity's result handling must match those codes. Most actions go through activity.presenter
 * and do nothing while it is null.
 */
package ezpm.usermanage

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserPermissionSettingActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.ValidityPeriodActivity
import ezpm.webview2.ScanOwner
import app.util4.DeviceConfigCache
import ezpm.dialog9.MultiSelectDialog2
import ezpm.hub.ActionHelper
import app.listeners.ActionDialogClickListener
import java.io.Serializable

class UserDetailClickListener(val activity: UserDetailActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                val requestCode = UserDetailActivity.DEFAULT_CODE
                // Deletion runs only from the positive button, which ActionDialogClickListener
                // handles with code 13; cancel just closes the dialog.
                AlertDialog.Builder(activity).setMessage(R.string.delete_confirm)
                    .setPositiveButton(R.string.hc_public_ok, ActionDialogClickListener(activity, 13))
                    .setNegativeButton(R.string.hc_public_cancel, null).create().show()
            }
            1 -> {
                val requestCode = UserDetailActivity.DEFAULT_CODE
                val intent = Intent(activity, ValidityPeriodActivity::class.java)
                // The screen opens with the activity's current temporary start, end and maximum
                // span, and its reply comes back under request code 1003.
                intent.putExtra("temporary_start_time", activity.temporaryStartTime)
                intent.putExtra("temporary_end_time", activity.temporaryEndTime)
                intent.putExtra("temporary_max_valid_time", activity.maxValidTimeSpan)
                activity.startActivityForResult(intent, 1003)
            }
            2 -> {
                // Actions 2 and 3 differ only in the value passed to setPasswordRange.
                activity.presenter?.setPasswordRange(2)
            }
            3 -> {
                activity.presenter?.setPasswordRange(3)
            }
            4 -> {
                activity.presenter?.let {
                    val permissionList = it.extraItems
                    // an empty selection starts from the user's current permissions
                    if (permissionList.isEmpty()) {
                        permissionList.addAll(it.permissionItems)
                    }
                    // When no permission is selected, the id, user ID and user type extras are all
                    // put as null.
                    val permissionId = it.selectedUserPermission?.id
                    val userLevel = it.userLevel.ordinal
                    val userOperateType = it.cloudUserManageResp?.cloudUserManage?.userOperateType
                    val userPermission = it.selectedUserPermission
                    val userId = userPermission?.userID
                    val userType = userPermission?.userType
                    val context = it.context
                    val notificationList = it.eventPermissionList
                    val intent = Intent(context, UserPermissionSettingActivity::class.java)
                    intent.putParcelableArrayListExtra("user_permission_list_key", permissionList)
                    intent.putExtra("user_permission_id_key", permissionId)
                    intent.putExtra("user_level_key", userLevel)
                    intent.putExtra("user_operate_type_key", userOperateType)
                    intent.putExtra("user_id_key", userId)
                    intent.putExtra("user_type_key", userType)
                    // The notification list extra is left out completely when the presenter has
                    // none.
                    if (notificationList != null) {
                        intent.putParcelableArrayListExtra("notification_permission_list_key", notificationList)
                    }
                    (context as Activity).startActivityForResult(intent, 1004)
                }
            }
            5 -> {
                // The dialog is built once and kept on the activity, so its title and ScanOwner
                // callback are set only on the first click; later clicks reshow the same instance.
                if (activity.multiSelectDialog == null) {
                    val dialog = MultiSelectDialog2(activity, activity.subsysItemInfos)
                    activity.multiSelectDialog = dialog
                    dialog.setDialogTitle(activity.getString(R.string.axiom_LinkageSubSys))
                    activity.multiSelectDialog?.callback = ScanOwner(activity, 27)
                }
                activity.multiSelectDialog?.show()
            }
            6 -> {
                activity.presenter?.let { presenter ->
                    presenter.cloudUserManageResp?.generateReq()?.let { req ->
                        req.cloudUserManage?.enabled = presenter.cloudUserManageResp?.cloudUserManage?.enabled != true
                        presenter.saveUser(req, 4)
                    }
                }
            }
            7 -> {
                activity.presenter?.let {
                    // When the device config cache is not refreshing, the add-device flow for a
                    // card bound to this user starts at once. Otherwise the card-mode capability
                    // is fetched behind a waiting dialog, and UserDetailCardModeCallback handles
                    // the reply.
                    if (!DeviceConfigCache.getInstance().isRefreshing) {
                        val requestCode = AddDeviceActivity.defaultExtra
                        ActionHelper.startAddDeviceWithDefaults(it.context, null, null, "Card", null, null, it.userId, null, 752)
                    } else {
                        it.view.showWaitingDialog()
                        val oberable = Axiom2HttpUtil.getCardModeCap(it.mDeviceId)
                        val subscriber = UserDetailCardModeCallback(it, it.view)
                        it.subscribeAsync(oberable, subscriber)
                    }
                }
            }
            else -> {
                activity.presenter?.let {
                    // The scan screen is started without a request code, so no result comes back
                    // here.
                    val intent = Intent(it.context, QrCodeCaptureActivity::class.java)
                    intent.putExtra("extra_add_remote_ctrl", true)
                    val userId = it.userId
                    // user_id_key is added only when userId is set, converted with toInt.
                    if (userId != null) {
                        intent.putExtra("user_id_key", userId.toInt())
                    }
                    // An explicit null Serializable is put, so the extra key exists with a null
                    // value.
                    intent.putExtra("INTENT_FROM_SINGLE_ALARM", null as Serializable?)
                    it.context.startActivity(intent)
                }
            }
        }
    }
}
