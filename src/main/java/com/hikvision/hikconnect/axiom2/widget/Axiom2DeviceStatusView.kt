package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.enums.BatteryLevelConverter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BatteryResp
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.BatteryStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.InternetStatus
import ezpm.dialog9.DeviceStatusClickListener
import ezpm.dialog9.FaultCheckTrigger

/**
 * The host status strip of the alarm host's main screen: a status icon (shown while the host
 * reports a fault), the mains power, network and battery states, and the entries to the status
 * details, all-clear, the device update and the fault check. No layout file holds it, so its child
 * views are built here. DeviceStatusClickListener serves every click (0 the status icon, 1 the
 * details, 2 all-clear, 3 the update, 4 the fault check); 1 to 4 go through [hostFragment].
 */
class Axiom2DeviceStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The states last shown; [ivStatus] is the string of the fault the status icon stands for. */
    class StatusData(
        var hostStatus: AlarmHostStatusResp.HostStatus? = null,
        var communiStatus: CommuniStatusResp? = null,
        var battery: BatteryResp? = null,
        var ivStatus: Int? = null
    )

    /** Set by updateStatus; null until the first status arrives. */
    var data: StatusData? = null

    /** Receives the fault string of the status icon when it is clicked. */
    var onStatusIconClick: ((Int) -> Unit)? = null

    /**
     * The host that opens the status page and dialogs (the main screen hands its
     * FaultCheckDialogLauncher); while it is null the entries do nothing.
     */
    var hostFragment: FaultCheckTrigger? = null

    private val ivStatus = ImageView(context)
    private val tvPower = createText()
    private val tvNetwork = createText()
    private val tvBattery = createText()
    private val tvDetail = createText()
    private val tvAllClear = createText()
    private val tvUpgrade = createText()
    private val ivFaultCheck = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = dp(8)
        setPadding(padding, padding, padding, padding)

        ivStatus.setImageResource(R.drawable.ax2_check_fault)
        ivStatus.visibility = View.GONE
        ivStatus.setOnClickListener(DeviceStatusClickListener(this, 0))
        addView(ivStatus, LayoutParams(dp(24), dp(24)).apply { marginEnd = dp(8) })

        val states = LinearLayout(context)
        states.orientation = VERTICAL
        states.addView(tvPower)
        states.addView(tvNetwork)
        states.addView(tvBattery)
        states.setOnClickListener(DeviceStatusClickListener(this, 1))
        addView(states, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        tvDetail.setText(R.string.ax_alarm_view_details)
        tvDetail.setOnClickListener(DeviceStatusClickListener(this, 1))
        tvAllClear.setText(R.string.ax_alarm_clear_background)
        tvAllClear.setOnClickListener(DeviceStatusClickListener(this, 2))
        tvUpgrade.setText(R.string.device_upgrade)
        tvUpgrade.setOnClickListener(DeviceStatusClickListener(this, 3))
        for (entry in listOf(tvDetail, tvAllClear, tvUpgrade)) {
            addView(entry, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = dp(8)
            })
        }

        ivFaultCheck.setImageResource(R.drawable.ax2_fault_query)
        ivFaultCheck.contentDescription = context.getString(R.string.ax_alarm_fault_check)
        ivFaultCheck.setOnClickListener(DeviceStatusClickListener(this, 4))
        addView(ivFaultCheck, LayoutParams(dp(24), dp(24)).apply { marginStart = dp(8) })

        updateStatus(null, null, null)
    }

    /**
     * Shows the host's mains power, network and battery; a null part hides its line. The status
     * icon shows while one of them (or the tamper state) is a fault.
     */
    fun updateStatus(hostStatus: AlarmHostStatusResp.HostStatus?, communiStatus: CommuniStatusResp?, battery: BatteryResp?) {
        var fault: Int? = null

        val acConnect = hostStatus?.ACConnect
        if (acConnect == null) {
            tvPower.visibility = View.GONE
        } else {
            tvPower.visibility = View.VISIBLE
            tvPower.setText(if (acConnect) R.string.internet_normal else R.string.internet_break)
            tvPower.isSelected = !acConnect
            if (!acConnect) fault = R.string.ax2_fault_acloss
        }

        // The first known link state of wired, Wi-Fi and mobile, in that order.
        val network = listOf(communiStatus?.wired, communiStatus?.wifi, communiStatus?.mobile)
            .mapNotNull { InternetStatus.getInternetStatus(it) }
        if (network.isEmpty()) {
            tvNetwork.visibility = View.GONE
        } else {
            val linked = network.any { it === InternetStatus.NORMAL }
            val shown = if (linked) InternetStatus.NORMAL else network.first()
            tvNetwork.visibility = View.VISIBLE
            tvNetwork.setText(shown.resId)
            tvNetwork.isSelected = !linked
            if (!linked && fault == null) fault = R.string.ax2_fault_communication
        }

        when (battery?.status) {
            null -> {
                tvBattery.visibility = View.GONE
                tvBattery.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            BatteryStatusEnum.ON -> {
                val percent = battery.percent
                tvBattery.visibility = View.VISIBLE
                tvBattery.text = "${percent ?: 0}%"
                val level = BatteryLevelConverter.toBatteryLevel(percent)
                tvBattery.setCompoundDrawablesWithIntrinsicBounds(level.resId, 0, 0, 0)
                tvBattery.isSelected = (percent ?: 0) <= 20
            }
            else -> {
                tvBattery.visibility = View.VISIBLE
                tvBattery.setText(R.string.axiom_batteryMiss)
                tvBattery.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tvBattery.isSelected = true
                if (fault == null) fault = R.string.ax2_fault_batterymiss
            }
        }

        if (fault == null && hostStatus?.tamperEvident == true) {
            fault = R.string.ax2_alarm_tamper_mark
        }

        data = StatusData(hostStatus, communiStatus, battery, fault)
        ivStatus.visibility = if (fault != null) View.VISIBLE else View.GONE
    }

    private fun createText(): TextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        compoundDrawablePadding = dp(4)
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
