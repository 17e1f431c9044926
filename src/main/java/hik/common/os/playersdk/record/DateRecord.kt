/*
 * Pairs a queried month and a day with cloud and local integer values.
 */
package hik.common.os.playersdk.record

import java.util.Calendar

data class DateRecord(val queryMonth: Calendar, var day: Int, var cloud: Int, var local: Int)
