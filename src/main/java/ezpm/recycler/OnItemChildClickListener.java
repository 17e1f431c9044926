/*
 * Redeclares the library's item-child click callback under this package, unchanged in signature.
 */
package ezpm.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener extends BaseQuickAdapter.OnItemChildClickListener {
    @Override
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
