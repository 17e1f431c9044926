/*
 * Groups raw fault strings read from a device into DeviceFaultCheckItem entries, one per device
 * name, each holding that device's fault texts in input order. The two functions differ only in
 * how a line is split into a name and a text. Both look up an existing group with firstOrNull and
 * append to it, or else start a new group. A line with no name gets a group of its own with a null
 * deviceName.
 */
package hik.common.os.axalarmmodule.common.utils

import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem

object DeviceFaultUtil {

    /**
     * 从设备上读取出的错误信息获  取错误的列表
     * */
    fun getFaultListFromInfoIsapi(list: MutableList<String>): MutableList<DeviceFaultCheckItem> {
        val resultList = ArrayList<DeviceFaultCheckItem>()
        list.forEach {
            var checkItemName: String? = null
            var infoBean = it
            val deviceFaultCheckItem = DeviceFaultCheckItem()
            // Branch order matters: a line containing both "AX PRO" and a colon takes the
            // fixed-name branch. The offsets 6 and 13 are the lengths of the two names, and the
            // last character is dropped as well.
            when {
                it.contains("AX PRO") -> {
                    checkItemName = "AX PRO"
                    deviceFaultCheckItem.deviceName = checkItemName
                    infoBean = it.substring(6, it.length - 1)
                }
                it.contains("AX Hybrid PRO") -> {
                    checkItemName = "AX Hybrid PRO"
                    deviceFaultCheckItem.deviceName = checkItemName
                    infoBean = it.substring(13, it.length - 1)
                }
                it.contains(":") -> {
                    checkItemName = it.substring(0, it.indexOf(":"))
                    deviceFaultCheckItem.deviceName = checkItemName
                    // Skips the colon and one more character, so "Zone1: open" gives the name
                    // "Zone1" (length 5) and the text from index 7, "open".
                    infoBean = it.substring(checkItemName.length + 2, it.length)
                }
            }
            val checkItem = resultList.firstOrNull() { ite ->
                ite.deviceName == checkItemName
            }
            // A null name also matches groups whose deviceName is null, so this check keeps
            // nameless lines from merging.
            if (checkItemName != null && checkItem != null) {
                checkItem.faultCheck?.add(infoBean)
            } else {
                deviceFaultCheckItem.faultCheck = mutableListOf(infoBean)
                resultList.add(deviceFaultCheckItem)
            }
        }
        return resultList
    }

    /**
     * 从设备上读取出的错误信息获  取错误的列表
     * */
    fun getFaultListFromInfoOtap(list: MutableList<String>): MutableList<DeviceFaultCheckItem> {
        val resultList = ArrayList<DeviceFaultCheckItem>()
        list.forEach {
            var checkItemName: String? = null
            var infoBean = it
            if (it.contains(":")) {
                checkItemName = it.substring(0, it.indexOf(":"))
                // Only the colon is skipped here, so "Zone1:open" gives "Zone1" and "open".
                infoBean = it.substring(it.indexOf(":") + 1, it.length)
            }
            val checkItem = resultList.firstOrNull() { ite ->
                ite.deviceName == checkItemName && checkItemName != null
            }
            if (checkItem != null) {
                checkItem.faultCheck?.add(infoBean)
            } else {
                val deviceFaultCheckItem = DeviceFaultCheckItem()
                deviceFaultCheckItem.deviceName = checkItemName
                deviceFaultCheckItem.faultCheck = mutableListOf(infoBean)
                resultList.add(deviceFaultCheckItem)
            }
        }
        return resultList
    }
}
