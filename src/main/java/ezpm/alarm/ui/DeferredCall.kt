package ezpm.alarm.ui

import com.renvino.hzkv.MmkvOpenState
import app.navigation.EntryProvider
import ezpm.storage.MmkvCache
import ezpm.storage.OpenStatus
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager

/*
 * 按 caseIndex 选择要执行的调用，参数均为 argument。
 */

internal class DeferredCall(
    private val argument: String,
    private val caseIndex: Int,
) : () -> Any? {
    /**
     * Any caseIndex not listed, negatives included, falls through to kind 12's cancelDownload.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            // kinds 0-2: their bodies stand inline in SubDeviceListPage's koinViewModel parameters lambda and ARInfoDisplayViewModel.onTopologyClick / onSwitchDetailClick (the confirm lambdas); nothing builds them.
            3 -> {
                // Creates the entry if the key is absent, then marks it open in plaintext. The let
                // block yields Unit, so this case returns Unit.
                (MmkvCache.stores as MutableMap<String, OpenStatus>)
                    .getOrPut(argument) { OpenStatus() }
                    .let {
                        it.openState = MmkvOpenState.PLAINTEXT_OPEN
                        it.opened = true
                    }
            }
            4 -> {
                // Only an existing entry that was never marked opened goes back to IDLE. A missing
                // key is ignored. The explicit Unit keeps the return value Unit rather than null.
                (MmkvCache.stores as MutableMap<String, OpenStatus>)[argument]?.let { if (!it.opened) it.openState = MmkvOpenState.IDLE }
                Unit
            }
            // Cases 5, 6 and 7 map to remove, add and update, in that order.
            5 -> EntryProvider.getNativeToFlutterEntry().onSadpDeviceRemove(argument)
            6 -> EntryProvider.getNativeToFlutterEntry().onSadpDeviceAdd(argument)
            7 -> EntryProvider.getNativeToFlutterEntry().onSadpDeviceUpdate(argument)
            // kind 8: Navigation's NavDestinationImpl own lambda, merged here by R8; nothing in the program builds it.
            // kinds 9-11, 14: their bodies stand inline in OSVPLiveViewControl's and OSVPPlaybackControl's (two) and CloudPlayDelegate's setCaptureOnStop { path } lambdas; nothing builds them.
            // kinds 13, 15 and the old default: their bodies stand inline in GeofenceRadiusPage's, ApplyPinCodePage's and OfflineNotifyPage's koinViewModel parameters lambdas; nothing builds them.
            // Kind 12, also the default branch.
            else -> {
                // The explicit Unit makes this case return Unit whatever cancelDownload gives
                // back.
                CommonResourceUpdateManager.cancelDownload(argument)
                Unit
            }
        }
    }
}
