/*
 * Lets Gson read JSON objects as Map<String, Any?> with the generic type kept.
 */
package app.device

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, Any?>>()
