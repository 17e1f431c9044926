package ezpm.factory2

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap

import ezpm.dialog3.ThirdPartyLauncher
import app.model.DeviceCapStore

/**
 * Each index selects one no-argument provider, so one class can stand in for many lambdas. An
 * index without a branch here throws.
 */
class FactoryDispatcher(@JvmField val index: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            // indices 0-6: the `by lazy` initializers of kmpDependencies in BaseExtDevConfigPresenter, ArmDelayPresenter, SubSystemFragment, SubSystemPresenter, WizardStepTwoPresenter and of wifiManager / connectivityManager in WiFiNetworkSpecifierConnector, whose bodies stand inline there; nothing builds them
            // This is a Boolean. It is false when no AlarmHostCap is cached under its class name,
            // or when securityCPCap or curCustomPrj is null. It is true only on an exact,
            // case-sensitive string match.
            7 -> (DeviceCapStore.capsByClassName.get(AlarmHostCap::class.java.name) as AlarmHostCap?)?.securityCPCap?.curCustomPrj == "FR_SEDEA"
            // index 8: PlaySessionContainer's `gson` lazy initializer, whose body stands inline there; nothing builds it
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
