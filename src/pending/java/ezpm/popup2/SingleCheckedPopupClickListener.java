/*
 * Gives SingleCheckedPopup one listener type for two buttons. It calls the static onCloseClick or
 * onConfirmClicked depending on an index fixed at construction, each time with the popup and the
 * clicked View.
 */
package ezpm.popup2;

import android.view.View;

import hik.common.os.commonwidget.dialog.xpop.SingleCheckedPopup;

/**
 * 单选弹窗点击监听器，统一处理各种点击方法的调用
 */
public final class SingleCheckedPopupClickListener implements View.OnClickListener {

    /**
     * 单选弹窗实例，用于调用对应的点击处理方法
     */
    public final SingleCheckedPopup popup;

    /**
     * 方法索引，用于标识要调用的具体方法
     * 0-关闭按钮点击，其他-确认按钮点击
     */
    public final int index;

    /**
     * 构造函数，初始化单选弹窗点击监听器
     *
     * @param popup 单选弹窗实例，用于调用对应的点击处理方法
     * @param index 方法索引，用于标识要调用的具体方法
     */
    public SingleCheckedPopupClickListener(SingleCheckedPopup popup, int index) {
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
                SingleCheckedPopup.onCloseClick(popup, v);
                return;
            // There is no bounds check: index 0 closes, and any other value, for instance 3,
            // confirms.
            default:
                SingleCheckedPopup.onConfirmClicked(popup, v);
                return;
        }
    }
}
