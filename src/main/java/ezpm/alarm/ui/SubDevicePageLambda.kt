/*
 * Builds a no-argument callback whose behaviour is fixed by which of three constructors made it.
 * Each constructor stores a kind number and eight untyped slots, and invoke casts the slots back
 * to the types that kind expects. Kind 0 hands its captured states to the upgradePendingDevice
 * extension. Kind 1 resets a set of search and list states. The remaining kind handles a
 * remote-config click: it checks that the activity is still alive, reads a result map, picks an
 * SADP device, and then either opens the local config page or shows a toast.
 */
package ezpm.alarm.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity
import app.log.Logger2
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.alarm.ui.subdeviceupgrade.upgradePendingDevice
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModel
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * Only the secondary constructors can build an instance, so kind is always 0, 1 or 2. The slot
 * order each constructor writes must match the casts in the matching invoke branch, or invoke
 * throws ClassCastException.
 */
class SubDevicePageLambda private constructor(
    private val kind: Int,
    private val fA: Any?,
    private val fB: Any?,
    private val fC: Any?,
    private val fD: Any?,
    private val fE: Any?,
    private val fF: Any?,
    private val fG: Any?,
    private val fH: Any?
) : Function0<Any?> {

    /**
     * Builds kind 0. firstState becomes the receiver of upgradePendingDevice, and text is later
     * cast to a non-null String.
     */
    internal constructor(
        firstState: MutableState<*>,
        properties: PlatformProperties,
        navigator: AlarmNavigator,
        text: String,
        viewModel: SubDeviceUpgradeViewModel,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>
    ) : this(
        kind = 0,
        fA = firstState,
        fB = properties,
        fC = navigator,
        fD = text,
        fE = viewModel,
        fF = secondState,
        fG = thirdState,
        fH = fourthState
    )

    /**
     * Builds kind 1. invoke treats the value of isLoading as a (String) -> Unit callback, not as a
     * flag.
     */
    constructor(
        predicate: SnapshotStateList<*>,
        enablePullToRefresh: MutableState<*>,
        refreshTrigger: MutableState<*>,
        isLoading: State<*>,
        items: MutableState<*>,
        searchKeyword: MutableState<*>,
        hasError: MutableState<*>,
        isRefreshing: MutableState<*>,
    ) : this(
        kind = 1,
        fA = predicate,
        fB = enablePullToRefresh,
        fC = refreshTrigger,
        fD = isLoading,
        fE = items,
        fF = searchKeyword,
        fG = hasError,
        fH = isRefreshing
    )

    /**
     * Builds kind 2. productId is read as a map with the keys hasDownload, success and reason.
     */
    constructor(
        modifier: FragmentActivity,
        productId: Map<String, Any?>,
        selectedDevice: SADPDeviceModel?,
        localConfigWebPageResult: String?,
        onItemClick: DeviceItemClickDelegate,
        siteDevice: SiteDeviceModel,
        scenesId: String?,
        deviceSupportAbility: String?
    ) : this(
        kind = 2,
        fA = modifier,
        fB = productId,
        fC = selectedDevice,
        fD = localConfigWebPageResult,
        fE = onItemClick,
        fF = siteDevice,
        fG = scenesId,
        fH = deviceSupportAbility
    )

    /**
     * Returns the result of upgradePendingDevice for kind 0 and Unit for every other path. Any
     * kind other than 0 or 1 falls to the third branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return (fA as MutableState<String?>).upgradePendingDevice(
                fB as PlatformProperties,
                fC as AlarmNavigator,
                fD as String,
                fE as SubDeviceUpgradeViewModel,
                fF as MutableState<String?>,
                fG as MutableState<List<String>>,
                fH as MutableState<String?>
            )

            // The order matters because the callback taken from isLoading runs with an empty
            // string before the other states are cleared. The refresh counter is read and then
            // written, so 3 becomes 4. The list is cleared last.
            1 -> run {
                (fB as MutableState<Boolean>).value = false
                (fC as MutableState<Int>).value += 1
                (fD as State<(String) -> Unit>).value.invoke("")
                (fE as MutableState<Any?>).value = null
                (fF as MutableState<String>).value = ""
                (fG as MutableState<Any?>).value = null
                (fH as MutableState<List<Any?>>).value = emptyList()

                (fA as SnapshotStateList<*>).clear()

            }

            else -> {
                val activity = fA as FragmentActivity
                val productId = fB as Map<String, Any?>
                val selectedDevice = fC as SADPDeviceModel?
                val localConfigWebPageResult = fD as String?
                val onItemClick = fE as DeviceItemClickDelegate
                val siteDevice = fF as SiteDeviceModel
                val scenesId = fG as String?
                val deviceSupportAbility = fH as String?
                // clickRemoteConfig
                if (activity.isFinishing || activity.isDestroyed) {
                    // Stops before any toast or navigation when the activity is finishing or
                    // destroyed.
                    return Unit
                }
                
                val errorCodeList = ArrayList<Int?>()
                // The map values are Any?, so only a real Boolean true passes either check. A null
                // value, or the string "true", goes to the error branch.
                if (productId["hasDownload"] == true
                    || productId["success"] == true
                ) {
                    
                    // An explicitly passed device wins. Otherwise this takes the first SADP list
                    // entry whose serialNo contains deviceSerial, and null if none
                    // does.
                    val selectedSadpDevice = selectedDevice 
                        ?: SadpServer.getInstance().getDevices()
                            .find { it.serialNo!!.contains(siteDevice.deviceSerial) }

                    if (selectedSadpDevice == null) {
                        // A non-null result that does not contain
                        // "/config/index" gets the LAN message. A null result, or one that passes,
                        // gets the network-failure reason.
                        if (localConfigWebPageResult != null && !localConfigWebPageResult.contains("/config/index")) {
                            CommonUtils2.showToast(
                                activity,
                                activity.getString(R.string.hpp_site_no_net_use_lan_msg)
                            )
                        } else {
                            CommonUtils2.showToast(
                                activity,
                                activity.getString(R.string.kOSCVGConfigNetworkFailReason2)
                            )
                        }
                        // Returning here means navigation is skipped whenever no device could be
                        // chosen.
                        return Unit
                    }
                    // This is reached only with a non-null device. localConfigWebPageResult is
                    // forwarded unchanged and may be null.
                    onItemClick.gotoLocalConfigPage(
                        activity,
                        siteDevice,
                        false,
                        selectedSadpDevice,
                        scenesId,
                        deviceSupportAbility,
                        localConfigWebPageResult
                    )
                    
                } else {
                    // The reason is compared with == against a string. A null or non-string value
                    // therefore gets the generic retry toast rather than the no-file message.
                    val errorReason = productId["reason"]
                    Logger2.debug(
                        "clickRemoteConfig",
                        "downloadDeviceWebWithResult error reason= $errorReason "
                    )
                    // For example, reason = "errorNoFile" shows the message asking to switch
                    // network and download the page. Any other reason shows the loading-failed
                    // toast.
                    if (errorReason == "errorNoFile") {
                        CommonUtils2.showToast(
                            activity,
                            activity.getString(R.string.hpp_switch_net_download_web_msg)
                        )
                    } else {
                        CommonUtils2.showToast(
                            activity,
                            activity.getString(R.string.hpp_loading_failed_retry_name)
                        )
                    }
                    return Unit
                }
            }
        }
        // Kind 1, and kind 2 after a successful navigation, both end here and return Unit.
        return Unit
    }
}
