/*
 * Loads the user list of one device and builds the current user's permissions from it, keeping all
 * state in a single shared object so that only one load is active at a time. getUserList ties a
 * load to a view, and getUserListNew ties it to a device id and a context. Each first calls init
 * or initNew, which cancels every other session, resets requestCount and requestError, and stores
 * the callbacks under that key. Depending on the device, the load then sends either paged
 * prop-list requests plus a permission-capability request, or one multi-prop shadow request. Once
 * requestCount falls to zero, a completion routine merges config, permission, push and capability
 * data into UserInfo records, rebuilds userList and invokes the stored callback. getCurrentUser
 * then resolves the logged-in user from a template override, userList, the cloud map or the local
 * cache, and narrows its flags with platform permissions.
 */
package hik.common.os.axalarmmodule.setting.user

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import android.content.Context
import ezpm.service.ServiceLocator
import ezpm.util3.MiscUtils
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.home.CloudUserManager
import hik.common.os.axalarmmodule.http.DeviceDescriptionResp
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq.MultiDevicePropReqListDTO
import hik.common.os.axalarmmodule.http.resp.PropListItem
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.invokeBySerial
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.utils.AlarmUtil
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch

/**
 * A single object serves every caller, so its lists, maps and counters are shared. It acts as the
 * listener for PropListRequestHelper, which means paged results reach onResultCallback and
 * onResultError here, whichever screen started them.
 */
object UserManager : PropListRequestHelper.PropListDataListener {

    private val service: AlarmModuleService =
        ServiceLocator.get(AlarmModuleService::class.java)

    /**
     * Only the latest view passed to init is held here. In view mode, its toString() is the key
     * for the callback, disposable and helper maps. The reference is weak, so the object does not
     * keep a closed screen in memory.
     */
    internal var view: WeakReference<BaseContract.View>? = null
    //主机的能力集
    var userPermissionCap: UserPermissionDTO? = null
    //设备说明
    internal var deviceDescriptionResp: DeviceDescriptionResp? = null
    //用户权限特殊处理map（key：deviceId，value：userInfo）
    private val sessionOverrideUserMap = HashMap<String, UserInfo>(1)
    //返回的用户列表
    internal val userList = CopyOnWriteArrayList<UserInfo>()
    //本地用户权限返回列表
    internal val localPermissionList = ArrayList<UserPermissionDTO>()
    //远程用户权限返回列表
    internal val remotePermissionList = ArrayList<UserPermissionDTO>()
    //用户配置
    internal val userConfigList = ArrayList<UserConfigDTO>()
    //用户推送配置
    internal val userPushList = ArrayList<UserPushParamDTO>()
    //主机用户权限能力
    internal val userPermissionCapList = ArrayList<UserPermissionCapResp>()
    /**
     * Points at the CompositeDisposable of the active key. Each request registers its subscription
     * here through doOnSubscribe, so disposing that key's entry cancels the request.
     */
    private var compositeDisposable: io.reactivex.disposables.CompositeDisposable? = null
    /**
     * This is the device of the active session. The request builders and both completion routines
     * read this field rather than a parameter, so a later init or initNew changes the device that
     * any in-flight completion works on.
     */
    internal var deviceId: String = ""
    /**
     * Keyed by view string in view mode or by device id in single mode. init and initNew drop
     * every entry except the one for their own key.
     */
    private val disposableMap = HashMap<String, io.reactivex.disposables.CompositeDisposable>(1)
    /**
     * The flag is sticky for a batch. Once any request fails, completion reports FAIL even if the
     * other requests succeeded. Only init and initNew reset it.
     */
    internal var requestError: Boolean = false
    /**
     * Set true by initNew and false by init. It selects which key the completion looks up for
     * callbacks and which completion routine onResultCallback uses.
     */
    private var isSingleAlarm: Boolean = false
    /**
     * Held weakly so that a finished single-mode caller can be collected. When it has been
     * collected, onResultCallback falls back to onRequestComplete.
     */
    private var singleAlarmContext: WeakReference<Context>? = null

    // 请求结果回调map（key：view 或 deviceId）
    internal var successCallback = HashMap<String, ((MutableList<UserInfo>) -> Unit)?>()
    /**
     * Both callback maps use the same key as disposableMap. The error callbacks also receive
     * CANCEL when another session's init evicts their key.
     */
    internal var errorCallback = HashMap<String, ((LoadResultEnum) -> Unit)?>()

    // PropList 请求辅助类map（key：view 或 deviceId）
    private var propListRequestHelperMap = HashMap<String, PropListRequestHelper>(1)

    // 原子计数器，用于跟踪异步请求的完成状态
    internal val requestCount = AtomicInteger(0)

    /**
     * Resolved on first use. It supplies the platform device and user info that narrow permissions
     * in getCurrentUserInternal and getSpecialUser.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * Returns the live shared list typed as read-only. Its contents are cleared and refilled on
     * every successful completion.
     */
    fun getAllUserList(): List<UserInfo> {
        return userList
    }

    /**
     * 获取全部用户
     */
    fun getAllUsers(): MutableList<UserInfo> {
        // This is the same live list as a mutable type. Changes made by a caller alter the list
        // that every other caller and getCurrentUserInternal read.
        return userList
    }

    /**
     * Releases every resource stored under view.toString(): the disposables, both callbacks and
     * the paging helper. The shared view is cleared only when it is this same instance, so
     * destroying an older screen does not detach a newer one.
     */
    fun onDestroy(view: BaseContract.View){
        disposableMap[view.toString()]?.dispose()
        disposableMap.remove(view.toString())
        successCallback.remove(view.toString())
        errorCallback.remove(view.toString())
        propListRequestHelperMap[view.toString()]?.onDestroy()
        propListRequestHelperMap.remove(view.toString())
        if (UserManager.view?.get() == view){
            UserManager.view = null
        }
    }

