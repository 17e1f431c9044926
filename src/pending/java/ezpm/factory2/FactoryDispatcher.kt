package ezpm.factory2

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap

import ezpm.dialog3.ThirdPartyLauncher
import app.model.DeviceCapStore

import hik.common.os.axalarmmodule.config.extdev.base.BaseExtDevConfigPresenter
import hik.common.os.axalarmmodule.main.subsystem.ArmDelayPresenter
import hik.common.os.axalarmmodule.main.subsystem.SubSystemFragment
import hik.common.os.axalarmmodule.main.subsystem.SubSystemPresenter
import hik.common.os.axalarmmodule.wizard.steptwo.WizardStepTwoPresenter
import hik.common.os.deviceaccess.base.common.wifi.WiFiNetworkSpecifierConnector
import hik.common.os.videoplayer.analytics.playtrack.PlaySessionContainer

/**
 * Each index selects one no-argument provider, so one class can stand in for many lambdas. An
 * index without a branch here throws.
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
            // indices 16-28 and else: kotlinx-serialization's generated child-serializer lazies of the @Serializable saas DTOs (B2CEditOtapPermissionReqDto, BatchUserConfigReqDto, DeleteUserReqDto, DeviceDto, EditOtapPermissionReqDto; the plugin writes them again), merged here by R8; nothing in the program builds them
            else -> throw IllegalArgumentException("FactoryDispatcher: unknown index $index")
        }
    }
}
