/*
 * A dialog fragment that shows a legend of topology device icons. After its view is created, it
 * pairs each listed device category's icon with its label and appends one virtual switch entry. It
 * then inflates a text row for each entry, with the icon drawn above the text, and adds the rows
 * to an IconsLayout. Finally it sets the container's height to fit rows of two entries.
 */
package hik.pm.business.switches.view.popview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import ezpm.density.DensityUtils as DensityUtil
import hik.pm.business.switches.R
import hik.pm.business.switches.model.entity.DeviceCategory
import hik.pm.business.switches.view.DeviceCategoryIcons
import hik.pm.business.switches.view.DeviceCategoryLabels
import hik.pm.business.switches.widget.IconsLayout

class TopologyIconDialog : DialogFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.dialog_topology_icons, container, false)

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    view.findViewById<ImageView>(R.id.close)
        .setOnClickListener { dismiss() }

    // The order of this list is the order on screen. A category that is not listed here does not
    // appear in the legend.
    val items = listOf(
        DeviceCategory.SWITCH,
        DeviceCategory.INTERCOM,
        DeviceCategory.ACCESS_CONTROL,
        DeviceCategory.THERMAL_CAMERA,
        DeviceCategory.BALL_MACHINE,
        DeviceCategory.IPC,
        DeviceCategory.ALARM_HOST,
        DeviceCategory.DOOR_BELL,
        DeviceCategory.STORAGE_BOX,
        DeviceCategory.NVR_OR_DVR,
        DeviceCategory.Other,
        DeviceCategory.UNKNOWN
    ).map {
      IconItem(
          DeviceCategoryIcons.iconOf(it),
          DeviceCategoryLabels.labelMapper.labelOf(it)
      )
    }.toMutableList().apply {
      // Added after every category, so this entry is always last. It reuses the unknown switch
      // icon but has its own string.
      add(
          IconItem(
              R.drawable.ic_icon_site_topology_map_switch_unknown,
              getString(R.string.kOSCVGVirtualSwitch)
          )
      )
    }

    val iconsLayout = view.findViewById<IconsLayout>(R.id.deviceTypeContainerLayout)
    val itemViews = items.map {
      // Inflated with attachToRoot false, so each view gets the container's layout params but is
      // added separately below.
      LayoutInflater.from(iconsLayout.context)
          .inflate(R.layout.dialog_icons_device_item, iconsLayout, false).apply {
            findViewById<TextView>(R.id.contentView).run {
              // Puts the icon above the text; the zeros mean no drawable on the other sides.
              setCompoundDrawablesWithIntrinsicBounds(0, it.iconRes, 0, 0)
              text = it.text
            }
          }
    }

    itemViews.forEach {
      iconsLayout.addView(it)
    }

    val context = requireContext()
    // Each row is 72 dp tall, converted to pixels for the screen density.
    val rowHeight = DensityUtil.dpToPx(context, 72.toFloat())
    // Two items per row
    iconsLayout.layoutParams = iconsLayout.layoutParams.apply {
      // Rounds the row count up. The 13 entries give (13 + 1) / 2 = 7 rows, so the height is 7 ×
      // 72 dp in pixels.
      height = (rowHeight * ((items.size + 1) / 2)).toInt()
    }
  }

  /**
   * Pairs a drawable resource with its already resolved label for one legend entry.
   */
  class IconItem(
    @DrawableRes val iconRes: Int,
    val text: String
  )
}
