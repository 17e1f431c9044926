/*
 * Declares a singleton object in this package that currently holds no members.
 */
package hik.common.os.deviceaccess.search.ax

object AlarmBoxDeviceAccessBizHelper {
}
