/*
 * One list adapter serves four row layouts, and viewType picks the layout at construction: 0 for
 * scan results, 1 for alarm-time options, 2 for language options, and 3 or any other value for
 * pace-test results. The untyped fields first and second hold different things for each type: type
 * 0 holds the activity and the list, type 1 the list and an inflater, type 2 an inflater and the
 * list, and the last branch the activity and the list. getCount, getItem and getView each cast
 * these fields the same way, so putting them in the wrong order fails with a ClassCastException
 * the first time the adapter is used. Each getView branch inflates a row once, keeps its child
 * views in a holder stored in the view's tag, and reads that holder back when a row is recycled.
 * Only the pace-test constructor fills the fields, so for the other types the caller must assign
 * first and second before the list is shown.
 */
package ezpm.scan2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum

import ezpm.alarmtime.AlarmTimeItem
import app.util4.CommonUtils2 as DurationFormatter
import ezpm.languageswitch.FilterOption
import ezpm.languageswitch.ViewBundle
import app.ui.listeners.PaceTestItem
import app.ui.listeners.PaceTestViewHolder
import ezpm.strings.StringUtils
import ezpm.subsystem.ViewHolder2
import ezpm.util6.CommonUtils2

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.PaceTestResultActivity
import hik.business.os.convergence.feature.device.add.qrcode.LocalDeviceQRCodeInfo
import hik.business.os.convergence.feature.device.add.scan.ScanResultActivity

import java.util.ArrayList

/**
 * viewType is fixed for the adapter's lifetime, so one instance can never switch between row
 * layouts.
 */
class ResultListAdapter(@JvmField val viewType: Int) : BaseAdapter() {

    // Depending on viewType these hold the activity, the item list or the inflater
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * This constructor passes 3 as viewType, so every getView call goes to the pace-test branch.
     */
    constructor(context: PaceTestResultActivity, data: ArrayList<PaceTestItem>) : this(3) {
        first = context
        second = data
    }

    override fun getCount(): Int {
        // Type 1 counts the list held in first, and every other type counts the list held in
        // second, which follows the field layout each type uses.
        when (viewType) {
            0 -> {
                return (second as List<*>).size
            }

            1 -> {
                return (first as ArrayList<*>).size
            }

            2 -> {
                return (second as List<*>).size
            }

            3 -> {
                return (second as List<*>).size
            }

            else -> {
                return (second as List<*>).size
            }
        }
    }

    override fun getItem(position: Int): Any? {
        when (viewType) {
            0 -> {
                // The element is cast to LocalDeviceQRCodeInfo?, so any other element type in the
                // list throws here.
                return (second as List<*>)[position] as LocalDeviceQRCodeInfo?
            }

            1 -> {
                return (first as ArrayList<*>)[position]
            }

            2 -> {
                return (second as List<*>)[position]
            }

            3 -> {
                return (second as List<*>)[position]
            }

            else -> {
                return (second as List<*>)[position]
            }
        }
    }

