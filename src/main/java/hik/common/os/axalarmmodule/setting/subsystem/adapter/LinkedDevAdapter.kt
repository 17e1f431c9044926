/*
 * Binds a mixed list of section-title rows and device rows into a RecyclerView. getViewType sends
 * each item to one of two item providers by its layoutType, and each provider inflates its own
 * layout and fills it in convert. The device provider turns an item's fields into the status icons
 * of one row. Only rows that are not offline register the check icon for child clicks, so the host
 * decides what a tap on it does.
 */
package hik.common.os.axalarmmodule.setting.subsystem.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.constant.BatteryLevelEnum
import hik.common.os.axalarmmodule.constant.DeactivationModeEnum
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.ExtDeviceModelEnum
import hik.common.os.axalarmmodule.constant.SignalLevelEnum
import hik.common.os.axalarmmodule.setting.subsystem.model.LinkedDeviceInfo

import com.chad.library.adapter.base.provider.BaseItemProvider

internal class LinkedDevAdapter(val context: Context, val list: List<LinkedDeviceInfo>) : MultipleItemRvAdapter<LinkedDeviceInfo, BaseViewHolder>(list) {

    /**
     * These two values are what getViewType returns and what each provider reports from viewType,
     * so they must stay in step.
     */
    private val TYPE_TITLE = 1
    private val TYPE_DEVICE = 2

  init {
    // finishInitialize runs registerItemProvider; without it neither provider is registered and no
    // row can be bound.
    finishInitialize()
  }

  override fun registerItemProvider() {
    mProviderDelegate.registerProvider(TitleProvider())
    mProviderDelegate.registerProvider(DeviceProvider())
  }

  override fun getViewType(t: LinkedDeviceInfo?): Int {
    // Only layoutType 1 gives a title row; any other value, and a null item, gives a device row.
    return if (t?.layoutType == TYPE_TITLE) {
      TYPE_TITLE
    } else {
      TYPE_DEVICE
    }
  }

  inner class TitleProvider : BaseItemProvider<LinkedDeviceInfo, BaseViewHolder>() {

    /**
     * 作用：布局资源
     */
    override fun layout(): Int {
      return R.layout.item_subsys_linked_more_device_title_axalarmmodule
    }

    /**
     * 作用：返回 viewType
     */
    override fun viewType(): Int {
      return TYPE_TITLE
    }

    /**
     * 作用：绑定 view 数据
     */
    override fun convert(helper: BaseViewHolder?, data: LinkedDeviceInfo?, position: Int) {
      // An empty title is set to an empty string so a reused view doesn't keep the previous row's
      // text.
      if (data?.categoryTitle.isNullOrEmpty()) {
        helper?.setText(R.id.linked_more_device_title_tv, "")
      } else {
        helper?.setText(R.id.linked_more_device_title_tv, data?.categoryTitle)
      }

      if (data?.categoryTip.isNullOrEmpty()) {
        // In this library setGone(id, true) shows the view and false sets it GONE, so an empty tip
        // takes no space.
        helper?.setGone(R.id.linked_more_device_tip_tv, false)
        helper?.setText(R.id.linked_more_device_tip_tv, "")
      } else {
        helper?.setGone(R.id.linked_more_device_tip_tv, true)
        helper?.setText(R.id.linked_more_device_tip_tv, data?.categoryTip)
      }
    }

  }

