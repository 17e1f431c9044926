package hik.common.os.axalarmmodule.setting.user.detail

import android.view.View
import androidx.core.content.IntentCompat
import com.google.gson.reflect.TypeToken
import app.rx.schedule.f
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.constant.UserPermissionEnum
import hik.common.os.axalarmmodule.databinding.ActivityUserDetailAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.cap.user.UserPermissionPlanCap
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionPlanResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjector
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.commonwidget.dialog.xpop.PopViewModel

/**
 * 用户管理功能
 */
class UserDetailActivity : BaseActivity(), UserDetailContract.View, UserMgrDetailInterface,
    DataListenerManager.TimeSchedulerListener {

    private var permissionCapType: Boolean? = null

    private lateinit var presenter: UserDetailPresenter
    // 用户信息
    private var userInfo: UserInfo? = null
    private var userPermissionCap: UserPermissionDTO? = null
    private var viewDevicesEnable = false
    private lateinit var binding: ActivityUserDetailAxalarmmoduleBinding
    /**
     * Fails with a null pointer exception on first use if the intent carries no INTENT_DEVICE_ID
     * extra.
     */
    private val deviceIdObj by lazy {
        DeviceId::class.java.let {
            IntentCompat.getParcelableExtra(
                intent,
                "INTENT_DEVICE_ID",
                it,
            )!!
        }
    }
    private val deviceId by lazy { deviceIdObj.deviceSerial }
    private val kmpDeviceId by lazy { deviceIdObj.kmpDeviceId }
    private val legacyProjector: AlarmLegacyCacheProjector by lazy {
        AlarmMainKmpRuntime.legacyProjector
    }
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId)
    }
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpRuntime.facade.dependencies
    }

    private val hcUserInfo: PlatformUserInfo by lazy {
        kmpDependencies.getPlatformUserInfo.invoke(deviceIdObj.kmpDeviceId)
    }

    private val planList = mutableListOf<UserPermissionPlanResp>()

    private fun getFilteringTime(selectItem: Int?): List<PopViewModel<Int>> {
        val filteringList = mutableListOf<PopViewModel<Int>>()
        // Plans without a planID are skipped, so they never appear as choices.
        for (planResp in planList) {
            planResp.planID?.let { planId -> filteringList.add(PopViewModel(
                planId.toInt(),
                planResp.planName ?: "",
                selectItem != null && planId.toInt() == selectItem,
            )) }
        }
        // Options are ordered by plan ID, so plans 3, 1, 2 show as 1, 2, 3 whatever order the
        // device returned.
        filteringList.sortBy { it.data }
        return filteringList
    }

    private fun getPermissionReq(): UserPermissionDTO = UserPermissionDTO().apply {
        id = userInfo?.userId
        userType = userInfo?.userType
    }

    /**
     * Starts with an empty security section that callers fill in.
     */
    private fun getSecurityPermissionReq(): UserPermissionDTO = getPermissionReq().apply {
        securityCP = UserPermissionDTO.SecurityCPDTO()
    }

    private fun getUserConfigReq() = UserConfigDTO().apply {
        this.id = userInfo?.userId
        this.userName = userInfo?.username
        this.password = null
    }

    private fun getUserTimePlanCap(showLoading: Boolean) {
        AlarmModuleDbHelper.getDeviceCap(
            "UserMgr", "SearchUserPermissionPlan", null,
            null, null, this, deviceId, deviceIdObj.kmpDeviceId, dataManager.version,
        ).observeOn(ezpm.tx0.b.a()).subscribeOn(f.c).doOnSubscribe {
            addDisposable(it)
        }.subscribe(object : AXEcoSubscriber<OtapCapResp.PropActionCap>(this, false, deviceId = deviceId) {
            override fun onNext(t: OtapCapResp.PropActionCap) {
                // A capability without an input schema returns here without touching the time plan
                // flag or the layout's visibility.
                val schema = t.input?.schema ?: return
                val searchPermissionCap = object : TypeToken<UserPermissionPlanCap.SchemaDTO>() {}.type
                val capabilityDTO: UserPermissionPlanCap.SchemaDTO =
                    JsonUtils.fromJson(schema, searchPermissionCap) ?: run {
                        setTimePlanCap(false)
                        binding.layoutTimePlan.visibility = View.GONE
                        return
                    }
                // When the capability gives no maxResults maximum, 256 is used as the plan search
                // limit; a maximum of 64 would pass 64 to the presenter instead.
                planListMax = capabilityDTO.properties?.maxResults?.maximum?.toInt() ?: 256
                presenter.searchUserPermissionPlan(planListMax, showLoading)
                setTimePlanCap(true)
                binding.layoutTimePlan.visibility = View.VISIBLE
            }

            // Any failure while reading the capability hides the time plan section, the same as an
            // unparseable schema.
            override fun onError(e: Throwable) {
                super.onError(e)
                setTimePlanCap(false)
                binding.layoutTimePlan.visibility = View.GONE
            }
        })
    }

    companion object {

        private fun applyUserMgrDetail(activity: UserDetailActivity, data: List<PopViewModel<*>>) {
            val permissionReq = activity.getPermissionReq()
            // An empty selection switches user management off and sends no userMgrItem at all.
            if (data.isEmpty()) {
                permissionReq.userMgr = false
            } else {
                permissionReq.userMgr = true
                permissionReq.userMgrItem = UserPermissionDTO.UserMgrItemDTO()
                // Only items the device capability lists are written; a listed item that is absent
                // from the selection is sent as false.
                if (activity.userPermissionCap?.userMgrItem?.localUserMgr == true) {
                    permissionReq.userMgrItem?.localUserMgr =
                        data.firstOrNull { it.data == UserPermissionEnum.LocalUserMgr }?.isChecked ?: false
                }
                if (activity.userPermissionCap?.userMgrItem?.remoteUserMgr == true) {
                    permissionReq.userMgrItem?.remoteUserMgr =
                        data.firstOrNull { it.data == UserPermissionEnum.CloudUserMgr }?.isChecked
                            ?: false
                }
                if (activity.userPermissionCap?.userMgrItem?.keypadCodeMgr == true) {
                    permissionReq.userMgrItem?.keypadCodeMgr =
                        data.firstOrNull { it.data == UserPermissionEnum.KeypadCodeMgr }?.isChecked
                            ?: false
                }
            }
            // viewDevice is added only when device viewing is enabled and at least one item is
            // checked, so an empty selection never sets it.
            if (activity.viewDevicesEnable) {
                if (data.firstOrNull { it.isChecked } != null) {
                    permissionReq.securityCP = UserPermissionDTO.SecurityCPDTO()
                    permissionReq.securityCP?.viewDevice = true
                }
            }
            // A capability type that was never loaded (null) is passed as false.
            activity.presenter.setUserPermission(permissionReq, activity.permissionCapType == true)
        }

        /**
         * The error kind is ignored; every failure reloads all data.
         */
        private fun onLoadErrorRetry(activity: UserDetailActivity, e: LoadResultEnum) {
            // 发生异常时重新获取全部数据
            activity.presenter.getData()
        }

    }
}
