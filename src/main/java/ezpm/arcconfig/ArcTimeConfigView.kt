/*
 * Builds choice lists and time pickers for the ARC configuration, and keeps picked times as
 * seconds. loadProtocols fills protocolList from arcCap's comma-separated protocol options. Set
 * protocolVersion first, because it changes how EHome is labelled. showPeriodicTimePicker builds
 * its picker on first use, reuses it after that, and presets it from the current value. Picks come
 * back through TimeSelectListener, which reads the options objects here and writes the matching
 * value and text fields. Each options object must therefore exist before its picker reports.
 */
package ezpm.arcconfig

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import app.enums.ProtocolTypeLookup
import app.timepicker.ShareFileHelper
import app.util4.CommonUtils3 as ToastUtils
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.EHomeCap
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigActivity

/**
 * Holds the ARC time pickers, the choice lists and sheets that ArcConfigPanel builds once, and the
 * picked values. The time values are in seconds and stay null until a pick is accepted.
 */
class ArcTimeConfigView(
    parent: View,
    val activity: FragmentActivity,
    val configHost: ArcConfigActivity?,
    val arcCap: ArcConfigCapResp.ARCCap?,
    val ehomeCap: EHomeCap?
) {
    val periodicTimeText: TextView = parent.findViewById(R.id.tv_periodic_time)
    var periodicTimeOptions: ShareFileHelper? = null
    var periodicTimePicker: OptionsPickerView<*>? = null
    var protocolVersion: String? = null
    val addressingList: ArrayList<AddressingEntry> = ArrayList()
    val protocolList: ArrayList<NamedValue> = ArrayList()
    val addrTypeList: ArrayList<AddTypeItem> = ArrayList()
    val protocolVersionList: ArrayList<NamedValue> = ArrayList()
    val transModeList: ArrayList<NamedValue> = ArrayList()
    val algList: ArrayList<NamedValue> = ArrayList()
    val bitsList: ArrayList<NamedValue> = ArrayList()
    val heartBeatUnitList: ArrayList<NamedValue> = ArrayList()
    val multiList: ArrayList<NamedValue> = ArrayList()
    val timeoutText: TextView = parent.findViewById(R.id.tv_timeout)
    var timeoutPicker: OptionsPickerView<*>? = null
    var timeoutOptions: ShareFileHelper? = null
    val isupPeriodicTimeText: TextView = parent.findViewById(R.id.tv_isup_periodic_time)
    var isupPeriodicTimeOptions: ShareFileHelper? = null
    var isupPeriodicTimePicker: OptionsPickerView<*>? = null
    val commonModeList: ArrayList<NamedValue> = ArrayList()
    var addressingSheet: ActionSheetListDialog2? = null
    var addrTypeSheet: ActionSheetListDialog2? = null
    val pircamChoices: ArrayList<NamedValue> = ArrayList()
    var transModeSheet: ActionSheetListDialog2? = null
    var algSheet: ActionSheetListDialog2? = null
    /**
     * TimeSelectListener writes these after a pick passes its minimum check; a rejected pick
     * leaves them as they were.
     */
    var periodicTimeValue: Int? = null
    var isupPeriodicTimeValue: Int? = null
    var timeoutValue: Int? = null
    var keyBitsSheet: ActionSheetListDialog2? = null
    var multiSheet: ActionSheetListDialog2? = null
    var heartBeatSheet: ActionSheetListDialog2? = null
    var protocolVersionSheet: ActionSheetListDialog2? = null
    var networkModeSheet: ActionSheetListDialog2? = null
    var pircamSheet: ActionSheetListDialog2? = null

    fun loadProtocols(excludeSingle: Boolean) {
        // Cleared first, so repeated calls rebuild the list instead of appending duplicates; with
        // no arcCap or protoList it stays empty.
        protocolList.clear()
        val protos = arcCap?.protoList ?: return
        for (item in protos) {
            // Entries without a protocol option string add nothing.
            val opt = item.protocol?.opt ?: continue
            // Each comma-separated name becomes its own entry; the name is kept as the value while
            // the label may differ.
            for (type in opt.split(",")) {
                // With excludeSingle set, protocols that support a single ARC are left out
                if (excludeSingle) {
                    // A type that ProtocolTypeLookup does not know gives null and is kept.
                    val enum = ProtocolTypeLookup.fromType(type)
                    if (enum?.supportSingleArc == true) continue
                }
                val display: String
                val value: String
                // EHome under protocol version v5.0 is labelled ISUP, while its value stays EHome.
                if (type == "EHome" && protocolVersion == "v5.0") {
                    display = "ISUP"
                    value = type
                } else {
                    // Unknown types fall back to the raw type string as their label.
                    display = ProtocolTypeLookup.fromType(type)?.display ?: type
                    value = type
                }
                protocolList.add(NamedValue(display, value))
            }
        }
    }

    fun showPeriodicTimePicker() {
        // Does nothing without ehomeCap or its periodicTestTime range.
        val cap = ehomeCap ?: return
        if (cap.periodicTestTime == null) return
        // Built only once, so the layout (minutes or hours) is fixed by the max seen on the first
        // call.
        if (isupPeriodicTimePicker == null) {
            val max = cap.periodicTestTime?.max ?: 86400
            // A max under one hour gets a minute/second picker; otherwise an hour-based one, each
            // with its own listener mode.
            if (max < 3600) {
                val opts = ShareFileHelper(10)
                opts.initPickerOptions(activity)
                // Missing bounds default to a range of 10 to 86400 seconds.
                opts.buildMinuteOptions(cap.periodicTestTime?.max ?: 86400, cap.periodicTestTime?.min ?: 10)
                opts.setTitle(activity.getString(R.string.ax2_periodic_test_time))
                opts.setOptionsSelectListener(TimeSelectListener(this, 4))
                isupPeriodicTimeOptions = opts
            } else {
                val opts = ShareFileHelper(10)
                opts.initPickerOptions(activity)
                opts.buildHourOptions(cap.periodicTestTime?.max ?: 86400)
                opts.setTitle(activity.getString(R.string.ax2_periodic_test_time))
                opts.setOptionsSelectListener(TimeSelectListener(this, 5))
                isupPeriodicTimeOptions = opts
            }
            isupPeriodicTimePicker = isupPeriodicTimeOptions?.buildPicker()
        }
        // Presets to the accepted value, or else the minimum, split into parts: 3725 gives 1 h, 2
        // min, 5 s.
        var cur = isupPeriodicTimeValue ?: (cap.periodicTestTime?.min ?: 10)
        var h = cur / 3600
        var rem = cur - h * 3600
        var m = rem / 60
        var s = rem - m * 60
        val max = cap.periodicTestTime?.max ?: 86400
        // Must match the branch used to build the picker; the minute/second picker is not given
        // the hour part.
        if (max >= 3600) {
            isupPeriodicTimeOptions?.setSelectedHms(h, m, s)
        } else {
            isupPeriodicTimeOptions?.setSelectedMinuteSecond(m, s)
        }
        isupPeriodicTimePicker?.show()
    }

    /**
     * Shows a toast through CommonUtils3, which is imported as ToastUtils; TimeSelectListener uses
     * it to report rejected picks.
     */
    fun showMessage(message: String) {
        ToastUtils.showToast(activity, message)
    }
}
