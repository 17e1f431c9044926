/*
 * Offers static entry points that take a device id and subsystem data, and all of them read the
 * shared pendingSubsystems list. Each method only asks that list's iterator whether it has an
 * element. On an empty list it returns with no effect. Otherwise it throws whatever
 * ReflectionHelpers.throwClassCast returns for that iterator. None of the parameters change any
 * stored state.
 */
package ezpm.cache3

import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo
import ezpm.text.format.ReflectionHelpers

// Every method below throws as soon as any entry is registered in the list.
object SubsysRegistry {
    @JvmField
    val pendingSubsystems: ArrayList<SubsysInfo> = ArrayList()

    /**
     * deviceId and list are not read, so the outcome depends only on whether pendingSubsystems is
     * empty.
     */
    @JvmStatic
    fun syncSubsystems(deviceId: String, list: ArrayList<SubsysInfo>) {
        val it = pendingSubsystems.iterator()
        if (it.hasNext()) {
            throw ReflectionHelpers.throwClassCast(it)
        }
    }

    @JvmStatic
    fun removeSubsystems(deviceId: String) {
        val it = pendingSubsystems.iterator()
        if (it.hasNext()) {
            throw ReflectionHelpers.throwClassCast(it)
        }
    }

    @JvmStatic
    fun clearSubsystems() {
        val it = pendingSubsystems.iterator()
        if (it.hasNext()) {
            throw ReflectionHelpers.throwClassCast(it)
        }
    }

    @JvmStatic
    fun reloadSubsystems(deviceId: String) {
        val it = pendingSubsystems.iterator()
        if (it.hasNext()) {
            throw ReflectionHelpers.throwClassCast(it)
        }
    }

    @JvmStatic
    fun updateSubsystems(deviceId: String, list: ArrayList<SubsysInfo>) {
        val it = pendingSubsystems.iterator()
        if (it.hasNext()) {
            throw ReflectionHelpers.throwClassCast(it)
        }
    }

    @JvmStatic
    fun updateSubsysStatus(
        deviceId: String,
        subsysId: Int,
        status: SubStatusEnum? = null,
        alarm: Boolean? = null
    ): Unit {
        val subsysList: ArrayList<SubsysInfo> = ArrayList()
        subsysList.add(SubsysInfo(subsysId, status, null, alarm))
        val iterator = pendingSubsystems.iterator()
        if (iterator.hasNext()) {
            throw ReflectionHelpers.throwClassCast(iterator)
        }
    }

    /**
     * name and enabled go into the third and fourth SubsysInfo arguments. As in
     * updateSubsysStatus, the result depends only on pendingSubsystems.
     */
    @JvmStatic
    fun addSubsystem(
        deviceId: String,
        subsysId: Int,
        status: SubStatusEnum? = null,
        name: String? = null,
        enabled: Boolean? = null
    ): Unit {
        val subsysList: ArrayList<SubsysInfo> = ArrayList()
        subsysList.add(SubsysInfo(subsysId, status, name, enabled))
        val iterator = pendingSubsystems.iterator()
        if (iterator.hasNext()) {
            throw ReflectionHelpers.throwClassCast(iterator)
        }
    }
}
