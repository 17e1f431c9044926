/*
 * Keeps the full ArrayList<FilterEvent> type for Gson, which erasure would otherwise lose.
 */
package analytics

import com.google.gson.reflect.TypeToken
import hik.business.os.convergence.component.flurry.filter.FilterEvent

class FilterEventListTypeToken : TypeToken<ArrayList<FilterEvent>>()
