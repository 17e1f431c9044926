/*
 * Carries the generic type List<EventLogObj.SubSystemObj> at runtime, so Gson can deserialize a
 * JSON array into that list.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.google.gson.reflect.TypeToken
import hik.common.os.axalarmmodule.api.model.EventLogObj

public class AlarmModuleServiceImplEventLogSubSystemObjType : TypeToken<List<EventLogObj.SubSystemObj>>()
