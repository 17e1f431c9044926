/*
 * Jackson TypeReference that deserializes a single ExtDeviceInfo object from JSON.
 */
package hik.common.os.axalarmmodule.utils

import com.fasterxml.jackson.core.type.TypeReference

import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

class ExtDeviceInfoTypeRef : TypeReference<ExtDeviceInfo>()
