/*
 * Holds the views of one port row, looked up once when the holder is built. Binding code can then
 * fill the name, status, bandwidth, rate, PoE and opposite-device fields, and wire the
 * clear-alarm, reboot and remote-trans buttons, without searching the layout again.
 */
package hik.pm.business.switches.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hik.pm.business.switches.R

class PortViewHolder(
    view: View,
    val adapter: SwitchPortAdapter
) : RecyclerView.ViewHolder(view) {

    /**
     * Every lookup runs in the constructor and its result is stored in a non-null property, so a
     * row layout that lacks any of these ids fails with NullPointerException when the holder is
     * created.
     */
    val portName: TextView = view.findViewById(R.id.tvPortName)
    val portIcon: ImageView = view.findViewById(R.id.ivPort)
    val portStatusValue: TextView = view.findViewById(R.id.tvPortStatusValue)


    val bandWidthReceiveIcon: ImageView = view.findViewById(R.id.ivBandWidthReceive)

    val bandWidthReceiverValue: TextView = view.findViewById(R.id.tvBandWidthReceiver)

    val bandWidthSendIcon: ImageView = view.findViewById(R.id.ivBandWidthSend)

    val bandWidthSendValue: TextView = view.findViewById(R.id.tvBandWidthSend)

    val rateSendIcon: ImageView = view.findViewById(R.id.ivPortRateSend)

    val rateSendValue: TextView = view.findViewById(R.id.tvPortRateSend)

    val rateReceiverIcon: ImageView = view.findViewById(R.id.ivPortRateReceiver)

    val rateReceiverValue: TextView = view.findViewById(R.id.tvPortRateReceiver)

    val clearAlarmButton: TextView = view.findViewById(R.id.tvClearAlarm)

    val rebootPortButton: TextView = view.findViewById(R.id.tvRebootPort)

    val remoteTransButton: TextView = view.findViewById(R.id.tvRemoteTrans)

    val rateValue: TextView = view.findViewById(R.id.tvRate)

    val poePowerValue: TextView = view.findViewById(R.id.tvPoePowerValue)

    val poePowerLayout: LinearLayout = view.findViewById(R.id.llPoePower)

    val oppositeEndDeviceValue: TextView = view.findViewById(R.id.tvOppositeEndDevice)
}
