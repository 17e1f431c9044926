/*
 * Holds the data shown for one user: identity and contact fields, the user level, permissions,
 * remoteCtrlList and cardList, keypad and duress password flags, enable state, and temporary local
 * and validity-period values. Constructor values are fixed, while the four support flags are vars
 * that callers can set after construction. Equality, hashing and string output are written by hand
 * so that those flags and subsysList count alongside the constructor properties, and all three
 * cover the same set of properties.
 */
package ezpm.axiom2user

import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum

/**
 * Kotlin's generated equals, hashCode and toString would use only these constructor properties,
 * which is why the overrides below exist. The defaults let callers leave out remoteCtrlList,
 * cardList, the duress flag and the temporary local and validity fields.
 */
data class DisplayUserInfo (val id: Int, val username: String, val phone: String?,
	val email: String?, val type: UserLevelEnum, val permissions: List<PermissionInfo>?,
	val remoteCtrlList: List<RemoteCtrlCardInfo>? = null,
	val cardList: List<*>? = null, val userOperateType: Int,
	val keypadPwdInvalid: Boolean, val singleKeypad: Boolean,
	val nickName: String?, val userNo: Int?, val duressPwdInvalid: Boolean = false,
	val enabled: Boolean?, val temporaryLocalEnable: Boolean = false,
	val temporaryLocalBeginTime: String? = null,
	val temporaryLocalEndTime: String? = null, val validPeriodStatus: String? = null,
	val remainingValidTime: Int? = null, val maxValidTimeSpan: Int? = null)
{
	val subsysList: List<SysInfo>? = null
	/**
	 * These four vars start false and feed equals and hashCode, so changing one while the object
	 * is in a HashSet or is a HashMap key leaves it filed under its old hash.
	 */
	var supportModifyKeypadPwd = false
	var supportModifyPermission = false
	var supportModifyDuressPwd = false
	var supportEnableUser = false
	
	/**
	 * Compares every constructor and body property and returns false at the first difference.
	 * Lists are compared with their own equals, so both element order and element equality matter.
	 */
	override fun equals(other: Any?) =
		if (this === other)
			true
		else if (other !is DisplayUserInfo)
			false
		else if (id != other.id || username != other.username
			|| phone != other.phone || email != other.email || type != other.type
			|| permissions != other.permissions
			|| subsysList != other.subsysList || remoteCtrlList != other.remoteCtrlList
			|| cardList != other.cardList || userOperateType != other.userOperateType
			|| keypadPwdInvalid != other.keypadPwdInvalid
			|| singleKeypad != other.singleKeypad || userNo != other.userNo
			|| nickName != other.nickName || supportModifyKeypadPwd != other.supportModifyKeypadPwd
			|| supportModifyPermission != other.supportModifyPermission
			|| supportModifyDuressPwd != other.supportModifyDuressPwd
			|| duressPwdInvalid != other.duressPwdInvalid || enabled != other.enabled
			|| supportEnableUser != other.supportEnableUser
			|| temporaryLocalEnable != other.temporaryLocalEnable
			|| temporaryLocalBeginTime != other.temporaryLocalBeginTime
			|| temporaryLocalEndTime != other.temporaryLocalEndTime
			|| validPeriodStatus != other.validPeriodStatus
			|| remainingValidTime != other.remainingValidTime
			|| maxValidTimeSpan != other.maxValidTimeSpan)
		false
		else true
	
	/**
	 * Folds the same properties as equals into a base-31 polynomial, with each null adding 0 and
	 * Int overflow simply wrapping. Example: id 1 and username "a" give 1*31+97 = 128, then a null
	 * phone gives 128*31+0 = 3968.
	 */
	override fun hashCode(): Int
	{
		var result = id.hashCode()
		result = result * 31 + username.hashCode()
		result = result * 31 + (phone?.hashCode() ?: 0)
		result = result * 31 + (email?.hashCode() ?: 0)
		result = result * 31 + type.hashCode()
		result = result * 31 + (permissions?.hashCode() ?: 0)
		result = result * 31 + (subsysList?.hashCode() ?: 0)
		result = result * 31 + (remoteCtrlList?.hashCode() ?: 0)
		result = result * 31 + (cardList?.hashCode() ?: 0)
		// permissionSingleLine is always true
		result = result * 31 + true.hashCode()
		result = result * 31 + userOperateType.hashCode()
		result = result * 31 + keypadPwdInvalid.hashCode()
		result = result * 31 + singleKeypad.hashCode()
		result = result * 31 + (nickName?.hashCode() ?: 0)
		result = result * 31 + (userNo?.hashCode() ?: 0)
		result = result * 31 + supportModifyKeypadPwd.hashCode()
		result = result * 31 + supportModifyPermission.hashCode()
		result = result * 31 + supportModifyDuressPwd.hashCode()
		result = result * 31 + duressPwdInvalid.hashCode()
		result = result * 31 + (enabled?.hashCode() ?: 0)
		result = result * 31 + supportEnableUser.hashCode()
		result = result * 31 + temporaryLocalEnable.hashCode()
		result = result * 31 + (temporaryLocalBeginTime?.hashCode() ?: 0)
		result = result * 31 + (temporaryLocalEndTime?.hashCode() ?: 0)
		result = result * 31 + (validPeriodStatus?.hashCode() ?: 0)
		result = result * 31 + (remainingValidTime?.hashCode() ?: 0)
		result = result * 31 + (maxValidTimeSpan?.hashCode() ?: 0)
		return result
	}
	
	/**
	 * Builds the text in one StringBuilder, where null values print as null. A fixed
	 * permissionSingleLine=true entry is always written, matching the constant that hashCode mixes
	 * in.
	 */
	override fun toString(): String
	{
		return buildString {
			append("DisplayUserInfo(id=").append(id).append(", username=").append(username)
			append(", phone=").append(phone).append(", email=").append(email).append(", type=")
				.append(type).append(", permissions=").append(permissions)
				.append(", subsysList=").append(subsysList).append(", remoteCtrlList=")
				.append(remoteCtrlList).append(", cardList=").append(cardList)
				.append(", permissionSingleLine=true").append(", userOperateType=")
				.append(userOperateType).append(", keypadPwdInvalid=")
				.append(keypadPwdInvalid).append(", singleKeypad=").append(singleKeypad)
				.append(", nickName=").append(nickName).append(", userNo=").append(userNo)
				.append(", supportModifyKeypadPwd=").append(supportModifyKeypadPwd)
				.append(", supportModifyPermission=").append(supportModifyPermission)
				.append(", supportModifyDuressPwd=").append(supportModifyDuressPwd)
				.append(", duressPwdInvalid=").append(duressPwdInvalid)
				.append(", enabled=").append(enabled).append(", supportEnableUser=")
				.append(supportEnableUser)
				.append(", temporaryLocalEnable=").append(temporaryLocalEnable)
				.append(", temporaryLocalBeginTime=").append(temporaryLocalBeginTime)
				.append(", temporaryLocalEndTime=").append(temporaryLocalEndTime)
				.append(", validPeriodStatus=").append(validPeriodStatus)
				.append(", remainingValidTime=").append(remainingValidTime)
				.append(", maxValidTimeSpan=").append(maxValidTimeSpan).append(")")
		}
	}
}
