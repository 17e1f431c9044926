/*
 * Null-tolerant emptiness checks: a null collection counts as empty, so isEmpty(null) is true and
 * isNotEmpty(null) false.
 */
package hik.common.hi.framework.module.utils;

import java.util.Collection;

public class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
