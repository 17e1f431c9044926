/*
 * Shows and edits one alarm-host user's detail page. onCreate reads the user's name, level, id and
 * keypad flag from the launching intent and picks a presenter by whether the device cache reports
 * permission levels. That presenter loads the data and calls back into the update methods here to
 * fill the card, remote control, permission and subsystem sections. Child screens report back
 * through onActivityResult: request 1004 replaces the presenter's permission lists, and 1003
 * builds a temporary-operator schedule and saves it. Card and remote control changes arrive as
 * EventBus events between onCreate and onDestroy and edit the presenter's own lists in place
 * before the adapters refresh.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityUserDetailAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.ScheduleOperationInfo
import com.hikvision.hikconnect.axiom2.http.bean.TemporaryLocalOperator
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.main.GridItemDecoration
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.adapter.UserCardAdapter
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.adapter.UserRemoteCtrlAdapter
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

import ezpm.axiom2user.PermissionInfo
import ezpm.axiom2user.RemoteCtrlCardInfo
import ezpm.axiom2user.SysInfo
import ezpm.device7.ConfigWithDefaults
import ezpm.device7.ConfigWithDefaultsB
import ezpm.dialog9.MultiSelectDialog2
import ezpm.dispatch.Action2
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import ezpm.service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import ezpm.packages.formatDateToIso
import ezpm.usermanage.InputFilterListener
import ezpm.usermanage.ListItemClickListener
import ezpm.usermanage.UserDetailClickListener
import ezpm.usermanage.UserDetailResultCallback
import app.model.DeviceCapStore
import app.permission.tag.TagAdapter
import app.util4.DeviceConfigCache

import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.commonwidget.dialog.xpop.Popup
import androidx.appcompat.widget.AppCompatButton
import android.widget.TextView
import android.widget.EditText

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserDetailActivity : BaseActivity(), UserDetailResultCallback {

    lateinit var binding: ActivityUserDetailAxiom2ComponentBinding
    /**
     * Looked up once when the activity is constructed; onCreate uses it only to fall back to the
     * signed-in account's username when the intent carries no name.
     */
    val axiom2Service =
        ServiceLocator.getService(Axiom2Service::class.java)

    /**
     * Stays null until ensureDeleteButton runs, which keeps the title bar to a single delete
     * button however often the presenter asks for one.
     */
    var deleteButton: Button? = null
    var multiSelectDialog: MultiSelectDialog2? = null
    /**
     * Read once from the cached AlarmHostCap; it is null when that cap is not cached or any link
     * in the chain is null, and the value "FR_MPM" hides the add-remote-control icon in
     * updateRemoteCtrlList.
     */
    val customPrj: String? =
        (DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?)?.securityCPCap?.curCustomPrj
    /**
     * Rebuilt from scratch by each showSubsystemPermission call; afterwards index 0 is the
     * select-all row and the subsystem rows follow in ascending id order.
     */
    val subsysItemInfos = ArrayList<MultiSelectDialog.ItemInfo>()

    // Adapters
    var cardAdapter: UserCardAdapter? = null
    /**
     * Both adapters are created on the first update call, and later calls only notify them, so
     * they keep showing the list instance they were built with.
     */
    var remoteCtrlAdapter: UserRemoteCtrlAdapter? = null

    /**
     * Assigned in onCreate before anything else reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userName: String
    var userLevel: UserLevelEnum? = null
    var myUserLevel: UserLevelEnum? = null
    var userId: Int? = null
    /**
     * Filled from the 1003 result in onActivityResult, even when that result turns out too
     * incomplete to save.
     */
    var temporaryStartTime: String? = null
    var temporaryEndTime: String? = null
    var maxValidTimeSpan: Int? = null
    // The user-info text's two lines, shown by the presenter's save reply (ResponseObserver kind 5); no file sets them yet.
    var infoFirstLine: String? = null
    var infoSecondLine: String? = null

    /**
     * Null until onCreate builds it, which is why the callbacks below guard every use of it.
     */
    var presenter: UserDetailPresenter? = null

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Opens a user's detail page for a result (UserListActivity's row click and add button).
         * Written from those calls and the extras onCreate reads: the level goes by its constant
         * name, and a null userId leaves user_id_key out (onCreate then reads 0).
         */
        @JvmStatic
        fun start(
            activity: Activity,
            userLevel: UserLevelEnum,
            userName: String,
            userId: Int?,
            isSingleKeyPad: Boolean,
            requestCode: Int
        ) {
            val intent = Intent(activity, UserDetailActivity::class.java)
            intent.putExtra("user_name_key", userName)
            intent.putExtra("user_type_key", userLevel.name)
            if (userId != null) {
                intent.putExtra("user_id_key", userId)
            }
            intent.putExtra("single_key_pad_key", isSingleKeyPad)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Any result other than RESULT_OK is dropped. A known request code whose data is incomplete
     * falls out of its branch without reaching the else branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        val p = if (data != null) data else null
        when (requestCode) {
            // Only a returned user permission list triggers changes. Select-all rows are filtered
            // out, so four rows with one isSelectAll leave three in permissionItems. The event
            // list is kept only when eventPermissionList itself is non-null.
            1004 -> {
                val userList =
                    p?.getParcelableArrayListExtra<Axiom2UserPermissionInfo>("user_permission_list_key")
                val eventList =
                    p?.getParcelableArrayListExtra<Axiom2UserPermissionInfo>("notification_permission_list_key")
                if (userList != null) {
                    val presenter = this.presenter ?: return
                    presenter.extraItems.clear()
                    presenter.permissionItems.clear()
                    presenter.permissionItems.addAll(userList.filter { !it.isSelectAll })
                    if (eventList != null) {
                        presenter.eventPermissionList?.clear()
                        presenter.eventPermissionList?.addAll(eventList)
                    }
                    presenter.view.updatePermissionTags(presenter.permissionItems)
                    presenter.finishWithResult(false)
                    return
                }
            }
            // Saves only when both times are non-empty. Each missing link (presenter, cached
            // response, generated request) ends the branch silently with nothing sent.
            1003 -> {
                this.temporaryStartTime = p?.getStringExtra("temporary_start_time")
                val endTime = p?.getStringExtra("temporary_end_time")
                this.temporaryEndTime = endTime
                val start = this.temporaryStartTime
                if (start != null && start.isNotEmpty() && endTime != null && endTime.isNotEmpty()) {
                    val presenter = this.presenter
                    if (presenter == null) return
                    val resp = presenter.cloudUserManageResp
                    if (resp == null) return
                    val reqData = resp.generateReq()
                    if (reqData == null) return
                    val cud = reqData.cloudUserManage
                    // A request that already carries an operate type keeps it; only an unset type
                    // becomes 2. If cloudUserManage is null, none of the assignments below take
                    // effect.
                    if (cud?.userOperateType == null) {
                        cud?.userOperateType = 2
                    }
                    val tempOp = TemporaryLocalOperator()
                    tempOp.enabled = true
                    val opInfo = ScheduleOperationInfo()
                    // A time that formatDateToIso cannot convert leaves that schedule field at its
                    // default instead of aborting the save. The schedule list always holds exactly
                    // this one entry.
                    formatDateToIso(start)?.let { opInfo.beginTime = it }
                    formatDateToIso(endTime)?.let { opInfo.endTime = it }
                    tempOp.scheduledOperationList = java.util.ArrayList<ScheduleOperationInfo>().apply {
                        add(opInfo)
                    }
                    cud?.temporaryLocalOperator = tempOp
                    presenter.saveUser(reqData, 5)
                    return
                }
            }
            else -> {
                // Any other successful request reloads the user list and reports the user name
                // back as this screen's result.
                presenter?.getUserList()
                UserDetailResultCallback.setUserNameResult(this, this.userName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserDetailAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Falls back to the signed-in account name, and to an empty string when there is neither.
        this.userName = intent.getStringExtra("user_name_key") ?: ""
        if (this.userName.isEmpty()) {
            this.userName = axiom2Service.getHCUserInfo()?.username ?: ""
        }

        // A caller that omitted user_id_key, as start does for a null id, yields 0 here.
        val userId = intent.getIntExtra("user_id_key", 0)
        // A missing type becomes "", and UserLevelEnum.valueOf("") below throws
        // IllegalArgumentException, so every caller must pass a level name.
        val userType = intent.getStringExtra("user_type_key") ?: ""
        val isSingleKeyPad = intent.getBooleanExtra("single_key_pad_key", false)
        intent.getIntExtra("user_operate_type_key", 3)

        this.userLevel = UserLevelEnum.valueOf(userType)
        this.myUserLevel = UserLevelEnum.getUserLevel(DeviceConfigCache.getInstance().deviceModel)
        // Devices whose cache reports permission levels get UserDetailPresenterV2; all others get
        // the base presenter, both built with the same arguments.
        this.presenter = if (DeviceConfigCache.getInstance().hasPermissionLevel()) {
            UserDetailPresenterV2(
                this,
                this,
                this.userLevel!!,
                this.myUserLevel!!,
                this.userName,
                userId,
                isSingleKeyPad
            )
        } else {
            UserDetailPresenter(
                this, this, this.userLevel!!, this.myUserLevel!!,
                this.userName, userId, isSingleKeyPad
            )
        }

        binding.titleBar.setTitleRes(R.string.axiom_user_info)
        binding.titleBar.addDefaultBackButton()

        binding.rvCard.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Two columns; CardGridLayoutManager turns off vertical scrolling for this grid only.
        binding.rvRemoteCtrl.layoutManager = CardGridLayoutManager(this, 2)
        binding.rvRemoteCtrl.addItemDecoration(GridItemDecoration(this))

        // One listener class serves every entry, told apart by the integer code; code 0 is taken
        // by the title-bar delete button and 1 is unused here.
        binding.lyKeypad.setOnClickListener(UserDetailClickListener(this, 2))
        binding.lyDuress.setOnClickListener(UserDetailClickListener(this, 3))
        binding.ivEdit.setOnClickListener(UserDetailClickListener(this, 4))
        binding.ivEditSubsys.setOnClickListener(UserDetailClickListener(this, 5))
        binding.ivEnableUser.setOnClickListener(UserDetailClickListener(this, 6))
        binding.ivAddCard.setOnClickListener(UserDetailClickListener(this, 7))
        binding.ivAddRemoteCtrl.setOnClickListener(UserDetailClickListener(this, 8))

        // Events are handled only between this register and the unregister in onDestroy, and they
        // run on the main thread.
        EventBus.getDefault().register(this)

        // Starts the first load; the presenter then fills the sections through the update methods
        // below.
        presenter?.getUserList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The adapter holds the list passed on the first call, and later calls only
     * notifyDataSetChanged, so callers must pass that same instance, as the event handler does
     * with cardItems. The count label, by contrast, always uses the list given.
     */
    fun updateCardList(list: ArrayList<RemoteCtrlCardInfo>, canAdd: Boolean) {
        binding.lyCard.visibility = View.VISIBLE
        val adp = cardAdapter
        if (adp == null) {
            val newAdapter =
                UserCardAdapter(this, list)
            this.cardAdapter = newAdapter
            newAdapter.setOnItemClickListener(ListItemClickListener(this, 1))
            newAdapter.setEmptyView(R.layout.user_card_empty_layout_axiom2_component, binding.lyCard)
            binding.rvCard.adapter = newAdapter
        } else {
            adp.notifyDataSetChanged()
        }
        binding.tvCardCount.text = list.size.toString()
        binding.ivAddCard.visibility = if (canAdd) View.VISIBLE else View.GONE
    }

    /**
     * Idempotent: the button is added to the title bar on the first call only.
     */
    fun ensureDeleteButton() {
        if (deleteButton == null) {
            deleteButton = binding.titleBar.addRightButton(
                R.drawable.title_delete,
                UserDetailClickListener(this, 0)
            )
        }
    }

    /**
     * An empty list hides the tags. A non-empty list with nothing checked still shows the tag
     * view, just with no tags. Every checked item must carry a non-null permission, or the !!
     * throws.
     */
    fun updatePermissionTags(list: ArrayList<Axiom2UserPermissionInfo>) {
        if (list.isEmpty()) {
            binding.tagPermission.visibility = View.GONE
            return
        }
        val checked = list.filter { it.checked }.map {
            PermissionInfo(getString(it.permission!!.resId), it.permission!!.configSort)
        }.toMutableList()
        binding.tagPermission.visibility = View.VISIBLE
        binding.tagPermission.adapter = TagAdapter(this as BaseActivity, checked)
    }

    /**
     * The title switches between the duress and keypad password strings. The input filter gets the
     * type and maxLen, and Action2 receives the entered text together with isDuress.
     */
    fun showPasswordInput(maxLen: Int, type: Int, isDuress: Boolean) {
        val title = getString(if (isDuress) R.string.ax2_duress_pwd else R.string.ax2_keypad_pwd)
        val hint = getString(R.string.ax_alarm_please_input)
        val confirm = getString(R.string.ax_alarm_public_ok)
        Popup.showInputPopup(
            this, title, null, null, hint, confirm,
            false, Util.dip2px(this, 400f), false, false, Popup.InputType.TEXT,
            InputFilterListener(type, maxLen, this, 0) as (EditText, TextView, AppCompatButton) -> Unit,
            Action2(isDuress, this, 4) as (String) -> Unit
        )
    }

    /**
     * Built the same way as updateCardList. The add icon also needs customPrj to differ from
     * "FR_MPM": with canAdd true, a null customPrj shows it and "FR_MPM" hides it.
     */
    fun updateRemoteCtrlList(list: ArrayList<RemoteCtrlCardInfo>, canAdd: Boolean) {
        binding.lyRemoteCtrl.visibility = View.VISIBLE
        val adp = remoteCtrlAdapter
        if (adp == null) {
            val newAdapter =
                UserRemoteCtrlAdapter(R.layout.item_user_remote_ctrl_layout_axiom2_component, list)
            this.remoteCtrlAdapter = newAdapter
            newAdapter.setOnItemClickListener(
                ListItemClickListener(this, 0)
            )
            newAdapter.setEmptyView(R.layout.user_remote_ctrl_empty_layout_axiom2_component, binding.lyRemoteCtrl)
            binding.rvRemoteCtrl.adapter = newAdapter
        } else {
            adp.notifyDataSetChanged()
        }
        binding.tvRemoteCtrlCount.text = list.size.toString()
        val show = canAdd && customPrj != "FR_MPM"
        binding.ivAddRemoteCtrl.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Called by the presenter once the viewed user's permissions are editable (a local operator):
    // shows the subsystem edit entry, whose tap opens the subsystem dialog (UserDetailClickListener 5).
    fun showSubsystemNameDialog() {
        binding.ivEditSubsys.visibility = View.VISIBLE
    }

    /**
     * Tags come from the user's own SysInfo names, while dialog rows take their names from the
     * device cache. For ids min 1 to max 4, with the user holding 1 and 3, subsystem 2 enabled and
     * 4 disabled, the rows are select-all (unchecked), 1 checked, 2 unchecked and 3 checked; 4 is
     * left out.
     */
    fun showSubsystemPermission(
        list: ArrayList<SysInfo>, permissionCap: AdminPermissionCapResp.RemotePermissionCap?
    ) {
        binding.lySubsys.visibility = View.VISIBLE
        if (list.isEmpty()) {
            binding.subsysTagLayout.visibility = View.GONE
        } else {
            binding.subsysTagLayout.visibility = View.VISIBLE
            binding.subsysTagLayout.adapter = TagAdapter(this, list.map {
                val s = it.name
                if (s.isNullOrEmpty()) getString(R.string.subsystem_name_format, it.id) else s
            }.toMutableList())
        }

        subsysItemInfos.clear()
        var hasAllOff = false
        // With no cap both bounds are 0, so only id 0 is checked.
        val startId = permissionCap?.subSystemNo?.min ?: 0
        val endId = permissionCap?.subSystemNo?.max ?: 0
        var id = startId
        while (id <= endId) {
            val existing = list.find { it.id == id }
            val subSys = DeviceConfigCache.getInstance().findSubsysItem(id)
            val name = subSys?.subSys?.name ?: getString(R.string.subsystem_name_format, id)
            if (existing != null) {
                subsysItemInfos.add(
                    MultiSelectDialog.ItemInfo(name, true, true, false, id)
                )
            } else {
                // Enabled subsystems the user lacks are offered unchecked
                if (subSys?.subSys?.enabled == true) {
                    hasAllOff = true
                    subsysItemInfos.add(
                        MultiSelectDialog.ItemInfo(name, false, true, false, id)
                    )
                }
            }
            id++
        }

        // Select-all entry on top, checked only when no offered subsystem is unchecked
        if (hasAllOff) {
            subsysItemInfos.add(
                0, MultiSelectDialog.ItemInfo(getString(R.string.select_all), false, true, true, -100)
            )
        } else {
            subsysItemInfos.add(
                0, MultiSelectDialog.ItemInfo(getString(R.string.select_all), true, true, true, -100)
            )
        }
        // Shows how many subsystems the user holds, not how many rows the dialog offers.
        binding.tvSubsysCount.text = list.size.toString()
    }

    // ── Event Bus ──

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCardEvent(event: ConfigWithDefaults) {
        // An active event removes the card whose id equals event.limit; otherwise a copy of
        // event.target is appended. Adding stays allowed only while the card mode cap has a userID
        // and the viewer is not an Operator.
        val p = presenter
        if (p != null) {
            val cards = p.cardItems
            if (event.active) {
                var idx: Int? = null
                // The loop keeps overwriting idx, so with duplicate ids only the last match is
                // removed.
                for (i in cards.indices) {
                    if (cards[i].id == event.limit) {
                        idx = i
                    }
                }
                if (idx != null) {
                    cards.removeAt(idx)
                }
            } else {
                event.target?.copy()?.let { cards.add(it) }
            }
            p.view.updateCardList(cards, p.cardModeCapResp?.cardMode?.userID != null
                    && p.myUserLevel != UserLevelEnum.Operator)
        }
        // Runs even when the presenter is null, so the caller always receives the name result.
        UserDetailResultCallback.setUserNameResult(this, this.userName)
    }

    /**
     * Mirrors refreshCardEvent on remoteCtrlItems, using the remote control mode cap's userID to
     * decide whether adding stays allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshRemoteCtrlEvent(event: ConfigWithDefaultsB) {
        val p = presenter
        if (p != null) {
            val list = p.remoteCtrlItems
            if (event.active) {
                var idx: Int? = null
                for (i in list.indices) {
                    if (list[i].id == event.limit) {
                        idx = i
                    }
                }
                if (idx != null) {
                    list.removeAt(idx)
                }
            } else {
                event.target?.copy()?.let { list.add(it) }
            }
            p.view.updateRemoteCtrlList(list,
                p.remoteCtrlModeCapResp?.remoteCtrlModeCap?.userID != null
                        && p.myUserLevel != UserLevelEnum.Operator)
        }
        UserDetailResultCallback.setUserNameResult(this, this.userName)
    }

    /**
     * A grid that never scrolls vertically, used only for the remote control list.
     */
    class CardGridLayoutManager(context: Context, spanCount: Int) :
        GridLayoutManager(context, spanCount) {
        override fun canScrollVertically(): Boolean = false
    }
}
