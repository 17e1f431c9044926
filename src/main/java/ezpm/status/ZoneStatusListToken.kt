/*
 * Carries the List<ZoneStatus> type for Gson to deserialize JSON arrays.
 */
package ezpm.status

import com.google.gson.reflect.TypeToken

import hik.business.os.convergence.feature.alarmhost.statussync.otapmodel.ZoneStatus

class ZoneStatusListToken : TypeToken<List<ZoneStatus>>()
