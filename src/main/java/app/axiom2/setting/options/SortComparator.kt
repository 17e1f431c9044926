/*
 * Orders two values by a rule chosen once through sortType. Each case casts both arguments to one
 * element type and compares one field or a pair of fields. Most cases use compareValues, which
 * sorts ascending and puts a null before any non-null value. A few cases sort descending or build
 * the sign by hand from subtraction or nested conditions. Any sortType without its own case
 * compares MultiSelectDialog.ItemInfo ids.
 */
package app.axiom2.setting.options

import android.hardware.Camera
import android.net.wifi.WifiConfiguration
import com.google.android.gms.location.ActivityTransition
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.bean.ArmStatusListItem
import com.hikvision.hikconnect.axiom2.http.bean.SubSysResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import com.google.android.gms.common.internal.Preconditions
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import ezpm.dialogtask.DialogTask
import ezpm.zip.CentralDirectoryHeader
import ezpm.subsystem.AreaLinkItem
import ezpm.axiom2user.PermissionInfo
import app.adddevice.DeviceTypeOption
import app.vqa.result.EventItemViewState
import hik.business.os.convergence.feature.account.register.model.SelectItemBean
import hik.business.os.convergence.feature.device.detail.model.AxPermission
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelModel
import java.util.Comparator

/**
 * Comparator whose ordering and element type are selected by [sortType].
 */
