package hik.common.os.toolbar;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

import java.util.List;

/**
 * 工具栏控制器接口定义
 *
 */
@SuppressWarnings({"unused"})
public interface IToolbarController {
  /**
   * 创建工具栏
   *
   * @param items 工具列表数据
   */
  void createToolbar(List<ToolbarItem> items);

  /**
   * 获取工具项
   *
   * @param id 工具Id
   * @return 工具项 {@link ToolItemView}
   */
  ToolItemView getToolbarItem(int id);

  /**
   * 获得工具项的启用状态
   *
   * @param id 工具Id
   * @return 工具项是否启用
   */
  boolean isToolItemEnabled(int id);

  /**
   * 获得工具项的选择状态
   *
   * @param id 工具Id
   * @return 工具项是否被选择
   */
  boolean isToolItemSelected(int id);

  /**
   * 刷新工具栏
   */
  void refreshToolbar();

  /**
   * 重置工具栏状态
   */
  void resetState();

  /**
   * 设置指示图片
   *
   * @param leftIndicatorSrc  左指示图片Id
   * @param rightIndicatorSrc 右指示图片Id
   */
  void setIndicatorImgSrc(int leftIndicatorSrc, int rightIndicatorSrc);

  /**
   * 设置指示箭头是否可见
   *
   * @param visible true 可见/false 不可见
   */
  void setIndicatorVisible(boolean visible);

  /**
   * 设置工具项间的间距
   *
   * @param space 间隔(dp)
   */
  void setItemSpacing(int space);

  /**
   * 设置工具项文字的样式
   *
   * @param textColor 文字颜色
   * @param textSize  文字大小
   */
  void setItemTextStyle(@ColorInt int textColor, int textSize);

  /**
   * 设置工具项文字是否可见
   *
   * @param visible true 可见/false 不可见
   */
  void setItemTextVisible(boolean visible);

  /**
   * 设置工具项的宽度
   *
   * @param width 工具项宽度(dp)
   */
  void setItemWidth(int width);

  /**
   * 设置布局方向
   *
   * @param orientation 布局方向
   * @attr ref Orientation
   */
  void setLayoutOrientation(int orientation);

  /**
   * 设置工具项监听器
   *
   * @param listener 监听回调器 {@link OnToolbarItemClickListener}
   */
  void setOnItemClickListener(OnToolbarItemClickListener listener);

  /**
   * 设置反转布局
   *
   * @param reverse true 反转/false 不反转
   */
  void setReverseLayout(boolean reverse);

  /**
   * 设置工具项的启用状态
   *
   * @param id      工具Id
   * @param enabled true 启用/false 禁用
   */
  void setToolItemEnabled(int id, boolean enabled);

  /**
   * 设置工具项的图片
   *
   * @param id       工具Id
   * @param drawable Drawable对象
   */
  void setToolItemImageDrawable(int id, Drawable drawable);

  /**
   * 设置工具项的选择状态
   *
   * @param id       工具Id
   * @param selected true 选择/false 不选择
   */
  void setToolItemSelected(int id, boolean selected);
}
