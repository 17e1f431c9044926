/*
 * Reports window-group long-click and single-window state to gesture views.
 */
package hik.common.os.hikcentral.widget;

public interface IWindowLongClick {
    /**
     * 判断当前窗口是否进行了长按操作
     */
    boolean isWindowGroupLongClick();

    /**
     * 当前窗口是否在最大化下显示
     */
    boolean isSingleWindow();
}
