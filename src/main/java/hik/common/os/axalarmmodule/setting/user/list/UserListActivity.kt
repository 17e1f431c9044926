/*
 * Shows the user accounts of one alarm device, filtered by what the logged-in user may manage and
 * grouped under section titles. onCreate shows the cached list or a skeleton, then asks
 * UserManager for a fresh list and reads capability records from the database. Those records set
 * the add limits and are stored on the device's data manager. Every successful load runs
 * onUserListSuccess, which passes the list through filterByPermission, ensureLocalAdminForIMA and
 * reassignTitles, then filterAndTitleForNonIMA on non-IMA devices, before showUserList renders it.
 * userList, the counters and the found current user are shared by the click and result handlers.
 */
package hik.common.os.axalarmmodule.setting.user.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ezpm.service.ServiceLocator
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDevicesUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.IPullToRefresh
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.LoadingLayout
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.PullToRefreshHeader
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.databinding.ActivityUserListAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.cap.user.LocalUserPermissionListCap
import hik.common.os.axalarmmodule.http.cap.user.UserCtrlParamsCap
import hik.common.os.axalarmmodule.http.cap.user.UserInfoCfgListCap
import hik.common.os.axalarmmodule.http.cap.user.UserPermissionCapListCap
import hik.common.os.axalarmmodule.http.cap.user.UserPushParamsCap
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.add.AddUserActivity
import hik.common.os.axalarmmodule.setting.user.detail.UserDetailActivity
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.utils.AlarmUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * 用户列表
 */
class UserListActivity : BaseActivity(), UserListContract.View {

    companion object {

        /**
         * Starts the screen for a result. If deviceId is left null, no extra is written and the !!
         * in deviceIdObj throws once onCreate reads the data manager, so callers must pass it.
         */
        fun enter(activity: Activity, requestCode: Int, deviceId: DeviceId? = null) {
            val intent = Intent(activity, UserListActivity::class.java)
            deviceId?.let { intent.putExtra("INTENT_DEVICE_ID", it) }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The extra key must match the one written in enter.
     */
    private val deviceIdObj: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    private val deviceId by lazy {
        deviceIdObj.deviceSerial
    }

    private val kmpDeviceId by lazy {
        deviceIdObj.kmpDeviceId
    }

    private lateinit var binding: ActivityUserListAxalarmmoduleBinding
    /**
     * Resolved per device serial. It supplies the login userName, deviceDescription, version and
     * low-power state, and it receives the capability objects read in getUserConfigListCap.
     */
    private val dataManager: AXEcoDataManager by lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceId) }
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    private var adapter: UserListAdapter? = null
    /**
     * The list that is currently shown. A successful load replaces it wholesale, and
     * onActivityResult edits it in place.
     */
    private val userList: MutableList<UserInfo> = ArrayList()
    /**
     * Recomputed in showUserList from isLocalOperator. Together with userList.size, it is checked
     * against maxLocalNum and maxNum before adding a user.
     */
    private var localUserCount: Int = 0
    /**
     * These defaults apply until the capability query returns maxItems values, and they stay if
     * the query fails or gives null.
     */
    private var maxNum = 16 //用户最大数量
    private var maxLocalNum = 14 //本地用户最大数量
    /**
     * The shown entry whose username equals the login name. goBack returns it to the caller.
     */
    private var userInfo: UserInfo? = null
    private var username: String? = null

    private val alarmModuleService by lazy {
        ServiceLocator.get(AlarmModuleService::class.java)
    }

    /**
     * 平台用户信息
     */
    private val hcUserInfo by lazy {
        kmpDependencies.getPlatformUserInfo(kmpDeviceId)
    }
    private val appType by lazy {
        AlarmUtil.getAppType()
    }

