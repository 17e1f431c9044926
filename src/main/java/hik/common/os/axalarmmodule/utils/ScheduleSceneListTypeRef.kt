/*
 * Jackson TypeReference preserving the List<ScheduleSceneParamResp> element type through erasure
 * during deserialization.
 */
package hik.common.os.axalarmmodule.utils

import com.fasterxml.jackson.core.type.TypeReference

import hik.common.os.axalarmmodule.http.resp.ScheduleSceneParamResp

class ScheduleSceneListTypeRef : TypeReference<List<ScheduleSceneParamResp>>()
