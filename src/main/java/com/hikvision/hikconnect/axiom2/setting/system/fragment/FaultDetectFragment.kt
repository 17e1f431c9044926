/*
 * Shows and edits a device's fault-detection settings: on/off icons flip individual detection
 * flags, and delay rows open a time picker whose chosen value in seconds is checked against a
 * range before it is saved. Every edit builds a fresh SystemFaultCheckInfo.FaultCheck with only
 * the changed field set and passes it to FaultDetectPresenter.setFaultCheck. Loading is lazy.
 * onViewCreated sets needsLoad and loads at once only if the fragment is visible; otherwise
 * setUserVisibleHint starts the load later. loadFaultCheck merges the device requests into one
 * stream handled by FaultDetectLoadObserver, and bindFaultCheck draws a FaultCheck onto the
 * binding, deciding which rows are visible from the flags and the presenter's capability ranges.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.timepicker.ShareFileHelper
import app.util4.CommonUtils2
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.FragmentFaultDetectAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo
import io.reactivex.Observable

/**
 * Handles clicks on every toggle icon and delay row itself, and also receives the picker's
 * selection callback. This means the presenter, binding and picker state below are shared by all
 * of these handlers.
 */
class FaultDetectFragment : BaseFragment(), View.OnClickListener,
    OnOptionsSelectListener {
    /**
     * Created anew by each loadFaultCheck call. While it is null, edits are shown on screen but
     * not saved, and toggles read no current state.
     */
    @JvmField
    var presenter: FaultDetectPresenter? = null
    /**
     * Built in onCreateView and set to null in onDestroyView; the binding!! accesses below throw
     * if they run outside that window.
     */
    @JvmField
    var binding: FragmentFaultDetectAxiom2ComponentBinding? = null
    /**
     * Set when the view is created and cleared when a load starts, so each created view triggers
     * at most one load from the visibility callbacks.
     */
    @JvmField
    var needsLoad: Boolean = false
    /**
     * Lower bound in seconds for the open picker, stored in showDelayPicker and checked in
     * onOptionsSelect.
     */
    @JvmField
    var minTime: Int = 0
    /**
     * Upper bound in seconds for the open picker. Values above 3600 also switch both the picker
     * layout and the parsing in onOptionsSelect to hours/minutes/seconds.
     */
    @JvmField
    var maxTime: Int = 0
    /**
     * Kept between clicks so that reopening the same delay row shows the same picker instead of
     * building a new one.
     */
    @JvmField
    var optionsPickerView: OptionsPickerView<String>? = null
    /**
     * Builder that created the current picker; onOptionsSelect uses its parse methods to turn
     * option indexes into time parts.
     */
    @JvmField
    var pickerBuilder: ShareFileHelper? = null
    /**
     * The delay text view that the current picker writes to. onOptionsSelect compares it by
     * identity to decide which FaultCheck field gets the value.
     */
    @JvmField
    var delayTextView: TextView? = null
    /**
     * Current delay in seconds used to preselect the picker; -1 means no value is known, so the
     * picker's fixed default is used.
     */
    @JvmField
    var selectedDelay: Int = -1

    /**
     * Turns the picked option indexes into seconds and rejects values outside [minTime, maxTime].
     * For example, parsed parts 1, 2, 3 give 1*3600+2*60+3 = 3723 in hour mode, and parsed parts
     * 2, 5 give 2*60+5 = 125 in minute mode.
     */
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, view: View?) {
        val time: Int
        // Ranges above one hour use an hour/minute/second picker, otherwise minute/second
        if (maxTime > 3600) {
            time = pickerBuilder!!.parseOption1(options1) * 3600 +
                pickerBuilder!!.parseOption2(options1, options2) * 60 +
                pickerBuilder!!.parseOption3(options1, options2, options3)
        } else {
            time = pickerBuilder!!.parseOption1(options1) * 60 +
                pickerBuilder!!.parseOption2(options1, options2)
        }
        // An out-of-range pick only shows a toast naming the bound. The text view is not changed
        // and nothing is sent to the presenter.
        if (time > maxTime) {
            val message = getString(
                R.string.max_time_range_format,
                CommonUtils2.formatDuration(maxTime)
            )
            showToast(message)
            return
        }
        if (time < minTime) {
            val message = getString(
                R.string.min_time_range_format,
                CommonUtils2.formatDuration(minTime)
            )
            showToast(message)
            return
        }
        // The label changes before the presenter is checked, so it shows the new value even if no
        // presenter exists to save it.
        val textView = delayTextView
        textView?.text = CommonUtils2.formatDuration(time)
        // Only the field of the row that opened the picker is set. If delayTextView matches none
        // of these views, a FaultCheck with no field set is still sent.
        val faultCheck = SystemFaultCheckInfo.FaultCheck()
        if (textView === binding!!.acPowerFailureDetectTimeTv) {
            faultCheck.ACcheckTime = time
        } else if (textView === binding!!.lanLostDelayTv) {
            faultCheck.LANDetectionDelayTime = time
        } else if (textView === binding!!.wifiLostDelayTv) {
            faultCheck.WIFIDetectionDelayTime = time
        } else if (textView === binding!!.cellularLostDelayTv) {
            faultCheck.cellularDetectionDelayTime = time
        } else if (textView === binding!!.ipcLostDelayTv) {
            faultCheck.ipcDetectDelayTime = time
        } else if (textView === binding!!.batteryLostDelayTv) {
            faultCheck.batteryLostDelayTime = time
        } else if (textView === binding!!.batteryLowDelayTv) {
            faultCheck.batteryLowDelayTime = time
        }
        val presenter = presenter
        if (presenter != null)
            presenter.setFaultCheck(faultCheck)
    }

    /**
     * Drops the binding so the destroyed view hierarchy is not held. Any later bindFaultCheck or
     * onOptionsSelect call throws until a new view is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs two dispatches on the same view id. The first prepares a toggled flag, and the second
     * either opens a delay picker or sends the prepared FaultCheck. v must not be null.
     */
    override fun onClick(v: View?) {
        val faultCheck: SystemFaultCheckInfo.FaultCheck
        val presenter: FaultDetectPresenter?
        presenter = this.presenter
        faultCheck = SystemFaultCheckInfo.FaultCheck()
        // Current settings held by the presenter; null when no presenter exists yet, which makes
        // every toggle below produce false.
        var faultCheck2: SystemFaultCheckInfo.FaultCheck? = presenter?.faultCheck
        var derivedId: Int = v!!.id
        // Each toggle sets the new value to "current == false": true becomes false, false becomes
        // true, and a missing value (null) becomes false.
        if (derivedId == R.id.systemFaultDetectIv) {
            val systemfaultDetectEnabled = faultCheck2?.systemfaultDetectEnabled == false
            faultCheck.systemfaultDetectEnabled = systemfaultDetectEnabled
        } else if (derivedId == R.id.ipcDisconnectDetectIv) {
            val ipcDetectEnabled = faultCheck2?.ipcDetectEnabled == false
            faultCheck.ipcDetectEnabled = ipcDetectEnabled
        } else if (derivedId == R.id.deviceBatteryDetectIv) {
            val batteryDetectionEnabled = faultCheck2?.batteryDetectionEnabled == false
            faultCheck.batteryDetectionEnabled = batteryDetectionEnabled
        } else if (derivedId == R.id.deviceBatteryLostIv) {
            val batteryLostDetectionEnabled = faultCheck2?.batteryLostDetectionEnabled == false
            faultCheck.batteryLostDetectionEnabled = batteryLostDetectionEnabled
        } else if (derivedId == R.id.deviceBatteryLowIv) {
            val batteryLowDetectionEnabled = faultCheck2?.batteryLowDetectionEnabled == false
            faultCheck.batteryLowDetectionEnabled = batteryLowDetectionEnabled
        } else if (derivedId == R.id.quasaRiaFaultDetectIv) {
            val lANDetectionEnabled = faultCheck2?.LANDetectionEnabled == false
            faultCheck.LANDetectionEnabled = lANDetectionEnabled
        } else if (derivedId == R.id.wifiFaultDetectIv) {
            val wIFIDetectionEnabled = faultCheck2?.WIFIDetectionEnabled == false
            faultCheck.WIFIDetectionEnabled = wIFIDetectionEnabled
        } else if (derivedId == R.id.mobileNetworkFaultDetectIv) {
            val cellularDetectionEnabled = faultCheck2?.cellularDetectionEnabled == false
            faultCheck.cellularDetectionEnabled = cellularDetectionEnabled
        } else if (derivedId == R.id.simFaultDetectIv) {
            val sIMDetectionEnabled = faultCheck2?.SIMDetectionEnabled == false
            faultCheck.SIMDetectionEnabled = sIMDetectionEnabled
        } else if (derivedId == R.id.telLineBrokenDetectIv) {
            val telLineBrokenEnabled = faultCheck2?.telLineBrokenEnabled == false
            faultCheck.telLineBrokenEnabled = telLineBrokenEnabled
        } else if (derivedId == R.id.rsAbnormalDetectIv) {
            val rS485AbnormalEnabled = faultCheck2?.RS485AbnormalEnabled == false
            faultCheck.RS485AbnormalEnabled = rS485AbnormalEnabled
        } else if (derivedId == R.id.iv_main_power_lost) {
            val mainPowerDetectionEnabled = faultCheck2?.mainPowerDetectionEnabled == false
            faultCheck.mainPowerDetectionEnabled = mainPowerDetectionEnabled
        }
        // Delay rows open a picker and do not send the FaultCheck prepared above. For them that
        // object has no field set anyway, because their ids match none of the toggle branches.
        derivedId = v.id
        if (derivedId == R.id.acPowerFailureDetectTimeLl) {
            // The capability range from the device bounds the picker. Without one, the bounds fall
            // back to 0..30 seconds, which is also below 3600, so the minute/second picker is
            // used.
            val range = presenter?.faultCheckCap?.ACcheckTime
            val minAC: Int
            val maxAC: Int
            if (range != null) {
                minAC = range.min
                maxAC = range.max
            } else {
                minAC = 0
                maxAC = 30
            }
            val acPowerFailureDetectTimeTv = binding!!.acPowerFailureDetectTimeTv
            val defaultAC: Int
            // With no current value, -1 is passed, so showDelayPicker selects its fixed default
            // instead of the stored delay.
            val acCheckTime = faultCheck2?.ACcheckTime
            if (acCheckTime != null) {
                defaultAC = acCheckTime
            } else {
                defaultAC = -1
            }
            val title = getString(R.string.ax2_report_delay_time)
            showDelayPicker(minAC, maxAC, acPowerFailureDetectTimeTv, defaultAC, title)
        } else if (v.id == R.id.batteryLostDelayLl) {
            val range = presenter?.faultCheckCap?.batteryLostDelayTime
            val minBatteryLost: Int
            val maxBatteryLost: Int
            if (range != null) {
                minBatteryLost = range.min
                maxBatteryLost = range.max
            } else {
                minBatteryLost = 0
                maxBatteryLost = 30
            }
            val batteryLostDelayTv = binding!!.batteryLostDelayTv
            val defaultBatteryLost: Int
            val batteryLostDelayTime = faultCheck2?.batteryLostDelayTime
            if (batteryLostDelayTime != null) {
                defaultBatteryLost = batteryLostDelayTime
            } else {
                defaultBatteryLost = -1
            }
            val title = getString(R.string.ax2_report_delay_time)
            showDelayPicker(minBatteryLost, maxBatteryLost, batteryLostDelayTv, defaultBatteryLost, title)
        } else if (v.id == R.id.batteryLowDelayLl) {
            val range = presenter?.faultCheckCap?.batteryLowDelayTime
            val minBatteryLow: Int
            val maxBatteryLow: Int
            if (range != null) {
                minBatteryLow = range.min
                maxBatteryLow = range.max
            } else {
                minBatteryLow = 0
                maxBatteryLow = 30
            }
            val batteryLowDelayTv = binding!!.batteryLowDelayTv
            val defaultBatteryLow: Int
            val batteryLowDelayTime = faultCheck2?.batteryLowDelayTime
            if (batteryLowDelayTime != null) {
                defaultBatteryLow = batteryLowDelayTime
            } else {
                defaultBatteryLow = -1
            }
            val title = getString(R.string.ax2_report_delay_time)
            showDelayPicker(minBatteryLow, maxBatteryLow, batteryLowDelayTv, defaultBatteryLow, title)
        } else if (v.id == R.id.lanLostDelayLl) {
            val range = presenter?.faultCheckCap?.LANDetectionDelayTime
            val minLan: Int
            val maxLan: Int
            if (range != null) {
                minLan = range.min
                maxLan = range.max
            } else {
                minLan = 0
                maxLan = 30
            }
            val lanLostDelayTv = binding!!.lanLostDelayTv
            val defaultLan: Int
            val lanDetectionDelayTime = faultCheck2?.LANDetectionDelayTime
            if (lanDetectionDelayTime != null) {
                defaultLan = lanDetectionDelayTime
            } else {
                defaultLan = -1
            }
            val title = getString(R.string.ax2_report_delay_time)
            showDelayPicker(minLan, maxLan, lanLostDelayTv, defaultLan, title)
        } else if (v.id == R.id.wifiLostDelayLl) {
            val range = presenter?.faultCheckCap?.WIFIDetectionDelayTime
            val minWifi: Int
            val maxWifi: Int
            if (range != null) {
                minWifi = range.min
                maxWifi = range.max
            } else {
                minWifi = 0
                maxWifi = 30
            }
            val wifiLostDelayTv = binding!!.wifiLostDelayTv
            val defaultWifi: Int
            val wiFIDetectionDelayTime = faultCheck2?.WIFIDetectionDelayTime
            if (wiFIDetectionDelayTime != null) {
                defaultWifi = wiFIDetectionDelayTime
            } else {
                defaultWifi = -1
            }
            val title = getString(R.string.ax2_report_delay_time)
            showDelayPicker(minWifi, maxWifi, wifiLostDelayTv, defaultWifi, title)
        } else if (v.id == R.id.cellularLostDelayLl) {
            val range = presenter?.faultCheckCap?.cellularDetectionDelayTime
            val minCellular: Int
            val maxCell: Int
            if (range != null) {
                minCellular = range.min
                maxCell = range.max
            } else {
                minCellular = 0
                maxCell = 30
            }
            val cellularLostDelayTv = binding!!.cellularLostDelayTv
            val defaultCell: Int
            val cellularDetectionDelayTime = faultCheck2?.cellularDetectionDelayTime
            if (cellularDetectionDelayTime != null) {
                defaultCell = cellularDetectionDelayTime
            } else {
                defaultCell = -1
            }
            val title = getString(R.string.ax2_report_delay_time)
            showDelayPicker(minCellular, maxCell, cellularLostDelayTv, defaultCell, title)
        } else if (v.id == R.id.ipcLostDelayLl) {
            val range = presenter?.faultCheckCap?.ipcDetectDelayTime
            var minIpc: Int
            var maxIpc: Int
            if (range != null) {
                minIpc = range.min
                maxIpc = range.max
            } else {
                minIpc = 0
                maxIpc = 30
            }
            val ipcLostDelayTv = binding!!.ipcLostDelayTv
            var defaultIpc: Int
            val ipcDetectDelayTime = faultCheck2?.ipcDetectDelayTime
            if (ipcDetectDelayTime != null) {
                defaultIpc = ipcDetectDelayTime
            } else {
                defaultIpc = -1
            }
            val title = getString(R.string.ax2_report_delay_time)
            showDelayPicker(minIpc, maxIpc, ipcLostDelayTv, defaultIpc, title)
        } else {
            presenter?.setFaultCheck(faultCheck)
        }
    }

    /**
     * Builds the view binding by hand. Each required child is looked up in a fixed order, and the
     * first one that is missing aborts with an exception naming that id.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_fault_detect_axiom2_component, container, false)
        // Id of the child looked up last; reported when it is missing from the layout
        var missingId = R.id.acPowerFailureDetectTimeLl
        run {
            // return@run leaves the block early, skipping the binding and falling through to the
            // throw below with missingId naming the view that was not found.
            val acPowerFailureDetectTimeLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.acPowerFailureDetectTimeTv
            val acPowerFailureDetectTimeTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.alarm_valume_lable
            val alarmValumeLable = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.batteryLostDelayLl
            val batteryLostDelayLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.batteryLostDelayTv
            val batteryLostDelayTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.batteryLowDelayLl
            val batteryLowDelayLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.batteryLowDelayTv
            val batteryLowDelayTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.cellularLostDelayLl
            val cellularLostDelayLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.cellularLostDelayTv
            val cellularLostDelayTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.deviceBatteryDetectIv
            val deviceBatteryDetectIv = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.deviceBatteryDetectLl
            val deviceBatteryDetectLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.deviceBatteryLostIv
            val deviceBatteryLostIv = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.deviceBatteryLostLl
            val deviceBatteryLostLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.deviceBatteryLowIv
            val deviceBatteryLowIv = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.deviceBatteryLowLl
            val deviceBatteryLowLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.ipcDisconnectDetectIv
            val ipcDisconnectDetectIv = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ipcDisconnectDetectLl
            val ipcDisconnectDetectLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.ipcLostDelayLl
            val ipcLostDelayLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.ipcLostDelayTv
            val ipcLostDelayTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.iv_main_power_lost
            val ivMainPowerLost = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.lanLostDelayLl
            val lanLostDelayLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.lanLostDelayTv
            val lanLostDelayTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.main_power_lost
            val mainPowerLost = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.mobileNetworkFaultDetectIv
            val mobileNetworkFaultDetectIv = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.mobileNetworkFaultDetectLl
            val mobileNetworkFaultDetectLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.rsAbnormalDetectIv
            val rsAbnormalDetectIv = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.rsAbnormalDetectLl
            val rsAbnormalDetectLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.simFaultDetectIv
            val simFaultDetectIv = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.simFaultDetectLl
            val simFaultDetectLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.systemFaultDetectIv
            val systemFaultDetectIv = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.systemFaultDetectLl
            val systemFaultDetectLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.telLineBrokenDetectIv
            val telLineBrokenDetectIv = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.telLineBrokenDetectLl
            val telLineBrokenDetectLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.wifiFaultDetectIv
            val wifiFaultDetectIv = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.wifiFaultDetectLl
            val wifiFaultDetectLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.wifiLostDelayLl
            val wifiLostDelayLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.wifiLostDelayTv
            val wifiLostDelayTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.quasaRiaFaultDetectIv
            val quasaRiaFaultDetectIv = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.quasaRiaFaultDetectLl
            val quasaRiaFaultDetectLl = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            // The layout root must be a LinearLayout; any other root type makes this cast throw.
            val root = view as LinearLayout
            // Arguments are positional and must follow the binding constructor's parameter order
            // exactly. Swapping two views of the same type would compile but wire the wrong view.
            binding = FragmentFaultDetectAxiom2ComponentBinding(
                root,
                acPowerFailureDetectTimeLl, acPowerFailureDetectTimeTv, alarmValumeLable,
                batteryLostDelayLl, batteryLostDelayTv, batteryLowDelayLl, batteryLowDelayTv,
                cellularLostDelayLl, cellularLostDelayTv, deviceBatteryDetectIv, deviceBatteryDetectLl,
                deviceBatteryLostIv, deviceBatteryLostLl, deviceBatteryLowIv, deviceBatteryLowLl,
                ipcDisconnectDetectIv, ipcDisconnectDetectLl, ipcLostDelayLl, ipcLostDelayTv,
                ivMainPowerLost, lanLostDelayLl, lanLostDelayTv, mainPowerLost,
                mobileNetworkFaultDetectIv, mobileNetworkFaultDetectLl, rsAbnormalDetectIv, rsAbnormalDetectLl,
                simFaultDetectIv, simFaultDetectLl, systemFaultDetectIv, systemFaultDetectLl,
                telLineBrokenDetectIv, telLineBrokenDetectLl, wifiFaultDetectIv, wifiFaultDetectLl,
                wifiLostDelayLl, wifiLostDelayTv, quasaRiaFaultDetectIv, quasaRiaFaultDetectLl
            )
            return root
        }
        // Reached only when some lookup above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Registers this fragment for every toggle icon and delay row. Only after that does it decide
     * whether to load now or wait until the fragment becomes visible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.systemFaultDetectIv.setOnClickListener(this)
        binding!!.ipcDisconnectDetectIv.setOnClickListener(this)
        binding!!.deviceBatteryDetectIv.setOnClickListener(this)
        binding!!.deviceBatteryLostIv.setOnClickListener(this)
        binding!!.batteryLostDelayLl.setOnClickListener(this)
        binding!!.deviceBatteryLowIv.setOnClickListener(this)
        binding!!.batteryLowDelayLl.setOnClickListener(this)
        binding!!.quasaRiaFaultDetectIv.setOnClickListener(this)
        binding!!.wifiFaultDetectIv.setOnClickListener(this)
        binding!!.mobileNetworkFaultDetectIv.setOnClickListener(this)
        binding!!.simFaultDetectIv.setOnClickListener(this)
        binding!!.telLineBrokenDetectIv.setOnClickListener(this)
        binding!!.rsAbnormalDetectIv.setOnClickListener(this)
        // The main power toggle is the icon; its delay row acPowerFailureDetectTimeLl is
        // registered separately just below.
        binding!!.ivMainPowerLost.setOnClickListener(this)
        binding!!.acPowerFailureDetectTimeLl.setOnClickListener(this)
        binding!!.lanLostDelayLl.setOnClickListener(this)
        binding!!.wifiLostDelayLl.setOnClickListener(this)
        binding!!.cellularLostDelayLl.setOnClickListener(this)
        binding!!.ipcLostDelayLl.setOnClickListener(this)
        // Set before the visibility check, so a fragment that is not visible yet loads on the next
        // setUserVisibleHint(true).
        needsLoad = true
        if (userVisibleHint) {
            loadFaultCheck()
        }
    }

    /**
     * Can run before the view exists. In that case needsLoad is still false and nothing loads;
     * onViewCreated then handles the load.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (needsLoad) {
                loadFaultCheck()
            }
        }
    }

    /**
     * Starts a full load: a new presenter, a waiting dialog, and a merged set of device requests
     * handled by FaultDetectLoadObserver. Requires the fragment to be attached, because
     * requireContext throws otherwise.
     */
    fun loadFaultCheck() {
        // Cleared first, so repeated visibility changes do not start a second load for the same
        // view.
        needsLoad = false
        // Replaces any earlier presenter; from now on, edits and bindFaultCheck read state from
        // this one.
        val presenter = FaultDetectPresenter(requireContext(), this)
        this.presenter = presenter
        val view = presenter.view
        view.showWaitingDialog()
        val observableList = ArrayList<Observable<Any>>()
        val faultCheckCap = presenter.faultCheckCap
        val deviceId = presenter.deviceId
        // The capability request is added only when the presenter has no capability yet, so the
        // merged stream has two or three sources.
        if (faultCheckCap == null) {
            val capability = Axiom2HttpUtil.getFaultCheckCap(deviceId) as Observable<Any>
            observableList.add(capability)
        }
        val faultCheckInfo = Axiom2HttpUtil.getFaultCheckInfo(deviceId) as Observable<Any>
        observableList.add(faultCheckInfo)
        val inputChannelList = Axiom2HttpUtil.getInputChannelList(deviceId) as Observable<Any>
        observableList.add(inputChannelList)
        // merge emits the results of all requests as each one arrives, interleaved and not in list
        // order, so the observer must tell the results apart by their content.
        val merge = Observable.merge(observableList)
        presenter.subscribeAsync<Any>(merge, FaultDetectLoadObserver(presenter))
    }

    /**
     * Draws a FaultCheck onto the screen. Icons show on/off for true versus false-or-null. A delay
     * row is shown only when its flag is true and the capability has a range for it, and is hidden
     * when the flag is not true.
     */
    fun bindFaultCheck(faultCheck: SystemFaultCheckInfo.FaultCheck) {
        val iconOn: Int = R.drawable.autologin_on
        val iconOff: Int = R.drawable.autologin_off
        val presenter = presenter
        val cap = presenter?.faultCheckCap
        val binding = binding!!
        binding.systemFaultDetectIv.setImageResource(if (faultCheck.systemfaultDetectEnabled == true) iconOn else iconOff)
        // The IPC toggle row appears only when the device reports the flag and the presenter's
        // enabled is true; otherwise it is hidden.
        if (faultCheck.ipcDetectEnabled != null && presenter != null && presenter.enabled) {
            binding.ipcDisconnectDetectLl.visibility = View.VISIBLE
            binding.ipcDisconnectDetectIv.setImageResource(if (faultCheck.ipcDetectEnabled == true) iconOn else iconOff)
        } else {
            binding.ipcDisconnectDetectLl.visibility = View.GONE
        }
        if (faultCheck.ipcDetectEnabled == true) {
            // If the flag is true but the capability has no range, the delay row's visibility is
            // left as it was.
            if (cap?.ipcDetectDelayTime != null) {
                binding.ipcLostDelayLl.visibility = View.VISIBLE
                val ipcDetectDelayTime: Int? = faultCheck.ipcDetectDelayTime
                // A null IPC delay leaves the previous text in place, whereas the LAN, Wi-Fi and
                // cellular rows below clear their text to an empty string.
                if (ipcDetectDelayTime != null) {
                    val result = CommonUtils2.formatDuration(ipcDetectDelayTime)
                    binding.ipcLostDelayTv.text = result
                }
            }
        } else {
            binding.ipcLostDelayLl.visibility = View.GONE
        }
        // The combined battery row is used only when the device reports neither the lost nor the
        // low flag. If either flag is reported, the combined row is hidden in favour of the
        // separate rows. This branch only sets the icon and never makes the row visible again.
        if (faultCheck.batteryLostDetectionEnabled == null && faultCheck.batteryLowDetectionEnabled == null) {
            val detectIcon = binding.deviceBatteryDetectIv
            detectIcon.setImageResource(if (faultCheck.batteryDetectionEnabled == true) iconOn else iconOff)
        } else {
            binding.deviceBatteryDetectLl.visibility = View.GONE
        }
        binding.deviceBatteryLostIv.setImageResource(if (faultCheck.batteryLostDetectionEnabled == true) iconOn else iconOff)
        if (faultCheck.batteryLostDetectionEnabled == true) {
            if (cap?.batteryLostDelayTime != null) {
                binding.batteryLostDelayLl.visibility = View.VISIBLE
                val batteryLostDelayTime: Int? = faultCheck.batteryLostDelayTime
                if (batteryLostDelayTime != null) {
                    val result = CommonUtils2.formatDuration(batteryLostDelayTime)
                    binding.batteryLostDelayTv.text = result
                }
            }
        } else {
            binding.batteryLostDelayLl.visibility = View.GONE
        }
        binding.deviceBatteryLowIv.setImageResource(if (faultCheck.batteryLowDetectionEnabled == true) iconOn else iconOff)
        if (faultCheck.batteryLowDetectionEnabled == true) {
            if (cap?.batteryLowDelayTime != null) {
                binding.batteryLowDelayLl.visibility = View.VISIBLE
                val batteryLowDelayTime: Int? = faultCheck.batteryLowDelayTime
                if (batteryLowDelayTime != null) {
                    val result = CommonUtils2.formatDuration(batteryLowDelayTime)
                    binding.batteryLowDelayTv.text = result
                }
            }
        } else {
            binding.batteryLowDelayLl.visibility = View.GONE
        }
        binding.quasaRiaFaultDetectIv.setImageResource(if (faultCheck.LANDetectionEnabled == true) iconOn else iconOff)
        if (faultCheck.LANDetectionEnabled == true) {
            if (cap?.LANDetectionDelayTime != null) {
                binding.lanLostDelayLl.visibility = View.VISIBLE
                val lANDetectionDelayTime: Int? = faultCheck.LANDetectionDelayTime
                val result: String
                // A missing delay clears the label instead of keeping stale text.
                if (lANDetectionDelayTime == null) {
                    result = ""
                } else {
                    result = CommonUtils2.formatDuration(lANDetectionDelayTime)
                }
                binding.lanLostDelayTv.text = result
            }
        } else {
            binding.lanLostDelayLl.visibility = View.GONE
        }
        binding.wifiFaultDetectIv.setImageResource(if (faultCheck.WIFIDetectionEnabled == true) iconOn else iconOff)
        if (faultCheck.WIFIDetectionEnabled == true) {
            if (cap?.WIFIDetectionDelayTime != null) {
                binding.wifiLostDelayLl.visibility = View.VISIBLE
                val wIFIDetectionDelayTime: Int? = faultCheck.WIFIDetectionDelayTime
                val result: String
                if (wIFIDetectionDelayTime == null) {
                    result = ""
                } else {
                    result = CommonUtils2.formatDuration(wIFIDetectionDelayTime)
                }
                binding.wifiLostDelayTv.text = result
            }
        } else {
            binding.wifiLostDelayLl.visibility = View.GONE
        }
        binding.mobileNetworkFaultDetectIv.setImageResource(if (faultCheck.cellularDetectionEnabled == true) iconOn else iconOff)
        if (faultCheck.cellularDetectionEnabled == true) {
            if (cap?.cellularDetectionDelayTime != null) {
                binding.cellularLostDelayLl.visibility = View.VISIBLE
                val cellularDetectionDelayTime: Int? = faultCheck.cellularDetectionDelayTime
                val result: String
                if (cellularDetectionDelayTime == null) {
                    result = ""
                } else {
                    result = CommonUtils2.formatDuration(cellularDetectionDelayTime)
                }
                binding.cellularLostDelayTv.text = result
            }
        } else {
            binding.cellularLostDelayLl.visibility = View.GONE
        }
        binding.simFaultDetectIv.setImageResource(if (faultCheck.SIMDetectionEnabled == true) iconOn else iconOff)
        binding.telLineBrokenDetectIv.setImageResource(if (faultCheck.telLineBrokenEnabled == true) iconOn else iconOff)
        binding.rsAbnormalDetectIv.setImageResource(if (faultCheck.RS485AbnormalEnabled == true) iconOn else iconOff)
        val ivMainPowerLost = binding.ivMainPowerLost
        if (faultCheck.mainPowerDetectionEnabled == true) {
            ivMainPowerLost.setImageResource(iconOn)
        } else {
            ivMainPowerLost.setImageResource(iconOff)
        }
        // The AC delay text is always rewritten, and becomes empty when no value is present, even
        // if its row is hidden.
        val aCcheckTime: Int? = faultCheck.ACcheckTime
        val result: String
        if (aCcheckTime == null) {
            result = ""
        } else {
            result = CommonUtils2.formatDuration(aCcheckTime)
        }
        binding.acPowerFailureDetectTimeTv.text = result
        // The AC delay row and its label follow the main power flag only while the main power row
        // is visible; otherwise their visibility is left unchanged.
        if (binding.mainPowerLost.visibility == View.VISIBLE) {
            if (faultCheck.mainPowerDetectionEnabled == true) {
                binding.acPowerFailureDetectTimeLl.visibility = View.VISIBLE
                binding.alarmValumeLable.visibility = View.VISIBLE
            } else {
                binding.acPowerFailureDetectTimeLl.visibility = View.GONE
                binding.alarmValumeLable.visibility = View.GONE
            }
        }
    }


    /**
     * Opens the delay picker for one text view. A picker is built only when none exists for that
     * view; a reused picker keeps its original bounds, layout and selection, and only
     * selectedDelay is updated.
     */
    fun showDelayPicker(minTime: Int, maxTime: Int, textView: TextView?, delayTime: Int, title: String) {
        // A picker built for another text view cannot be reused
        if (delayTextView !== textView) {
            optionsPickerView = null
        }
        if (optionsPickerView == null) {
            // These fields are what onOptionsSelect later checks against and writes to, so they
            // are set only when a new picker is built.
            this.maxTime = maxTime
            this.minTime = minTime
            this.selectedDelay = delayTime
            this.delayTextView = textView
            // Ranges longer than one hour get hour options; otherwise the minute/second options
            // built from the same maxTime are used.
            if (maxTime > 3600) {
                if (optionsPickerView == null) {
                    val builder = ShareFileHelper(10)
                    builder.initPickerOptions(context!!)
                    builder.buildHourOptions(this.maxTime)
                    builder.disableCyclic()
                    builder.setOptionsSelectListener(this)
                    pickerBuilder = builder
                    builder.setTitle(title)
                    optionsPickerView = pickerBuilder?.buildPicker()
                }

                // Splits the stored seconds for preselection. For example, 3725 gives 1 hour,
                // (3725-3600)/60 = 2 minutes and 3725-3600-120 = 5 seconds.
                if (selectedDelay != -1) {
                    val hours = selectedDelay / 3600
                    val minutes = (selectedDelay - hours * 3600) / 60
                    val seconds = selectedDelay - hours * 3600 - minutes * 60
                    pickerBuilder?.setSelectedHms(hours, minutes, seconds)
                } else {
                    // With no stored delay, the picker starts at 0 hours, 1 minute, 1 second.
                    pickerBuilder?.setSelectedHms(0, 1, 1)
                }
            } else {
                if (optionsPickerView == null) {
                    val builder = ShareFileHelper(10)
                    builder.initPickerOptions(context!!)
                    builder.buildSecondOptions(this.maxTime)
                    builder.disableCyclic()
                    builder.setOptionsSelectListener(this)
                    pickerBuilder = builder
                    builder.setTitle(title)
                    optionsPickerView = pickerBuilder?.buildPicker()
                }

                // For example, 95 seconds gives 95/60 = 1 minute and 95-60 = 35 seconds.
                if (selectedDelay != -1) {
                    val minutes = selectedDelay / 60
                    val secs = selectedDelay - minutes * 60
                    pickerBuilder!!.setSelectedMinuteSecond(minutes, secs)
                } else {
                    pickerBuilder!!.setSelectedMinuteSecond(0, 1)
                }
            }
        } else {
            selectedDelay = delayTime
        }
        // The picker's selection callback comes back to onOptionsSelect, which validates and saves
        // the value.
        optionsPickerView?.show()
    }
}