    /**
     * An explicit iterator is used so that entries can be removed while walking the HashMap
     * without a ConcurrentModificationException.
     */
    fun onDestroyById(deviceId: String){
        val iterator = disposableMap.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.key == deviceId) {
                entry.value.dispose()
                iterator.remove() // 安全移除操作
            }
        }
        successCallback.remove(deviceId)
        errorCallback.remove(deviceId)
        propListRequestHelperMap[deviceId]?.onDestroy()
        // Any template override for this device is dropped as well, so the next getCurrentUser
        // resolves from the lists and caches again.
        clearSessionOverrideUser(deviceId)
    }

    /**
     * Starts a view-bound session. Example: disposableMap holds keys "A" and "B" and the view
     * string is "B". Then A's subscriptions are disposed, its helper is destroyed, its error
     * callback gets CANCEL, and both of A's map entries are removed. B's disposables are cleared
     * but kept for reuse.
     */
    private fun init(
        view: BaseContract.View,
        deviceId: String,
        successCallback: ((MutableList<UserInfo>) -> Unit)? = null,
        errorCallback: ((LoadResultEnum) -> Unit)? = null
    ) {
        isSingleAlarm = false
        UserManager.deviceId = deviceId
        // Keys are collected first and removed afterwards, because removing them inside forEach
        // would change the map during iteration.
        val removeList = ArrayList<String>()
        disposableMap.forEach {
            if (it.key != view.toString()){
                removeList.add(it.key)
                it.value.dispose()
                propListRequestHelperMap[it.key]?.onDestroy()
                UserManager.errorCallback[it.key]?.invoke(LoadResultEnum.CANCEL)
            }
        }
        removeList.forEach {
            disposableMap.remove(it)
            propListRequestHelperMap.remove(it)
        }
        UserManager.view = WeakReference(view)
        // clear() disposes the old subscriptions but leaves the container usable. A disposed
        // CompositeDisposable would instead dispose every later add immediately.
        disposableMap[view.toString()]?.clear()
        // The entry is removed here, so the check below always installs a fresh helper, and a
        // paging run from the previous batch cannot feed the new one.
        propListRequestHelperMap.remove(view.toString())?.onDestroy()
        compositeDisposable = disposableMap[view.toString()]
        if (compositeDisposable == null) {
            compositeDisposable = io.reactivex.disposables.CompositeDisposable()
            disposableMap[view.toString()] = compositeDisposable!!
        }
        if (!propListRequestHelperMap.containsKey(view.toString())){
            propListRequestHelperMap[view.toString()] = PropListRequestHelper()
        }
        // A null argument leaves any earlier callback stored under the same key in place.
        successCallback?.let {
            UserManager.successCallback[view.toString()] = it
        }
        errorCallback?.let {
            UserManager.errorCallback[view.toString()] = it
        }
        // The counter and the error flag are reset only after the old subscriptions are gone, so
        // the new batch starts from zero.
        requestCount.set(0)
        requestError = false
    }

    /**
     * Works like init but is keyed by device id and keeps the context weakly for resource strings.
     * It leaves the view field untouched.
     */
    private fun initNew(
        context: Context,
        deviceId: String,
        successCallback: ((MutableList<UserInfo>) -> Unit)? = null,
        errorCallback: ((LoadResultEnum) -> Unit)? = null
    ) {
        isSingleAlarm = true
        singleAlarmContext = WeakReference(context)
        UserManager.deviceId = deviceId
        val removeList = ArrayList<String>()
        disposableMap.forEach {
            if (it.key != deviceId){
                removeList.add(it.key)
                it.value.dispose()
                propListRequestHelperMap[it.key]?.onDestroy()
                UserManager.errorCallback[it.key]?.invoke(LoadResultEnum.CANCEL)
            }
        }
        removeList.forEach {
            disposableMap.remove(it)
            propListRequestHelperMap.remove(it)
        }
        // The same clear, recreate and reuse steps as in init, applied to the device-id key.
        disposableMap[deviceId]?.clear()
        propListRequestHelperMap.remove(deviceId)?.onDestroy()
        compositeDisposable = disposableMap[deviceId]
        if (compositeDisposable == null) {
            compositeDisposable = io.reactivex.disposables.CompositeDisposable()
            disposableMap[deviceId] = compositeDisposable!!
        }
        if (!propListRequestHelperMap.containsKey(deviceId)){
            propListRequestHelperMap[deviceId] = PropListRequestHelper()
        }
        successCallback?.let {
            UserManager.successCallback[deviceId] = it
        }
        errorCallback?.let {
            UserManager.errorCallback[deviceId] = it
        }
        // 重置计数器
        requestCount.set(0)
        // 重置错误标志
        requestError = false
    }

    // 模板安装商模式：模板机上当前配网账号不在用户列表中时，注入一份安装商 override；否则清除 override。
    // 非模板机直接清除 override。
    // 有副作用：会更新 sessionOverrideUserMap，影响当前用户解析。
    // 输入：设备 ID、installerList=安装商用户、allUsers=用户列表。
    // 输出：无。
    internal fun ensureTemplateCurrentUser(
        deviceId: String,
        installerList: List<UserInfo>,
        allUsers: List<UserInfo>,
    ) {
        // Example: on a template device whose data manager user name is "abc", where allUsers has
        // no "abc", an installer record named "abc" is stored as the override. A later list that
        // contains "abc" removes it again.
        if (!dataManager(deviceId).isTemplateConfigDevice()) {
            clearSessionOverrideUser(deviceId)
            return
        }
        val userName = dataManager(deviceId).userName
        if (allUsers.any { it.username == userName }) {
            clearSessionOverrideUser(deviceId)
            return
        }
        // With base set to null, the installer record is built from a new UserInfo, so every field
        // comes from the builder below.
        val templateInstaller = buildTemplateInstallerUser(
            base = null,
            deviceId = deviceId,
        )
        templateInstaller.username = userName
        setSessionOverrideUser(deviceId, templateInstaller)
    }

    // 模板安装商模式：构建当前配网账号在模板机上的安装商视图。
    // 这里统一补齐 userId、userNo、userScope 及全量权限字段。
    // 有副作用：无。
    // 输入：base=基础用户实例（可为空），deviceId=当前设备。
    // 输出：安装商 UserInfo。
    private fun buildTemplateInstallerUser(
        base: UserInfo?,
        deviceId: String,
    ): UserInfo {
        // Identity fields keep any value they already have and fall back only when null. userType,
        // scope, duration and password statuses are forced. Every management flag is forced true
        // and every subsystem mode is forced to "all".
        val installer = base?.copy() ?: UserInfo()
        installer.userId = installer.userId ?: 10000
        installer.username = installer.username ?: dataManager(deviceId).userName
        installer.userType = "installerAdmin"
        installer.userScope = "cloud"
        installer.userDuration = "normal"
        installer.keypadPwdStatus = "invalid"
        installer.duressPwdStatus = "invalid"
        installer.userNo = installer.userNo ?: "502"
        installer.userMgr = true
        installer.localUserMgr = true
        installer.remoteUserMgr = true
        installer.keypadCodeMgr = true
        installer.systemManagement = true
        installer.notificationSettingMgr = true
        installer.panelSettingMgr = true
        installer.childDevSettingMgr = true
        installer.talviToMgr = true
        installer.privacySettingMgr = true
        installer.advancedSettingMgr = true
        installer.subSystemArmDisarmManage = true
        installer.subSystemArmDisarmMode = "all"
        installer.subSystemArmMgr = true
        installer.subSystemArmMode = "all"
        installer.subSystemDisarmMgr = true
        installer.subSystemDisarmMode = "all"
        installer.viewDevices = true
        installer.relayControlMgr = true
        return installer
    }

    // 获取当前配网者的 UserInfo：模板机优先返回 override；
    // 否则按用户名（HC 平台另按用户类型）在用户列表中匹配，再回退到云端缓存和本地缓存，并按平台权限收口。
    // 输入：targetDeviceId。
    // 输出：当前配网者 UserInfo；若不存在则返回 null。
    private fun getCurrentUserInternal(targetDeviceId: String): UserInfo? {
        // On a template device with an override, a copy of the override is returned at once. This
        // skips list matching and the platform permission narrowing below.
        if (dataManager(targetDeviceId).isTemplateConfigDevice()) {
            val overrideUser = sessionOverrideUserMap[targetDeviceId]
            if (overrideUser != null) {
                LogUtil.d(
                    "UserManagerTrace",
                    "getCurrentUserInternal isTemplateConfigDevice=true targetDeviceId=$targetDeviceId overrideUser=${overrideUser.username} overrideUserType=${overrideUser.userType} overrideUserScope=${overrideUser.userScope}",
                )
                return overrideUser.copy()
            }
        }
        val dataManager = dataManager(targetDeviceId)
        val platformDevice = kmpDependencies.getPlatformDeviceInfo.invokeBySerial(
            targetDeviceId,
            kmpDependencies.alarmStore
        )
        val alarmDevice = platformDevice?.toAlarmDeviceInfo()
        // When the app type is 1, both username and userType must match. The type is "operator"
        // for a shared device and "administrator" otherwise. Example: on a shared device where
        // "bob" is listed as both, the operator record is chosen.
        val isHC = AlarmUtil.getAppType() == 1
        var user: UserInfo? =
            if (isHC) {
                val userType = if (alarmDevice?.isShared == true) "operator" else "administrator"
                userList.firstOrNull {
                    it.username == dataManager.userName && it.userType == userType
                }
            } else {
                userList.find { it.username == dataManager.userName }
            }
        // The order is userList first, then the cloud map for this device, then the local cache
        // below.
        if (user == null) {
            user = CloudUserManager.userInfoMap[targetDeviceId]
        }
        LogUtil.d(
            "UserManagerTrace",
            "getCurrentUserInternal targetDeviceId=$targetDeviceId isTemplateConfigDevice=${dataManager(targetDeviceId).isTemplateConfigDevice()} dataManagerUserName=${dataManager.userName} deviceShared=${alarmDevice?.isShared} isHC=$isHC matchedUser=${user?.username} matchedUserType=${user?.userType} matchedUserScope=${user?.userScope} userListSize=${userList.size} cloudCacheUser=${CloudUserManager.userInfoMap[targetDeviceId]?.username}",
        )
        val platformUser = kmpDependencies.getPlatformUserInfo.invokeBySerial(
            targetDeviceId,
            kmpDependencies.alarmStore
        )
        val userPermission = platformUser?.permissions
        LogUtil.d("用户缓存", "====" + (user == null) + "===")
        // This lookup runs after the platform user is read, so the permission result from that
        // read applies to a user taken from the local cache too.
        if (user == null) {
            user = AlarmCacheHelper.getUserInfo(targetDeviceId)
            LogUtil.d("用户缓存", "AlarmCacheHelper====" + (user == null) + "===")

        }
        if (user == null){
            return null
        }
        // Each flag is the user's flag ANDed with the platform's. viewDevices uses != false, so
        // null counts as allowed. The other flags use == true, so null counts as denied. Example:
        // viewDevices null with viewDevice true gives true, while userMgr null with userManage
        // true gives false.
        if (userPermission != null){
            val u = user!!
            return u.copy().apply {
                this.viewDevices = u.viewDevices != false && userPermission.viewDevice
                this.systemManagement = u.systemManagement == true && userPermission.systemManage
                this.subSystemArmDisarmManage = u.subSystemArmDisarmManage == true && userPermission.subSystemManage
                this.userMgr = u.userMgr == true && userPermission.userManage
                this.localUserMgr = u.localUserMgr == true && userPermission.localUserManage
                this.remoteUserMgr = u.remoteUserMgr == true && userPermission.remoteUserManage
                this.notificationSettingMgr = u.notificationSettingMgr == true && userPermission.notificationSettingManage
                this.panelSettingMgr = u.panelSettingMgr == true && userPermission.panelSettingManage
                this.childDevSettingMgr = u.childDevSettingMgr == true && userPermission.childDevSettingManage
                this.talviToMgr = u.talviToMgr == true && userPermission.talviToManage
                this.privacySettingMgr = u.privacySettingMgr == true && userPermission.privacySettingManage
                this.advancedSettingMgr = u.advancedSettingMgr == true && userPermission.advancedSettingManage
                // The arm flag, and the disarm flag below, are recomputed only when already set. A
                // null value therefore stays null instead of turning false.
                if (u.subSystemArmMgr != null) {
                    this.subSystemArmMgr = u.subSystemArmMgr == true && userPermission.subSystemArmManage
                }
                if (u.subSystemDisarmMgr != null) {
                    this.subSystemDisarmMgr = u.subSystemDisarmMgr == true && userPermission.subSystemDisarmManage
                }
                this.relayControlMgr = u.relayControlMgr == true && userPermission.automationDevice
                this.deviceControl = u.deviceControl == true && userPermission.tapToRun
                this.keypadCodeMgr = u.keypadCodeMgr == true && userPermission.keypadCodeManage

                // These checks run after narrowing. A subsystem list is cleared whenever its
                // management flag ended up other than true.
                if (this.subSystemArmDisarmManage != true) {
                    this.subSystemArmDisarmList?.clear()
                }
                if (this.subSystemArmMgr != true) {
                    this.subSystemArmList?.clear()
                }
                if (this.subSystemDisarmMgr != true) {
                    this.subSystemDisarmList?.clear()
                }
                // supportPirCam is taken straight from the platform's picCap, with no AND against
                // the user's own value.
                this.supportPirCam = userPermission.picCap
            }
        }else{
            // Without platform permissions, the resolved user is stored in the cloud map unchanged
            // and returned as the same instance, not as a narrowed copy.
            CloudUserManager.userInfoMap[targetDeviceId] = user!!
            LogUtil.d("更新主机权限", "更新主机权限777777777777777 ${user.subSystemArmMgr}")
        }
        return user
    }

    // 模板安装商 override：设置当前配网者本次需要使用的用户记录。
    // 有副作用：会更新当前配网者，后续 getCurrentUser/getCurrentFromCache 会优先使用它。
    // 输入：deviceId=当前设备，userInfo=覆盖用的用户记录，为空时移除覆盖。
    // 输出：无。
    fun setSessionOverrideUser(
        deviceId: String,
        userInfo: UserInfo?,
    ) {
        // Passing null works as a removal, the same as clearSessionOverrideUser.
        if (userInfo == null) {
            sessionOverrideUserMap.remove(deviceId)
            return
        }
        sessionOverrideUserMap[deviceId] = userInfo
    }

    // 模板安装商 override 清理：删除当前配网者的临时覆盖。
    // 有副作用：有，会清掉当前配网者对 override 的依赖。
    // 输入：deviceId=需要清理覆盖的设备ID。
    // 输出：无
    fun clearSessionOverrideUser(deviceId: String) {
        sessionOverrideUserMap.remove(deviceId)
    }

    /**
     * 获取当前登录用户的缓存，优先从 [userList] 中按用户名匹配，
     * 否则到userInfoMap取；如果不存在到AlarmCacheHelper
     */
    fun getCurrentFromCache(deviceId: String): UserInfo? {
        // If internal resolution yields null, the local cache is queried once more before null is
        // returned.
        var user = getCurrentUserInternal(deviceId)
        if (user == null) {
            user = AlarmCacheHelper.getUserInfo(deviceId)
        }
        return user
    }

    /**
     * 获取当前登录用户信息，复用 [getCurrentUserInternal] 的匹配、权限收口和缓存回退逻辑。
     */
    fun getCurrentUser(deviceId: String): UserInfo? {
        return getCurrentUserInternal(deviceId)
    }

    /**
     * 获取特定用户的权限
     * [currentUserInfo]:当前用户信息
     * [deviceId]
     */
    fun getSpecialUser(currentUserInfo: UserInfo, deviceId: String): UserInfo {
        // Applies the same AND narrowing as getCurrentUserInternal, with two differences. The arm
        // and disarm flags are always recomputed, so null becomes false, and supportPirCam is not
        // set.
        val userPermission = kmpDependencies.getPlatformUserInfo.invokeBySerial(
            deviceId,
            kmpDependencies.alarmStore
        )?.permissions
        if (userPermission != null) {
            return currentUserInfo.copy().apply {
                this.viewDevices = currentUserInfo.viewDevices != false && userPermission.viewDevice
                this.systemManagement = currentUserInfo.systemManagement == true && userPermission.systemManage
                this.subSystemArmDisarmManage = currentUserInfo.subSystemArmDisarmManage == true && userPermission.subSystemManage
                this.userMgr = currentUserInfo.userMgr == true && userPermission.userManage
                this.localUserMgr = currentUserInfo.localUserMgr == true && userPermission.localUserManage
                this.remoteUserMgr = currentUserInfo.remoteUserMgr == true && userPermission.remoteUserManage
                this.notificationSettingMgr = currentUserInfo.notificationSettingMgr == true && userPermission.notificationSettingManage
                this.panelSettingMgr = currentUserInfo.panelSettingMgr == true && userPermission.panelSettingManage
                this.childDevSettingMgr = currentUserInfo.childDevSettingMgr == true && userPermission.childDevSettingManage
                this.talviToMgr = currentUserInfo.talviToMgr == true && userPermission.talviToManage
                this.privacySettingMgr = currentUserInfo.privacySettingMgr == true && userPermission.privacySettingManage
                this.advancedSettingMgr = currentUserInfo.advancedSettingMgr == true && userPermission.advancedSettingManage
                this.subSystemArmMgr = currentUserInfo.subSystemArmMgr == true && userPermission.subSystemArmManage
                this.subSystemDisarmMgr = currentUserInfo.subSystemDisarmMgr == true && userPermission.subSystemDisarmManage
                this.relayControlMgr = currentUserInfo.relayControlMgr == true && userPermission.automationDevice
                this.deviceControl = currentUserInfo.deviceControl == true && userPermission.tapToRun
                this.keypadCodeMgr = currentUserInfo.keypadCodeMgr == true && userPermission.keypadCodeManage

                if (this.subSystemArmDisarmManage != true) {
                    this.subSystemArmDisarmList?.clear()
                }
                if (this.subSystemArmMgr != true) {
                    this.subSystemArmList?.clear()
                }
                if (this.subSystemDisarmMgr != true) {
                    this.subSystemDisarmList?.clear()
                }
            }
        } else {
            // Without platform permissions, the caller's own instance is returned unchanged.
            return currentUserInfo
        }
    }

    /**
     * 更新当前用户信息
     */
    fun updateUserInfo(currentUserInfo: UserInfo, deviceId: String) {
        // Only the first record with the same username is replaced. Nothing happens when no record
        // matches.
        val user = userList.indexOfFirst { currentUserInfo.username == it.username }
        if (user >= 0) {
            val specialUser = getSpecialUser(currentUserInfo, deviceId)
            try {
                // The narrowed user goes into both userList and the cloud map, so later
                // getCurrentUser calls see it from either source.
                userList[user] = specialUser
                CloudUserManager.userInfoMap[deviceId] = specialUser
            } catch (e: IndexOutOfBoundsException) {

            }
        }
    }

    /**
     * 获取用户列表
     */
    fun getUserList(
        view: BaseContract.View,
        successCallback: ((MutableList<UserInfo>) -> Unit)? = null,
        errorCallback: ((LoadResultEnum) -> Unit)? = null,
        deviceId: String
    ) {
        // init runs first, so keys, counter and error flag are reset before any request can
        // finish.
        init(view, deviceId, successCallback, errorCallback)
        val hasOtapPlugin = ServiceLocator.get(AlarmModuleService::class.java).getOTAPListSwitch()
        val service = ServiceLocator.get(AlarmModuleInnerService::class.java)
        // Any device type that is null or not 1 uses the paged path. Type 1 uses it only when
        // isHigherVersionHomeDevice holds and the OTAP list switch is on. Otherwise it sends the
        // single shadow request. Example: type 1 on a lower version goes to getUserListInternal.
        if (dataManager(deviceId).deviceType == null || dataManager(deviceId).deviceType != 1){
            getUserListByPage()
        }else{
            if (service.isHigherVersionHomeDevice(deviceId) && hasOtapPlugin) {
                getUserListByPage()
            } else {
                getUserListInternal()
            }
        }
    }

    /**
     * The same routing as getUserList, but the session is keyed by device id and the context
     * supplies strings and subscribers.
     */
    fun getUserListNew(
        context: Context,
        successCallback: ((MutableList<UserInfo>) -> Unit)? = null,
        errorCallback: ((LoadResultEnum) -> Unit)? = null,
        deviceId: String
    ) {
        initNew(context, deviceId, successCallback, errorCallback)
        val hasOtapPlugin = ServiceLocator.get(AlarmModuleService::class.java).getOTAPListSwitch()
        val service = ServiceLocator.get(AlarmModuleInnerService::class.java)
        if (dataManager(deviceId).deviceType == null || dataManager(deviceId).deviceType != 1){
            getUserListByPageNew(context)
        }else{
            if (service.isHigherVersionHomeDevice(deviceId) && hasOtapPlugin) {
                getUserListByPageNew(context)
            } else {
                getUserListInternalNew(context)
            }
        }
    }

    /**
     * Two requests each raise requestCount, so completion waits for both the paged results and the
     * capability result.
     */
    private fun getUserListByPage() {
        getUserListByPageInternal()
        requestUserPermissionCap()
    }

    /**
     * 使用分页接口获取用户列表
     */
    @SuppressLint("CheckResult")
    private fun getUserListByPageInternal() {
        requestCount.incrementAndGet() // 增加计数

        val list = ArrayList<PropListItem>()
        // The four propIds must match the exact strings onResultCallback compares against.
        // Changing one here needs the same change there.
        list.add(PropListItem("UserMgr", "UserInfoCfgChangeSync"))
        list.add(PropListItem("UserMgr", "UserLocalPermissionChangeSync"))
        list.add(PropListItem("UserMgr", "UserRemotePermissionChangeSync"))
        list.add(PropListItem("EventMessageMgr", "UserPushChangeSync"))
        // The helper is looked up by the string of the current view. The view is passed along as
        // well.
        propListRequestHelperMap[view?.get().toString()]?.startRequest(deviceId, list, this, view?.get())

    }

    @SuppressLint("CheckResult")
    private fun getUserListByPageInternalNew() {
        requestCount.incrementAndGet() // 增加计数

        val list = ArrayList<PropListItem>()
        list.add(PropListItem("UserMgr", "UserInfoCfgChangeSync"))
        list.add(PropListItem("UserMgr", "UserLocalPermissionChangeSync"))
        list.add(PropListItem("UserMgr", "UserRemotePermissionChangeSync"))
        list.add(PropListItem("EventMessageMgr", "UserPushChangeSync"))
        // In single mode the helper is keyed by device id and no view is passed.
        propListRequestHelperMap[deviceId]?.startRequest(deviceId, list, this, null)

    }

    private fun getUserListByPageNew(
        context: Context
    ) {
        getUserListByPageInternalNew()
        getUserPermissionCapNew(context)
    }

    /**
     * Each paged result replaces all four lists. A dto whose type does not fit its propId is
     * dropped. The request then completes through onRequestCompleteNew only in single mode while
     * the context is still alive, and through onRequestComplete otherwise.
     */
    override fun onResultCallback(result: List<PropListItem>) {
        requestCount.decrementAndGet() // 减少计数
        // 清空之前的本地用户权限处理结果
        localPermissionList.clear()
        // 清空之前的远程用户权限处理结果
        remotePermissionList.clear()
        //清空之前的用户配置
        userConfigList.clear()
        //清空之前的用户推送配置
        userPushList.clear()
        //处理结果
        for (item in result) {
            item.result?.let { results ->
                results.forEach { dto ->
                    if (item.propId ==  "UserInfoCfgChangeSync" && dto is UserConfigDTO) {
                        //处理用户配置
                        userConfigList.add(dto)
                    }else if (item.propId ==  "UserLocalPermissionChangeSync" && dto is UserPermissionDTO) {
                        //处理本地用户权限
                        localPermissionList.add(dto)
                    } else if (item.propId ==  "UserRemotePermissionChangeSync" && dto is UserPermissionDTO) {
                        //处理远程用户权限
                        remotePermissionList.add(dto)
                    } else if (item.propId == "UserPushChangeSync" && dto is UserPushParamDTO){
                        //处理用户推送
                        userPushList.add(dto)
                    }
                }
            }
        }
        val singleContext = singleAlarmContext?.get()
        if (isSingleAlarm && singleContext != null) {
            onRequestCompleteNew(singleContext)
        } else {
            onRequestComplete()
        }
    }

    /**
     * The failure is flagged before completion, so if this was the last pending request the stored
     * error callback receives FAIL.
     */
    override fun onResultError() {
        requestCount.decrementAndGet() // 减少计数
        requestError = true
        // onRequestComplete chooses the deviceId key or the view key for the error callback
        // according to isSingleAlarm.
        onRequestComplete()
    }

    /**
     * This routine acts only once every counted request has returned. Example: on the paged path
     * the count is 2. The first callback leaves 1 and does nothing here, and the second brings it
     * to 0, which starts the rebuild.
     */
    internal fun onRequestCompleteNew(context: Context) {
        if (requestCount.get() <= 0) {
            if (!requestError) {
                // 清空旧数据
                userList.clear()
                // 分别存放不同类型用户
                val installerList = mutableListOf<UserInfo>()
                val normalList = mutableListOf<UserInfo>()
                val adminList = mutableListOf<UserInfo>()

                // For each config entry, remote permission is looked up by id before local
                // permission. The capability entry must match userType, userScope and userDuration
                // together, and its local permission is preferred over its remote one.
                userConfigList.forEachIndexed { index, it ->
                    val item = UserInfo().copy(it)
                    var user = remotePermissionList.firstOrNull { t -> it.id == t.id }
                    if (user == null) {
                        user = localPermissionList.firstOrNull { t -> it.id == t.id }
                    }

                    val resp1 = userPermissionCapList.firstOrNull { t ->
                        it.userType == t.userType && it.userScope == t.userScope && it.userDuration == t.userDuration
                    }
                    val userPermission = if (resp1 != null) {
                        resp1.localPermission ?: resp1.remotePermission
                    } else {
                        null
                    }
                    // The field is overwritten on every iteration, so afterwards it holds the
                    // capability of the last config entry, or null when that entry had no match.
                    userPermissionCap = userPermission
                    item.copy(user, userPermission, deviceId)
                    //查询推送的返回结果
                    val userPushParamDTO = userPushList.firstOrNull { t -> it.id == t.ID }
                    item.copy(userPushParamDTO)
                    // 根据 userType 分类
                    when (item.userType) {
                        "installerAdmin", "installEmployee", "installer" -> installerList.add(item)
                        else -> {
                            if (deviceDescriptionResp?.deviceDescription == "CUSTOM_IMA") {
                                // CUSTOM_IMA 设备：本地 administrator 用户单独分组
                                if (item.userType == "administrator" && item.userScope == "local") {
                                    adminList.add(item)
                                } else {
                                    normalList.add(item)
                                }
                            } else {
                                // 默认情况：将剩余用户加入普通组
                                normalList.add(item)
                            }
                        }
                    }
                }

                // Sorting is skipped for zero or one element. The installer group is sorted before
                // the template check, and titles are assigned after it.
                if (installerList.size > 1) {
                    installerList.sortWith(InstallerSortComparator())
                }
                // The template check sees every loaded user, so an override is created only when
                // the device's own user name is absent from all three groups.
                val manualVisibleUsers = installerList + adminList + normalList
                ensureTemplateCurrentUser(deviceId, installerList, manualVisibleUsers)
                // Only the first element of each group, after its sort, carries the group header
                // text.
                installerList.firstOrNull()?.showTitleText = context.getString(R.string.ax_alarm_installer)

                if (normalList.size > 1) {
                    normalList.sortWith(UserSortComparator())
                }

                normalList.firstOrNull()?.showTitleText = context.getString(R.string.ax_alarm_user)

                // 显示 administrator 标题
                adminList.firstOrNull()?.showTitleText = context.getString(R.string.ax_alarm_user_type_admin)

                // 最终合并结果
                userList.addAll(installerList)
                // The final order is installers, then local administrators, then normal users.
                userList.addAll(adminList)
                userList.addAll(normalList)

                val dataManager = dataManager(deviceId)
                // The capability list is passed to the device's data manager on each successful
                // rebuild.
                dataManager.setUserPermissionCapList(userPermissionCapList)

                // 通知成功回调
                successCallback[deviceId]?.invoke(userList)

                // 开启用户管理缓存任务判断
                AlarmCacheHelper.groupMainScope.launch {
                }
            } else {
                errorCallback[deviceId]?.invoke(LoadResultEnum.FAIL)
            }
        }
    }

    /**
     * 处理用户列表的分页数据
     * - 如果存在全部数据，进行分类、排序并更新到列表中
     * - 如果发生错误，调用错误回调
     * - 模板机上当前配网账号不在用户列表中时，会注入一份 override，保证当前页可承接。
     */
    internal fun onRequestComplete() {
        // Builds the same lists as onRequestCompleteNew, but the header texts come from the view's
        // context and stay null when the view is gone.
        if (requestCount.get() <= 0) {
            if (!requestError) {
                // 清空旧数据
                userList.clear()
                // 分别存放不同类型用户
                val installerList = mutableListOf<UserInfo>()
                val normalList = mutableListOf<UserInfo>()
                val adminList = mutableListOf<UserInfo>()

                userConfigList.forEachIndexed { index, it ->
                    val item = UserInfo().copy(it)
                    var user = remotePermissionList.firstOrNull { t -> it.id == t.id }
                    if (user == null) {
                        user = localPermissionList.firstOrNull { t -> it.id == t.id }
                    }

                    val resp1 = userPermissionCapList.firstOrNull { t ->
                        it.userType == t.userType && it.userScope == t.userScope && it.userDuration == t.userDuration
                    }
                    val userPermission = if (resp1 != null) {
                        resp1.localPermission ?: resp1.remotePermission
                    } else {
                        null
                    }
                    userPermissionCap = userPermission
                    item.copy(user, userPermission, deviceId)
                    //查询推送的返回结果
                    val userPushParamDTO = userPushList.firstOrNull { t -> it.id == t.ID }
                    item.copy(userPushParamDTO)
                    // 根据 userType 分类
                    when (item.userType) {
                        "installerAdmin", "installEmployee", "installer" -> installerList.add(item)
                        else -> {
                            if (deviceDescriptionResp?.deviceDescription == "CUSTOM_IMA") {
                                // CUSTOM_IMA 设备：本地 administrator 用户单独分组
                                if (item.userType == "administrator" && item.userScope == "local") {
                                    adminList.add(item)
                                } else {
                                    normalList.add(item)
                                }
                            } else {
                                // 默认情况：将剩余用户加入普通组
                                normalList.add(item)
                            }
                        }
                    }
                }

                if (installerList.size > 1) {
                    installerList.sortWith(InstallerSortComparator())
                }
                val manualVisibleUsers = installerList + adminList + normalList
                ensureTemplateCurrentUser(deviceId, installerList, manualVisibleUsers)
                installerList.firstOrNull()?.showTitleText = view?.get()?.getCurrentContext()?.getString(R.string.ax_alarm_installer)

                if (normalList.size > 1) {
                    normalList.sortWith(UserSortComparator())
                }

                normalList.firstOrNull()?.showTitleText = view?.get()?.getCurrentContext()?.getString(R.string.ax_alarm_user)

                // 显示 administrator 标题
                adminList.firstOrNull()?.showTitleText = view?.get()?.getCurrentContext()?.getString(R.string.ax_alarm_user_type_admin)

                // 最终合并结果
                userList.addAll(installerList)
                userList.addAll(adminList)
                userList.addAll(normalList)

                val dataManager = dataManager(deviceId)
                dataManager.setUserPermissionCapList(userPermissionCapList)

                // 通知成功回调
                if (!isSingleAlarm){
                    successCallback[view?.get()?.toString()]?.invoke(userList)
                    // 开启用户管理缓存任务判断
                    AlarmCacheHelper.groupMainScope.launch {
                    }
                }else{
                    successCallback[deviceId]?.invoke(userList)
                }
            } else {
                if (isSingleAlarm){
                    errorCallback[deviceId]?.invoke(LoadResultEnum.FAIL)
                }else{
                    errorCallback[view?.get()?.toString()]?.invoke(LoadResultEnum.FAIL)
                }
            }
        }
    }


    /**
     * Description：专门用于获取用户列表
     *
     */
    @SuppressLint("CheckResult")
    private fun getUserListInternal() {
        // Asks for six properties in one shadow request: local and remote permissions, config,
        // capabilities, push parameters and device description. The first entry goes through the
        // list returned by resetDevicePropList, and the rest go through
        // request.multiDevicePropReqList. requestCount is not raised here.
        val request = MultiPropShadowReq()
        val resetDevicePropList =
            MiscUtils.resetDevicePropList(request)
        resetDevicePropList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "UserMgr",
                propId = "UserLocalPermissionList"
            )
        )
        request.multiDevicePropReqList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "UserMgr",
                propId = "UserRemotePermissionList"
            )
        )
        request.multiDevicePropReqList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "UserMgr",
                propId = "UserInfoCfgList"
            )
        )
        request.multiDevicePropReqList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "UserMgr",
                propId = "UserPermissionCapList"
            )
        )
        request.multiDevicePropReqList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "EventMessageMgr",
                propId = "UserPushParams"
            )
        )
        request.multiDevicePropReqList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "InfoMgr",
                propId = "DeviceDescription"
            )
        )
        // Work runs on the io scheduler and results arrive on the main thread. The subscription is
        // added to the active disposable set, so init, initNew or onDestroy can cancel it.
        OtapHelper.getMultiPropFromShadow(
            deviceId,
            arrayListOf(deviceId),
            request
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { compositeDisposable?.add(it) }
            .subscribe(
                GetUserListSubscriber(
                    view?.get(),
                    deviceId
                ))
    }

    @SuppressLint("CheckResult")
    private  fun getUserListInternalNew(context: Context) {
        // Builds the same six-property request as getUserListInternal, but the result goes to the
        // context-based subscriber.
        val request = MultiPropShadowReq()
        val resetDevicePropList =
            MiscUtils.resetDevicePropList(request)
        resetDevicePropList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "UserMgr",
                propId = "UserLocalPermissionList"
            )
        )
        request.multiDevicePropReqList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "UserMgr",
                propId = "UserRemotePermissionList"
            )
        )
        request.multiDevicePropReqList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "UserMgr",
                propId = "UserInfoCfgList"
            )
        )
        request.multiDevicePropReqList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "UserMgr",
                propId = "UserPermissionCapList"
            )
        )
        request.multiDevicePropReqList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "EventMessageMgr",
                propId = "UserPushParams"
            )
        )
        request.multiDevicePropReqList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "InfoMgr",
                propId = "DeviceDescription"
            )
        )
        OtapHelper.getMultiPropFromShadow(
            deviceId,
            arrayListOf(deviceId),
            request
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { compositeDisposable?.add(it) }
            .subscribe(
                GetUserListNewSubscriber(
                    context,
                    deviceId
            ))
    }

    /**
     * Description ：获取用户权限能力
     *
     */
    @SuppressLint("CheckResult")
    private fun getUserPermissionCapNew(context: Context) {
        // Raising the counter here keeps the paged completion from running before the capability
        // and description data have arrived.
        requestCount.incrementAndGet() // 增加计数
        val request = MultiPropShadowReq()
        val resetDevicePropList =
            MiscUtils.resetDevicePropList(request)
        resetDevicePropList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "UserMgr",
                propId = "UserPermissionCapList"
            )
        )
        request.multiDevicePropReqList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "InfoMgr",
                propId = "DeviceDescription"
            )
        )
        OtapHelper.getMultiPropFromShadow(
            deviceId,
            arrayListOf(deviceId),
            request
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { compositeDisposable?.add(it) }
            .subscribe(
                UserPermissionCapNewSubscriber(
                    context,
                    deviceId
                ))
    }


    /**
     * 获取用户权限能力
     */
    @SuppressLint("CheckResult")
    private fun requestUserPermissionCap() {
        // This is the view-mode counterpart of getUserPermissionCapNew. It sends the same two
        // properties and counts itself in requestCount.
        requestCount.incrementAndGet() // 增加计数
        val req = MultiPropShadowReq()
        val resetDevicePropList =
            MiscUtils.resetDevicePropList(req)
        resetDevicePropList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "UserMgr",
                propId = "UserPermissionCapList"
            )
        )
        req.multiDevicePropReqList?.add(
            MultiDevicePropReqListDTO(
                deviceId,
                "InfoMgr",
                propId = "DeviceDescription"
            )
        )
        OtapHelper.getMultiPropFromShadow(deviceId,arrayListOf(deviceId),req)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { compositeDisposable?.add(it) }
            .subscribe(
                UserPermissionCapSubscriber(
                    view?.get(),
                    deviceId
                ))
    }

    /**
     * Looks up the per-device runtime registry. Several methods call it more than once for the
     * same id instead of keeping the result.
     */
    internal fun dataManager(deviceId: String): AXEcoDataManager {
        return AlarmDeviceRuntimeRegistry.dataManager(deviceId)
    }

    /**
     * 是否存在云安装商
     */
    fun hasCloudInstaller(deviceId: String): Boolean {
        // Reads whatever list was loaded last, whatever device it came from. An isCloudInstaller
        // value of null counts as false.
        val userList = userList
        if (userList.isEmpty()) {
            return false
        }
        return userList.any { it.isCloudInstaller == true }
    }
}
