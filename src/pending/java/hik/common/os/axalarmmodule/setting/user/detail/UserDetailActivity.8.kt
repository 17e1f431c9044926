package hik.common.os.axalarmmodule.setting.user.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.core.BasePopupView
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.FormatStringUtils
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.constant.UserPermissionEnum
import hik.common.os.axalarmmodule.http.cap.user.UserInfoCfgListCap
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.setting.user.UserInfoUtil
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.setting.user.view.TimePeriodSettingView
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup
import java.util.Calendar

/**
 * Shows and edits one user's settings. Changes are sent through the presenter, and a result is
 * handed back to the screen that started this one.
 */
class UserDetailActivity : BaseActivity(), UserDetailContract.View, UserMgrDetailInterface,
        DataListenerManager.TimeSchedulerListener {

    private var userInfoCfgListCap: UserInfoCfgListCap? = null

    private var timeSettingView: TimePeriodSettingView? = null
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null

    private var userPermissionCap: UserPermissionDTO? = null

    private lateinit var presenter: UserDetailPresenter
    private var timePlanDialog: BasePopupView? = null


    private var userInfo: UserInfo? = null
    private var modified = false

    private var permissionCapType: Boolean? = null
    private var viewDevicesEnable = false

    companion object {
        fun enter(activity: Activity, userInfo: UserInfo, deviceId: DeviceId? = null) {
            val intent = Intent(activity, UserDetailActivity::class.java)
            intent.putExtra("INTENT_USER_INFO", userInfo)
            if (deviceId != null) {
                intent.putExtra("INTENT_DEVICE_ID", deviceId)
            }
            // The caller receives the result of this screen under request code 1011.
            activity.startActivityForResult(intent, 1011)
        }
    }

    private fun showTimePeriodSetting() {
        // The time view is created once and reused each time the popup opens.
        if (timeSettingView == null) {
            timeSettingView = TimePeriodSettingView(this)
        }
        // Null when userInfo has no startTime. The view then gets no preset start.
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
            removeAllViews()
        }
        Popup.showCustomContent(this, getString(R.string.ax_alarm_time_period),
                listOf(getString(R.string.ax_alarm_public_ok)), listOf(View.OnClickListener {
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
            // Equal start and end are rejected, so the period must be longer than zero.
            if (startDate!!.timeInMillis >= endDate!!.timeInMillis) {
                showToast(R.string.ax_alarm_led_cfg_tip)
                return@OnClickListener
            }
            // Maximum validity in hours; 720 when the capability does not give one
            val maxTime = userInfoCfgListCap?.items?.properties?.temporaryUserParam?.properties?.remainingValidTime?.maximum?.toIntOrNull() ?: 720
            // The limit is inclusive of rejection. With the default 720 hours the limit is
            // 2,592,000,000 ms, and the toast shows 720 / 24 = 30 days. Integer division drops
            // partial days.
            if (((endDate!!.timeInMillis - startDate!!.timeInMillis) >= maxTime * 3600 * 1000L)) {
                showToast(FormatStringUtils.getFormatString(this, R.string.ax_alarm_out_of_time_format, maxTime / 24))
                return@OnClickListener
            } else {
                // The request carries a single scheduled operation holding the chosen begin and
                // end in ISO form.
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
        timePlanDialog = Popup.createShowSingleSelectPopup(
                this,
                getString(R.string.ax_alarm_time_scheduling),
                getFilteringTime(userInfo?.planID),
                multipleSelect = false,
                itemDesc = getString(R.string.ax_alarm_add_time_scheduling),
                itemHeight = Util.dip2px(this, 400f),
                onConfirmSelected = { data ->
                    val req = getUserConfigReq()
                    req.planID = data.data
                    presenter.setUserParamConfig(req)
                },
                onItemDescClicked = {
                    // Opens the web configuration page for adding a time schedule
                    AXPROWebConfigActivity.enter(this, null, "/config/schedule/timeRange?type=add&iHolidayMax=12&bFromApp=true")
                    timePlanDialog?.dismiss()
                }
        )
    }

    private var userMgrActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    private val userMgrList = arrayListOf<ActionSheetListDialog.ItemInfo>()

    private fun showUserMgrDetailDialog() {
        // The dialog and its list are built only on the first call. Later calls reuse that list
        // even if userInfo or the capability has changed since.
        if (userMgrActionDialog == null) {
            userMgrList.clear()
            val userMgrDetail = UserInfoUtil.getUserMgrDetailPermission(this, userInfo, userPermissionCap).filter { it.isChecked }
            userMgrDetail.forEach {
                userMgrList.add(ActionSheetListDialog.ItemInfo(getString((it.data as UserPermissionEnum).resId)))
            }
            userMgrActionDialog = ActionSheetListDialog(this, userMgrList, UserMgrDetailCallback())
        }
        // If no management permission is checked, a toast is shown and no dialog opens.
        if (userMgrList.isEmpty()) {
            showToast(R.string.ax_alarm_no_permission)
            return
        } else {
            userMgrActionDialog?.show()
        }
    }

    override fun changeUserMgrDetail(list: List<PopViewModel<out UserPermissionEnum>>) {
        val req = getPermissionReq()
        // An empty selection turns user management off completely.
        if (list.isEmpty()) {
            req.userMgr = false
        } else {
            req.userMgr = true
            req.userMgrItem = UserPermissionDTO.UserMgrItemDTO()
            // Each sub-permission is sent only when the capability supports it. Unsupported flags
            // stay unset in the request.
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
        // viewDevice is set only when at least one item is checked.
        if (viewDevicesEnable) {
            list.find { it.isChecked }?.run {
                req.securityCP = UserPermissionDTO.SecurityCPDTO()
                req.securityCP?.viewDevice = true
            }
        }
        // A null permissionCapType counts as false.
        presenter.setUserPermission(req, permissionCapType == true)
    }

    /**
     * The result includes the id of the deleted user.
     */
    override fun deleteSuccess() {
        val intent = Intent()
        intent.putExtra("INTENT_USER_ID", userInfo?.userId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun finish() {
        // RESULT_OK is reported when modified is set. Otherwise any result set earlier stays as it
        // is.
        if (modified) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }
}
