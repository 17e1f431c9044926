/*
 * Keeps List<ExtDeviceInfo> element typing through erasure for Jackson list deserialization.
 */
package hik.common.os.axalarmmodule.utils

import com.fasterxml.jackson.core.type.TypeReference

import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

class ExtDeviceInfoListTypeRef : TypeReference<List<ExtDeviceInfo>>()
