/*
 * Gathers a device's user permission, configuration and push settings from property-list results,
 * then either reports an error through the callback or goes on to update users. getUserListV2
 * chooses between the first-add deletion path and a normal fetch. getUserList resets the shared
 * counter and error flag, then picks a fetch route by device type and version. Each listener
 * callback decrements the counter and calls onRequestComplete, which acts only once the counter is
 * back to zero.
 */
package hik.common.os.axalarmmodule.home

import android.content.Context
import ezpm.service.ServiceLocator
import io.reactivex.disposables.CompositeDisposable
import hik.common.os.alarm.entiies.model.PlatformDeviceInfo
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.resp.PropListItem
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.concurrent.atomic.AtomicInteger

/**
 * Acts as the property-list listener, so its two overrides drive completion; callBack gets either
 * a throwable or data.
 */
class CloudUserCreateHelper(
        private val deviceId: String,
        private val userInfo: PlatformUserInfo,
        private val supportTimePeriod: Boolean,
        private val disposables: CompositeDisposable,
        private val context: Context,
        private val saveData: Boolean? = false,
        private val callBack: ((throwable: Throwable?, data: UserConfigBean?) -> Unit?)? = null
) : PropListRequestHelper.PropListDataListener {
    /**
     * These three lists are filled by onResultCallback, sorted by propId.
     */
    private val remotePermissionList = mutableListOf<UserPermissionDTO>()
    private val userConfigList = mutableListOf<UserConfigDTO>()
    private val userPushList = mutableListOf<UserPushParamDTO>()
    private var device: PlatformDeviceInfo? = null
    private var deleteInstaller: Boolean = false
    /**
     * Returns the live list itself, so callers see later clears and additions.
     */
    fun getUserPushList() = userPushList
    private val alarmModuleService = ServiceLocator.getService(AlarmModuleService::class.java)
    private val alarmModuleInnerService = ServiceLocator.getService(AlarmModuleInnerService::class.java)

    private var action: UserAction = UserAction.DELETE_OLD_USER_AND_SETTING
    fun setAction(action: UserAction) {
        this.action = action
    }


    /**
     * 获取用户信息，首次添加设备时先删除旧版本用户
     * */
    fun getUserListV2(deleteInstaller: Boolean) {
        this.deleteInstaller = deleteInstaller
        //第一次添加  先删除旧版本用户
        if (ServiceLocator.getService(AlarmModuleService::class.java).getDeleteOldUserFlag(deviceId)) {
            deleteUserWhenFirstAddDevice()
        } else {
            getUserList()
        }
    }

    fun getUserList(deleteInstaller: Boolean = false) {
        // Resetting here stops the count and error state of an earlier round from leaking into
        // this one.
        requestCount.set(0)
        requestError = false

        // 1 = home alarm device
        if (device?.alarmDeviceType == 1) {
            // A higher-version home device uses the paged route only when the OTAP list switch is
            // on. A null device or any type other than 1 also goes paged.
            val higherVersion = alarmModuleInnerService.isHigherVersionHomeDevice(deviceId)
            if (higherVersion) {
                val isInnerNetVersion = alarmModuleService.getOTAPListSwitch()
                if (isInnerNetVersion) {
                    getUserListByPageNew()
                } else {
                    getUserListInternal()
                }
            } else {
                getUserListInternal()
            }
        } else {
            getUserListByPageNew()
        }

    }


    private fun onRequestComplete() {
        UserSubmitLog.d(TAG, "onRequestComplete-------")
        // With the count at 2, the first result leaves 1 and returns here; the second leaves 0 and
        // proceeds.
        if (requestCount.get() != 0) {
            return
        }
        // One failed request fails the whole round, and updateUser is skipped.
        if (requestError) {
            UserSubmitLog.e(TAG, "requestError  return")
            callBack?.invoke(java.lang.RuntimeException("requestError"), null)
            return
        }
        updateUser()
    }

    override fun onResultCallback(result: MutableList<PropListItem>) {
        requestCount.decrementAndGet()
        // The lists are cleared on every result, so only the latest result's items survive.
        remotePermissionList.clear()
        userConfigList.clear()
        userPushList.clear()
        result.forEach {
            if (it.result.isNullOrEmpty()) {
                return@forEach
            }

            it.result?.forEach { res ->
                if (it.propId == "UserRemotePermissionChangeSync" && res is UserPermissionDTO) {
                    remotePermissionList.add(res)
                } else if (it.propId == "UserInfoCfgChangeSync" && res is UserConfigDTO) {
                    userConfigList.add(res)
                } else if (it.propId == "UserPushChangeSync" && res is UserPushParamDTO) {
                    userPushList.add(res)
                }
            }
        }
        onRequestComplete()
    }

    override fun onResultError() {
        UserSubmitLog.d(TAG, "onResultError")
        requestCount.decrementAndGet()
        // The flag is set before the completion check so that it is counted in this round.
        requestError = true
        onRequestComplete()
    }


    /**
     * requestCount is shared by both callbacks; it starts at zero.
     */
    private val requestCount = AtomicInteger()
    private var requestError = false

    companion object {
        private const val TAG = "CloudUserCreateHelper"
    }
}
