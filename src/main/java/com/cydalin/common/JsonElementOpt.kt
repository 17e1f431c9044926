package com.cydalin.common

import com.google.gson.JsonElement

/*
 * Reads of one value of a parsed log event (ReportLogTask): a missing field, a JSON null, an
 * object or array, or a text that is no number gives the default.
 */

fun JsonElement?.optString(default: String?): String? {
    if (this == null || !isJsonPrimitive) return default
    return asString
}

fun JsonElement?.optInt(default: Int): Int {
    if (this == null || !isJsonPrimitive) return default
    return try {
        asInt
    } catch (e: NumberFormatException) {
        default
    }
}

fun JsonElement?.optLong(default: Long): Long {
    if (this == null || !isJsonPrimitive) return default
    return try {
        asLong
    } catch (e: NumberFormatException) {
        default
    }
}