    /**
     * Created lazily, so only a switch toggle builds the presenter.
     */
    private val presenter: UserListPresenter by lazy {
        UserListPresenter(this, deviceIdObj)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserListAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read before any list is shown, because showUserList uses username to find userInfo.
        username = dataManager.userName
        initView()
        // 优先展示缓存，无缓存时展示骨架屏，随后请求接口刷新
        val cachedList = AlarmCacheHelper.getUserList(deviceId)
        // A non-empty cache is rendered at once through the same pipeline as a network result. The
        // request below then replaces it.
        if (cachedList.isNotEmpty()) {
            showLoadingSkeleton(false)
            onUserListSuccess(cachedList.toMutableList())
        } else {
            showLoadingSkeleton(true)
        }
        // Both callbacks end the pull-to-refresh and hide the skeleton, so the screen never stays
        // on the skeleton after a reply.
        UserManager.getUserList(this, ::onUserListSuccess, ::onError, deviceId)
        getUserConfigListCap()

        // 后台预取子系统数据
        AlarmCacheHelper.groupMainScope.launch {
            try {
                kmpDependencies.getSubsystems.invoke(
                    GetAlarmSubsystemsUseCase.Param(kmpDeviceId)
                )
            } catch (e: Exception) {
                // 预取失败忽略
            }
        }

        // 刷新子设备列表
        lifecycleScope.launch {
            try {
                kmpDependencies.getAlarmSubDevices.invoke(
                    GetAlarmSubDevicesUseCase.Param(kmpDeviceId)
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: AlarmException) {
                LogUtil.e("UserListActivity", "refresh sub devices failed: ${e.message}", e)
            } catch (e: Exception) {
                LogUtil.e("UserListActivity", "refresh sub devices failed: ${e.message}", e)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        UserManager.onDestroy(this)
    }

    private fun getUserConfigListCap() {
        // Each entry pairs a domain and function name with the class its data should be parsed
        // into. The results come back as PropActionCap items whose data has that type.
        val list = ArrayList<OTAPInfo>()
        list.add(OTAPInfo("UserMgr", "UserInfoCfgList", UserInfoCfgListCap::class.java))
        list.add(OTAPInfo("UserMgr", "UserLocalPermissionList", LocalUserPermissionListCap::class.java))
        list.add(OTAPInfo("UserMgr", "UserPermissionCapList", UserPermissionCapListCap::class.java))
        list.add(OTAPInfo("EventMessageMgr", "UserPushParams", UserPushParamsCap::class.java))
        list.add(OTAPInfo("EventMessageMgr", "UserCtrlParams", UserCtrlParamsCap::class.java))
        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(list, this, deviceId, kmpDeviceId,
            dataManager.version)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(object : AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(
                showToast = false,
                deviceSerial = deviceId,
            ) {
                override fun onNext(list: List<OtapCapResp.PropActionCap>) {
                    for (cap in list) {
                        // Dispatch is by the runtime type of data. UserPermissionCapList has no
                        // branch of its own, so the else branch also checks the identifier before
                        // storing it.
                        when (cap.data) {
                            is UserInfoCfgListCap -> {
                                val listCap = cap.data as UserInfoCfgListCap
                                // For example, a maxItems of 32 raises the add limit from 16 to
                                // 32. A null maxItems leaves the current value.
                                listCap.maxItems?.let { maxItems -> maxNum = maxItems.toInt() }
                                dataManager.userInfoCfgListCap = listCap
                            }
                            is LocalUserPermissionListCap -> {
                                (cap.data as LocalUserPermissionListCap).maxItems?.let { maxItems -> maxLocalNum = maxItems.toInt() }
                            }
                            is UserPushParamsCap -> {
                                dataManager.userPushParamsCap = cap.data as UserPushParamsCap
                            }
                            is UserCtrlParamsCap -> {
                                dataManager.userCtrlParamsCap = cap.data as UserCtrlParamsCap
                            }
                            else -> {
                                if (cap.identifier == "UserPermissionCapList" && cap.data is UserPermissionCapListCap) {
                                    dataManager.userPermissionCap = cap.data as UserPermissionCapListCap
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * 返回上个页面
     */
    private fun goBack() {
        // The result is set only when the current user was found. Otherwise the caller receives no
        // OK result or user extra.
        if (userInfo != null) {
            val intent = Intent()
            intent.putExtra("INTENT_USER_INFO", userInfo)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    private fun initView() {
        binding.titleBar.setTitle(R.string.ax_alarm_user_manager)
        binding.btnAdd.setOnClickListener(::onAddButtonClick)
        binding.titleBar.addBackButton(::onBackClick)

        binding.recyclerView.setLoadingLayoutCreator(object : PullToRefreshBase.LoadingLayoutCreator() {
            override fun create(
                context: Context,
                headerOrFooter: Boolean,
                orientation: PullToRefreshBase.Orientation
            ): LoadingLayout {
                return PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
            }
        })
        binding.recyclerView.refreshableView?.layoutManager = LinearLayoutManager(this)
        // Pulling from the top repeats the same UserManager request as onCreate, with the same
        // callbacks.
        binding.recyclerView.mode = IPullToRefresh.Mode.PULL_FROM_START
        binding.recyclerView.setOnRefreshListener { _, _ ->
            UserManager.getUserList(this, ::onUserListSuccess, ::onError, deviceId)
        }
    }

    /**
     * 展示用户列表，并统计本地用户数量、查找当前登录用户
     */
    override fun showUserList(list: List<UserInfo>) {
        // The first call builds the adapter and its listeners. Later calls only notify it and pass
        // no new list; in this class every call passes userList.
        if (adapter == null) {
            adapter = UserListAdapter(list, this, hcUserInfo, deviceId)
            adapter?.let {
                it.setOnItemClickListener { _, view, position -> onUserItemClick(it, view, position) }
                it.setOnItemChildClickListener(::onUserItemSwitchClick)
            }
            binding.recyclerView.refreshableView?.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        localUserCount = list.count { it.isLocalOperator }
        // This is null when the login user is not in the list, for example after permission
        // filtering, and goBack then returns no result.
        userInfo = list.firstOrNull { it.username == username }
    }

    override fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun refreshComplete() {
        binding.recyclerView.onRefreshComplete()
    }

    /**
     * 切换骨架屏与列表的显示
     */
    private fun showLoadingSkeleton(isShow: Boolean) {
        binding.userLoadingSkeleton.root.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (!isShow) View.VISIBLE else View.GONE
    }

    /**
     * The order matters. Permission filtering runs before the IMA admin is added, so the
     * placeholder admin is never filtered out. Titles are set after both, so they land on the
     * final first rows.
     */
    private fun onUserListSuccess(list: List<UserInfo>) {
        val userInfo = UserManager.getCurrentUser(deviceId)
        findUserPermissionCap(userInfo)

        val dstList: MutableList<UserInfo> = filterByPermission(list, userInfo)
        // IMA 设备补齐本地管理员
        val imaList = ensureLocalAdminForIMA(dstList, userInfo)
        // 重新分组并设置标题
        val reorderedList = reassignTitles(imaList, userInfo)

        when {
            // Only IMA devices keep local admins and local installers. Every other device drops
            // them here and gets its titles re-checked.
            dataManager.deviceDescription != "CUSTOM_IMA" -> {
                val result = filterAndTitleForNonIMA(reorderedList)
                userList.clear()
                userList.addAll(result)
                showUserList(userList)
            }
            else -> {
                userList.clear()
                userList.addAll(reorderedList)
                showUserList(userList)
            }
        }

        refreshComplete()
        showLoadingSkeleton(false)
        // Add is visible only when localUserMgr is true, and disabled only when low-power mode is
        // exactly true; null counts as not low power.
        binding.btnAdd.visibility = if (userInfo?.localUserMgr == true) View.VISIBLE else View.GONE

        binding.btnAdd.isEnabled = dataManager.isLowPowerMode() != true
    }

    /**
     * 查找当前用户对应的权限能力
     */
    private fun findUserPermissionCap(currentUserInfo: UserInfo?): UserPermissionCapResp? {
        // When a duration is present, all three fields must match. Otherwise type and scope alone
        // are compared, and a null current user matches only caps whose type and scope are null.
        if (currentUserInfo?.userDuration != null) {
            return dataManager.userPermissionCapList.firstOrNull {
                it.userType == currentUserInfo.userType &&
                        it.userScope == currentUserInfo.userScope &&
                        it.userDuration == currentUserInfo.userDuration
            }
        }
        return dataManager.userPermissionCapList.firstOrNull {
            it.userType == currentUserInfo?.userType && it.userScope == currentUserInfo?.userScope
        }
    }

    /**
     * IMA 设备：确保列表中存在本地管理员，并将其置为开启状态
     */
    private fun ensureLocalAdminForIMA(
        list: MutableList<UserInfo>,
        currentUserInfo: UserInfo?,
    ): MutableList<UserInfo> {
        // Non-IMA devices get the same list back unchanged.
        if (dataManager.deviceDescription != "CUSTOM_IMA") return list

        val localAdmin = list.firstOrNull {
            it.userType == "administrator" && it.userScope == "local"
        }
        // A missing local admin is added as a placeholder shown switched off. Its switch is
        // enabled only if the current user's canChangeUser allows it, and it is null when there is
        // no current user.
        if (localAdmin == null) {
            val localAdminInfo = UserInfo().apply {
                showTitleText = getString(R.string.ax_alarm_user_type_admin)
                userScope = "local"
                userType = "administrator"
                userNo = "501"
                userId = 1
                remoteCount = 0
                cardCount = 0
                userDuration = "normal"
                username = "admin"
                isOn = false
                isOnEnable = currentUserInfo?.let { it.canChangeUser(this) }
            }
            // 插入到首个非安装员用户之前
            val insertIndex = getLocalAdminIndex(list)
            // Example: [installer, installer, operator] gives index 2, so the admin goes before
            // the operator. A list of only installers gives -1, so the admin is appended.
            if (insertIndex >= 0) {
                list.add(insertIndex, localAdminInfo)
            } else {
                list.add(localAdminInfo)
            }
        } else {
            // An admin already in the list is marked on, and its switch permission is re-evaluated
            // against the current user.
            localAdmin.isOn = true
            localAdmin.isOnEnable = currentUserInfo?.let { it.canChangeUser(localAdmin) }
        }
        return list
    }

    /**
     * 首个非安装员用户的位置，没有则返回 -1
     */
    private fun getLocalAdminIndex(list: List<UserInfo>): Int {
        // The return inside forEachIndexed leaves the whole function at the first non-installer.
        list.forEachIndexed { index, info ->
            if (!info.isInstaller) {
                return index
            }
        }
        return -1
    }

    /**
     * 非 IMA 设备：过滤特殊用户（本地管理员、本地安装员等）并设置区块标题
     */
    private fun filterAndTitleForNonIMA(reorderedList: List<UserInfo>): List<UserInfo> {
        val result = mutableListOf<UserInfo>()
        var hasSetInstaller = false
        var hasSetNormalUser = false
        for (info in reorderedList) {
            // Local admins and local installers are dropped, and when appType is 1,
            // installEmployee users are dropped as well.
            if ((info.isLocal && (info.isAdmin || info.isInstaller)) ||
                (appType == 1 && info.userType == "installEmployee")
            ) {
                continue
            }

            when {
                // Only the first installer and the first admin or operator receive a title, and
                // only if none is set yet. Titles from reassignTitles are kept, so a section never
                // gets two headers from here.
                info.isInstaller && !hasSetInstaller -> {
                    hasSetInstaller = true
                    if (info.showTitleText == null) {
                        info.showTitleText = getString(R.string.ax_alarm_installer)
                    }
                }
                (info.isAdmin || info.isOperator) && !hasSetNormalUser -> {
                    hasSetNormalUser = true
                    if (info.showTitleText == null) {
                        info.showTitleText = getString(R.string.ax_alarm_user)
                    }
                }
            }
            result.add(info)
        }
        return result
    }

    /**
     * 按当前用户权限过滤用户列表
     */
    private fun filterByPermission(
        list: List<UserInfo>,
        currentUserInfo: UserInfo?,
    ): MutableList<UserInfo> {
        // Without a current user, nothing is shown.
        if (currentUserInfo == null) return mutableListOf()
        return when {
            // Branches are checked in order. A user without userMgr, or with neither scope flag,
            // sees only their own entry.
            currentUserInfo.userMgr != true -> filterToSelfOnly(list)
            currentUserInfo.localUserMgr == true && currentUserInfo.remoteUserMgr == true ->
                list.toMutableList()
            currentUserInfo.localUserMgr == true ->
                list.filter { it.userScope == "local" || it.username == dataManager.userName }
                    .toMutableList()
            currentUserInfo.remoteUserMgr == true ->
                list.filter {
                    it.userScope == "cloud" ||
                            it.userScope == "localAndCloud" ||
                            it.username == dataManager.userName
                }
                    .toMutableList()
            else -> filterToSelfOnly(list)
        }
    }

    /**
     * 只保留当前登录用户
     */
    private fun filterToSelfOnly(list: List<UserInfo>): MutableList<UserInfo> {
        return list.filter { it.username == dataManager.userName }.toMutableList()
    }

    /**
     * 标题重排
     */
    private fun reassignTitles(
        list: List<UserInfo>,
        currentUserInfo: UserInfo?,
    ): List<UserInfo> {
        // A user with all three flags gets the list back in device order, with no regrouping or
        // titles from here.
        if (currentUserInfo?.userMgr == true &&
            currentUserInfo.localUserMgr == true &&
            currentUserInfo.remoteUserMgr == true
        ) return list

        val installerUsers = mutableListOf<UserInfo>()
        val normalUsers = mutableListOf<UserInfo>()
        val localAdminUsers = mutableListOf<UserInfo>()

        for (info in list) {
            when {
                info.isInstaller -> installerUsers.add(info)
                dataManager.deviceDescription == "CUSTOM_IMA" -> {
                    when {
                        info.userType == "administrator" && info.userScope == "local" -> localAdminUsers.add(info)
                        else -> normalUsers.add(info)
                    }
                }
                else -> normalUsers.add(info)
            }
        }
        // These titles overwrite any set earlier. Example: [operator A, installer B, operator C]
        // becomes [B titled installer, A titled user, C].
        installerUsers.firstOrNull()?.showTitleText = getString(R.string.ax_alarm_installer)
        normalUsers.firstOrNull()?.showTitleText = getString(R.string.ax_alarm_user)
        localAdminUsers.firstOrNull()?.showTitleText =
            getString(R.string.ax_alarm_user_type_admin)
        return (installerUsers + localAdminUsers + normalUsers).toMutableList()
    }

    /**
     * Failure only ends the loading states. Any list already shown, such as the cache, stays.
     */
    private fun onError(result: LoadResultEnum) {
        refreshComplete()
        showLoadingSkeleton(false)
    }

    /**
     * 返回用户
     */
    private fun onBackClick(view: View) {
        goBack()
    }

    override fun onBackPressed() {
        goBack()
    }

    private fun onAddButtonClick(view: View) {
        // The size check uses the filtered shown list, not the device's full user count.
        if (userList.size >= maxNum || localUserCount >= maxLocalNum) {
            showToast(R.string.ax_alarm_user_num_max)
            return
        }
        // This request code is matched in onActivityResult to reload the list after adding.
        AddUserActivity.enter(this, 1007, deviceId = deviceIdObj)
    }

    /**
     * user_item_click
     */
    private fun onUserItemClick(
        adapter: UserListAdapter,
        view: View,
        position: Int
    ) {
        adapter.getItem(position)?.let {
            UserDetailActivity.enter(this, it, deviceIdObj)
        }
    }

    /**
     * user_switch_click
     */
    private fun onUserItemSwitchClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Child clicks from other views in the row are ignored.
        if (view.id != R.id.iv_switch) return
        (adapter.getItem(position) as? UserInfo)?.also {
            // An enabled switch that is on deletes the user, and one that is off adds it. When
            // isOnEnable is false or null, the tap does nothing.
            if (it.isOnEnable == true) {
                if (it.isOn == true) {
                    presenter.deleteUser(it)
                } else {
                    presenter.addUser(it)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A non-zero user id is removed locally and the list re-rendered, which also recounts
            // local users. A missing or zero id asks the pull-to-refresh view to refresh instead.
            if (requestCode == 1011) {
                val userId = data?.getIntExtra("INTENT_USER_ID", 0) ?: 0
                if (userId != 0) {
                    val info = userList.find { it.userId == userId }
                    if (info != null) {
                        userList.remove(info)
                    }
                    showUserList(userList)
                } else {
                    binding.recyclerView.setRefreshing()
                }
            } else if (requestCode == 1007) {
                binding.recyclerView.setRefreshing()
            }
        }
    }
}
