/*
 * Holds optional reminder count and delay-in-days settings; either may be null.
 */
package hik.common.os.appupdate

data class AppUpdateOptions(val remindCounts: Int?, val remindDelayDays: Int?)
