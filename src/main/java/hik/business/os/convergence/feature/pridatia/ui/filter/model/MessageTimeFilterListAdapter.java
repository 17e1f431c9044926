/*
 * Binds time filter models to SelectItemViewHolder rows and routes row clicks through
 * TimeItemClickListener to a callback that receives only the clicked position. Unlike the site
 * adapters, there is no header or back action.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import axiom2.extdev.ui.SelectItemViewHolder;

import hik.business.os.convergence.R;

public class MessageTimeFilterListAdapter
    extends RecyclerAdapter<BaseMassageFilterModel> {

  private OnItemClickListener mOnItemClickListener;

  public MessageTimeFilterListAdapter(final Context context) {
    super(context);
  }

  /**
   * Static accessor used by TimeItemClickListener. It returns null until setOnItemClickListener is
   * called, and clicks made before then are dropped.
   */
  public static OnItemClickListener getOnItemClickListener(
      final MessageTimeFilterListAdapter adapter) {
    return adapter.mOnItemClickListener;
  }

  /**
   * Bounds-checked lookup that returns null for a position outside the data list.
   */
  public BaseMassageFilterModel get(final int position) {
    if (position >= 0 && position < mData.size()) {
      return mData.get(position);
    }
    return null;
  }

  @Override
  public BaseViewHolder<BaseMassageFilterModel> onCreateBaseViewHolder(
      final ViewGroup parent, final int viewType) {
    return new SelectItemViewHolder(parent, R.layout.message_time_filter_select_item_layout);
  }

  public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  @Override
  public void onBindViewHolder(final BaseViewHolder<BaseMassageFilterModel> holder, int position) {
    // A new listener is built on every bind, so its captured position matches the position this
    // holder is being bound to.
    holder.itemView.setOnClickListener(new TimeItemClickListener(this, position));
    super.onBindViewHolder(holder, position);
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }
}
