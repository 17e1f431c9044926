/*
 * Logging contract with one method per level, each taking a nullable tag and nullable content.
 */
package hik.common.os.deviceaccess.base.unionlib.utils

interface LogUtilDelegate {
    fun e(tag: String?, content: String?)
    fun d(tag: String?, content: String?)
    fun i(tag: String?, content: String?)
    fun w(tag: String?, content: String?)
    fun v(tag: String?, content: String?)
}
