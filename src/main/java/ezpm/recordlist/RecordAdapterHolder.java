/*
 * Holds one EasyAdapter reference, set once at construction and never reassigned.
 */
package ezpm.recordlist;

import com.lxj.easyadapter.EasyAdapter;

public final class RecordAdapterHolder {
    public final EasyAdapter adapter;

    public RecordAdapterHolder(EasyAdapter adapter) {
        this.adapter = adapter;
    }
}
