/*
 * Pairs an initially empty HashMap, filled by whoever uses this holder, with the ValueSupplier
 * given at construction.
 */
package ezpm.cache5;

import android.content.Context;

import ezpm.callback6.ValueSupplier;

import java.util.HashMap;

public final class CacheHolder {

    public final HashMap cache = new HashMap<>();
    public final ValueSupplier holder;

    public CacheHolder(Context context, ValueSupplier holder) {
        this.holder = holder;
    }
}
