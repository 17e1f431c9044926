/*
 * Shows and edits the settings of one remote control on an alarm host: the name, the linked cloud
 * user, the enabled state, the key functions, the linked sub-systems, and deletion. onCreate reads
 * the intent extras, creates the presenter and wires the click listeners. It then starts a merged
 * batch of requests for the capability (unless already cached), the control's config, and the
 * cloud users, or starts a paged user search instead. bindRemoteCtrlInfo fills the header, user,
 * enable icon and sub-system summary from a fetched config. onClick turns taps into presenter
 * saves, dialogs, or a key-function screen whose result is merged into the presenter's config.
 * exitActivity uses the entry flag to decide what to post and where to go before finishing.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.axiom2.setting.options.SortComparator
import app.device.TaskDispatcher
import app.model.DeviceCapStore
import com.alibaba.android.arouter.launcher.ARouter
import app.util4.DeviceConfigCache
import app.util4.DeviceHelper
import app.action.ActionHandler
import app.ui.manualadd.MultiCallback
import ezpm.device7.ConfigWithDefaultsB
import ezpm.device7.RemoteControlHolder
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.dialog9.MultiSelectDialog2
import ezpm.dialog9.NamedValue
import ezpm.dispatch18.LambdaDispatcher
import ezpm.extdev.RemoteCtrlClickListener
import ezpm.extdev.RemoteCtrlSettingClick
import ezpm.extdev.RemoteCtrlSettingSubscriber
import ezpm.axiom2user.RemoteCtrlCardInfo
import ezpm.launcher.ActivityLauncher
import ezpm.service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import ezpm.usermanage.CloudUserSearch
import io.reactivex.Observable
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AbnormalReasonEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityRemoteCtrlSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog.ItemInfo
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleService

/**
 * 创建钥匙扣(配置详情页面)
 */
class RemoteCtrlSettingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated at the start of onCreate; it is lateinit, so any refresh called before onCreate
     * would throw.
     */
    lateinit var binding: ActivityRemoteCtrlSettingAxiom2ComponentBinding

    /**
     * Read from "remote_ctrl_id_key" (0 when missing), handed to the presenter and sent in the
     * exit event.
     */
    var remoteCtrlId = 0
    /**
     * Created in onCreate; onClick returns at once while it is null.
     */
    var presenter: RemoteCtrlSettingPresenter? = null
    /**
     * Built on the first user-row click with the presenter's userItems list and reused afterwards;
     * later clicks refill that same list.
     */
    var userPickerDialog: ActionSheetListDialog2? = null
    /**
     * Built once on the first showNameDialog call; later calls only reshow it with new text.
     */
    var nameInputDialog: EditTextDialogBuilder? = null
    /**
     * Used only for the normal delete confirmation; the upgrade-failed confirmation is rebuilt on
     * every click.
     */
    var deleteDialog: AlertDialog? = null

    /**
     * 钥匙扣名称
     */
    var remoteCtrlName: String? = null

    /**
     * 钥匙扣序列号
     */
    var remoteCtrlSeq: String? = null

    /**
     * 设备型号
     */
    var deviceModel: String? = null

    /**
     * 钥匙扣配置能力
     */
    var capInfo: RemoteCtrlCapInfo? = null

    /**
     * 页面入口标记
     */
    var flag = 2

    /**
     * 是否异常
     */
    var isAbnormal: Boolean? = null

    /**
     * 异常原因
     *
     * @see [AbnormalReasonEnum]
     */
    var abnormalReason: String? = null

    /**
     * 是否来自单个报警
     */
    var fromSingleAlarm: Boolean? = null

    /**
     * Refilled in place by refreshSubSystemList rather than replaced, so the reference handed once
     * to subSystemDialog stays the same list object.
     */
    val itemList = ArrayList<ItemInfo>()
    var subSystemDialog: MultiSelectDialog2? = null

    /**
     * AX2 系统能力
     */
    val alarmHostCap: AlarmHostCap? = DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?

    /**
     * 退出页面
     */
    fun exitActivity() {
        // Only entry flags 1 and 4 post the id, name and serial on EventBus before leaving.
        if (flag == 1 || flag == 4) {
            //发送事件通知钥匙扣信息
            EventBus.getDefault().post(ConfigWithDefaultsB(remoteCtrlId, RemoteCtrlCardInfo(remoteCtrlId, remoteCtrlName, remoteCtrlSeq), 2))
            if (flag == 1) {
                // With flag 1 the main Axiom2 screen is opened unless the page was reached from a
                // single alarm.
                if (fromSingleAlarm != true) {
                    ActivityLauncher.openAxiom2Main(this, ExtDevType.RemoteControl.number, true)
                }
                DeviceConfigCache.getInstance()
            } else {
                val intent = Intent(this, UserDetailActivity::class.java)
                // With flag 4, CLEAR_TOP with SINGLE_TOP returns to an existing UserDetailActivity
                // and drops the screens above it instead of stacking a new one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
        }
        // Reached for every flag, including the default 2.
        finish()
    }

    /**
     * 刷新子系统列表显示
     */
    fun refreshSubSystemList(info: RemoteCtrlInfo) {
        // The list is rebuilt from scratch on each call, which also removes the select-all row
        // added by the previous call.
        itemList.clear()
        //是否支持的设备全部关联
        var expectAll = true

        if (info.supportLinkageSubSystemList != null) {
            // First pass over the supported ids: each becomes a row checked by membership in
            // subSystem. A null or empty support list leaves expectAll true.
            for (supportSubSystemId in info.supportLinkageSubSystemList!!) {
                var name = DeviceConfigCache.getInstance().findSubsysName(supportSubSystemId)
                if (name == null) {
                    //没有名称时显示 "子系统N" 格式
                    name = getString(R.string.subsystem_name_format, supportSubSystemId)
                }
                //是否关联
                val associated = info.subSystem?.contains(supportSubSystemId) == true
                val itemInfo = ItemInfo(name, associated, true, false, supportSubSystemId)
                itemList.add(itemInfo)
                if (!associated) {
                    //当前表示设备并未关联所有
                    expectAll = false
                }
            }
        }

        if (info.subSystem != null) {
            // Second pass: associated ids missing from the support list are appended as checked
            // rows and never change expectAll. Example: supported [1,2,3] and subSystem [2,5] give
            // rows 1, 2, 3, 5 with 2 and 5 checked, and expectAll false.
            for (subSysId in info.subSystem!!) {
                val exist = itemList.find { it.id == subSysId }

                //已关联但不在支持列表中的子系统也加入显示
                if (exist == null) {
                    var name = DeviceConfigCache.getInstance().findSubsysName(subSysId)
                    if (name == null) {
                        //没有名称时显示 "子系统N" 格式
                        name = getString(R.string.subsystem_name_format, subSysId)
                    }
                    val itemInfo = ItemInfo(name, true, true, false, subSysId)
                    itemList.add(itemInfo)
                }
            }
        }

        //给子系统排序
        if (itemList.size > 1) {
            itemList.sortWith(SortComparator(27))
        }

        // The area row is hidden when there are neither supported nor associated sub-systems.
        if (itemList.isEmpty()) {
            binding.lyArea.visibility = View.GONE
        } else {
            binding.lyArea.visibility = View.VISIBLE
        }

        val show = StringBuilder()
        // Example: partitionNum 4 and four supported ids, all associated, shows the all-partitions
        // label. One extra associated but unsupported id makes five rows, so the checked names are
        // listed instead.
        if (expectAll && itemList.size == alarmHostCap?.securityCPCap?.partitionNum) {
            show.append(getString(R.string.axiom_AllPartition))
        } else {
            for (item in itemList) {
                if (!item.isSelectAll && item.checked) {
                    if (show.isNotEmpty()) {
                        show.append(", ")
                    }
                    show.append(item.name)
                }
            }
        }

        // The select-all row (id -100) is inserted only after the summary text is built, so it
        // never shows in that text. It starts checked when every supported id is associated.
        if (itemList.size > 1) {
            //包含所有关联子系统
            if (expectAll) {
                itemList.add(0, ItemInfo(getString(R.string.select_all), true, true, true, -100))
            } else {
                itemList.add(0, ItemInfo(getString(R.string.select_all), false, true, true, -100))
            }
        }
        if (show.isNotEmpty()) {
            binding.tvArea.text = show.toString()
        } else {
            // With nothing checked, or no rows at all, the not-related label is shown.
            binding.tvArea.setText(R.string.axiom_notRelated)
        }
    }

    /**
     * 刷新头布局
     */
    fun refreshHeader() {
        // Blank names or serials leave the header text as it was, so values taken from the intent
        // extras stay visible when a fetched config has them empty.
        if (remoteCtrlName != null && remoteCtrlName!!.isNotEmpty()) {
            //设备名称
            binding.commonHeadLayout.tvName.text = remoteCtrlName!!
        }
        if (remoteCtrlSeq != null && remoteCtrlSeq!!.isNotEmpty()) {
            //展示序列号
            binding.commonHeadLayout.tvSeq.text = getString(R.string.scan_device_serial_no) + remoteCtrlSeq
        }
        val deviceModelEnum = ExtDeviceModelEnum.findByModel(deviceModel)
        // A model not found in ExtDeviceModelEnum falls back to the generic remote-control small
        // image.
        val imgId = deviceModelEnum?.smallImg ?: ExtDevType.RemoteControl.smallImgResId
        binding.commonHeadLayout.ivPhoto.setImageResource(imgId)
    }

    /**
     * 显示修改名称对话框
     */
    fun showNameDialog(name: String?) {
        if (nameInputDialog == null) {
            nameInputDialog = EditTextDialogBuilder(this, ActionHandler(2, this, false, name))
            nameInputDialog!!.dialogBuilder.setTitle(R.string.ax2_device_name)
            // Taken from capInfo when the dialog is first built, and 32 when it is not loaded yet.
            // A capability bound later does not change an already built dialog.
            nameInputDialog!!.maxLength = capInfo?.name?.max ?: 32
            nameInputDialog!!.setNegativeButton(R.string.hc_public_cancel)
            nameInputDialog!!.setPositiveButton(R.string.hc_public_ok)
            nameInputDialog!!.setHint(R.string.hint_input_name)
            nameInputDialog!!.createDialog()
        }
        // Runs on every call, so the current name is put into the reused dialog each time.
        nameInputDialog?.showWithText(name)
    }

    /**
     * 绑定钥匙扣配置 展示在界面上
     * @param info 钥匙扣配置
     * @param userList 云用户列表
     * @param capInfo 钥匙扣配置能力
     */
    fun bindRemoteCtrlInfo(info: RemoteCtrlInfo, userList: CloudUserManageListResp?, capInfo: RemoteCtrlCapInfo?) {
        //钥匙扣名称
        remoteCtrlName = info.name
        //钥匙扣序列号
        remoteCtrlSeq = info.seq
        // Stored for showNameDialog, which reads the name length limit from it.
        this.capInfo = capInfo
        refreshHeader()
        if (info.relatedNetUserName == null || info.relatedNetUserName!!.isEmpty()) {
            binding.tvUser.text = ""
        } else {
            // A fetched user list resolves the display name through DeviceHelper. Otherwise the
            // cached CloudUserSearch lookup is used, and the field stays blank when nothing is
            // found.
            if (userList != null) {
                binding.tvUser.text = DeviceHelper.resolveDisplayName(info.relatedNetUserName, userList)
            } else {
                val name = CloudUserSearch.getDisplayName(info.relatedNetUserName)
                binding.tvUser.text = name ?: ""
            }
        }
        //钥匙扣使能
        binding.ivEnable.setImageResource(if (info.enabled == true) R.drawable.autologin_on else R.drawable.autologin_off)
        //刷新子系统显示
        refreshSubSystemList(info)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only handles the key-function screen started from onClick with request code 1001, and
        // only when it returns RESULT_OK.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val remoteCtrlInfo = data?.getSerializableExtra("type_info") as RemoteCtrlInfo
            presenter?.let {
                // Each list present in the result replaces the presenter's list in place, creating
                // that list first if it is null. Nothing is copied when the presenter has no
                // config.
                if (remoteCtrlInfo.SelKeyList != null) {
                    if (it.remoteCtrlInfo?.SelKeyList == null) {
                        it.remoteCtrlInfo?.SelKeyList = ArrayList()
                    }
                    it.remoteCtrlInfo?.SelKeyList?.clear()
                    it.remoteCtrlInfo?.SelKeyList?.addAll(remoteCtrlInfo.SelKeyList!!)
                }
                if (remoteCtrlInfo.CombKeyList != null) {
                    if (it.remoteCtrlInfo?.CombKeyList == null) {
                        it.remoteCtrlInfo?.CombKeyList = ArrayList()
                    }
                    it.remoteCtrlInfo?.CombKeyList?.clear()
                    it.remoteCtrlInfo?.CombKeyList?.addAll(remoteCtrlInfo.CombKeyList!!)
                }
            }
            // The whole returned config is posted on EventBus in a RemoteControlHolder, whether or
            // not a presenter exists.
            val holder = RemoteControlHolder()
            holder.ctrlInfo = remoteCtrlInfo
            EventBus.getDefault().post(holder)
        }
    }

    override fun onBackPressed() {
        // Routes the back key through the same flag-based exit as the title-bar back button.
        exitActivity()
    }

    override fun onClick(v: View?) {
        val presenter = this.presenter ?: return
        val id = v?.id
        val context = presenter.context
        val userItems = presenter.userItems
        val activity = presenter.view
        when (id) {
            R.id.tv_name -> {
                activity.showNameDialog(presenter.remoteCtrlInfo?.name)
            }
            R.id.iv_enable -> {
                val configInfo = presenter.buildConfigInfo()
                // Toggles against the presenter's config, where a null enabled counts as off (so
                // it becomes on). The retry count is reset to typeTwo before the save is sent.
                configInfo.RemoteCtrl.enabled = !(presenter.remoteCtrlInfo?.enabled == true)
                presenter.retryCount = presenter.typeTwo
                presenter.saveConfig(configInfo)
            }
            R.id.ly_user -> {
                // The picker entries are rebuilt on each click from CloudUserSearch.userList,
                // skipping users whose singleKeypadEnable is true. Each entry pairs a display name
                // with the raw userName.
                userItems.clear()
                for (manage in CloudUserSearch.userList) {
                    if (manage.singleKeypadEnable != true) {
                        //显示名称优先级: 昵称 > 手机号 > 邮箱 > 用户名
                        var userName = manage.userName!!
                        val phoneNum = manage.phoneNum
                        val emailAddress = manage.emailAddress
                        val userNickName = manage.userNickName
                        if (!userNickName.isNullOrEmpty()) {
                            userName = userNickName
                        } else if (!phoneNum.isNullOrEmpty()) {
                            userName = phoneNum
                        } else if (!emailAddress.isNullOrEmpty()) {
                            userName = emailAddress
                        }
                        userItems.add(NamedValue(userName, manage.userName))
                    }
                }
                // No dialog opens when no eligible user remains.
                if (!userItems.isEmpty()) {
                    if (activity.userPickerDialog == null) {
                        activity.userPickerDialog = ActionSheetListDialog2(activity, userItems, TaskDispatcher(activity, 27))
                    }
                    activity.userPickerDialog?.show()
                }
            }
            R.id.ly_key_function -> {
                // Sends the presenter's current config to the key-function screen; its answer
                // comes back through onActivityResult under 1001.
                val intent = Intent(context, KeyforbFunctionSettingActivity::class.java)
                intent.putExtra("type_info", presenter.remoteCtrlInfo)
                (context as Activity).startActivityForResult(intent, 1001)
            }
            R.id.delete_btn -> {
                // A device that is abnormal because of a failed upgrade gets a separate warning
                // with delete on the negative button, and returns before the normal confirmation.
                if (activity.isAbnormal == true && activity.abnormalReason == AbnormalReasonEnum.UPGRADE_FAILED.reason) {
                    AlertDialog.Builder(activity).setMessage(R.string.ax2_abnormal_device_delete_alert)
                        .setNegativeButton(R.string.delete, RemoteCtrlSettingClick(activity, 1))
                        .setPositiveButton(R.string.hc_public_cancel, null).create().show()
                    return
                }
                if (activity.deleteDialog == null) {
                    activity.deleteDialog = AlertDialog.Builder(activity).setMessage(R.string.is_to_delete)
                        .setPositiveButton(R.string.hc_public_ok, RemoteCtrlSettingClick(activity, 0))
                        .setNegativeButton(R.string.hc_public_cancel, null).create()
                }
                activity.deleteDialog?.show()
            }
            R.id.ly_area -> {
                // Built once over the shared itemList, so later opens show whatever
                // refreshSubSystemList last put there.
                if (activity.subSystemDialog == null) {
                    val dialog = MultiSelectDialog2(activity, activity.itemList)
                    activity.subSystemDialog = dialog
                    dialog.setDialogTitle(activity.getString(R.string.axiom_LinkageSubSys))
                    // The picked sub-systems are saved by MultiCallback's list result (target: this activity).
                    activity.subSystemDialog?.callback = MultiCallback(activity, 29)
                }
                activity.subSystemDialog?.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any listener or refresh touches views, and the extras must
        // be read before the presenter is built from remoteCtrlId.
        binding = ActivityRemoteCtrlSettingAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        remoteCtrlId = intent.getIntExtra("remote_ctrl_id_key", 0)
        flag = intent.getIntExtra("flag_key", 2)
        remoteCtrlName = intent.getStringExtra("remote_ctrl_name")
        remoteCtrlSeq = intent.getStringExtra("remote_ctrl_seq")
        deviceModel = intent.getStringExtra("remote_ctrl_model")
        // Missing boolean extras become false, so isAbnormal and fromSingleAlarm are non-null
        // after this point.
        isAbnormal = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", false)
        abnormalReason = intent.getStringExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON")
        fromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM", false)
        presenter = RemoteCtrlSettingPresenter(this, remoteCtrlId, this)
        binding.titleBar.setTitleRes(R.string.hc_settings)
        binding.commonHeadLayout.tvName.setOnClickListener(this)
        binding.ivEnable.setOnClickListener(this)
        binding.lyUser.setOnClickListener(this)
        binding.lyKeyFunction.setOnClickListener(this)
        binding.deleteBtn.setOnClickListener(this)
        binding.titleBar.addBackButton(View.OnClickListener {
            exitActivity()
        })
        binding.lyArea.setOnClickListener(this)
        // Shows the name, serial and model image from the extras before any network data arrives.
        refreshHeader()

        val axiom2Service = ARouter.getInstance().navigation(Axiom2Service::class.java)
        // The user-guide entry appears only outside HCPLTS, on a channel other than NEXECUR, and
        // when DS_PKF1_WE has a guide.
        if (!axiom2Service.isHCPLTS
            && ServiceLocator.getService(AlarmModuleService::class.java).getHCChannelType() != HCChannelType.NEXECUR
            && !ExtDeviceModelEnum.DS_PKF1_WE.userGuide.isNullOrEmpty()) {
            //显示使用指南入口
            binding.userGuide.visibility = View.VISIBLE
            binding.userGuide.setOnClickListener(RemoteCtrlClickListener(this, 1))
        }
        //请求网络获取数据
        val presenter = this.presenter
        if (presenter != null) {
            val activity = presenter.view
            val deviceId = presenter.deviceId
            val requests = ArrayList<Observable<Any>>()
            // The capability request is skipped when the presenter already holds a capability
            // response.
            if (presenter.capResp == null) {
                requests.add(Axiom2HttpUtil.getRemoteCtrlCap(deviceId) as Observable<Any>)
            }
            requests.add(Axiom2HttpUtil.getRemoteCtrlInfoById(deviceId, presenter.channelId) as Observable<Any>)
            // Users are either fetched with the other requests or, with a permission level, by the
            // paged user search. The presenter's supported flag marks the search; its finish
            // callback (LambdaDispatcher kind 7) clears it and refreshes the view.
            if (!presenter.supported) {
                requests.add(Axiom2HttpUtil.getCloudUserManageList(deviceId) as Observable<Any>)
            } else {
                presenter.supported = true
                val onFinished = LambdaDispatcher(presenter, 7)
                CloudUserSearch.startSearch(activity, null, null) { hasInstaller, success -> onFinished(hasInstaller, success) }
            }
            // The loading flag and waiting dialog are set before subscribing. Observable.merge
            // emits each response as soon as its request completes, so the subscriber sees them in
            // no fixed order.
            presenter.loading = true
            activity.showWaitingDialog()
            presenter.subscribeAsync(Observable.merge(requests), RemoteCtrlSettingSubscriber(presenter, activity, 0))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this view from CloudUserSearch so that search callbacks stop reaching a
        // destroyed activity.
        CloudUserSearch.unbindView(this)
    }

    companion object {
        /**
         * 默认值
         */
        const val DEFAULT_ZERO = 0
    }
}
