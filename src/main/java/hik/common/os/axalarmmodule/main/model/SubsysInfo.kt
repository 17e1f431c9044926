/*
 * Holds one subsystem's state with change detection, merging and Parcel transport. compare reports
 * whether the shown fields differ, and update merges only the non-null fields of another instance,
 * deep-copying linkage beans. The Parcel constructor must read fields in the order writeToParcel
 * writes them. Top-level helpers copy linkage beans, turn child-device beans into triples for
 * value comparison, and write zone info behind a presence flag that readLinkageZoneInfo reads
 * back.
 */
package hik.common.os.axalarmmodule.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO.LinkageChildDevInfoBean
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO.LinkageZoneInfoBean
import kotlin.Triple

/**
 * 防区使能
 */
internal fun SingleSubsystemBasicDTO.LinkageZoneInfoBean.copyBean(): SingleSubsystemBasicDTO.LinkageZoneInfoBean =
    SingleSubsystemBasicDTO.LinkageZoneInfoBean().also {
        // Lists are copied so later changes to the source bean do not reach the copy.
        it.linkageZones = linkageZones?.toMutableList()
        it.supportLinkageZones = supportLinkageZones?.toMutableList()
    }

/**
 * 将list转为tripe list
 */
internal fun List<SingleSubsystemBasicDTO.LinkageChildDevInfoBean>?.toCompareList(): List<Triple<String?, List<String>?, List<String>?>>? =
    this?.map { Triple(it.moduleType, it.linkageChildDevIDs, it.supportLinkageChildDevIDs) }

/**
 * A leading 0 or 1 flag marks absence or presence; readLinkageZoneInfo relies on this layout.
 */
internal fun Parcel.writeLinkageZoneInfo(linkageZoneInfo: SingleSubsystemBasicDTO.LinkageZoneInfoBean?) {
    if (linkageZoneInfo == null) {
        writeInt(0)
    } else {
        writeInt(1);
        // A null list writes a null array, which createIntArray reads back as null.
        writeIntArray(linkageZoneInfo.linkageZones?.toIntArray())
        writeIntArray(linkageZoneInfo.supportLinkageZones?.toIntArray())
    }
}

/**
 * 子设备防区通道使能
 */
internal fun SingleSubsystemBasicDTO.LinkageChildDevInfoBean.copyBean(): SingleSubsystemBasicDTO.LinkageChildDevInfoBean =
    SingleSubsystemBasicDTO.LinkageChildDevInfoBean().also {
        // moduleType is a String, so sharing the reference is enough.
        it.moduleType = moduleType
        it.linkageChildDevIDs = linkageChildDevIDs?.toMutableList()
        it.supportLinkageChildDevIDs = supportLinkageChildDevIDs?.toMutableList()
    }

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class SubsysInfo(
  var id: Int,
  var status: SubStatusEnum?,
  var name: String?,
  var alarm: Boolean? = null,
  var picture: String? = null,
  var checkMode: Boolean = false,
  var isChecked: Boolean = false,
  var dbId: Int? = null,
  var deviceId: String? = null,
  var deviceCount: Int? = null,
  var hasFault: Boolean = false,

  var enabled: Boolean? = null,

  var linkageZoneInfo: LinkageZoneInfoBean? = null,
  var linkageChildDevInfo: MutableList<LinkageChildDevInfoBean>? = null,
  var lateWarningEnable: Boolean? = null,
  var lateWarning: String? = null
) : Parcelable {

  // Returns true when any of the compared fields differ
  fun compare(sysInfo: SubsysInfo): Boolean {
    // checkMode, isChecked, dbId, deviceId, deviceCount, hasFault, enabled and the late-warning
    // fields never affect the result; lists compare by content and order.
    return `id`!= sysInfo.id || status!= sysInfo.status || name!= sysInfo.name
        || alarm!= sysInfo.alarm || picture!= sysInfo.picture
        || linkageZoneInfo?.linkageZones!= sysInfo.linkageZoneInfo?.linkageZones
        || linkageZoneInfo?.supportLinkageZones!= sysInfo.linkageZoneInfo?.supportLinkageZones
        || linkageChildDevInfo.toCompareList() != sysInfo.linkageChildDevInfo.toCompareList()
  }

  /**
   * id is always overwritten; other fields change only when the incoming value is non-null, so a
   * null can never clear one. checkMode, isChecked, dbId, deviceId, hasFault and enabled are left
   * as they are.
   */
  fun update(sysInfo: SubsysInfo){
    id = sysInfo.id
    sysInfo.status?.let { status = it }
    sysInfo.name?.let { name = it }
    sysInfo.deviceCount?.let { deviceCount = it }
    sysInfo.picture?.let { picture = it }
    sysInfo.alarm?.let { alarm = it }
    sysInfo.linkageZoneInfo?.let { linkageZoneInfo = it.copyBean() }
    sysInfo.linkageChildDevInfo?.let { linkageChildDevInfo = it.map { bean -> bean.copyBean() }.toMutableList() }
    sysInfo.lateWarningEnable?.let { lateWarningEnable = it }
    sysInfo.lateWarning?.let { lateWarning = it }
  }

  /**
   * Reading order matches writeToParcel field for field; a missing checkMode, isChecked or
   * hasFault becomes false.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readStatus(),
    parcel.readString(),
    parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
    parcel.readString(),
    parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false,
    parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false,
    parcel.readValue(Int::class.java.classLoader) as? Int,
    parcel.readString(),
    parcel.readValue(Int::class.java.classLoader) as? Int,
    parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false,
    parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
    parcel.readLinkageZoneInfo(),
    parcel.createTypedArrayList(LinkageChildDevInfoBean.CREATOR),
    parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
    parcel.readString()
  ) {
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    // Status travels as its enum ordinal, -1 for null, so reordering SubStatusEnum changes the
    // meaning of parcelled values.
    if (status != null) {
      dest.writeInt(status!!.ordinal)
    } else {
      dest.writeInt(-1)
    }
    dest.writeString(name)
    dest.writeValue(alarm)
    dest.writeString(picture)
    dest.writeValue(checkMode)
    dest.writeValue(isChecked)
    dest.writeValue(dbId)
    dest.writeString(deviceId)
    dest.writeValue(deviceCount)
    dest.writeValue(hasFault)
    dest.writeValue(enabled)

    dest.writeLinkageZoneInfo(linkageZoneInfo)
    // A null list is written as null and comes back as null from createTypedArrayList.
    dest.writeTypedList(linkageChildDevInfo)
    dest.writeValue(lateWarningEnable)
    dest.writeString(lateWarning)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SubsysInfo> {

    /**
     * A non-negative int is used as an index into values(); -1 maps back to null.
     */
    private fun Parcel.readStatus(): SubStatusEnum? {
      val statusInt = readInt()
      return if (statusInt >= 0) {
        SubStatusEnum.values()[statusInt]
      } else {
        null
      }
    }

    private fun Parcel.readLinkageZoneInfo(): LinkageZoneInfoBean? {
      // Flag 1 means two arrays follow, in the order writeLinkageZoneInfo wrote them.
      return if (readInt() == 1) {
        LinkageZoneInfoBean().apply {
          linkageZones = createIntArray()?.toMutableList()
          supportLinkageZones = createIntArray()?.toMutableList()
        }
      }else{
        null
      }
    }

    override fun createFromParcel(parcel: Parcel): SubsysInfo {
      return SubsysInfo(parcel)
    }

    override fun newArray(size: Int): Array<SubsysInfo?> {
      return arrayOfNulls(size)
    }
  }

}
