/*
 * Gives Gson the full Map<String, Any> type for deserializing JSON objects.
 */
package app.device.dispatch

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, Any>>()
