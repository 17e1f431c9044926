package hik.pm.business.switches.viewmodel

import android.content.Context
import androidx.core.content.ContextCompat
import hik.pm.business.switches.R
import hik.pm.business.switches.model.entity.PortInfo
import hik.pm.business.switches.model.entity.isapi.PortFailureEnum
import hik.pm.business.switches.model.entity.isapi.PortLinkStatusEnum
import hik.pm.business.switches.model.entity.isapi.PortRunTypeEnum

/**
 * What one row of the switch detail screen's port list shows (SwitchPortAdapter binds it).
 * Written from its caller: every value is read from the port at bind time, so a row redrawn after
 * the view model changed its PortInfo (clear alarm, remote transmission) shows the new state.
 * The port's state follows SwitchDetailViewModel.refreshPanel: a lost-port failure is a fault,
 * else a connected link is connected, else disconnected; the port icons are the panel's (PanelViewAdapter).
 * The rate and bandwidth icons are in no file: their drawables are placeholders named here.
 */
class PortViewModel(private val context: Context, val portInfo: PortInfo) {

    private val isFault: Boolean
        get() = portInfo.portFailureEnum == PortFailureEnum.ElectricalPortLost ||
            portInfo.portFailureEnum == PortFailureEnum.OpticalPortLost ||
            portInfo.portFailureEnum == PortFailureEnum.PortLostPOE

    private val isConnected: Boolean
        get() = portInfo.linkState == PortLinkStatusEnum.CONNECTED

    val portIcon: Int
        get() = if (portInfo.type == PortRunTypeEnum.ELECTRICAL) {
            when {
                isFault -> R.drawable.ic_icon_electrical_port_alarm
                isConnected -> R.drawable.ic_icon_electrical_port_connect
                else -> R.drawable.ic_icon_electrical_port_unconnect
            }
        } else {
            when {
                isFault -> R.drawable.ic_icon_light_port_alarm
                isConnected -> R.drawable.ic_icon_light_port_connect
                else -> R.drawable.icon_light_port_unconnect
            }
        }

    val portName: String
        get() = portInfo.name

    /** Empty for a port without PoE (the row hides); PoE power is in watts. */
    val poePower: String
        get() = portInfo.poePower?.let { "${it}W" } ?: ""

    val portStatus: Int
        get() = when {
            isFault -> R.string.kOSCVGAbnormal
            isConnected -> R.string.kOSCVGConnected
            else -> R.string.kOSCVGNotConnected
        }

    val portStatusColor: Int
        get() = ContextCompat.getColor(
            context,
            if (isFault) R.color.business_sw_abnormal else R.color.business_sw_normal
        )

    val rateReceiverIcon: Int
        get() = R.drawable.business_sw_ic_rate_receive

    /** Receive rate in kb/s, as PortInfo holds it. */
    val rateReceiverValue: String
        get() = "${portInfo.receiverRate}kb/s"

    val rateSendIcon: Int
        get() = R.drawable.business_sw_ic_rate_send

    /** Send rate in kb/s, as PortInfo holds it. */
    val rateSendValue: String
        get() = "${portInfo.sendRate}kb/s"

    /** The port's link speed: no PortInfo field holds it, so the row shows no value. */
    val rate: String
        get() = ""

    val bandWidthReceiveIcon: Int
        get() = R.drawable.business_sw_ic_band_width_receive

    /** Receive bandwidth usage, 0-100. */
    val bandWidthReceiveValue: String
        get() = "${portInfo.receiverTapeWidthUsage}%"

    val bandWidthReceiveValueColor: Int
        get() = ContextCompat.getColor(context, R.color.business_sw_normal)

    val bandWidthSendIcon: Int
        get() = R.drawable.business_sw_ic_band_width_send

    /** Send bandwidth usage, 0-100. */
    val bandWidthSendValue: String
        get() = "${portInfo.sendTapeWidthUsage}%"

    val bandWidthSendValueColor: Int
        get() = ContextCompat.getColor(context, R.color.business_sw_normal)

    /** A port in alarm (a lost-port failure) offers to clear it. */
    val clearAlarmVisible: Boolean
        get() = isFault

    val rebootPortEnabled: Boolean
        get() = portInfo.isSupportRestartPortEnabled

    /** The opposite-end device can be asked for only over a connected link. */
    val oppositeEndDeviceEnabled: Boolean
        get() = isConnected

    val remoteTransVisible: Boolean
        get() = portInfo.isSupportRemoteTrans

    val remoteTransActivated: Boolean
        get() = portInfo.remoteTrans
}
