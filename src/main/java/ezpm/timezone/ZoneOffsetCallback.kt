package ezpm.timezone

import hik.business.os.convergence.feature.site.transfer.ui.TransferSiteConfigActivity
import hik.business.os.convergence.model.bean.hcb.HCBTimeZoneResponse
import io.flutter.plugin.common.MethodChannel

/**
 * Finds the phone's own time zone in the HCB time zone list. Written from its callers, which pass
 * the phone's zone id and its offset in minutes with the sign inverted (the sign of HCBTimeZone's
 * bias): kind 3, CommonServiceImpl.getTimeZone when no time zone index is stored yet ("the index is
 * resolved from the system zone by the callback, which is what answers the result"); kind 5,
 * TransferSiteConfigActivity.onCreate, whose time zone label starts on the phone's zone. The zone is
 * the one whose zoneId is the phone's zone id, else the first whose bias is the phone's offset.
 */
class ZoneOffsetCallback(
    private val zoneId: String,
    private val target: Any,
    private val offsetMinutes: Int,
    private val kind: Int
) : (HCBTimeZoneResponse?) -> Unit {

    override fun invoke(response: HCBTimeZoneResponse?) {
        val zones = response?.timezones.orEmpty()
        val zone = zones.firstOrNull { it.zoneId == zoneId } ?: zones.firstOrNull { it.bias == offsetMinutes }
        when (kind) {
            // The zone's id is the stored time zone index; with no list or no match the answer is
            // the caller's own "no index" value, -1.
            3 -> (target as MethodChannel.Result).success((zone?.id ?: -1).toString())
            // With no list or no match the label keeps its text.
            5 -> if (zone != null) {
                (target as TransferSiteConfigActivity).timeZone.text = zone.displayName
            }
            else -> throw IllegalStateException("ZoneOffsetCallback kind $kind is not handled")
        }
    }
}
