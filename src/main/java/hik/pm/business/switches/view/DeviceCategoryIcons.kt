package hik.pm.business.switches.view

import androidx.annotation.DrawableRes
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.pm.business.switches.R
import hik.pm.business.switches.model.entity.DeviceCategory

/**
 * The topology's device icons. A category's icon is the one the site device list shows for the
 * category of the same code (DeviceTypeUtils.getCategoryIcon24; the two enums share their codes).
 */
object DeviceCategoryIcons {

    /**
     * Per-category icon arrays read by the graph's category nodes (index 1). No file gives them,
     * so none is listed and every category takes [defaultIcons].
     */
    @JvmField
    val iconsByCategory: Map<DeviceCategory, IntArray> = emptyMap()

    /** The unknown-category icon, DeviceTypeUtils' own fallback. */
    @JvmField
    val defaultIcons: IntArray = IntArray(2) { iconFor(DeviceCategory.UNKNOWN) }

    /** The virtual switch, as the legend of TopologyIconDialog pairs it with its text. */
    @JvmField
    val virtualIcons: IntArray = intArrayOf(R.drawable.ic_icon_site_topology_map_switch_unknown)

    @DrawableRes
    fun iconFor(category: DeviceCategory): Int =
        DeviceTypeUtils.getCategoryIcon24(SiteDeviceCategory.from(category.value))

    /** The legend's icon of a category: the same icon the graph shows for it. */
    @DrawableRes
    fun iconOf(category: DeviceCategory): Int = iconFor(category)
}
