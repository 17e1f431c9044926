/*
 * Shows the detail switches of one notification push type for a device and lets the user change
 * them, then returns the edited list to the caller. onCreate reads the extras that enter writes,
 * and it may drop the filtering-interval row based on device capability. initView then derives
 * each row's enable flag from the modify flag, the current user's privacy and notification
 * permissions, and the ZoneAlarm and SmartAlarm rows' checked states. The adapter's switch_
 * callback, the parent switch listener and the interval popup all mutate the shared list and
 * pushStatus in place and refresh the adapter. Save sends everything back through setResult.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.constant.NotificationEventTypeEnum
import hik.common.os.axalarmmodule.constant.NotificationEventTypeEnum.PushDetailTimeTypeEnum
import hik.common.os.axalarmmodule.constant.NotificationEventTypeEnum.PushDetailTypeEnum
import hik.common.os.axalarmmodule.databinding.ActivityNotificationDetailTypeSettingBinding
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.NotificationDetailPushItemInfo
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup

class NotificationDetailTypeSettingActivity : BaseActivity(),
    NotificationDetailTypeAdapter.OnSwitchListener {

    /**
     * Reading this lazily throws if the INTENT_DEVICE_ID extra is absent. Since onCreate reads it
     * on every launch, callers of enter must pass a deviceId.
     */
    private val deviceId: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    private lateinit var binding: ActivityNotificationDetailTypeSettingBinding

    //推送详细项列表
    private lateinit var list: ArrayList<NotificationDetailPushItemInfo>

    //通知类型
    private var notificationType: Int = 0

    //是否需要修改推送项
    private var supportModify = false

    //推送项类型
    private lateinit var pushType: NotificationEventTypeEnum

    //当前推送项开关
    private var pushStatus = false

    //数据适配
    private var adapter: NotificationDetailTypeAdapter? = null

    //当前用户
    private var currentUserInfo: UserInfo? = null

    /**
     * Holds numeric strings that getFilteringTime parses with toInt into interval choices; it
     * stays empty when the extra is missing.
     */
    private var timeList: ArrayList<String>? = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationDetailTypeSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The items are edited in place by every handler below and are sent back as the result, so
        // this list is the single source of state.
        list = intent.getParcelableArrayListExtra("INTENT_PUSH_TYPE_DETAIL") ?: arrayListOf()
        notificationType = intent.getIntExtra("INTENT_NOTIFICATION_TYPE", 0)
        // The extra is used as an index into values(), so it must lie within 0 until values().size
        // or this throws.
        pushType = NotificationEventTypeEnum.values()[intent.getIntExtra("INTENT_PUSH_TYPE", 0)]
        pushStatus = intent.getBooleanExtra("INTENT_PUSH_TYPE_STATUS", false)
        supportModify = intent.getBooleanExtra("INTENT_SUPPORT_MODIFY", false)
        timeList = intent.getStringArrayListExtra("INTENT_FILTER_INTERVAL_TIME_LIST") ?: arrayListOf()
        // This must run after list is loaded and before initView, so a removed interval row is
        // never bound to the adapter.
        removeFilteringIntervalTimeIfDialPhoneCfgSupported()
        currentUserInfo = UserManager.getCurrentUser(deviceId.deviceSerial)
        initView()
    }

    private fun initView() {
        binding.titleBar.setTitle(pushType.resId)
        binding.titleBar.addBackButtonFinish()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // This is null when there is no ZoneAlarm row; each later check compares with == true, so
        // null counts as off.
        val checked = list.firstOrNull { it.type == PushDetailTypeEnum.ZoneAlarm }?.checked

        val hasTracking = list.firstOrNull { it.type == PushDetailTypeEnum.SmartAlarm }?.checked

        list.forEach {

            /** 未支持修改：除过滤间隔时间外所有开关置灰 */
            if (!supportModify) {
                if (it.type == PushDetailTypeEnum.FilteringIntervalTime) {
                    it.enable = checked == true
                } else {
                    it.enable = false
                }
                return@forEach
            }
            /** 支持修改 */
            if (it.type == PushDetailTypeEnum.FilteringIntervalTime) {
                //区域防范
                it.enable = checked == true
            } else {
                //处于用户隐私模式
                val isPrivacyMode = currentUserInfo?.privacySettingMgr == true
                // Outside privacy mode isPrivacyMode is false, so this row is disabled; inside it,
                // the row follows ZoneAlarm.
                if (it.type == PushDetailTypeEnum.PIRCAMGif) {
                    //隐私模式下才与其他推送项关联
                    it.enable = if (isPrivacyMode) {
                        checked == true
                    } else {
                        isPrivacyMode
                    }
                } else if (it.type == PushDetailTypeEnum.Video) {
                    //隐私模式下才与其他推送项关联
                    it.enable = if (isPrivacyMode) {
                        // In privacy mode either trigger enables video: for example, ZoneAlarm
                        // unchecked and SmartAlarm checked gives true.
                        checked == true || hasTracking == true
                    } else {
                        isPrivacyMode
                    }
                } else {
                    // Rows other than the interval, snapshot and video rows depend only on the
                    // user's notificationSettingMgr permission.
                    it.enable = currentUserInfo?.notificationSettingMgr == true
                }
            }
        }

        adapter =
            NotificationDetailTypeAdapter(
                list,
                this,
                supportModify && currentUserInfo?.notificationSettingMgr == true,
            )
        // i indexes the same list the adapter shows; the popup opens only for the interval row and
        // only with both modify rights and notification permission.
        adapter!!.setOnItemClickListener { _, _, i ->
            if (supportModify && currentUserInfo?.notificationSettingMgr == true && list[i].type == PushDetailTypeEnum.FilteringIntervalTime) {
                changeFilteringIntervalTimeDlg(list[i])
            }
        }
        binding.recyclerView.adapter = adapter
        // Both branches subtract the status bar height and 132dp in px; landscape starts from
        // getScreenWidth and portrait from getScreenHeight.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.layoutTop.maxHeight = (
                Util.getScreenWidth(this) - Util.getStatusBarHeight(this) - Util.dip2px(
                    this, 132f
                )
            )
        } else {
            binding.layoutTop.maxHeight = (
                Util.getScreenHeight(this) - Util.getStatusBarHeight(this) - Util.dip2px(
                    this, 132f
                )
            )
        }
        // The parent switch is dimmed to 0.4 alpha and locked unless both modify rights and
        // notification permission hold.
        if (supportModify && currentUserInfo?.notificationSettingMgr == true) {
            binding.layoutParentSwitch.alpha = 1f
            binding.parentSwitch.setSwitchEnable(true)
        } else {
            binding.layoutParentSwitch.alpha = 0.4f
            binding.parentSwitch.setSwitchEnable(false)
        }

        // With modify rights but no notification permission, Save shows only if the snapshot or
        // video row came out enabled, which the loop above allows only in privacy mode.
        if (!supportModify) {
            binding.btnSave.visibility = View.GONE
        } else if (currentUserInfo?.notificationSettingMgr != true) {
            if (list.firstOrNull { it.type == PushDetailTypeEnum.PIRCAMGif }?.enable == true) {
                binding.btnSave.visibility = View.VISIBLE
            } else if (list.firstOrNull { it.type == PushDetailTypeEnum.Video }?.enable == true) {
                binding.btnSave.visibility = View.VISIBLE
            } else {
                binding.btnSave.visibility = View.GONE
            }
        } else {
            binding.btnSave.visibility = View.VISIBLE
        }

        binding.parentSwitch.setOnExpand(pushStatus, false)
        // Every row's checked state follows the parent switch, except the snapshot and video rows,
        // which follow it only in privacy mode; the interval row's enable flag follows pushStatus
        // directly.
        binding.parentSwitch.setOnSwitchStateChangeListener { isOn ->
            pushStatus = isOn
            list.forEach {
                //抓拍与视频仅在隐私模式下跟随总开关
                if (it.type != PushDetailTypeEnum.PIRCAMGif && it.type != PushDetailTypeEnum.Video) {
                    it.checked = isOn
                } else if (currentUserInfo?.privacySettingMgr == true) {
                    it.checked = isOn
                }
                if (it.type == PushDetailTypeEnum.FilteringIntervalTime) {
                    it.enable = pushStatus
                }
                if (currentUserInfo?.privacySettingMgr == true &&
                    (it.type == PushDetailTypeEnum.PIRCAMGif || it.type == PushDetailTypeEnum.Video)
                ) {
                    it.enable = pushStatus
                }
            }
            adapter?.notifyDataSetChanged()
        }
        binding.btnSave.apply {
            setOnClickListener {
                // The result reuses the input extra keys, but the push type is written as
                // pushType.type rather than the index read in onCreate.
                val intent = Intent()
                intent.putExtra("INTENT_PUSH_TYPE_DETAIL", list)
                intent.putExtra("INTENT_NOTIFICATION_TYPE", notificationType)
                intent.putExtra("INTENT_PUSH_TYPE_STATUS", pushStatus)
                intent.putExtra("INTENT_PUSH_TYPE", pushType.type)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    //修改过滤更新时长弹框
    private fun changeFilteringIntervalTimeDlg(itemInfo: NotificationDetailPushItemInfo) {
        // Choosing an option stores its enum type into itemInfo.selectTime; the value is saved
        // only when Save returns the list.
        Popup.showSingleSelectPopup(
            this,
            getString(R.string.ax_alarm_filtering_interval_time),
            getFilteringTime(timeList!!, itemInfo.selectTime),
            true,
            dialogHeight = Util.dip2px(this, 400f),
            onSelectData = {
                itemInfo.selectTime = it.data.type
                adapter?.notifyDataSetChanged()
            },
        )
    }

    /**
     * Each string is parsed with toInt, so a non-numeric entry throws; values with no matching
     * enum are skipped. An entry is marked selected when its type equals selectItem, and null
     * selects none. For example, two known values produce two entries, ordered by their sort
     * field.
     */
    private fun getFilteringTime(
        timeCapList: ArrayList<String>,
        selectItem: Int?
    ): List<PopViewModel<PushDetailTimeTypeEnum>> {
        val mList = ArrayList<PopViewModel<PushDetailTimeTypeEnum>>()
        timeCapList.forEach {
            val pushDetailTimeType = PushDetailTimeTypeEnum.getPushDetailTimeType(it.toInt())
            if (pushDetailTimeType == null) {
                return@forEach
            }
            val title = pushDetailTimeType.title
            val type = pushDetailTimeType.type
            mList.add(PopViewModel(pushDetailTimeType, title, selectItem != null && type == selectItem))
        }
        if (mList.size > 1) {
            mList.sortBy {
                it.data.sort
            }
        }
        return mList
    }

    /**
     * Called by the adapter when a row's switch flips: it records the new checked state, updates
     * the rows that depend on it, then syncs the parent switch.
     */
    override fun switch_(isOn: Boolean, detailType: NotificationDetailPushItemInfo?) {
        detailType?.checked = isOn

        /** 区域防范开关改变 */
        if (detailType?.type == PushDetailTypeEnum.ZoneAlarm){
            //过滤间隔时间开关跟随区域防范
            list.firstOrNull { it.type == PushDetailTypeEnum.FilteringIntervalTime }?.enable = isOn
            // In privacy mode the snapshot row follows ZoneAlarm, and video stays enabled while
            // SmartAlarm is checked, even when ZoneAlarm goes off.
            if (currentUserInfo?.privacySettingMgr == true){
                list.firstOrNull { it.type == PushDetailTypeEnum.PIRCAMGif }?.enable = isOn
                val hasTracking = list.firstOrNull { it.type == PushDetailTypeEnum.SmartAlarm }?.checked == true
                list.firstOrNull { it.type == PushDetailTypeEnum.Video }?.enable = isOn || hasTracking
            }
            adapter?.notifyDataSetChanged()
        }

        /** 智能跟踪开关改变 */
        if(detailType?.type == PushDetailTypeEnum.SmartAlarm){
            // Turning SmartAlarm on always enables video; turning it off leaves video enabled only
            // if ZoneAlarm is still checked.
            if (currentUserInfo?.privacySettingMgr == true){
                val videoHasShow = list.firstOrNull { it.type == PushDetailTypeEnum.Video }
                videoHasShow?.let {
                    it.enable = if (!isOn){
                        list.firstOrNull { it.type == PushDetailTypeEnum.ZoneAlarm }?.checked == true
                    }else{
                        true
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }

        // Turning any row on forces the parent on. Turning one off collapses the parent only when
        // no row is checked: for example, with two rows checked, switching one off leaves the
        // parent on.
        if (isOn) {
            if (!pushStatus) {
                pushStatus = true
                binding.parentSwitch.setOnExpand(true, false)
            }
        } else {
            val count = list.firstOrNull { it.checked }
            count ?: run {
                //如果所有开关都是关闭的，则默认折叠
                pushStatus = false
                binding.parentSwitch.setOnExpand(false, false)
            }
        }
    }

    private fun removeFilteringIntervalTimeIfDialPhoneCfgSupported() {
        // If the device info, model or version is missing, this returns early and the interval row
        // is kept.
        val capability = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.toAlarmDeviceInfo() ?: return
        val model = capability.model ?: return
        val version = capability.version ?: return
        val hasDialPhoneCfg = kmpDependencies.capabilityStore
            .getProductProfile(model, version)
            ?.hasCapability(
                "EventMessageMgr",
                "DialPhoneCfg",
            ) == true
        if (!hasDialPhoneCfg) {
            return
        }

        // Removes every filtering-interval row when the product profile reports DialPhoneCfg under
        // EventMessageMgr.
        list.removeAll { it.type == PushDetailTypeEnum.FilteringIntervalTime }
    }

    companion object {

        /**
         * Packs the arguments into the extras that onCreate reads; the deviceId extra is written
         * only when non-null.
         */
        fun enter(
            list: ArrayList<NotificationDetailPushItemInfo>,
            notificationType: Int,
            pushType: Int,
            pushTypeStatus: Boolean,
            activity: Activity,
            supportModify: Boolean,
            timeList: ArrayList<String>,
            deviceId: DeviceId? = null
        ) {
            val intent =
                Intent(activity, NotificationDetailTypeSettingActivity::class.java).apply {
                    putParcelableArrayListExtra("INTENT_PUSH_TYPE_DETAIL", list)
                    putExtra("INTENT_NOTIFICATION_TYPE", notificationType)
                    putExtra("INTENT_PUSH_TYPE", pushType)
                    putExtra("INTENT_PUSH_TYPE_STATUS", pushTypeStatus)
                    putExtra("INTENT_SUPPORT_MODIFY", supportModify)
                    putStringArrayListExtra("INTENT_FILTER_INTERVAL_TIME_LIST", timeList)
                    deviceId?.let { deviceId -> putExtra("INTENT_DEVICE_ID", deviceId) }
                }
            // The caller receives the saved list in onActivityResult under request code 1023.
            activity.startActivityForResult(intent, 1023)
        }
    }

    /**
     * Because this is lazy, it is first resolved in onCreate, so its position after the companion
     * object does not matter.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy(
        AlarmMainKmpDependenciesProvider::provide,
    )
}
