/*
 * Binds filter models to selectable rows. Row 0 is styled as a header with a back image, and later
 * rows show a check image when their model is selected. Each bind attaches a
 * ChannelItemClickListener to the row and a ChannelBackClickListener to the left image. Both
 * listeners fetch the callback through the static getOnItemClickListener, so
 * setOnItemClickListener must be called before clicks reach the caller.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import axiom2.extdev.ui.SelectableViewHolder;

import hik.business.os.convergence.R;

public class MessageSiteDeviceChannelFilterListAdapter
    extends RecyclerAdapter<BaseMassageFilterModel> {

  private OnItemClickListener mOnItemClickListener;

  public MessageSiteDeviceChannelFilterListAdapter(final Context context) {
    super(context);
  }

  /**
   * Static accessor used by the click listener classes. It returns null until
   * setOnItemClickListener is called.
   */
  public static OnItemClickListener getOnItemClickListener(
      final MessageSiteDeviceChannelFilterListAdapter adapter) {
    return adapter.mOnItemClickListener;
  }

  /**
   * Returns null instead of throwing for a position outside 0 to size minus one, so the instanceof
   * check in onBindViewHolder falls through.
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
    return new SelectableViewHolder(parent, R.layout.message_site_device_filter_select_item_layout);
  }

  public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  @Override
  public void onBindViewHolder(final BaseViewHolder<BaseMassageFilterModel> holder, int position) {
    holder.itemView.setOnClickListener(new ChannelItemClickListener(this, position));
    int itemPosition = position;

    if (holder instanceof SelectableViewHolder) {
      SelectableViewHolder itemHolder = (SelectableViewHolder) holder;
      itemHolder.leftImage
          .setOnClickListener(
              new ChannelBackClickListener(this));
      BaseMassageFilterModel model = get(itemPosition);

      if (model instanceof SiteDeviceChannelFilterModel) {
        SiteDeviceChannelFilterModel siteDeviceFilterModel = (SiteDeviceChannelFilterModel) model;
        itemHolder.text.setText(siteDeviceFilterModel.getSourceName());
        // Size, font and both images are reset to the plain row state first, because a recycled
        // holder may still carry the header styling from row 0.
        itemHolder.text.setTextSize(16);
        itemHolder.text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        itemHolder.leftImage.setVisibility(View.INVISIBLE);
        itemHolder.rightImage.setVisibility(View.GONE);

        // Row 0 is the header, with larger text, a medium font and the left image shown. Other
        // rows show the right image only when the model is selected, since it was set GONE above.
        if (itemPosition == 0) {
          // 头
          itemHolder.text.setTextSize(18);
          itemHolder.text.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
          itemHolder.leftImage.setVisibility(View.VISIBLE);

        } else {
          if (model.isSelect()) {
            itemHolder.rightImage.setVisibility(View.VISIBLE);
          }
        }
      }
    }

    super.onBindViewHolder(holder, position);
  }

  public interface OnItemClickListener {
    void onItemClick(int position);

    void onBackClick();

  }
}
