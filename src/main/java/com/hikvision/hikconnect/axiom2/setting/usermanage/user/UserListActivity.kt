/*
 * Shows the device's users in a list and opens the detail screen for a tapped row or for a new
 * user. onCreate loads the list directly when a system-management capability is cached; otherwise
 * it requests that capability first and lets the presenter load the list afterwards.
 * updateUserList binds or refreshes the adapter and decides whether to show the add button. When
 * the detail screen returns, onActivityResult either drops the deleted user from both the
 * presenter list and CloudUserSearch.userList, or looks up the added or edited user by name and
 * patches that user into its row. CloudUserSearch holds this screen from bindView until the
 * unbindView call in onDestroy.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityUserListAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCondReq
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.adapter.UserAdapter
import ezpm.axiom2user.DisplayUserInfo
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import ezpm.service.ServiceLocator
import ezpm.usermanage.CloudUserSearch
import ezpm.usermanage.FirstUserSubscriber
import ezpm.composewrappers.SwitchLambda
import app.listeners.PresenterObserver
import ezpm.usermanage.ModelContract
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import java.util.UUID

class UserListActivity : BaseActivity(), ModelContract {

    companion object {

        /**
         * Request code used when opening an existing user; onActivityResult only handles 1 and 2,
         * so a result sent back with this code triggers no list update.
         */
        private const val DEFAULT_CODE = 0
    }

    /**
     * Lazy, so the presenter is built on first use in onCreate with this activity as both
     * arguments, which makes presenter.view this screen.
     */
    val presenter: UserListPresenter by lazy {
        UserListPresenter(this@UserListActivity, this@UserListActivity)
    }

    /**
     * Read once when the activity is constructed; it is null if the store holds no AlarmHostCap
     * under that class name.
     */
    internal val alarmHostCap =
        DeviceCapStore.capsByClassName[AlarmHostCap::class.java.getName()] as AlarmHostCap?

    private val appType = ServiceLocator.get(Axiom2Service::class.java).appType

    /**
     * Also read only once at construction, so a capability fetched later in onCreate is not seen
     * through this field.
     */
    private val systemManageCap =
        DeviceCapStore.capsByClassName[SystemManageCapResp::class.java.getName()] as SystemManageCapResp?

    internal var adapter: UserAdapter? = null

    internal lateinit var binding: ActivityUserListAxiom2ComponentBinding

    /**
     * Keeps repeated updateUserList calls from adding a second right button to the title bar.
     */
    private var addButtonShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityUserListAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setTitleRes(R.string.axiom_user)
        binding.titleBar.addDefaultBackButton()
        binding.rvUser.layoutManager = LinearLayoutManager(this)
        // The error text doubles as a retry control that reloads the list.
        binding.tvError.setOnClickListener {
            presenter.loadUserList(true)
        }
        // If Cap is null, get Cap before load user list | 如果能力集为空,需要先获取能力集才能获取用户列表
        if (systemManageCap == null) {
            // presenter.view is this activity, which is why it can be cast to BaseActivity for the
            // dialog.
            val view = presenter.view
            (view as BaseActivity).showWaitingDialog()
            val requests = ArrayList<Observable<Any>>()
            requests.add(Axiom2HttpUtil.getSystemManageCap(presenter.deviceId) as Observable<Any>)
            val observable = Observable.merge(requests)
            // PresenterObserver kind 13 is this screen's capability observer: it stores the cap, then
            // loads the list (the waiting dialog shown above stays up until the list arrives).
            presenter.subscribeAsync(observable, PresenterObserver(presenter, view, 13))
        } else {
            presenter.loadUserList(true)
        }
    }

    fun showErrorView() {
        binding.rvUser.visibility = View.GONE
        binding.tvError.visibility = View.VISIBLE
    }

    fun updateUserList(
        list: java.util.ArrayList<DisplayUserInfo>,
        alarmHostCap: AlarmHostCap?
    ) {
        binding.rvUser.visibility = View.VISIBLE
        // The adapter is created once with the first list. Later calls ignore the list argument
        // and only notify, so they rely on that same list having been changed in place, as
        // onActivityResult does with presenter.list.
        if (adapter == null) {
            adapter = UserAdapter(list, this@UserListActivity)
            adapter?.setOnItemClickListener { _, _, position ->
                // Authenticate the administrator before viewing the details of other administrators | 在进入其它管理员详情前先验证管理员身份
                val canVisit = presenter.verifyUserBeforeVisitOtherAdminDetail(position)
                if (!canVisit) {
                    return@setOnItemClickListener
                }
                UserDetailActivity.start(
                    this,
                    presenter.getUserLevel(position, true),
                    presenter.getUsername(position),
                    null,
                    false,
                    DEFAULT_CODE
                )
            }
            binding.rvUser.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        val remotePermission = DeviceConfigCache.getInstance().remotePermission
        // This is null when no remote permission or no modify-permission list is cached. True
        // shows the button; false returns without it. Only null falls through to the level checks
        // below.
        val operatorPermission =
            remotePermission?.userOfModifyUserPermissionList?.contains("localOperator")

        if (null != operatorPermission) {
            if (operatorPermission) {
                showAddButton()
            }
            return
        }

        // The administrator can add users | 管理员才能进行添加用户的操作
        if (UserLevelEnum.Administrator.values.contains(
                DeviceConfigCache.getInstance().deviceModel
            ) ||
            (appType != 1
                && this.alarmHostCap?.securityCPCap?.isSptOneKeyAlarmSoundCtrl == true)
        ) {
            // Example: with a permission level present, level 3 shows the button and level 4 or
            // higher does not.
            if (DeviceConfigCache.getInstance().hasPermissionLevel()
                || alarmHostCap?.securityCPCap?.isSptLocalUser == true
            ) {
                if (DeviceConfigCache.getInstance().permissionLevel < 4) {
                    showAddButton()
                }
            }
        }
    }

    private fun showAddButton() {
        if (addButtonShown) {
            return
        }
        addButtonShown = true
        // Add normal user | 添加普通用户
        binding.titleBar.addRightButton(R.drawable.axiom2_add_device) {
            // Request code 1 routes the result back to the add/edit branch; an empty username and
            // the Operator level mark a new user.
            UserDetailActivity.start(
                this@UserListActivity,
                UserLevelEnum.Operator,
                "",
                null,
                false,
                1
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Add or edit user back | 添加或者编辑用户返回
                1 -> {
                    // A missing extra becomes an empty name or false.
                    val username = data?.getStringExtra("user_name_key") ?: ""
                    val delete = data?.getBooleanExtra("is_delete_key", false) ?: false
                    with(presenter) {
                        // IntRef lets the lambda below write the index. It starts at 0, and the
                        // last row whose name matches wins. The same holder is handed to the
                        // SwitchLambda.
                        val position = Ref.IntRef()
                        list.forEachIndexed { index, item ->
                            if (item.username == username) {
                                position.element = index
                            }
                        }
                        if (delete) {
                            // Delete from list | 删除列表中列表
                            list.removeAt(position.element)
                            (view as UserListActivity).updateUserList(list, alarmHostCap)
                            var deletePosition = -1
                            CloudUserSearch.userList.forEachIndexed { index, cloudUser ->
                                if (cloudUser.userName == username) {
                                    deletePosition = index
                                }
                            }
                            CloudUserSearch.userList.removeAt(deletePosition)
                        } else {
                            // Add | 添加用户
                            // SwitchLambda kind 9 puts the found user in the row at position and
                            // redraws the list.
                            val onUserFound = SwitchLambda(9, this, position)
                            // The search runs only when a permission level is cached and the
                            // detail screen returned a name; otherwise nothing in the list
                            // changes.
                            if (DeviceConfigCache.getInstance().hasPermissionLevel() && username.isNotEmpty()) {
                                // Binding gives CloudUserSearch this screen for the response;
                                // onDestroy releases it.
                                CloudUserSearch.bindView(view)
                                val uuid = UUID.randomUUID().toString()
                                val request = CloudUserManageCondReq()
                                request.cloudUserManageCond = CloudUserManageCondReq.CloudUserManageCond().apply {
                                    mode = "userName"
                                    maxResults = 1000
                                    searchResultPosition = 0
                                    // A fresh 32-character search id, built the same way as in the
                                    // detail presenter.
                                    searchID = uuid.replace("-", "")
                                    userNameMode = GetUsersByTypeReq.UserNameMode().apply {
                                        userName = username
                                    }
                                }
                                (view as BaseActivity).showWaitingDialog()
                                Axiom2HttpUtil.getCloudUserByPage(CloudUserSearch.deviceId, request)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .doOnSubscribe { (view as BaseActivity).addDisposable(it) }
                                    .subscribe(FirstUserSubscriber(view, onUserFound))
                            }
                        }
                    }
                }
                // Reload the user list | 重新加载用户列表
                2 -> {
                    // Result code 2 discards local edits and reloads the full list from the
                    // device.
                    presenter.loadUserList(true)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbind self | 解绑自身
        CloudUserSearch.unbindView(this@UserListActivity)
    }
}
