/*
 * Binds site device filter models to rows and styles each row by its position. Row 0 is a header
 * with a back image, and row 1 shows a radio icon when selected. Later rows are styled by whether
 * the device has channels. Each bind attaches a DeviceItemClickListener with the bound position
 * and a DeviceBackClickListener on the left image. Both listeners read the callback set by
 * setOnItemClickListener. Row text comes from the model's getValue.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import axiom2.extdev.ui.ItemViewHolder2;

import hik.business.os.convergence.R;

import java.util.List;

public class MessageSiteDeviceFilterListAdapter
    extends RecyclerAdapter<BaseMassageFilterModel> {

  private OnItemClickListener mOnItemClickListener;

  public MessageSiteDeviceFilterListAdapter(final Context context) {
    super(context);
  }

  /**
   * Static accessor for the click listener classes. It returns null until a listener is set.
   */
  public static OnItemClickListener getOnItemClickListener(
      final MessageSiteDeviceFilterListAdapter adapter) {
    return adapter.mOnItemClickListener;
  }

  /**
   * An out-of-range position yields null, which fails the instanceof check below and leaves the
   * row unstyled.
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
    return new ItemViewHolder2(parent, R.layout.message_site_device_filter_select_item_layout);
  }

  public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  @Override
  public void onBindViewHolder(final BaseViewHolder<BaseMassageFilterModel> holder,
      final int position) {
    holder.itemView.setOnClickListener(new DeviceItemClickListener(this, position));

    if (holder instanceof ItemViewHolder2) {
      ItemViewHolder2 itemHolder = (ItemViewHolder2) holder;
      itemHolder.leftImageView
          .setOnClickListener(
              new DeviceBackClickListener(this));

      BaseMassageFilterModel siteFilterModel = get(position);

      if (siteFilterModel instanceof SiteDeviceFilterModel) {
        SiteDeviceFilterModel siteDeviceFilterModel = (SiteDeviceFilterModel) siteFilterModel;
        itemHolder.textView.setText(siteFilterModel.getValue());
        // Size, font, image visibility and text colour are reset on every bind, so a recycled
        // holder never keeps header styling or the selected colour from an earlier row.
        itemHolder.textView.setTextSize(16);
        itemHolder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        itemHolder.leftImageView.setVisibility(View.INVISIBLE);
        itemHolder.rightImageView.setVisibility(View.GONE);
        itemHolder.textView
            .setTextColor(getContext().getResources().getColor(R.color.filter_text_nor_color));

        if (position == 0) {
          //头
          itemHolder.textView.setTextSize(18);
          itemHolder.textView
              .setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
          itemHolder.leftImageView.setVisibility(View.VISIBLE);

        } else if (position == 1) {
          // Row 1 always uses the radio drawable and shows it only while the model is selected.
          itemHolder.rightImageView.setBackgroundResource(R.drawable.common_radio_selected);

          if (siteFilterModel.isSelect()) {
            itemHolder.rightImageView.setVisibility(View.VISIBLE);
          } else {
            itemHolder.rightImageView.setVisibility(View.GONE);
          }
        } else {
          // From index 2 on, a device without channels shows the radio icon when selected. A
          // device with channels signals selection only through the selected text colour, and its
          // image stays GONE.
          itemHolder.rightImageView.setVisibility(View.GONE);
          List<SiteDeviceChannelFilterModel> siteDeviceChannelFilterModels = siteDeviceFilterModel
              .getSiteDeviceChannelFilterModels();

          if (siteDeviceChannelFilterModels == null
              || siteDeviceChannelFilterModels.isEmpty()) {
            //展示单选框
            if (siteFilterModel.isSelect()) {
              itemHolder.rightImageView.setVisibility(View.VISIBLE);
              itemHolder.rightImageView.setBackgroundResource(R.drawable.common_radio_selected);
            } else {
              itemHolder.rightImageView.setVisibility(View.GONE);
            }
          } else {
            if (siteFilterModel.isSelect()) {
              //修改文字颜色
              itemHolder.textView.setTextColor(getContext().getResources().getColor(
                  R.color.filter_text_select_color));
            }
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
