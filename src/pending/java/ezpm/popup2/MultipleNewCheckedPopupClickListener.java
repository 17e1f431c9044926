/*
 * Maps a fixed index to one of MultipleNewCheckedPopup's two static click handlers, giving each
 * the popup and the clicked View. Instances made for different buttons share the popup reference.
 */
package ezpm.popup2;

import android.view.View;

import hik.common.os.commonwidget.dialog.xpop.MultipleNewCheckedPopup;

/**
 * 新多选弹窗点击监听器，统一处理各种点击方法的调用
 */
public final class MultipleNewCheckedPopupClickListener implements View.OnClickListener {

    /**
     * 新多选弹窗实例，用于调用对应的点击处理方法
     */
    public final MultipleNewCheckedPopup popup;

    /**
     * 方法索引，用于标识要调用的具体方法
     * 0-关闭按钮点击，其他-确认按钮点击
     */
    public final int index;

    /**
     * 构造函数，初始化新多选弹窗点击监听器
     *
     * @param popup 新多选弹窗实例，用于调用对应的点击处理方法
     * @param index 方法索引，用于标识要调用的具体方法
     */
    public MultipleNewCheckedPopupClickListener(MultipleNewCheckedPopup popup, int index) {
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
                MultipleNewCheckedPopup.onCloseClick(popup, v);
                return;
            // Every index except 0 arrives here, such as 1 or -1, and calls onConfirmClick.
            default:
                MultipleNewCheckedPopup.onConfirmClick(popup, v);
                return;
        }
    }
}