class SortComparator(val sortType: Int):Comparator<Any?> {
    /**
     * A list whose elements don't match the chosen case's type, or that holds nulls where the cast
     * is non-null, throws during the sort.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (sortType) {
            // The subtitle must hold an ExtDevType constant name, or valueOf throws
            // IllegalArgumentException.
            // The register-mode sheet's items (RegisterModeClickListener): value is the ExtDevType name.
            0 -> compareValues(ExtDevType.valueOf((o1 as ActionSheetListDialog.ActionSheetItem).value!!).number, ExtDevType.valueOf((o2 as ActionSheetListDialog.ActionSheetItem).value!!).number)
            // Orders by activity type first, then by transition type, both ascending.
            1 -> {
                val val1 = o1 as ActivityTransition
                val val2 = o2 as ActivityTransition
                Preconditions.checkNotNull(val1)
                Preconditions.checkNotNull(val2)
                when {
                    // Example: activity types 3 and 7 give -1 at once; transition types matter
                    // only when the activity types are equal.
                    val1.activityType != val2.activityType -> if (val1.activityType < val2.activityType) -1 else 1
                    val1.transitionType == val2.transitionType -> 0
                    val1.transitionType < val2.transitionType -> -1
                    else -> 1
                }
            }
            2 -> compareValues((o1 as DeviceInfo).sequenceID, (o2 as DeviceInfo).sequenceID)
            3 -> compareValues((o1 as DeviceInfo).typeEnum.number, (o2 as DeviceInfo).typeEnum.number)
            // Sorts arm status entries by exit delay, shortest first.
            4 -> compareValues((o1 as ArmStatusListItem).ArmStatus.exitDelayTime, (o2 as ArmStatusListItem).ArmStatus.exitDelayTime)
            // Sorts sub-systems by delay time, shortest first.
            5 -> compareValues((o1 as SubSysResp).SubSys.delayTime, (o2 as SubSysResp).SubSys.delayTime)
            // o2 and o1 are swapped here, so events sort by alarmTimeText in descending natural
            // order.
            6 -> compareValues((o2 as EventItemViewState).alarmTimeText, (o1 as EventItemViewState).alarmTimeText)
            7 -> compareValues((o1 as DeviceTypeOption).sort, (o2 as DeviceTypeOption).sort)
            8 -> compareValues((o1 as AxPermission).sequence, (o2 as AxPermission).sequence)
            9 -> compareValues((o1 as AxPermission).sequence, (o2 as AxPermission).sequence)
            // A null permission yields a null key, so those users come before all others.
            10 -> compareValues((o1 as Axiom2UserPermissionInfo).permission?.notificationSort, (o2 as Axiom2UserPermissionInfo).permission?.notificationSort)
            11 -> compareValues((o1 as Axiom2UserPermissionInfo).permission?.configSort, (o2 as Axiom2UserPermissionInfo).permission?.configSort)
            12 -> compareValues((o1 as Axiom2UserPermissionInfo).permission?.configSort, (o2 as Axiom2UserPermissionInfo).permission?.configSort)
            13 -> compareValues((o1 as PermissionInfo).sort, (o2 as PermissionInfo).sort)
            // Keys are cast to Int?, so a map with any other key type throws here.
            14 -> compareValues((o1 as Map.Entry<*, *>).key as Int?, (o2 as Map.Entry<*, *>).key as Int?)
            15 -> {
                // Example: 640×480 (307200) against 320×240 (76800) gives -1, so larger sizes come
                // first.
                val area1 = (o1 as Camera.Size).height * o1.width
                val area2 = (o2 as Camera.Size).height * o2.width
                when {
                    area2 < area1 -> -1
                    area2 > area1 -> 1
                    else -> 0
                }
            }
            // Puts items in ascending initPosition order.
            16 -> compareValues((o1 as SelectItemBean).initPosition, (o2 as SelectItemBean).initPosition)
            17 -> {
                // The same file name gives 0 whatever the offsets; otherwise the lower local
                // header offset comes first, and equal offsets with different names give 1.
                when {
                    (o1 as CentralDirectoryHeader).fileName == (o2 as CentralDirectoryHeader).fileName -> 0
                    (o1 as CentralDirectoryHeader).localHeaderOffset < (o2 as CentralDirectoryHeader).localHeaderOffset -> -1
                    else -> 1
                }
            }
            // The sign of the id difference orders channels ascending; for example, 2 - 5 = -3
            // puts channel 2 first.
            18 -> (o1 as AssociatedChannelModel).channelId - (o2 as AssociatedChannelModel).channelId
            19 -> compareValues((o1 as AreaLinkItem).zoneIndex, (o2 as AreaLinkItem).zoneIndex)
            20 -> compareValues((o1 as AreaLinkItem).zoneIndex, (o2 as AreaLinkItem).zoneIndex)
            21 -> compareValues((o1 as MultiSelectDialog.ItemInfo).id, (o2 as MultiSelectDialog.ItemInfo).id)
            22 -> {
                val vector1 = (o1 as WifiConfiguration).priority
                val vector2 = (o2 as WifiConfiguration).priority
                // Lower priority values come first; for example, 1 against 4 gives -3.
                vector1 - vector2
            }
            // Ascending by priority: a positive difference gives 1, equality gives 0 and anything
            // else gives -1.
            23 -> when {
                (o1 as DialogTask).priority - (o2 as DialogTask).priority > 0f -> 1
                (o1 as DialogTask).priority == (o2 as DialogTask).priority -> 0
                else -> -1
            }
            24 -> {
                compareValues((o1 as MultiSelectDialog.ItemInfo).id, (o2 as MultiSelectDialog.ItemInfo).id)
            }
            25 -> compareValues((o1 as DeviceInfo).sequenceID, (o2 as DeviceInfo).sequenceID)
            26 -> compareValues((o1 as MultiSelectDialog.ItemInfo).id, (o2 as MultiSelectDialog.ItemInfo).id)
            27 -> compareValues((o1 as MultiSelectDialog.ItemInfo).id, (o2 as MultiSelectDialog.ItemInfo).id)
            // The casts accept null, and a null entry compares as a null number, so it sorts
            // first.
            28 -> compareValues((o1 as ExtDevType?)?.number, (o2 as ExtDevType?)?.number)
            else -> compareValues((o1 as MultiSelectDialog.ItemInfo).id, (o2 as MultiSelectDialog.ItemInfo).id)
        }
    }
}
