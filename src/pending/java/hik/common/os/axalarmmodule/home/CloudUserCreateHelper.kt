package hik.common.os.axalarmmodule.home

import android.content.Context
import ezpm.service.ServiceLocator
import io.reactivex.disposables.CompositeDisposable as a
import hik.common.os.alarm.entiies.model.PlatformDeviceInfo
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.main.kmp.projection.invokeBySerial
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import java.util.concurrent.atomic.AtomicInteger

/**
 * 云端用户创建辅助工具
 */
class CloudUserCreateHelper(
    private val deviceId: String,
    private val hcUserInfo: PlatformUserInfo,
    private val manual: Boolean,
    private val compositeDisposable: a?,
    private val context: Context?,
    private val isShared: Boolean?,
    private val callback: ((Int, UserInfo?) -> Unit)?
) : PropListRequestHelper.PropListDataListener {

    companion object {
        private const val TAG = "CloudUserCreateHelper"
    }

    /**
     * Resolved on first use rather than at construction.
     */
    private val dataManager by lazy {
        DataManagerServiceHelper.getDataManagerService()
    }
    private val kmpDependencies by lazy {
        AlarmModuleKmpContext.requireDependencies()
    }
    private val remotePermissionList = mutableListOf<UserPermissionDTO>()
    private val userConfigList = mutableListOf<UserConfigDTO>()
    private val userPushList = mutableListOf<UserPushParamDTO>()
    private val userPermissionCapList = mutableListOf<UserPermissionCapResp>()
    private var deleteInstaller: Boolean = false
    /**
     * Runs during construction and reads kmpDependencies, so that delegate must stay declared
     * above this line; moved below it, the lazy holder would still be null here and construction
     * would throw.
     */
    private var device: PlatformDeviceInfo? = invokeBySerial(kmpDependencies.getPlatformDeviceInfo, deviceId, kmpDependencies.alarmStore)
    /**
     * Resolved eagerly, so this service must be registered before the helper is constructed;
     * otherwise construction fails.
     */
    private val alarmModuleInnerService: AlarmModuleInnerService =
        ServiceLocator.getService(AlarmModuleInnerService::class.java)
    private var propRequestHelper = PropListRequestHelper()
    /**
     * Same eager lookup as alarmModuleInnerService.
     */
    private val alarmModuleService: AlarmModuleService =
        ServiceLocator.getService(AlarmModuleService::class.java)
    private var requestError = false
    private val requestCount: AtomicInteger = AtomicInteger(0)

}
