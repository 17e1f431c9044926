/*
 * Drives the add-device entry for an alarm device: it loads capability records, turns them into
 * four flags, then opens the device-type picker. getSpecialProductProfile queries four domain and
 * identifier pairs on the io scheduler and sets the flags on the main thread; its finally_ step
 * then calls gotoAddDeviceFragment. That method looks up the device's subsystems in the shared
 * alarm store. If any subsystem is armed, it shows a disarm dialog first and goes on only after a
 * successful disarm. showSelectAddSubDeviceDialog may show the installation guide once, then opens
 * the picker with the flags as they stand at that moment.
 */
package hik.common.os.axalarmmodule.nex

import android.content.Context
import androidx.fragment.app.FragmentManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.axalarmmodule.add.AllDisarmDialogFragment
import hik.common.os.axalarmmodule.add.ExtDeviceSelectAddDialogFragment
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.base.OnDialogDismissListener
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.cap.zone.SingleZoneBasicInfoCap
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.install.KeepInstallationGuideDialog
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.setting.user.UserManager

class AXEcoAddHelper {
    /**
     * Resolved on first use, which is the first gotoAddDeviceFragment call.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * 是否显示有线设备
     */
    internal var showDeviceWired = false
    /**
     * 是否显示IPC\IP设备
     */
    internal var showDeviceIPCAndIP = false
    /**
     * 是否支持ISAPI设备
     */
    internal var isSptIsapi = false
    /**
     * 门禁支持
     */
    internal var isSptAccessControl =  false



