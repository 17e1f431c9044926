package hik.common.os.toolbar;

/**
 * 工具项点击回调
 */
public interface OnToolbarItemClickListener {
  /**
   * 工具项被点击回调
   *
   * @param item 工具项数据{@link ToolbarItem }
   */
  void onItemClick(ToolbarItem item);
}
