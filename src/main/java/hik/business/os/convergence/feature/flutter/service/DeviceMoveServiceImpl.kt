/*
 * Lists every TIME_ZONE_INDEX constant for Flutter as key/value maps sorted by numeric value,
 * whatever the method name suggests. Each map holds s_czKey, the value as a decimal string, and
 * s_czValue, the constant's des text.
 */
package hik.business.os.convergence.feature.flutter.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import hik.business.os.convergence.feature.site.create.constant.TIME_ZONE_INDEX
import hik.business.os.convergence.pro_flutter.arouter.DeviceMoveService
import java.util.ArrayList
import java.util.Collections
import java.util.EnumSet

@Route(path = "/flutter/deviceMoveService")
class DeviceMoveServiceImpl : DeviceMoveService {
    override fun init(context: Context) {}

    override fun getMovableDevices(): List<Map<String,String>> {
        val data = EnumSet.allOf<TIME_ZONE_INDEX>(TIME_ZONE_INDEX::class.java)
        val timeZoneIndices = ArrayList<TIME_ZONE_INDEX>()
        timeZoneIndices.addAll(data)
        // EnumSet iterates in declaration order, so the list is sorted by value; for example,
        // constants declared with values 3, 1, 2 come out as 1, 2, 3.
        Collections.sort<TIME_ZONE_INDEX>(timeZoneIndices) { first, second -> first.value.compareTo(second.value) }

        val list = ArrayList<Map<String, String>>()
        for (timeZoneIndice in timeZoneIndices) {
            // linkedMapOf keeps s_czKey ahead of s_czValue when the map is iterated.
            val map = linkedMapOf<String, String>()
            map["s_czKey"] = timeZoneIndice.value.toString()
            map["s_czValue"] = timeZoneIndice.des
            list.add(map)
        }
        return list
    }
}
