/*
 * Subclasses Jackson's TypeReference so that the full List<AutomationSceneParamResp> element type
 * survives erasure during deserialization.
 */
package hik.common.os.axalarmmodule.utils

import com.fasterxml.jackson.core.type.TypeReference

import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp

class AutomationSceneListTypeRef : TypeReference<List<AutomationSceneParamResp>>()
