/*
 * Jackson TypeReference that deserializes cached JSON into a ZoneInfo.
 */
package hik.common.os.axalarmmodule.utils

import com.fasterxml.jackson.core.type.TypeReference

import hik.common.os.axalarmmodule.cache.memory.ZoneInfo

class ZoneInfoTypeRef : TypeReference<ZoneInfo>()
