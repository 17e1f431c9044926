/*
 * Shows and edits one user's push-notification settings on one device and hands the edited user
 * back to the caller. enter() starts the page for a result, and onCreate checks its extras, works
 * out whether editing is allowed and asks the presenter for the data. The presenter answers
 * through showNotifications, which keeps the capability objects, builds the list adapter once and
 * adds the arm/disarm footer once. Switch toggles, results from the detail screen and picks from
 * the subsystem dialog are all sent to the presenter. On back, once data has been shown, the
 * enabled items are written into the user's message and phone push lists and returned as the
 * result.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.constant.NotificationEventTypeEnum
import hik.common.os.axalarmmodule.databinding.ActivityNotificationSettingAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.cap.user.UserCtrlParamsCap
import hik.common.os.axalarmmodule.http.cap.user.UserPushParamsCap
import hik.common.os.axalarmmodule.http.dto.UserCtrlParamDTO
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.NotificationDetailPushItemInfo
import hik.common.os.axalarmmodule.setting.user.model.NotificationPushItemInfo
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup

/**
 * @Description: 通知设置页面
 */
class NotificationSettingActivity : BaseActivity(), NotificationSettingContract.View,
    UserPushItemAdapter.SwitchListener {

    companion object {
        /**
         * Launches with request code 1014. deviceId defaults to null, but onCreate closes the page
         * at once without it, so callers must pass it.
         */
        fun enter(
            activity: Activity,
            userInfo: UserInfo,
            supportPhoneCall: Boolean = true,
            deviceId: DeviceId? = null,
        ) {
            Intent(activity, NotificationSettingActivity::class.java).run {
                putExtra("INTENT_USER_INFO", userInfo)
                putExtra("INTENT_SUPPORT_PHONE_CALL", supportPhoneCall)
                if (deviceId != null) {
                    putExtra("INTENT_DEVICE_ID", deviceId)
                }
                activity.startActivityForResult(this, 1014)
            }
        }
    }

    private lateinit var binding: ActivityNotificationSettingAxalarmmoduleBinding

    /**
     * Stays null until the first showNotifications call, so anything that uses it, such as the
     * footer, runs only after data has arrived.
     */
    private var adapter: UserPushItemAdapter? = null

    // 用户编辑信息
    private var userInfo: UserInfo? = null

    // 用户通知设置列表
    private val userPushList: MutableList<NotificationPushItemInfo> = mutableListOf()
    /**
     * These three are replaced on every showNotifications call. The dialog and the back handler
     * always read the latest values.
     */
    private var userCtrlParam: UserCtrlParamDTO? = null
    private var userPushCap: UserPushParamsCap? = null
    private var userCtrlCap: UserCtrlParamsCap? = null

    /**
     * Set once in onCreate from the current account's local or remote user-management right. It is
     * passed to the adapter and the detail screen, and it gates the footer's clicks.
     */
    private var supportModify = false
    /**
     * Set only by showNotifications and never by switch_. If data never arrived, back returns no
     * result.
     */
    private var modified = false
    private var supportPhoneCall = true//是否支持电话呼叫

    /**
     * Throws on first access if the caller passed no device ID to enter(), so onCreate closes
     * the page before reading it; the presenter is built with it.
     */
    private val deviceId: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    /**
     * Lazy, so the provider is queried only on the first subsystem-name lookup.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Lazy so that deviceId is read only on first use. onCreate reaches this only after checking
     * the extra, so the !! in deviceId cannot throw here.
     */
    private val presenter: NotificationSettingPresenter by lazy {
        NotificationSettingPresenter(this, this, deviceId)
    }

    /**
     * Only showNotifications calls this, when the control capabilities carry messageCtrlParam and
     * the footer does not exist yet, so it is added at most once. Without both supportModify and
     * the notificationSettingMgr right, the rows are dimmed to 0.4 and get no click listeners.
     */
    private fun initFooterView() {
        val footerView = LayoutInflater.from(this).inflate(R.layout.layout_user_ctrl_param_footer, null)
        layoutArm = footerView.findViewById(R.id.layout_arm_permission)
        layoutDisarm = footerView.findViewById(R.id.layout_disarm_permission)
        tvArm = footerView.findViewById(R.id.tv_arm_permission)
        tvDisarm = footerView.findViewById(R.id.tv_disarm_permission)
        if (supportModify && UserManager.getCurrentUser(deviceId.deviceSerial)?.notificationSettingMgr == true) {
            layoutArm?.alpha = 1f
            layoutDisarm?.alpha = 1f
            layoutArm?.setOnClickListener {
                showSubSysDialog(true)
            }
            layoutDisarm?.setOnClickListener {
                showSubSysDialog(false)
            }
        } else {
            layoutArm?.alpha = 0.4f
            layoutDisarm?.alpha = 0.4f
        }
        adapter?.addFooterView(footerView)
    }

    private fun initView() {
        binding.titleBar.setTitle(R.string.ax_alarm_notification_settings)
        binding.titleBar.addBackButton {
            onBackPressed()
        }
    }

    /**
     * Rebuilt on every dialog open. armPermission remembers which row opened the dialog, so the
     * selection callback knows which list it is editing.
     */
    private var subSystemList: MutableList<PopViewModel<String>> = mutableListOf()
    private var armPermission = false

    private var layoutArm: LinearLayout? = null
    private var layoutDisarm: LinearLayout? = null
    private var tvArm: TextView? = null
    private var tvDisarm: TextView? = null

    /**
     * Each option's id is the subsystem number as a string, and it is checked if that number is in
     * the current arm or disarm list. For example, subsystem 2 with subSystemArm [1, 2] opens
     * checked on the arm dialog. It opens unchecked on the disarm dialog unless subSystemDisarm
     * also holds 2.
     */
    private fun showSubSysDialog(isArm: Boolean) {
        armPermission = isArm
        subSystemList.clear()
        val userInfo = userInfo ?: return
        userInfo.subSystemArmDisarmList?.let {
            for (subSysId in it) {
                val id = subSysId.toInt().toString()
                val name =
                    kmpDependencies.subsystemNameResolver.getSubSystemName(
                        deviceId.kmpDeviceId,
                        subsystemIds = arrayListOf(subSysId.toInt()),
                        context = this,
                    ) ?: ""
                var checked = false
                val userCtrlParam = userCtrlParam
                if (isArm) {
                    if (userCtrlParam?.messageCtrlParam?.subSystemArm?.contains(subSysId.toInt()) == true) {
                        checked = true
                    }
                } else if (userCtrlParam?.messageCtrlParam?.subSystemDisarm?.contains(subSysId.toInt()) == true) {
                    checked = true
                }
                subSystemList.add(PopViewModel(id, name, checked))
            }
        }
        // Covers both a null and an empty subSystemArmDisarmList. A toast replaces the dialog.
        if (subSystemList.isEmpty()) {
            showToast(R.string.ax_alarm_no_subsystem)
            return
        }
        Popup.showMultipleCheckedPop(
            this,
            getString(if (isArm) R.string.ax_alarm_arm_permission else R.string.ax_alarm_disarm_permission),
            subSystemList,
            getString(R.string.ax_alarm_public_ok),
            dialogHeight = Util.dip2px(this, 400f),
            onSelectData = { data ->
                val subSysListParam = arrayListOf<Int>()
                data.forEach { vm ->
                    if (vm.isChecked) {
                        // Turns the string id from the option back into the subsystem number.
                        subSysListParam.add(vm.data.toInt())
                    }
                }
                if (armPermission) {
                    // The arm picks go as the first positional argument, and the disarm picks go
                    // through the named disarmList parameter.
                    presenter.setUserCtrl(subSysListParam)
                } else {
                    presenter.setUserCtrl(disarmList = subSysListParam)
                }
            },
        )
    }

    /**
     * If the footer was never built, tvArm and tvDisarm are null and nothing is shown. A null arm
     * or disarm list leaves that row's text as it was.
     */
    private fun showUserCtrl() {
        userCtrlParam?.messageCtrlParam?.subSystemArm?.let {
            tvArm?.text = kmpDependencies.subsystemNameResolver.getSubSystemName(
                deviceId.kmpDeviceId,
                subsystemIds = it,
                context = this,
            )
        }
        userCtrlParam?.messageCtrlParam?.subSystemDisarm?.let {
            tvDisarm?.text = kmpDependencies.subsystemNameResolver.getSubSystemName(
                deviceId.kmpDeviceId,
                subsystemIds = it,
                context = this,
            )
        }
    }

    /**
     * Results arriving under request code 1023 are unpacked, with missing extras read as 0, false
     * or an empty list. They are then passed straight to the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1023 && resultCode == Activity.RESULT_OK) {
            val pushType = data?.getIntExtra("INTENT_NOTIFICATION_TYPE", 0) ?: 0
            val pStyle = data?.getIntExtra("INTENT_PUSH_TYPE", 0) ?: 0
            val pIsOpen = data?.getBooleanExtra("INTENT_PUSH_TYPE_STATUS", false) ?: false
            val detailPushItemInfos = data?.getParcelableArrayListExtra<NotificationDetailPushItemInfo>("INTENT_PUSH_TYPE_DETAIL") ?: arrayListOf()
            presenter.setUserPushDetail(pushType, pStyle, pIsOpen, detailPushItemInfos)
        }
    }

    /**
     * The result is only set after showNotifications has run at least once. It rebuilds both push
     * lists from the enabled items currently in userPushList.
     */
    override fun onBackPressed() {
        if (modified) {
            val messagePush = arrayListOf<Int>()
            val phonePush = arrayListOf<Int>()
            userPushList.forEach {
                if (it.enable) {
                    it.subType?.let { enum ->
                        // 2: message push, 3: phone push
                        when (it.type) {
                            2 -> messagePush.add(enum.type)
                            3 -> phonePush.add(enum.type)
                        }
                    }
                }
            }
            // A missing phonePush list is created only when the capabilities define minItems.
            // Otherwise it stays null and the phone selections collected above are dropped.
            if (userPushCap?.items?.properties?.phonePush?.minItems != null && userInfo?.phonePush == null) {
                userInfo?.phonePush = arrayListOf()
            }
            if (userInfo?.messagePush == null) {
                userInfo?.messagePush = arrayListOf()
            }
            // The lists are cleared and refilled, so the result replaces the user's earlier
            // choices rather than merging with them.
            userInfo?.messagePush?.clear()
            userInfo?.phonePush?.clear()
            userInfo?.messagePush?.addAll(messagePush)
            userInfo?.phonePush?.addAll(phonePush)
            val intent = Intent()
            intent.putExtra("INTENT_USER_INFO", userInfo)
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationSettingAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userInfo = intent.getParcelableExtra("INTENT_USER_INFO")
        supportPhoneCall = intent.getBooleanExtra("INTENT_SUPPORT_PHONE_CALL", true)
        val info = userInfo
        // The page cannot work without the user being edited or the device, so it closes right away.
        if (info == null || IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java) == null) {
            finish()
            return
        } else {
            // A "local" scope is checked against localUserMgr and any other scope against
            // remoteUserMgr. If there is no current user for this serial, editing is off.
            supportModify = if (info.userScope == "local") {
                UserManager.getCurrentUser(deviceId.deviceSerial)?.localUserMgr ?: false
            } else {
                UserManager.getCurrentUser(deviceId.deviceSerial)?.remoteUserMgr ?: false
            }
        }
        initView()
        // A missing userId is sent to the presenter as 0.
        val id = info.userId ?: 0
        val isLocalUser = info.userScope == "local"
        presenter.getUserNotification(id,  isLocalUser, info, supportPhoneCall)
    }

    override fun showNotifications(
        list: MutableList<NotificationPushItemInfo>,
        userCtrlParam: UserCtrlParamDTO?,
        userPushCap: UserPushParamsCap?,
        userCtrlParamsCap: UserCtrlParamsCap?) {
        this.userCtrlParam = userCtrlParam
        this.userPushCap = userPushCap
        this.userCtrlCap = userCtrlParamsCap
        val timeTypeList = arrayListOf<String>()
        // Falls back to the default filtering-interval list when the capabilities give none.
        val timeTypeEnum = userPushCap?.items?.properties?.filteringIntervalTime?.enum
        if (timeTypeEnum != null) {
            timeTypeList.addAll(timeTypeEnum)
        } else {
            // 没有返回则默认取通用的筛选时间列表
            timeTypeList.addAll(NotificationEventTypeEnum.PushDetailTimeTypeEnum.defaultList)
        }
        // The adapter and its click listener are created only on the first call. The listener
        // keeps that call's timeTypeList, so later lists are not seen by the detail screen.
        if (adapter == null) {
            adapter = UserPushItemAdapter(userPushList, this, supportModify, deviceId.deviceSerial)
            adapter?.setOnItemClickListener { adapter, view, position ->
                val info = userPushList[position]
                // Items without pushDetail do nothing when tapped.
                if (!info.pushDetail.isNullOrEmpty()) {
                    NotificationDetailTypeSettingActivity.enter(
                        info.pushDetail!!,
                        info.type ?: 0,
                        info.subType?.ordinal ?: 0,
                        info.enable,
                        this,
                        supportModify,
                        timeTypeList,
                        deviceId,
                    )
                }
            }
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter
        }
        if (userCtrlParamsCap?.items?.properties?.messageCtrlParam != null && layoutArm == null) {
            initFooterView()
        }
        modified = true
        // The list is refilled in place because the adapter holds this same list object. Swapping
        // in a new list would leave the adapter showing stale data.
        userPushList.clear()
        userPushList.addAll(list)
        adapter?.notifyDataSetChanged()
        showUserCtrl()
    }

    /**
     * A toggle that matches the stored state is ignored. Otherwise the local item is updated
     * before the presenter is told, so the list and the back result already reflect the change.
     */
    override fun switch_(isOn: Boolean, position: Int) {
        val data = userPushList[position]
        if (data.enable == isOn) {
            // 点击前后状态相同，无需处理
            return
        }
        data.enable = isOn
        presenter.switchPush(position, isOn)
    }
}
