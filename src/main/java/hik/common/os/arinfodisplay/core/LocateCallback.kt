/*
 * Declares two key-based queries: whether a feature was found and whether it is on top.
 */
package hik.common.os.arinfodisplay.core

interface LocateCallback {
    fun found(key:String): Boolean
    fun isFeatureOnTop(key:String): Boolean
}