    /*获取产品特殊能力*/
    fun getSpecialProductProfile(context: Context, fragmentManager: FragmentManager, deviceId:String, kmpDeviceId:String) {
        // The child-device setting of the current user gates the wired and IPC flags but not the
        // access-control flag.
        val loginUser = UserManager.getCurrentUser(deviceId)
        val subAccountPermissionAndCapability = loginUser?.childDevSettingMgr

        // Each OTAPInfo names a domain and identifier to look up. Only the ZoneMgr entry also
        // carries a class, and its data is cast to that class in onNext.
        val list = mutableListOf<OTAPInfo>()
        list.add(OTAPInfo("AlarmSystemMgr", "SecurityCPTopology"))
        list.add(OTAPInfo("VideoDeviceMgr", "SearchVideoBasicInfo"))
        list.add(OTAPInfo("AccessControlDetectionMgr", "AccessControlLinkageSupportInfo"))
        list.add(OTAPInfo("ZoneMgr", "SingleZoneBasicInfo", SingleZoneBasicInfoCap::class.java))
        // The query runs on the io scheduler and results arrive on the main thread, so the flags
        // are changed on the main thread before the dialogs read them.
        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(list, context, deviceId, kmpDeviceId, AlarmDeviceRuntimeRegistry.dataManager(deviceId).version)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(null, false, null, deviceId){
                    override fun onNext(list: List<OtapCapResp.PropActionCap>) {
                        if (list.any { it.domain == "AlarmSystemMgr" && it.identifier == "SecurityCPTopology" }) {
                            // Both the capability and a true permission are needed. A null or
                            // false setting leaves the flag unchanged.
                            if (subAccountPermissionAndCapability != null && subAccountPermissionAndCapability ){
                                // 有线设备
                                showDeviceWired = true
                            }
                        }
                        if (list.any { it.domain == "VideoDeviceMgr" && it.identifier == "SearchVideoBasicInfo" }) {
                            if (subAccountPermissionAndCapability != null && subAccountPermissionAndCapability ){
                                //IPC\IP设备
                                showDeviceIPCAndIP = true
                            }
                        }
                        // Set from the capability alone, with no permission check.
                        if (list.any { it.domain == "AccessControlDetectionMgr" && it.identifier == "AccessControlLinkageSupportInfo" }) {
                            //门禁支持
                            isSptAccessControl = true
                        }
                        val capObj = list.firstOrNull { it.domain == "ZoneMgr" && it.identifier == "SingleZoneBasicInfo" }
                        if (capObj != null) {
                            val capData = (capObj.data as SingleZoneBasicInfoCap)
                            // isSptIsapi is true only when the zone capability reports a
                            // relatedType for iPCDetector. Any null along that chain makes it
                            // false. If no ZoneMgr record comes back, it keeps its earlier value.
                            isSptIsapi = capData.properties?.iPCDetector?.properties?.relatedType != null
                        }
                    }

                    // The flags are never reset here, so a true set by an earlier call on the same
                    // helper is carried into this hand-off.
                    override fun finally_() {
                        //添加设备
                        gotoAddDeviceFragment(fragmentManager, deviceId, kmpDeviceId)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                    }

                })


    }

    //去添加设备
    fun gotoAddDeviceFragment(fragmentManager: FragmentManager, deviceId:String, kmpDeviceId:String) {
        //是否布防 布防要先撤防
        val status = LegacySubsystemMapper.toSubsysInfoList(
            kmpDependencies.alarmStore
                .getDevice(kmpDeviceId)
                ?.subsystems ?: emptyList()
        )
            .firstOrNull { subsystem ->
                subsystem.status == SubStatusEnum.stay || subsystem.status == SubStatusEnum.away
            }
        // status is the first subsystem whose status is stay or away. For example, with subsystems
        // [disarmed, away], the away one is chosen and the disarm dialog is shown. If the device
        // is missing from the store, the list is empty, status is null and the picker opens
        // directly.
        if (status == null) {
            showSelectAddSubDeviceDialog(fragmentManager, deviceId, kmpDeviceId)
        } else {
            AllDisarmDialogFragment.newInstance(null, DeviceId(deviceId, kmpDeviceId)).apply {
                setDisarmCallBackListener(object : AllDisarmDialogFragment.DisarmCallBackListener {
                    // Only a successful disarm continues the flow. Otherwise no picker is shown.
                    override fun onDisarmSuccess() {
                        showSelectAddSubDeviceDialog(fragmentManager, deviceId, kmpDeviceId)
                    }
                })
            }.also { fragmentManager.beginTransaction()?.add(it, null)?.commitAllowingStateLoss() }
        }
    }

    private var subSystemNameMaxSize: Int? = null
    private var subSystemNameMinSize: Int? = null

    private fun showSelectAddSubDeviceDialog(fragmentManager: FragmentManager, deviceId:String, kmpDeviceId:String) {
        //安装引导未读时先显示安装引导
        if (!MMKVCacheHelper.instance.getAlarmInstallationGuideReaded()) {
            // Shown only while the guide is unread. The picker then waits until the guide is
            // dismissed.
            val installationGuideDialogBottomFragmentDialog: BaseBottomFragmentDialog = KeepInstallationGuideDialog()
            installationGuideDialogBottomFragmentDialog.onDialogDismissListener = (object : OnDialogDismissListener {
                // The flags are read when the guide is dismissed, not when this listener is
                // created.
                override fun onDialogDismissed() {
                    //选择添加设备
                    fragmentManager.beginTransaction().add(ExtDeviceSelectAddDialogFragment.getInstance(showDeviceWired , showDeviceIPCAndIP , isSptIsapi , 4 , true, isSptAccessControl, DeviceId(deviceId, kmpDeviceId)), null).commitAllowingStateLoss()
                }
            })
            fragmentManager.beginTransaction().add(installationGuideDialogBottomFragmentDialog, null).commitAllowingStateLoss()
            // The guide is marked read as soon as it is committed, not when it is dismissed, so
            // later calls skip it even if this one never reaches the picker.
            MMKVCacheHelper.instance.saveAlarmInstallationGuideReaded(true)
        } else {
            //选择添加设备
            fragmentManager.beginTransaction().add(ExtDeviceSelectAddDialogFragment.getInstance(showDeviceWired , showDeviceIPCAndIP , isSptIsapi , 4 ,true, isSptAccessControl, DeviceId(deviceId, kmpDeviceId)), null).commitAllowingStateLoss()
        }
    }


}
