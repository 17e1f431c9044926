package hik.common.os.toolbar;

import android.graphics.drawable.Drawable;

/**
 * 工具栏 item 数据
 */
public class ToolbarItem {
  /**
   * New items start enabled and unselected, and resetState returns them to this state.
   */
  private boolean mIsEnabled = true;
  private boolean mIsSelected = false;
  /**
   * Used for all adapter lookups. With no setter, the id is fixed after construction.
   */
  private int mId;
  private Drawable mImageDrawable;
  private String mTextString;

  /**
   * Text stays null and only matters when item text is shown.
   */
  public ToolbarItem(int id, Drawable imageDrawable) {
    mId = id;
    mImageDrawable = imageDrawable;
  }

  public ToolbarItem(int id, Drawable imageDrawable, String text) {
    mId = id;
    mImageDrawable = imageDrawable;
    mTextString = text;
  }

  /**
   * 获取工具项ID
   *
   * @return 工具项Id
   */
  public int getId() {
    return mId;
  }

  /**
   * 获取图片drawable对象
   *
   * @return 图片对象
   */
  public Drawable getImageDrawable() {
    return mImageDrawable;
  }

  /**
   * 获取工具项文本
   *
   * @return 文本
   */
  public String getTextString() {
    return mTextString;
  }

  /**
   * 工具项是否启用
   *
   * @return true 启用/false 禁用
   */
  public boolean isEnabled() {
    return mIsEnabled;
  }

  /**
   * 工具项是否被选中
   *
   * @return true 选中/false 未选中
   */
  public boolean isSelected() {
    return mIsSelected;
  }

  /**
   * 设置工具项的启用状态
   *
   * @param isEnabled true 启用/false 禁用
   */
  public void setEnabled(boolean isEnabled) {
    // Setters change only the data. The view updates when the adapter rebinds, which its own
    // setters trigger.
    mIsEnabled = isEnabled;
  }

  /**
   * 设置工具项的图片对象
   *
   * @param imageDrawable 图片
   */
  public void setImageDrawable(Drawable imageDrawable) {
    mImageDrawable = imageDrawable;
  }

  /**
   * 设置工具项的选择状态
   *
   * @param isSelected true 选中/false 未选中
   */
  public void setSelected(boolean isSelected) {
    mIsSelected = isSelected;
  }

  /**
   * 设置工具项的文本
   *
   * @param text 文本
   */
  public void setTextString(String text) {
    mTextString = text;
  }
}
