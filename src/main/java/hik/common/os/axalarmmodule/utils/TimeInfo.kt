/*
 * Holds optional h and m values, both null until set.
 */
package hik.common.os.axalarmmodule.utils

class TimeInfo {
    var h: Int? = null

    var m: Int? = null
}
