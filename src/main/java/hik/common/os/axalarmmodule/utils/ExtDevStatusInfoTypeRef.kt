/*
 * Gives Jackson the ExtDevStatusInfo target type for deserializing status JSON.
 */
package hik.common.os.axalarmmodule.utils

import com.fasterxml.jackson.core.type.TypeReference

import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo

class ExtDevStatusInfoTypeRef : TypeReference<ExtDevStatusInfo>()
