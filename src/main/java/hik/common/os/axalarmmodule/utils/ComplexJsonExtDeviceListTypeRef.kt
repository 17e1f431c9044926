/*
 * Keeps Jackson's element type List<ExtDeviceInfo> at runtime, so a JSON array deserializes into
 * typed objects.
 */
package hik.common.os.axalarmmodule.utils

import com.fasterxml.jackson.core.type.TypeReference

import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

class ComplexJsonExtDeviceListTypeRef : TypeReference<List<ExtDeviceInfo>>()
