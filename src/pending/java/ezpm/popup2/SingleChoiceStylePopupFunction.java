/*
 * Adapts SingleChoiceStylePopup's two static selection callbacks to the Kotlin Function1
 * interface. The index fixed at construction chooses the callback, which receives the popup and
 * the item cast to PopViewModel, and its return value becomes invoke's result.
 */
package ezpm.popup2;

import hik.common.os.commonwidget.dialog.xpop.PopViewModel;
import hik.common.os.commonwidget.dialog.xpop.SingleChoiceStylePopup;

import kotlin.jvm.functions.Function1;

/**
 * 单选选择样式弹窗函数式接口实现类，统一处理各种函数调用
 */
public final class SingleChoiceStylePopupFunction implements Function1 {

    /**
     * 单选选择样式弹窗实例，用于调用对应的回调方法
     */
    public final SingleChoiceStylePopup popup;

    /**
     * 方法索引，用于标识要调用的具体方法
     * 0-处理项点击并关闭弹窗，其他-处理项选择并选择后关闭
     */
    public final int index;

    /**
     * 构造函数，初始化单选选择样式弹窗函数处理器
     *
     * @param popup 单选选择样式弹窗实例，用于调用对应的回调方法
     * @param index 方法索引，用于标识要调用的具体方法
     */
    public SingleChoiceStylePopupFunction(SingleChoiceStylePopup popup, int index) {
        this.popup = popup;
        this.index = index;
    }

    /**
     * 函数接口实现方法，处理各种函数调用
     *
     * @param p1 弹窗列表项数据
     * @return 回调方法的返回值
     */
    @Override
    public final Object invoke(Object p1) {
        switch (index) {
            case 0:
                return SingleChoiceStylePopup.selectItemAndDismiss(popup, (PopViewModel)p1);
            // Index 1 and every other non-zero value reach selectAndDismiss; only 0 calls
            // selectItemAndDismiss.
            default:
                return SingleChoiceStylePopup.selectAndDismiss(popup, (PopViewModel)p1);
        }
    }
}
