/*
 * Dispatches clicks for a MultipleCheckedPopup to one of its two static handlers, selected by a
 * final index, and passes the popup and the clicked View on.
 */
package ezpm.popup2;

import android.view.View;

import hik.common.os.commonwidget.dialog.xpop.MultipleCheckedPopup;

/**
 * 多选弹窗点击监听器，统一处理各种点击方法的调用
 */
public final class MultipleCheckedPopupClickListener implements View.OnClickListener {

    /**
     * 多选弹窗实例，用于调用对应的点击处理方法
     */
    public final MultipleCheckedPopup popup;

    /**
     * 方法索引，用于标识要调用的具体方法
     * 0-关闭按钮点击，其他-确认按钮点击
     */
    public final int index;

    /**
     * 构造函数，初始化多选弹窗点击监听器
     *
     * @param popup 多选弹窗实例，用于调用对应的点击处理方法
     * @param index 方法索引，用于标识要调用的具体方法
     */
    public MultipleCheckedPopupClickListener(MultipleCheckedPopup popup, int index) {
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
                MultipleCheckedPopup.onCloseClick(popup, v);
                return;
            // Reached by any index except 0, so 1 and 5 behave alike.
            default:
                MultipleCheckedPopup.onConfirmClick(popup, v);
                return;
        }
    }
}
