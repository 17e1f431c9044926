package ezpm.arcconfig

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import app.enums.ProtocolTypeLookup
import app.timepicker.ShareFileHelper
import app.util4.ToastUtils
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.EHomeCap

/**
 * Holds the ARC time pickers, choice lists and picked values. The values are in seconds and stay
 * null until a pick is accepted.
 */
class ArcTimeConfigView(
    parent: View,
    val activity: FragmentActivity,
    val callback: ImeHelper?,
    val arcCap: ArcConfigCapResp.ARCCap?,
    val ehomeCap: EHomeCap?
) {
    val periodicTimeText: TextView = parent.findViewById(R.id.tv_periodic_time)
    var periodicTimeOptions: ShareFileHelper? = null
    var periodicTimePicker: OptionsPickerView<*>? = null
    var protocolVersion: String? = null
    val timeoutChoices: ArrayList<Any> = ArrayList()
    val protocolList: ArrayList<NamedValue> = ArrayList()
    val authChoices: ArrayList<Any> = ArrayList()
    val protocolChoices: ArrayList<NamedValue> = ArrayList()
    val gmtChoices: ArrayList<Any> = ArrayList()
    val uploadModeChoices: ArrayList<Any> = ArrayList()
    val alarmRecheckChoices: ArrayList<Any> = ArrayList()
    val backupChoices: ArrayList<Any> = ArrayList()
    val heartBeatChoices: ArrayList<Any> = ArrayList()
    val timeoutText: TextView = parent.findViewById(R.id.tv_timeout)
    var timeoutPicker: OptionsPickerView<*>? = null
    var timeoutOptions: ShareFileHelper? = null
    val isupPeriodicTimeText: TextView = parent.findViewById(R.id.tv_isup_periodic_time)
    var isupPeriodicTimeOptions: ShareFileHelper? = null
    var isupPeriodicTimePicker: OptionsPickerView<*>? = null
    val enableChoices: ArrayList<Any> = ArrayList()
    var authSheet: ActionSheetListDialog2? = null
    var gmtSheet: ActionSheetListDialog2? = null
    val periodicChoices: ArrayList<Any> = ArrayList()
    var isupProtocolSheet: ActionSheetListDialog2? = null
    var uploadModeSheet: ActionSheetListDialog2? = null
    var periodicTimeValue: Int? = null
    var isupPeriodicTimeValue: Int? = null
    var timeoutValue: Int? = null
    var alarmRecheckSheet: ActionSheetListDialog2? = null
    var backupSheet: ActionSheetListDialog2? = null
    var heartBeatSheet: ActionSheetListDialog2? = null
    var enableSheet: ActionSheetListDialog2? = null
    var periodicSheet: ActionSheetListDialog2? = null
    var protocolSheet: ActionSheetListDialog2? = null

    /**
     * Rebuilds protocolList on each call. It stays empty when arcCap or protoList is null, and
     * entries without opt are skipped. Each comma-separated type in opt adds one entry, and
     * duplicates are kept.
     */
    fun loadProtocols(excludeSingle: Boolean) {
        protocolList.clear()
        val protos = arcCap?.protoList ?: return
        for (item in protos) {
            val opt = item.protocol?.opt ?: continue
            for (type in opt.split(",")) {
                // With excludeSingle set, protocols that support a single ARC are left out
                if (excludeSingle) {
                    // Types that fromType does not recognise are kept even when excludeSingle is
                    // set.
                    val enum = ProtocolTypeLookup.fromType(type)
                    if (enum?.supportSingleArc == true) continue
                }
                val display: String
                val value: String
                // protocolVersion must be set before this runs. EHome is labelled ISUP only for
                // v5.0, and its value stays "EHome".
                if (type == "EHome" && protocolVersion == "v5.0") {
                    display = "ISUP"
                    value = type
                } else {
                    display = ProtocolTypeLookup.fromType(type)?.display ?: type
                    value = type
                }
                protocolList.add(NamedValue(display, value))
            }
        }
    }

    /**
     * Does nothing without ehomeCap or periodicTestTime. The picker is built once, so its layout
     * follows the max seen on the first call.
     */
    fun showPeriodicTimePicker() {
        val cap = ehomeCap ?: return
        if (cap.periodicTestTime == null) return
        if (isupPeriodicTimePicker == null) {
            val max = cap.periodicTestTime?.max ?: 86400
            // Below one hour it builds a minute/second picker with mode 4, otherwise an
            // hour/minute/second picker with mode 5.
            if (max < 3600) {
                val opts = ShareFileHelper(10)
                opts.initPickerOptions(activity)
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
        // Preselects the current value, or the minimum if none, so 3725 splits into 1 h, 2 m, 5 s.
        var cur = isupPeriodicTimeValue ?: (cap.periodicTestTime?.min ?: 10)
        var h = cur / 3600
        var rem = cur - h * 3600
        var m = rem / 60
        var s = rem - m * 60
        val max = cap.periodicTestTime?.max ?: 86400
        // This uses the same max test as the build step so the selection matches the picker's
        // columns.
        if (max >= 3600) {
            isupPeriodicTimeOptions?.setSelectedHms(h, m, s)
        } else {
            isupPeriodicTimeOptions?.setSelectedMinuteSecond(m, s)
        }
        isupPeriodicTimePicker?.show()
    }

    fun showMessage(message: String) {
        ToastUtils.showToast(activity, message)
    }
}
