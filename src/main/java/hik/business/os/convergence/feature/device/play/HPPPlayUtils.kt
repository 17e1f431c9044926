/*
 * Helpers for the play screen: a lenient conversion of loosely typed values to Int, and the lists
 * of component classes placed in each area of the player.
 */
package hik.business.os.convergence.feature.device.play

import hik.business.os.convergence.feature.device.play.comp.HPPPreviewConfigComp
import hik.business.os.convergence.feature.device.play.comp.add.HPPAddComp
import hik.business.os.convergence.feature.device.play.comp.add.HPPRemoteConfigComp
import hik.business.os.convergence.feature.device.play.comp.custom.HPPMainStatusComp
import hik.business.os.convergence.feature.device.play.comp.ptz.HPPPTZComp

object HPPPlayUtils {
    //无法转换时返回-1
    fun changeToInt(type: Any?): Int {

        var value = -1
        if (type != null) {
            if (type is String) {
                value = try {
                    Integer.parseInt(type)
                } catch (e: Exception) {
                    -1
                }
            } else if (type is Int) {
                value = type
            } else if (type is Double) {
                value = type.toInt()
            } else if (type is Long) {
                value = type.toInt()
            }
        }

        return value
    }

    /**
     * Keys 0, 1 and 2 each map to a list of component classes, and key 2 is always empty. Off site
     * the lists are [HPPAddComp] and [HPPPTZComp]. On site, HPPMainStatusComp is appended to the
     * first list, and HPPPreviewConfigComp then HPPRemoteConfigComp to the second, keeping
     * insertion order.
     */
    fun getCustomComp(onSite: Boolean): Map<Int, List<Class<*>>> {
        val topList: MutableList<Class<*>> = ArrayList()
        topList.add(HPPAddComp::class.java)


        val bottomList: MutableList<Class<*>> = ArrayList()
        bottomList.add(HPPPTZComp::class.java)

        if (onSite) {
            topList.add(HPPMainStatusComp::class.java)
            bottomList.add(HPPPreviewConfigComp::class.java)
            bottomList.add(HPPRemoteConfigComp::class.java)
        }

        return mapOf(
            Pair(0, topList),
            Pair(1, bottomList),
            Pair(2, emptyList())
        )
    }
}
