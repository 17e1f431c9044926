/*
 * Carries the List<SubSystemStatus> type for Gson to deserialize JSON arrays.
 */
package ezpm.status

import com.google.gson.reflect.TypeToken

import hik.business.os.convergence.feature.alarmhost.statussync.otapmodel.SubSystemStatus

internal class SubSystemStatusListToken : TypeToken<List<SubSystemStatus>>()
