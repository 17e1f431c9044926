/*
 * MultiItemBase subclass that only keeps the MultipleItemRvAdapter given at construction.
 */
package ezpm.recycler;

import com.chad.library.adapter.base.MultipleItemRvAdapter;

import ezpm.multitype.MultiItemBase;

public final class MultiItemDelegate extends MultiItemBase {
    public final MultipleItemRvAdapter adapter;

    public MultiItemDelegate(MultipleItemRvAdapter adapter) {
        this.adapter = adapter;
    }
}
