package hik.common.os.deviceaccess.netconnect.dhcpconfig

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Sets a fixed IPv4 address, mask and gateway on a device found by SADP (the manual-IP page); the
 * device keeps its DHCP setting. The page hands in the device and the admin password and hears the
 * outcome through [events].
 */
class ManualSetIpViewModel : ViewModel() {

    var sadpDeviceInfo: SadpDeviceInfo? = null
    var adminPassword: String? = null

    private val useCase = SadpNetworkConfigUseCase()

    /**
     * No replay: events emitted while nobody collects are dropped; the buffer keeps emit from
     * waiting on a slow collector (as DhcpConfigOpenViewModel).
     */
    private val _events = MutableSharedFlow<ManualSetIpEvent>(
        extraBufferCapacity = 8
    )
    val events: SharedFlow<ManualSetIpEvent> = _events.asSharedFlow()

    /**
     * Checks the three values (dotted IPv4 addresses, the mask a contiguous one) and, when they
     * hold, writes them to the device. An invalid value is told by a toast and nothing is sent.
     */
    fun validateAndSetIpInfo(ip: String, mask: String, gateway: String) {
        val info = sadpDeviceInfo ?: return
        val password = adminPassword ?: ""
        val invalid = when {
            parseIpv4(ip) == null -> R.string.hc_add_ip_error
            !isSubnetMask(mask) -> R.string.hc_add_ip_mask_error
            parseIpv4(gateway) == null -> R.string.kErrorGatewayInvalid
            else -> null
        }
        viewModelScope.launch {
            if (invalid != null) {
                _events.emit(ManualSetIpEvent.ShowToast(invalid))
                return@launch
            }
            _events.emit(ManualSetIpEvent.ShowWaiting)
            val success = useCase.setManualIp(info, password, ip, mask, gateway)
            _events.emit(ManualSetIpEvent.DismissWaiting)
            if (success) {
                _events.emit(ManualSetIpEvent.IpSetSuccess)
            } else {
                _events.emit(ManualSetIpEvent.ShowToast(R.string.hc_public_operational_fail))
            }
        }
    }

    /** The address as a 32-bit value, or null when [value] is not four dotted numbers 0-255. */
    private fun parseIpv4(value: String): Long? {
        val parts = value.split('.')
        if (parts.size != 4) return null
        var result = 0L
        for (part in parts) {
            if (part.isEmpty() || part.length > 3 || !part.all { it in '0'..'9' }) return null
            val octet = part.toInt()
            if (octet > 255) return null
            result = (result shl 8) or octet.toLong()
        }
        return result
    }

    /** A mask is a valid IPv4 address whose set bits all stand before its clear ones. */
    private fun isSubnetMask(value: String): Boolean {
        val bits = parseIpv4(value) ?: return false
        if (bits == 0L) return false
        val inverted = bits.inv() and 0xFFFFFFFFL
        return (inverted and (inverted + 1)) == 0L
    }
}
