/*
 * Gives Jackson the DeviceDescriptionResp target type for reading cached description JSON.
 */
package hik.common.os.axalarmmodule.utils

import com.fasterxml.jackson.core.type.TypeReference

import hik.common.os.axalarmmodule.http.DeviceDescriptionResp

class DeviceDescriptionTypeRef : TypeReference<DeviceDescriptionResp>()
