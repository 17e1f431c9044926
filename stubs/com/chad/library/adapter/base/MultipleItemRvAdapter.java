// A small replacement for BaseRecyclerViewAdapterHelper's 2.x API (com.chad.library.adapter.base),
// written for this project from its callers: an adapter that asks getViewType for each item and
// hands its row to the BaseItemProvider registered for that type in registerItemProvider.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    public MultipleItemRvAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    protected abstract int getViewType(T item);

    public abstract void registerItemProvider();

    /** Registers the providers; subclasses call it once their own fields are set. */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(getItem(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(viewType);
        return provider != null ? provider.layout() : mLayoutResId;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(helper.getItemViewType());
        if (provider != null) {
            provider.convert(helper, item, helper.getAdapterPosition() - getHeaderLayoutCount());
        }
    }
}
