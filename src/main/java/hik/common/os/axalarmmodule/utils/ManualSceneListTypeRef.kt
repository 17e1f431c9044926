/*
 * Keeps List<ManualSceneParamResp> element typing at runtime, so Jackson builds typed scene
 * objects.
 */
package hik.common.os.axalarmmodule.utils

import com.fasterxml.jackson.core.type.TypeReference

import hik.common.os.axalarmmodule.http.resp.ManualSceneParamResp

class ManualSceneListTypeRef : TypeReference<List<ManualSceneParamResp>>()
