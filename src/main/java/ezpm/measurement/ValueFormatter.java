package ezpm.measurement;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/// converts Int, Long, Double, Boolean, List<Int | Long | Double | Boolean | String | List<*> | Map<String, *>>, Map<String, Int | Long | Double | Boolean | String | List<*> | Map<String, *>> to strings
public abstract class ValueFormatter {

    public abstract void applyTo(final ValueFormatter formatter);

    /// formats a value according to these rules
    /// - null, empty, zero-valued and false-valued objects become empty strings
    /// - nesting deeper than 10 levels gives an error string
    /// - lists are joined with ", " and bracketed below the top level
    /// - maps are sorted by key, skip entries with empty values and are braced below the top level
    /// - other objects use their toString

    public static String format(final int depth, Object value) {
        // Depth 11 stops the recursion, so a list that contains itself gives this message after 11
        // levels instead of overflowing the stack.
        if (depth > 10) return "ERROR: Recursive toString calls";

        if (value == null) return "";

        if (value instanceof String) {
            if (TextUtils.isEmpty((String) value)) {
                return "";
            } else {
                return value.toString();
            }
        }

        if (value instanceof Integer) {
            if ((Integer) value == 0) {
                return "";
            } else {
                return value.toString();
            }
        }

        if (value instanceof Long) {
            if ((Long) value == 0) {
                return "";
            } else {
                return value.toString();
            }
        }

        if (value instanceof Double) {
            // The comparison unboxes, so -0.0 also equals 0.0 and becomes empty, while NaN is not
            // equal and prints as "NaN".
            if ((Double) value == 0.0d) {
                return "";
            } else {
                return value.toString();
            }
        }

        if (value instanceof Boolean) {
            if (!(Boolean) value) {
                return "";
            } else {
                return value.toString();
            }
        }

        if (value instanceof List) {
            final StringBuilder builder = new StringBuilder();

            // Only nested lists get brackets: stringify of a list holding 1 and 2 gives "1, 2",
            // and the same list inside a list gives "[1, 2]".
            if (depth > 0) builder.append("[");

            final List<?> list = (List<?>)value;
            // The start length is recorded so that no separator is written before any text; an
            // entry that formats to empty after that still adds one.
            final int length = builder.length();

            for (final Object entry : list) {
                if (builder.length() > length) builder.append(", ");

                builder.append(format(depth + 1, entry));
            }

            if (depth > 0) builder.append("]");

            return builder.toString();
        }

        if (value instanceof Map) {
            final StringBuilder builder = new StringBuilder();
            boolean needComma = false;
            int length = 0;

            // Copying into a TreeMap sorts by natural key order, so keys must be mutually
            // Comparable and non-null, or the copy throws.
            final Map<?, ?> map = new TreeMap<>((Map<?, ?>)value);

            for (final Map.Entry<?, ?> item : map.entrySet()) {
                final String string = format(depth + 1, item.getValue());

                if (!TextUtils.isEmpty(string)) {
                    // The brace is opened only on the first non-empty value, so a map whose values
                    // all format empty gives "" rather than "{}".
                    if (depth > 0 && !needComma) {
                        builder.append("{");

                        needComma = true;
                        // Moving the start past the brace keeps a separator from following "{"
                        // directly.
                        length = builder.length();
                    }

                    if (builder.length() > length) builder.append(", ");

                    // Keys that are not Strings throw ClassCastException here.
                    builder.append((String) item.getKey());
                    builder.append('=');
                    builder.append(string);
                }
            }

            // needComma is set only below the top level, so it also records whether a closing
            // brace is owed; at depth 1, b=1, a=0, c="x" gives "{b=1, c=x}".
            if (needComma) builder.append("}");

            return builder.toString();
        }

        return value.toString();
    }

    /// formats a generic value into a string following the formatting rules above

    public static String stringify(@Nullable final Object data) {
        return format(0, data);
    }

    /// formats a map at depth 1, so its entries are wrapped in braces

    public static String stringifyMap(@Nullable final Map<?, ?> data) {
        return format(1, data);
    }
}
