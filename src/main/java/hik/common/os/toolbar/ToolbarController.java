/*
 * Passes each IToolbarController call straight to the same Toolbar method, unchanged.
 * Toolbar.getController creates one instance lazily and returns it, so callers can drive the view
 * through the interface instead of the view class.
 */
package hik.common.os.toolbar;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * 工具栏控制器，内部代理 Toolbar 的接口方法
 */
final class ToolbarController implements IToolbarController {
  /**
   * Set once by the constructor; every call goes to this view.
   */
  private final Toolbar mToolBar;

  public ToolbarController(Toolbar toolbar) {
    mToolBar = toolbar;
  }

  @Override
  public void createToolbar(List<ToolbarItem> data) {
    // Replaces the adapter's list; a null list clears the toolbar.
    mToolBar.createToolbar(data);
  }

  @Override
  public ToolItemView getToolbarItem(int id) {
    // May return null when the item has no attached view at the moment.
    return mToolBar.getToolbarItem(id);
  }

  @Override
  public boolean isToolItemEnabled(int id) {
    return mToolBar.isToolItemEnabled(id);
  }

  @Override
  public boolean isToolItemSelected(int id) {
    return mToolBar.isToolItemSelected(id);
  }

  @Override
  public void refreshToolbar() {
    mToolBar.refreshToolbar();
  }

  @Override
  public void resetState() {
    mToolBar.resetState();
  }

  @Override
  public void setIndicatorImgSrc(int leftIndicatorSrc, int rightIndicatorSrc) {
    mToolBar.setIndicatorImgSrc(leftIndicatorSrc, rightIndicatorSrc);
  }

  @Override
  public void setIndicatorVisible(boolean visible) {
    mToolBar.setIndicatorVisible(visible);
  }

  @Override
  public void setItemSpacing(int space) {
    mToolBar.setItemSpacing(space);
  }

  @Override
  public void setItemTextStyle(int textColor, int textSize) {
    mToolBar.setItemTextStyle(textColor, textSize);
  }

  @Override
  public void setItemTextVisible(boolean visible) {
    mToolBar.setItemTextVisible(visible);
  }

  @Override
  public void setItemWidth(int width) {
    mToolBar.setItemWidth(width);
  }

  @Override
  public void setLayoutOrientation(int orientation) {
    mToolBar.setLayoutOrientation(orientation);
  }

  @Override
  public void setOnItemClickListener(OnToolbarItemClickListener listener) {
    mToolBar.setOnItemClickListener(listener);
  }

  @Override
  public void setReverseLayout(boolean reverse) {
    mToolBar.setReverseLayout(reverse);
  }

  @Override
  public void setToolItemEnabled(int id, boolean enabled) {
    mToolBar.setToolItemEnabled(id, enabled);
  }

  @Override
  public void setToolItemImageDrawable(int id, Drawable drawable) {
    mToolBar.setToolItemImageDrawable(id, drawable);
  }

  @Override
  public void setToolItemSelected(int id, boolean selected) {
    mToolBar.setToolItemSelected(id, selected);
  }
}
