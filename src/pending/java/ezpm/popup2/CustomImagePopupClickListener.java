/*
 * Chooses between CustomImagePopup's two static click handlers using a constant index, passing the
 * popup and the clicked View along.
 */
package ezpm.popup2;

import android.view.View;

import hik.common.os.commonwidget.dialog.xpop.CustomImagePopup;

/**
 * 自定义图片弹窗点击监听器，统一处理各种点击方法的调用
 */
public final class CustomImagePopupClickListener implements View.OnClickListener {

    /**
     * 自定义图片弹窗实例，用于调用对应的点击处理方法
     */
    public final CustomImagePopup popup;

    /**
     * 方法索引，用于标识要调用的具体方法
     * 0-关闭按钮点击，其他-确认按钮点击
     */
    public final int index;

    /**
     * 构造函数，初始化自定义图片弹窗点击监听器
     *
     * @param popup 自定义图片弹窗实例，用于调用对应的点击处理方法
     * @param index 方法索引，用于标识要调用的具体方法
     */
    public CustomImagePopupClickListener(CustomImagePopup popup, int index) {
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
                CustomImagePopup.onCloseClick(popup, v);
                return;
            // Only 0 is tested, so indexes 1, 2 and -1 all behave as a confirm click.
            default:
                CustomImagePopup.onConfirmButtonClick(popup, v);
                return;
        }
    }
}
