/*
 * Gson type token for Map<String, JsonElement>, which keeps nested values unparsed.
 */
package hik.business.os.convergence.manager.arpanel

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

class JsonElementMapTypeToken : TypeToken<Map<String, JsonElement>>()
