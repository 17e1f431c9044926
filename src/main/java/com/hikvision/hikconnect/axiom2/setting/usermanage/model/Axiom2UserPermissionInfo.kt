/*
 * Holds one permission row for the MultiSelectDialog-style lists, adding a permission enum and an
 * optional tip to ItemInfo's name, checked, enabled and select-all flags. It is Parcelable so
 * whole lists can travel in Intent extras between activities.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.model

import android.os.Parcel
import android.os.Parcelable
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserPermissionEnum
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog.ItemInfo

class Axiom2UserPermissionInfo(
    var permission: UserPermissionEnum?,
    name: String?,
    checked: Boolean,
    isEnable: Boolean = true,
    isSelectAll: Boolean = false,
    var tip: String? = null
) : ItemInfo(name, checked, isEnable, isSelectAll), Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(UserPermissionEnum::class.java.classLoader),
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readString()
    )

    /**
     * Gives a separate object with the same values, so toggling checked on the copy leaves the
     * original row unchanged.
     */
    fun copy() = Axiom2UserPermissionInfo(
        permission = permission,
        name = name,
        checked = checked,
        isEnable = isEnable,
        isSelectAll = isSelectAll,
        tip = tip
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(permission, flags)
        parcel.writeString(name)
        // Booleans travel as 1 or 0, and the reading side treats only 1 as true.
        parcel.writeInt(if (checked) 1 else 0)
        parcel.writeInt(if (isEnable) 1 else 0)
        parcel.writeInt(if (isSelectAll) 1 else 0)
        parcel.writeString(tip)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Axiom2UserPermissionInfo> {
            override fun createFromParcel(parcel: Parcel): Axiom2UserPermissionInfo {
                return Axiom2UserPermissionInfo(parcel)
            }

            override fun newArray(size: Int): Array<out Axiom2UserPermissionInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
