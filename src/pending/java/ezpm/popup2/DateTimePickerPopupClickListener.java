/*
 * Lets a DateTimePickerPopup hand out View.OnClickListener objects for its two actions. The static
 * handler is chosen by an index captured at construction, and the popup and the clicked View are
 * passed on.
 */
package ezpm.popup2;

import android.view.View;

import hik.common.os.commonwidget.dialog.xpop.DateTimePickerPopup;

/**
 * 日期时间选择弹窗点击监听器，统一处理各种点击方法的调用
 */
public final class DateTimePickerPopupClickListener implements View.OnClickListener {

    /**
     * 日期时间选择弹窗实例，用于调用对应的点击处理方法
     */
    public final DateTimePickerPopup popup;

    /**
     * 方法索引，用于标识要调用的具体方法
     * 0-取消按钮点击，其他-确认按钮点击
     */
    public final int index;

    /**
     * 构造函数，初始化日期时间选择弹窗点击监听器
     *
     * @param popup 日期时间选择弹窗实例，用于调用对应的点击处理方法
     * @param index 方法索引，用于标识要调用的具体方法
     */
    public DateTimePickerPopupClickListener(DateTimePickerPopup popup, int index) {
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
                DateTimePickerPopup.onCancelClick(popup, v);
                return;
            // Every index except 0 confirms; an index of 1 or of 2 both call onConfirmClick.
            default:
                DateTimePickerPopup.onConfirmClick(popup, v);
                return;
        }
    }
}
