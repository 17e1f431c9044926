package ezpm.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Redeclares the library's item click callback under this package with the same signature.
 */
public interface OnItemClickListener extends BaseQuickAdapter.OnItemClickListener {
    @Override
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
