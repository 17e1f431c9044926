/*
 * Loads the hpp_country.json asset into a shared, mutable list of area beans in mapBeanList.
 * DeviceWizardSetUpHelper reads that list to turn a selected area ID into a region shorthand.
 * initAreas must run before any region setup.
 */
package hik.common.os.deviceaccess.base.activate

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import hik.common.os.confignetwork.base.ProguardFree
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Type

object HppCountryUtil {
    var mapBeanList: ArrayList<HppAreaBean>? = null
    fun initAreas(context: Context) {
        val buffer = StringBuilder()
        val reader: BufferedReader
        try {
            val inputStream = context.resources.assets.open("hpp_country.json")
            reader = BufferedReader(InputStreamReader(inputStream))
            reader.forEachLine { line ->
                buffer.append(line)
            }
            reader.close()
            inputStream.close()
        } catch (e: Exception) {
            // A read failure is only logged, and parsing then runs on whatever text was read,
            // possibly none.
            e.printStackTrace()
        }
        val listType: Type = object : TypeToken<ArrayList<HppAreaBean?>?>() {}.type
        // Gson returns null for empty input, so a failed read leaves mapBeanList null, not empty.
        @Suppress("UNCHECKED_CAST")
        mapBeanList = Gson().fromJson<Any>(buffer.toString(), listType) as? ArrayList<HppAreaBean>
    }

    /**
     * Gson fills these fields by name. hcAreaId is matched against the selected area ID, and
     * areaShorthand is sent as the region.
     */
    class HppAreaBean : ProguardFree {
        var areaId: Int = 0
        var hcAreaId: Int = 0
        var areaShorthand: String = ""
        var area: String = ""
        var areaImageName: String = ""
        var areaPhoneCode: String = ""
        var areaName: String = ""
    }

}
