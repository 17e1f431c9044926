/*
 * Adapts LinkageOptionsPickerStylePopup's two static click handlers to View.OnClickListener. One
 * handler is selected by an index stored when the listener is made, and the popup and the clicked
 * View are passed through.
 */
package ezpm.popup2;

import android.view.View;

import hik.common.os.commonwidget.dialog.xpop.LinkageOptionsPickerStylePopup;

/**
 * 联动选项选择器样式弹窗点击监听器，统一处理各种点击方法的调用
 */
public final class LinkageOptionsPickerStylePopupClickListener implements View.OnClickListener {

    /**
     * 联动选项选择器样式弹窗实例，用于调用对应的点击处理方法
     */
    public final LinkageOptionsPickerStylePopup popup;

    /**
     * 方法索引，用于标识要调用的具体方法
     * 0-关闭按钮点击，其他-确认按钮点击
     */
    public final int index;

    /**
     * 构造函数，初始化联动选项选择器样式弹窗点击监听器
     *
     * @param popup 联动选项选择器样式弹窗实例，用于调用对应的点击处理方法
     * @param index 方法索引，用于标识要调用的具体方法
     */
    public LinkageOptionsPickerStylePopupClickListener(LinkageOptionsPickerStylePopup popup, int index) {
        // The popup and index are final, so the chosen handler is decided here once and every
        // later click follows it.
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
                LinkageOptionsPickerStylePopup.onCloseClick(popup, v);
                return;
            // Indexes other than 0, negative ones included, all lead to onConfirmClick.
            default:
                LinkageOptionsPickerStylePopup.onConfirmClick(popup, v);
                return;
        }
    }
}
