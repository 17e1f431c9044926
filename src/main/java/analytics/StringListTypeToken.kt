/*
 * Keeps the full ArrayList<String> type for Gson, which erasure would otherwise lose.
 */
package analytics

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<ArrayList<String>>()
