package ezpm.alarm.ui

import com.renvino.hzkv.MmkvOpenState
import app.navigation.EntryProvider
import ezpm.storage.MmkvCache
import ezpm.storage.OpenStatus
import hik.common.os.alarm.geofence.ui.GeofenceRadiusPageKt
import hik.common.os.alarm.hpp.ui.ApplyPinCodePageKt
import hik.common.os.alarm.ui.offlinenotify.OfflineNotifyPageKt
import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt
import hik.common.os.arinfodisplay.viewmodel.ARInfoDisplayViewModel
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager
import hik.common.os.videoplayer.business.OSVPLiveViewControl
import hik.common.os.videoplayer.business.OSVPPlaybackControl
import hik.common.os.videoplayer.view.timelapse.ui.CloudPlayDelegate

/*
 * 按 caseIndex 选择要执行的调用，参数均为 argument。
 */

internal class DeferredCall(
    private val argument: String,
    private val caseIndex: Int,
) : () -> Any? {
    /**
     * Any caseIndex not listed, negatives included, falls through to provideDeviceParams.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> SubDeviceListPageKt.resolveSubDevice(argument)
            1 -> ARInfoDisplayViewModel.gotoSwitchTopology(argument)
            2 -> ARInfoDisplayViewModel.gotoSwitchDetail(argument)
            3 -> {
                // Creates the entry if the key is absent, then marks it open in plaintext. The let
                // block yields Unit, so this case returns Unit.
                MmkvCache.cache
                    .getOrPut(argument) { OpenStatus() }
                    .let {
                        it.openState = MmkvOpenState.PLAINTEXT_OPEN
                        it.opened = true
                    }
            }
            4 -> {
                // Only an existing entry that was never marked opened goes back to IDLE. A missing
                // key is ignored. The explicit Unit keeps the return value Unit rather than null.
                MmkvCache.cache[argument]?.let { if (!it.opened) it.openState = MmkvOpenState.IDLE }
                Unit
            }
            // Cases 5, 6 and 7 map to remove, add and update, in that order.
            5 -> EntryProvider.getNativeToFlutterEntry().onSadpDeviceRemove(argument)
            6 -> EntryProvider.getNativeToFlutterEntry().onSadpDeviceAdd(argument)
            7 -> EntryProvider.getNativeToFlutterEntry().onSadpDeviceUpdate(argument)
            // kind 8: Navigation's NavDestinationImpl own lambda, merged here by R8; nothing in the program builds it.
            9 -> OSVPLiveViewControl.passThroughString(argument)
            10 -> OSVPPlaybackControl.resolvePlaybackUrl(argument)
            11 -> OSVPPlaybackControl.buildPlaybackKey(argument)
            12 -> {
                // The explicit Unit makes this case return Unit whatever cancelDownload gives
                // back.
                CommonResourceUpdateManager.cancelDownload(argument)
                Unit
            }
            13 -> GeofenceRadiusPageKt.createDeviceKey(argument)
            14 -> CloudPlayDelegate.identityString(argument)
            15 -> ApplyPinCodePageKt.createViewModelKey(argument)
            else -> OfflineNotifyPageKt.provideDeviceParams(argument)
        }
    }
}
