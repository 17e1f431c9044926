/*
 * Turns one CustomContentPopup and a fixed index into a View.OnClickListener that calls one of
 * four static click handlers on the popup class. Each button of the popup can get its own instance
 * that differs only in index, while all instances share the same popup reference.
 */
package ezpm.popup2;

import android.view.View;

import hik.common.os.commonwidget.dialog.xpop.CustomContentPopup;

/**
 * 自定义内容弹窗点击监听器，统一处理各种点击方法的调用
 */
public final class CustomContentPopupClickListener implements View.OnClickListener {

    /**
     * 自定义内容弹窗实例，用于调用对应的点击处理方法
     */
    public final CustomContentPopup popup;

    /**
     * 方法索引，用于标识要调用的具体方法
     * 0-关闭按钮点击，1-确认按钮点击，2-左侧按钮点击，其他-右侧按钮点击
     */
    public final int index;

    /**
     * 构造函数，初始化自定义内容弹窗点击监听器
     *
     * @param popup 自定义内容弹窗实例，用于调用对应的点击处理方法
     * @param index 方法索引，用于标识要调用的具体方法
     */
    public CustomContentPopupClickListener(CustomContentPopup popup, int index) {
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
                CustomContentPopup.onCloseClick(popup, v);
                return;
            case 1:
                CustomContentPopup.onConfirmButtonClick(popup, v);
                return;
            case 2:
                CustomContentPopup.onLeftButtonClick(popup, v);
                return;
            // Reached by index 3 and by any unlisted value, so index 8, for example, also calls
            // onRightButtonClick.
            default:
                CustomContentPopup.onRightButtonClick(popup, v);
                return;
        }
    }
}
