/*
 * Parcelable.Creator that rebuilds Axiom2UserPermissionInfo by passing the Parcel to its Parcel
 * constructor, while newArray returns null-filled arrays of the requested size.
 */
package ezpm.axiom2user

import android.os.Parcel
import android.os.Parcelable

import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo

class UserPermissionInfoCreator : Parcelable.Creator<Axiom2UserPermissionInfo>
{
	override fun createFromParcel(parcel: Parcel) =
		Axiom2UserPermissionInfo(parcel)
	
	override fun newArray(size: Int) = arrayOfNulls<Axiom2UserPermissionInfo>(size)
}
