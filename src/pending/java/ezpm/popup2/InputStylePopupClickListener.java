/*
 * Routes clicks inside an InputStylePopup to one of two static methods, each receiving the popup,
 * the EditText captured at construction and the clicked View. Because the EditText is stored in
 * the listener, the handler gets the same field on every click.
 */
package ezpm.popup2;

import android.view.View;
import android.widget.EditText;

import hik.common.os.commonwidget.dialog.xpop.InputStylePopup;

/**
 * 输入样式弹窗点击监听器，统一处理各种点击方法的调用
 */
public final class InputStylePopupClickListener implements View.OnClickListener {

    /**
     * 输入样式弹窗实例，用于调用对应的点击处理方法
     */
    public final InputStylePopup popup;

    /**
     * 关联的输入框组件
     */
    public final EditText input;

    /**
     * 方法索引，用于标识要调用的具体方法
     * 0-确认按钮点击，其他-密码可见性切换按钮点击
     */
    public final int index;

    /**
     * 构造函数，初始化输入样式弹窗点击监听器
     *
     * @param popup 输入样式弹窗实例，用于调用对应的点击处理方法
     * @param input 关联的输入框组件
     * @param index 方法索引，用于标识要调用的具体方法
     */
    public InputStylePopupClickListener(InputStylePopup popup, EditText input, int index) {
        this.popup = popup;
        this.input = input;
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
                InputStylePopup.onInputConfirmClick(popup, input, v);
                return;
            // Any index other than 0 goes to togglePasswordVisibility, with the same input that
            // the confirm path would receive.
            default:
                InputStylePopup.togglePasswordVisibility(popup, input, v);
                return;
        }
    }
}
