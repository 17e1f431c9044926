/*
 * Holds one subsystem's arm state with its system and subsystem faults, and turns those faults
 * into display strings. getFaultText reads the two fault lists in turn, system faults first. Each
 * fault type resolves through its enum to a string resource, and faults tied to objects are
 * prefixed with the child device or zone name. Entries are deduplicated by their final text, so
 * each distinct line appears once in the result.
 */
package hik.common.os.axalarmmodule.http.resp

import android.content.Context
import hik.common.os.axalarmmodule.constant.SubSystemFaultEnum
import hik.common.os.axalarmmodule.constant.SystemFaultTypeEnum

class SubSystemArmStatusResp {

    fun getFaultText(context: Context): MutableList<String> {
        val faultText = mutableListOf<String>()
        // A null list is skipped, so with both lists null the result is empty; a fault whose type
        // lookup returns null adds nothing.
        systemFaults?.forEach { faultItem ->
            SystemFaultTypeEnum.getSystemFaultEnum(faultItem.faultType)?.let { systemFaultTypeEnum ->
                if (faultItem.faultObjectInfo.isNullOrEmpty()) {
                    if (!faultText.contains(context.getString(systemFaultTypeEnum.resId))) {
                        faultText.add(context.getString(systemFaultTypeEnum.resId))
                    }
                } else {
                    faultItem.faultObjectInfo?.forEach { faultObject ->
                        val stringBuilder = StringBuilder()
                        // Without a device name the line is just the fault text, so two unnamed
                        // objects with the same fault collapse to one line, while objects named A
                        // and B give "A: text" and "B: text".
                        if (!faultObject.childDevName.isNullOrEmpty()) {
                            stringBuilder.append(faultObject.childDevName).append(": ")
                        }
                        stringBuilder.append(context.getString(systemFaultTypeEnum.resId))
                        if (!faultText.contains(stringBuilder.toString()))
                            faultText.add(stringBuilder.toString())
                    }
                }
            }
        }
        // Subsystem faults follow the same steps, but the prefix is the zone name instead of a
        // child device name.
        subSystemFaults?.forEach { faultItem ->
            SubSystemFaultEnum.getSubSystemFaultEnum(faultItem.faultType)?.let { subSystemFaultEnum ->
                if (faultItem.faultObjectInfo.isNullOrEmpty()) {
                    if (!faultText.contains(context.getString(subSystemFaultEnum.resId))) {
                        faultText.add(context.getString(subSystemFaultEnum.resId))
                    }
                } else {
                    faultItem.faultObjectInfo?.forEach { faultObject ->
                        val stringBuilder = StringBuilder()
                        if (!faultObject.zoneName.isNullOrEmpty()) {
                            stringBuilder.append(faultObject.zoneName).append(": ")
                        }
                        stringBuilder.append(context.getString(subSystemFaultEnum.resId))
                        if (!faultText.contains(stringBuilder.toString()))
                            faultText.add(stringBuilder.toString())
                    }
                }
            }
        }

        return faultText
    }


    var name: String? = null
    var subSystemID: Int? = null
    var armStatus: String? = null
    var exitDelayTime: Int? = null
    var systemFaults: MutableList<SystemFaultResp.SystemFaultsDTO>? = null
    /**
     * Reuses the subsystem fault item shape from SystemFaultResp, so zone ID and zone name come
     * from its object info.
     */
    var subSystemFaults: MutableList<SystemFaultResp.SubSystemfaultsDTO.FaultListDTO>? = null


}
