package ezpm.factory2

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap

import ezpm.dialog3.ThirdPartyLauncher
import app.model.DeviceCapStore

import hik.common.os.alarm.usecase.dto.saas.B2CEditOtapPermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.BatchUserConfigReqDto
import hik.common.os.alarm.usecase.dto.saas.DeleteUserReqDto
import hik.common.os.alarm.usecase.dto.saas.DeviceDto
import hik.common.os.alarm.usecase.dto.saas.EditOtapPermissionReqDto
import hik.common.os.axalarmmodule.config.extdev.base.BaseExtDevConfigPresenter
import hik.common.os.axalarmmodule.main.subsystem.ArmDelayPresenter
import hik.common.os.axalarmmodule.main.subsystem.SubSystemFragment
import hik.common.os.axalarmmodule.main.subsystem.SubSystemPresenter
import hik.common.os.axalarmmodule.wizard.steptwo.WizardStepTwoPresenter
import hik.common.os.deviceaccess.base.common.wifi.WiFiNetworkSpecifierConnector
import hik.common.os.videoplayer.analytics.playtrack.PlaySessionContainer

/**
 * Each index selects one no-argument provider, so one class can stand in for many lambdas. Any
 * index without a branch here, including a negative one, falls to the else branch instead of
 * failing.
 */
class FactoryDispatcher(@JvmField val index: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            // invoke caches nothing, so each call runs the underlying provider again.
            0 -> BaseExtDevConfigPresenter.provideKmpDependencies()
            1 -> ArmDelayPresenter.provideKmpDependencies()
            2 -> SubSystemFragment.provideKmpDependencies()
            3 -> SubSystemPresenter.provideKmpDependencies()
            4 -> WizardStepTwoPresenter.provideKmpDependencies()
            5 -> WiFiNetworkSpecifierConnector.getSharedWifiManager()
            6 -> WiFiNetworkSpecifierConnector.getSharedConnectivityManager()
            // This is a Boolean. It is false when no AlarmHostCap is cached under its class name,
            // or when securityCPCap or curCustomPrj is null. It is true only on an exact,
            // case-sensitive string match.
            7 -> (DeviceCapStore.capsByClassName.get(AlarmHostCap::class.java.name) as AlarmHostCap?)?.securityCPCap?.curCustomPrj == "FR_SEDEA"
            8 -> PlaySessionContainer.createGson()
            // index 9: camera2's own CameraCallbackMap lambda, merged here by R8; nothing in the program builds it
            10 -> {
                // Builds the launcher that ThirdPartyLauncher.lazyHolder keeps.
                val launcher = ThirdPartyLauncher()
                launcher.partnerCode = ""
                launcher.countryCode = ""
                launcher.baseUrl = ""
                launcher
            }
            // indices 11, 12: Compose runtime's own composition-local lambdas; 13: lifecycle-runtime-compose's; 14, 15: Navigation's; merged here by R8; nothing in the program builds them
            // Index 19 and the else branch both call infoSerializer, but on different classes, so
            // these indices are not interchangeable.
            16 -> B2CEditOtapPermissionReqDto.devicesSerializer()
            17 -> B2CEditOtapPermissionReqDto.NewExtPermission.permissionListSerializer()
            18 -> B2CEditOtapPermissionReqDto.NewExtPermission.permissionAdditionInfoSerializer()
            19 -> B2CEditOtapPermissionReqDto.PermissionAdditionInfo.infoSerializer()
            20 -> BatchUserConfigReqDto.configListSerializer()
            21 -> DeleteUserReqDto.userNameListSerializer()
            22 -> DeleteUserReqDto.userTypeListSerializer()
            23 -> DeleteUserReqDto.phoneNumListSerializer()
            24 -> DeleteUserReqDto.emailAddressListSerializer()
            25 -> DeviceDto.subdeviceListSerializer()
            26 -> EditOtapPermissionReqDto.shareDeviceInfoListSerializer()
            27 -> EditOtapPermissionReqDto.NewExtPermission.permissionListSerializer()
            28 -> EditOtapPermissionReqDto.NewExtPermission.permissionAdditionInfoSerializer()
            else -> EditOtapPermissionReqDto.PermissionAdditionInfo.infoSerializer()
        }
    }
}