  inner class DeviceProvider : BaseItemProvider<LinkedDeviceInfo, BaseViewHolder>() {

    /**
     * 作用：布局资源
     */
    override fun layout(): Int {
      return R.layout.item_subsys_linked_more_device_content_axalarmmodule
    }

    /**
     * 作用：返回 viewType
     */
    override fun viewType(): Int {
      return TYPE_DEVICE
    }

    /**
     * 作用：绑定 view 数据
     */
    override fun convert(helper: BaseViewHolder?, item: LinkedDeviceInfo?, position: Int) {
      // Offline rows are dimmed to 40% opacity; any other status, null included, is drawn at full
      // opacity.
      if (item?.onlineStatus == "offline") {
        // 离线，把子view全部灰色化
        helper?.setAlpha(R.id.layout_content, 0.4f)
      } else {
        helper?.setAlpha(R.id.layout_content, 1.0f)
      }

      // A known model gives its own small image; otherwise the image of devType is used, falling
      // back to Detector when devType is null.
      val model = ExtDeviceModelEnum.getDeviceModel(item?.model)
      if (model != null) {
        helper?.setImageResource(R.id.iv_device, model.smallImg)
      } else {
        helper?.setImageResource(R.id.iv_device, (item?.devType ?: ExtDevType.Detector).smallImgResId)
      }

      if (item?.deviceNo != null) {
        // setVisible hides with INVISIBLE, so the number keeps its space in the row when deviceNo
        // is null.
        helper?.setVisible(R.id.tv_device_no, true)
        helper?.setText(R.id.tv_device_no, context.getFormatString(R.string.ax_alarm_device_no_format, item!!.deviceNo!!))
      } else {
        helper?.setVisible(R.id.tv_device_no, false)
      }

      helper?.setText(R.id.tv_device_name, item?.name)
      helper?.setText(R.id.tv_subsystem_name, item?.subSystemNames)

      if (item?.signalIntensityLevel != null) {
        helper?.setImageResource(R.id.iv_signal, SignalLevelEnum.getSignalLevel(item!!.signalIntensityLevel!!).resId)
        helper?.setGone(R.id.iv_signal, true)
      } else {
        helper?.setGone(R.id.iv_signal, false)
      }

      if (item?.magnetOpenStatus == "yes") {
        helper?.setGone(R.id.iv_door, true)
      } else {
        helper?.setGone(R.id.iv_door, false)
      }

      // batteryValue wins over batteryStatus. With only a status, "lowPower" maps to LEVEL_1,
      // "normal" to LEVEL_5 and any other string to NONE. With neither, the icon is hidden.
      if (item?.batteryValue != null) {
        helper?.setImageResource(R.id.iv_battery, BatteryLevelEnum.getBatteryLevel(item!!.batteryValue!!).resId)
        helper?.setGone(R.id.iv_battery, true)
      } else if (item?.batteryStatus != null) {
        helper?.setGone(R.id.iv_battery, true)
        when (item!!.batteryStatus) {
          "lowPower" -> {
            helper?.setImageResource(R.id.iv_battery, BatteryLevelEnum.LEVEL_1.resId)
          }
          "normal" -> {
            helper?.setImageResource(R.id.iv_battery, BatteryLevelEnum.LEVEL_5.resId)
          }
          else -> {
            helper?.setImageResource(R.id.iv_battery, BatteryLevelEnum.NONE.resId)
          }

        }
      } else {
        helper?.setGone(R.id.iv_battery, false)
      }

      // 防拆报警
      helper?.setGone(R.id.iv_tamper, item?.tamper == true)
      // 防区状态
      helper?.setGone(R.id.iv_alarm, item?.alarm == true)

      // 故障数
      if ((item?.faultNum ?: 0) > 0) {
        helper?.setGone(R.id.tv_fault_num, true)
      } else {
        helper?.setGone(R.id.tv_fault_num, false)
      }

      // The count text is set even when the view is hidden, and a null faultNum shows as 0.
      helper?.setText(R.id.tv_fault_num, "${item?.faultNum ?: 0}")

      // The deactivation icon shows for the lidOnly and entirely modes only. The entry and exit
      // icons below need both a delay time above 0 and zoneType "delay": enterDelayTime 30 with
      // zoneType "24h" leaves the entry icon hidden.
      helper?.setGone(R.id.iv_deactivation, ((item?.deactivationMode == DeactivationModeEnum.lidOnly.status) || (item?.deactivationMode == DeactivationModeEnum.entirely.status)))
      // 24h报警
      helper?.setGone(R.id.iv_always_active, item?.zoneType == "24h")
      // 入口延时
      helper?.setGone(R.id.iv_entry, item?.enterDelayTime != null && item.enterDelayTime!! > 0 && item.zoneType == "delay")
      // 出口延时
      helper?.setGone(R.id.iv_exit, item?.exitDelayTime != null && item.exitDelayTime!! > 0 && item.zoneType == "delay")

      if (item?.isChecked == true) {
        helper?.setImageResource(R.id.iv_check, R.drawable.axeco_icon_select)
      } else {
        helper?.setImageResource(R.id.iv_check, R.drawable.ax_alarm_icon_normal)
      }
      // Offline rows pass 0 instead of the check icon's id, so their check icon is not registered
      // for child clicks in this bind.
      helper?.addOnClickListener(if (item?.onlineStatus == "offline") 0 else R.id.iv_check)
    }

  }
}
