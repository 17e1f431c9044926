/*
 * Orders MultiSelectDialog items by ascending id; for ids 7 and 2 the result is positive, so 2
 * sorts first.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

public class ItemIdComparator : Comparator<MultiSelectDialog.ItemInfo> {
    override fun compare(a: MultiSelectDialog.ItemInfo, b: MultiSelectDialog.ItemInfo) : Int {
        return kotlin.comparisons.compareValues(a.id, b.id)
   }
}