    /**
     * The id is just the position, so a given row's id changes whenever the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (viewType) {
            0 -> {
                val holder: ScanResultViewHolder
                var convertView = convertView
                // A view is inflated and its holder is built only when no recycled view is passed
                // in; otherwise the holder comes from the tag set below.
                if (convertView == null) {
                    holder = ScanResultViewHolder()
                    convertView = LayoutInflater.from(first as ScanResultActivity)
                            .inflate(R.layout.scan_result_item,
                                    parent, false)
                    holder.checkBox = convertView.findViewById(R.id.scan_result_state_imageview)
                    holder.subtitleView = convertView.findViewById(R.id.scan_result_listitem_name)
                    holder.titleView = convertView.findViewById(R.id.scan_result_listitem_dvinfo)
                    convertView.tag = holder
                } else {
                    holder = convertView.tag as ScanResultViewHolder
                }
                val item = (second as List<*>)[position] as LocalDeviceQRCodeInfo

                holder.subtitleView.text = item.deviceName
                val ipPort: String
                val registType: Int = item.regType
                ipPort = if (registType == 0) if (CommonUtils2.isValidIpAddress(
                                item.address)) App
                        .sInstance!!.getString(
                                R.string.kOSCVGIPDomain) + ": " + item.address + ":" + item.port.toString() else App.sInstance!!.getString(
                        R.string.kOSCVGIPDomain) + ": " + item.address else ""
                holder.titleView.text = ipPort

                // The check box type is 0 for selected items and 1 for all others.
                if (item.isSelected)
                    holder.checkBox.setCheckBoxType(0)
                else
                    holder.checkBox.setCheckBoxType(1)
                return convertView
            }

            1 -> {

                // The cast is unchecked, so an element of another type fails only later, when
                // alarms[position] is read as an AlarmTimeItem.
                val alarms = first as ArrayList<AlarmTimeItem>
                val viewHolder: ViewHolder2
                var convertView = convertView
                if (convertView == null) {
                    convertView = (second as LayoutInflater)
                            .inflate(com.hikvision.hikconnect.axiom2.R.layout.item_alarm_time_list_axiom2_component,
                                    parent, false)
                    viewHolder = ViewHolder2()
                    viewHolder.titleView = convertView!!.findViewById(com.hikvision.hikconnect.axiom2.R.id.tv_time)
                    viewHolder.valueView = convertView.findViewById(com.hikvision.hikconnect.axiom2.R.id.tv_count)
                    viewHolder.iconView = convertView.findViewById(com.hikvision.hikconnect.axiom2.R.id.iv_checked)
                    viewHolder.rootView = convertView.findViewById(com.hikvision.hikconnect.axiom2.R.id.view_divider)
                    convertView.tag = viewHolder
                } else {
                    viewHolder = convertView.tag as ViewHolder2
                }

                val item = alarms[position]
                // A preset row shows its duration as the title and hides the value; a custom row
                // shows the host_custom text as its title and shows the duration in the value
                // view, but only while the row is selected.
                if (!item.custom) {
                    viewHolder.titleView.text = DurationFormatter.formatDuration(item.time)
                    viewHolder.valueView.setVisibility(View.INVISIBLE)
                } else {
                    viewHolder.titleView.setText(com.hikvision.hikconnect.axiom2.R.string.host_custom)
                    viewHolder.valueView.text = DurationFormatter.formatDuration(item.time)
                    if (item.selected) {
                        viewHolder.valueView.setVisibility(View.VISIBLE)
                    } else {
                        viewHolder.valueView.setVisibility(View.INVISIBLE)
                    }
                }

                // Both branches set visibility because rows are recycled, and a hidden icon left
                // over from an earlier item would otherwise carry over.
                if (item.selected) {
                    viewHolder.iconView.setVisibility(View.VISIBLE)
                } else {
                    viewHolder.iconView.setVisibility(View.INVISIBLE)
                }

                // The divider is hidden only under the last row; with four alarms, position 3
                // hides it and positions 0 to 2 show it.
                if (position == alarms.size - 1) {
                    viewHolder.rootView.setVisibility(View.GONE)
                } else {
                    viewHolder.rootView.setVisibility(View.VISIBLE)
                }

                return convertView
            }

            2 -> {

                val languages = second as List<FilterOption>
                val item = languages[position]

                val viewHolder: ViewBundle
                var convertView = convertView
                if (convertView == null) {
                    convertView = (first as LayoutInflater).inflate(R.layout.item_language_list,
                            parent, false)
                    viewHolder = ViewBundle()
                    viewHolder.titleView = convertView.findViewById(R.id.tv_language)
                    viewHolder.iconView = convertView.findViewById(R.id.iv_checked)
                    viewHolder.containerView = convertView.findViewById(R.id.view_divider)
                    convertView.tag = viewHolder
                } else {
                    viewHolder = convertView.tag as ViewBundle
                }

                viewHolder.titleView.text = item.value
                // The check mark uses GONE here rather than INVISIBLE, so when it is hidden it
                // takes no space in the row.
                if (item.enabled) {
                    viewHolder.iconView.setVisibility(View.VISIBLE)
                } else {
                    viewHolder.iconView.setVisibility(View.GONE)
                }

                // The same rule as the alarm list applies: the divider under the last language is
                // hidden.
                if (position == languages.size - 1) {
                    viewHolder.containerView.setVisibility(View.GONE)
                } else {
                    viewHolder.containerView.setVisibility(View.VISIBLE)
                }

                return convertView
            }

            else -> {
                val listData = second as List<PaceTestItem>
                val context = first as PaceTestResultActivity

                var convertView = convertView
                val viewHolder: PaceTestViewHolder
                if (convertView == null) {
                    convertView =
                            LayoutInflater.from(context).inflate(R.layout.item_pace_test_result, parent, false)
                    val holder = PaceTestViewHolder()
                    val zoneImg = convertView!!.findViewById<ImageView>(R.id.iv_zone_image)
                    val zoneName = convertView.findViewById<TextView>(R.id.tv_zone_name)
                    val zoneSubSystem =
                            convertView.findViewById<TextView>(R.id.tv_zone_subsystem)
                    val zoneStatus = convertView.findViewById<TextView>(R.id.tv_zone_status)
                    holder.zoneImage = zoneImg
                    holder.zoneName = zoneName
                    holder.zoneSubSystem = zoneSubSystem
                    holder.zoneStatus = zoneStatus
                    convertView.tag = holder
                    viewHolder = holder
                } else {
                    viewHolder = convertView.tag as PaceTestViewHolder
                }

                val item = listData[position]
                val deviceInfo = item.deviceInfo
                val zone = item.zone

                val zoneImg = viewHolder.zoneImage
                val zoneStatus = viewHolder.zoneStatus
                val deviceModel = deviceInfo.model
                val modelEnum = ExtDeviceModelEnum.findByModel(deviceModel)
                // The drawable id stays 0 when the model is not found in ExtDeviceModelEnum and
                // the device has no detector type.
                var drawableId = 0
                // The large image for a known model takes priority, and the small wired image of
                // the detector type is used only as a fallback.
                if (modelEnum != null) {
                    drawableId = modelEnum.largeImg
                } else {
                    val detector = deviceInfo.detectorType
                    if (detector != null) {
                        drawableId = detector.wiredSmallResId
                    }
                }
                zoneImg.setImageResource(drawableId)

                // 防区
                val zoneNameText: String = StringUtils.concat(zone.name, "_",
                        context.getString(R.string.zone_name_format, zone.id + 1))
                // The shown name is the zone name, an underscore, then zone_name_format filled
                // with zone.id + 1, so zone id 0 is shown with the number 1.
                viewHolder.zoneName.text = zoneNameText

                val result = zone.result
                // A null result counts as empty and is shown as a breakdown; any result that
                // contains "pass", such as "passed", is shown as normal in the normal colour.
                if ((result ?: "").contains("pass")) {
                    zoneStatus.text = context.getString(R.string.normal)
                    CommonUtils2.setTextColorRes(zoneStatus, R.color.pace_test_normal_color)
                } else {
                    zoneStatus.text = context.getString(R.string.zone_status_breakdown)
                    CommonUtils2.setTextColorRes(zoneStatus, R.color.pace_test_abnormal_color)
                }

                // The subsystem name is set last, after the image, the name and the status have
                // all been filled.
                viewHolder.zoneSubSystem.text = deviceInfo.subSysName
                return convertView
            }
        }
    }


}
