/*
 * Holds the toolbar's item list and binds each ToolbarItem to a ToolItemView holder inside the
 * RecyclerView. Toolbar owns one adapter, sets its width and text style in px and sp, and forwards
 * state changes here by item id. Each lookup scans mData in order and acts on the first item whose
 * id matches, so with duplicate ids the later ones are never reached. Style setters only store
 * values, which take effect the next time a row is bound, for example after refreshToolbar.
 */
package hik.common.os.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具项适配器
 */
class ToolItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final Context mContext;
  /**
   * The adapter's own list, filled by setData; it holds the same ToolbarItem objects the caller
   * passed, so the state setters below change those objects.
   */
  private final List<ToolbarItem> mData = new ArrayList<>();
  /**
   * Already in pixels; used as both sides of the square image and as the text width.
   */
  private int mItemWidth;
  private OnToolbarItemClickListener mListener;
  private boolean mTextVisible = false;
  private ColorStateList mTextColor = null;
  /**
   * The text size used in onBindViewHolder when text is visible; Toolbar sets it to 12 right after
   * construction.
   */
  private int mTextSize = -1;

  public ToolItemAdapter(Context context) {
    this.mContext = context;
  }

  /**
   * 将透明度因子与颜色值合成新的颜色
   *
   * @param alpha 透明度因子
   * @param rgb   颜色值
   * @return 合成后的颜色
   */
  public int getColorWithAlpha(float alpha, int rgb) {
    // The factor is clamped to 0..255 after scaling; for example 0.2 gives (int) 51.0 = 51, so
    // 0xFF000000 becomes 0x33000000.
    int alphaInt = Math.min(255, Math.max(0, (int) (alpha * 255)));

    // The mask clears the original alpha byte, so adding the shifted alpha cannot carry into the
    // colour bits.
    return (alphaInt << 24) + (rgb & 0x00ffffff);
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  /**
   * 获取工具项在列表中的位置
   *
   * @param id 工具项Id
   * @return 在列表中的位置，没有则返回-1
   */
  public int getItemPos(int id) {
    // Returns the index of the first match; -1 has the same value as RecyclerView.NO_POSITION,
    // which Toolbar compares against.
    for (int i = 0; i < mData.size(); i++) {
      ToolbarItem tool = mData.get(i);
      if (tool.getId() == id) {
        return i;
      }
    }

    return -1;
  }

  /**
   * 工具项是否启用
   *
   * @param id 工具项Id
   * @return 工具项是否启用，true 启用/false 禁用
   */
  public boolean isItemEnabled(int id) {
    // An unknown id reports false, the same as a disabled item.
    for (ToolbarItem tool : mData) {
      if (tool.getId() == id) {
        return tool.isEnabled();
      }
    }

    return false;
  }

  /**
   * 工具项是否被选中
   *
   * @param id 工具项Id
   * @return 工具项是否被选中，true 选中/false 未选中
   */
  public boolean isItemSelected(int id) {
    for (ToolbarItem tool : mData) {
      if (tool.getId() == id) {
        return tool.isSelected();
      }
    }

    return false;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ToolbarItem tool = mData.get(position);
    ToolItemViewHolder itemHolder = (ToolItemViewHolder) holder;
    // The listener is set again on each bind, so a recycled view always reports the item now at
    // its position; the field is read at click time, so a listener set later still applies.
    itemHolder.itemView.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onItemClick(tool);
      }
    });

    itemHolder.itemView.setEnabled(tool.isEnabled());
    itemHolder.itemView.setSelected(tool.isSelected());

    // Layout params are changed in place, without a new object, making the image a square of
    // mItemWidth px and the text exactly as wide, so long names are cut off with an ellipsis.
    LinearLayout.LayoutParams imgParams =
        (LinearLayout.LayoutParams) itemHolder.mImageView.getLayoutParams();
    imgParams.height = mItemWidth;
    imgParams.width = mItemWidth;

    LinearLayout.LayoutParams textParams =
        (LinearLayout.LayoutParams) itemHolder.mTextView.getLayoutParams();
    textParams.width = mItemWidth;

    itemHolder.mImageView.setEnabled(tool.isEnabled());
    itemHolder.mImageView.setImageDrawable(tool.getImageDrawable());
    itemHolder.mTextView.setEnabled(tool.isEnabled());

    // Text colour and size are applied only while visible; hidden text is GONE, so it takes no
    // space under the image.
    if (mTextVisible) {
      itemHolder.mTextView.setVisibility(View.VISIBLE);
      itemHolder.mTextView.setText(tool.getTextString());
      itemHolder.mTextView.setTextColor(mTextColor);
      itemHolder.mTextView.setTextSize(mTextSize);
    } else {
      itemHolder.mTextView.setVisibility(View.GONE);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ToolItemView itemView = new ToolItemView(mContext);

    return new ToolItemViewHolder(itemView);
  }

  /**
   * 重置Adapter状态
   */
  public void resetState() {
    // Clears selection and enables every item, then rebinds all rows.
    for (ToolbarItem tool : mData) {
      tool.setSelected(false);
      tool.setEnabled(true);
    }

    notifyDataSetChanged();
  }

  /**
   * 设置Adapter数据
   *
   * @param data Adapter数据
   */
  public void setData(List<ToolbarItem> data) {
    // A null list leaves the adapter empty instead of throwing.
    mData.clear();
    if (data != null) {
      mData.addAll(data);
    }

    notifyDataSetChanged();
  }

  /**
   * 设置工具项的启用状态
   *
   * @param id      工具项Id
   * @param enabled 是否启用，true 启用/false 禁用
   */
  public void setItemEnabled(int id, boolean enabled) {
    for (int i = 0; i < mData.size(); i++) {
      ToolbarItem tool = mData.get(i);
      if (tool.getId() == id) {
        // Only a real change triggers notifyItemChanged; an unknown id does nothing.
        if (tool.isEnabled() != enabled) {
          tool.setEnabled(enabled);
          notifyItemChanged(i);
        }
        return;
      }
    }
  }

  /**
   * 设置工具项的图片
   *
   * @param id       工具项Id
   * @param drawable drawable对象
   */
  public void setItemImgDrawable(int id, Drawable drawable) {
    for (int i = 0; i < mData.size(); i++) {
      ToolbarItem tool = mData.get(i);
      if (tool.getId() == id) {
        // Unlike the enabled and selected setters, this always rebinds the row, even when the
        // drawable is the same.
        tool.setImageDrawable(drawable);
        notifyItemChanged(i);
        return;
      }
    }
  }

  /**
   * 设置工具项的选择状态
   *
   * @param id       工具项Id
   * @param selected 是否选择，true 选择/false 不选择
   */
  public void setItemSelected(int id, boolean selected) {
    for (int i = 0; i < mData.size(); i++) {
      ToolbarItem tool = mData.get(i);
      if (tool.getId() == id) {
        if (tool.isSelected() != selected) {
          tool.setSelected(selected);

          notifyItemChanged(i);
        }
        return;
      }
    }
  }

  /**
   * 设置工具项文字的样式
   *
   * @param textColor 颜色
   * @param textSize  大小
   */
  public void setItemTextStyle(@ColorInt int textColor, int textSize) {
    // The first entry matches disabled views, the second enabled ones, so a disabled item's text
    // is drawn at 20% opacity of the same colour.
    int[][] states =
        new int[][] { new int[] { -android.R.attr.state_enabled }, new int[] { android.R.attr.state_enabled } };

    int[] colors = new int[] { getColorWithAlpha(0.2F, textColor), textColor };
    mTextColor = new ColorStateList(states, colors);
    mTextSize = textSize;
  }

  /**
   * 设置工具项文字是否可见
   *
   * @param visible 是否可见，true 可见/false 不可见
   */
  public void setItemTextVisible(boolean visible) {
    mTextVisible = visible;
  }

  /**
   * 设置工具项的宽度
   *
   * @param width 宽度
   */
  public void setItemWidth(int width) {
    mItemWidth = width;
  }

  /**
   * 设置工具项点击监听
   *
   * @param listener 监听回调
   */
  public void setOnItemClickListener(OnToolbarItemClickListener listener) {
    this.mListener = listener;
  }

  /**
   * 工具项视图
   */
  public static class ToolItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView mImageView;
    public TextView mTextView;

    /**
     * Keeps direct references to the child views so binding needs no view lookups.
     */
    public ToolItemViewHolder(@NonNull ToolItemView view) {
      super(view);

      mImageView = view.getItemImageView();
      mTextView = view.getItemTextView();
    }
  }
}
