/*
 * Carries the Map<String, *> type so that Gson can decode JSON into maps.
 */
package ezpm.databinding

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, *>>()
