/*
 * Reads the optional system property kotlinx.serialization.json.pool.size into poolSize once, when
 * the class loads. The read is wrapped in a Kotlin Result so that any failure falls back to the
 * default.
 */
package ezpm.serial2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public abstract class BufferPoolConfig {
    public static final int poolSize;

    static {
        Object obj;
        try {
            Result.Companion companion = Result.Companion;

            String value = System.getProperty("kotlinx.serialization.json.pool.size");

            // A present but non-integer value parses to null. A parsed value is used unchecked, so
            // "0" or "-3" becomes the size.
            obj = Result.constructor_impl(value != null ? StringsKt.toIntOrNull(value) : null);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            obj = Result.constructor_impl(ResultKt.createFailure(th));
        }

        // A missing, unparsable or unreadable property falls back to the default size
        Integer orNull = Result.isFailure_impl(obj) ? null : (Integer) obj;
        poolSize = orNull != null ? orNull.intValue() : 2097152;
    }
}
