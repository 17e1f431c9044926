/*
 * Follows the same dispatch shape as the content popup listener, aimed at CustomWrapContentPopup.
 * A final popup reference and a final index pick one of four static handlers, and the clicked View
 * is handed through untouched.
 */
package ezpm.popup2;

import android.view.View;

import hik.common.os.commonwidget.dialog.xpop.CustomWrapContentPopup;

/**
 * 自定义包装内容弹窗点击监听器，统一处理各种点击方法的调用
 */
public final class CustomWrapContentPopupClickListener implements View.OnClickListener {

    /**
     * 自定义包装内容弹窗实例，用于调用对应的点击处理方法
     */
    public final CustomWrapContentPopup popup;

    /**
     * 方法索引，用于标识要调用的具体方法
     * 0-关闭按钮点击，1-确认按钮点击，2-左侧按钮点击，其他-右侧按钮点击
     */
    public final int index;

    /**
     * 构造函数，初始化自定义包装内容弹窗点击监听器
     *
     * @param popup 自定义包装内容弹窗实例，用于调用对应的点击处理方法
     * @param index 方法索引，用于标识要调用的具体方法
     */
    public CustomWrapContentPopupClickListener(CustomWrapContentPopup popup, int index) {
        // Nothing is checked here; an index outside 0 to 3 is accepted and later treated as a
        // right-button click.
        this.popup = popup;
        this.index = index;
    }

    /**
     * 点击事件处理方法
     *
     * @param v 被点击的视图
     */
    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                CustomWrapContentPopup.onCloseClick(popup, v);
                return;
            case 1:
                CustomWrapContentPopup.onConfirmButtonClick(popup, v);
                return;
            case 2:
                CustomWrapContentPopup.onLeftButtonClick(popup, v);
                return;
            // Index 3 and every unlisted value, for example 10, reach onRightButtonClick.
            default:
                CustomWrapContentPopup.onRightButtonClick(popup, v);
                return;
        }
    }
}
