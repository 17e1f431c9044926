/*
 * Orders AreaLinkSelectDialog zone items by ascending zoneId using compareValues, so the smaller
 * zoneId comes first and equal ids return 0.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.setting.subsystem.AreaLinkSelectDialog

public class AreaLinkIdComparator : Comparator<AreaLinkSelectDialog.ZoneItem> {
    public override fun compare(a: AreaLinkSelectDialog.ZoneItem, b: AreaLinkSelectDialog.ZoneItem) : Int {
        return kotlin.comparisons.compareValues<Int>(a.zoneId, b.zoneId)
   }
}
