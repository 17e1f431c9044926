/*
 * Captures the nested map type so Gson can rebuild usage records.
 */
package hik.business.os.convergence.model.repository;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class ArcUsedRecordTypeToken extends
        TypeToken<Map<String, Map<String, Integer>>> {
}
