package ezpm.callbacks

import app.chat.di.KoinModuleLoader
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import app.log.Logger2
import ezpm.util6.CommonUtils2.ipToLong
import app.qrcode.parse.QrSectionParser

/**
 * Callback that combines the captured list with one argument; the argument's type depends on kind,
 * and a wrong type throws ClassCastException.
 */
class ListLambda(
    val items: List<Any?>,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // kinds 0, 2, 5, 7, 14: Compose material3 DateRangePicker / foundation pager, CameraX, Kotlin sequences' and WorkManager's own lambdas, merged here by R8; nothing in the program builds them.
            // The argument is ignored and the captured list is returned as is.
            1 -> items
            // kinds 3, 4: their bodies stand inline in AIChatSessionStore's message-list updates (the update lambdas over a captured list); nothing builds them.
            6 -> {
                val app = p1 as KoinApplication
                // The main module is always loaded first, so definitions in the extra modules
                // override it rather than the other way round.
                app.modules(listOf(KoinModuleLoader.koinModule))
                if (items.isNotEmpty()) {
                    // extra modules may replace definitions of the main module
                    app.allowOverride(true)
                    // Overriding is switched on only when extra modules exist; with an empty list
                    // the builder's setting is left untouched.
                    @Suppress("UNCHECKED_CAST")
                    app.modules(items as List<Module>)
                }
                Unit
            }
            // True when the parser yields any result for the list.
            8 -> (p1 as QrSectionParser).parse(items as List<String>) != null
            // Kind 9, also the default branch.
            else -> {
                val ip = p1 as String
                var unusable: Triple<Any?, Any?, String>? = null
                // Each entry is a source paired with a mask string; the loop stops at the first
                // mask that makes the address unusable, so an empty list gives false.
                for (entry in items) {
                    val pair = entry as Pair<*, *>
                    val filterMask = pair.second as String
                    // An address or mask that does not parse gives no reason, so that entry never
                    // filters the address.
                    val ipValue = ipToLong(ip)
                    // an address is unusable when it is the network or broadcast address under the mask
                    val reason = if (ipValue != null) {
                        val maskValue = ipToLong(filterMask)
                        if (maskValue != null) {
                            val network = ipValue and maskValue
                            val broadcast = maskValue.inv() and 0xffffffffL or network
                            when (ipValue) {
                                network -> "network"
                                broadcast -> "broadcast"
                                else -> null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    if (reason != null) {
                        unusable = Triple(pair.first, pair.second, reason)
                        break
                    }
                }
                // Only the first matching source, its mask and the reason are logged.
                if (unusable != null) {
                    Logger2.d(
                        "ipFinder",
                        "batch_modify_ip filtered_unusable_ip ip=" + ip + " source=" + unusable.first +
                            " reason=" + unusable.third + " filterMask=" + unusable.second
                    )
                }
                // True means the address is to be dropped.
                unusable != null
            }
            // kind 10: its body stands inline in AlarmStoreImpl.foldPushTransforms (the returned transform over the captured list); nothing builds it.
            // kinds 11, 12: their bodies stand inline in DeviceServer2 (the two onErrorReturn { deviceList } lambdas); nothing builds them.
            // kind 13: its body stands inline in SystemDevicePresenter (the alarmStore.update { state -> state.removePlatformDevices(it) } lambda); nothing builds it.
            // kind 15: its body stands inline in QRCodeParser (filter { it.checkContent(datas) != null }); nothing builds it.
            // kind 16: its body stands inline in PlayWindowAdapter.removePlayResources (removeAll { playResources.contains(it) }); nothing builds it.
            // kind 17 and the old default: their bodies stand inline in AlarmStoreAccess.saveSubsystems / setSubsystems ({ device -> device.copy(subsystems = internal) }); nothing builds them. Kind 9 is the default now.
        }
    }
}
