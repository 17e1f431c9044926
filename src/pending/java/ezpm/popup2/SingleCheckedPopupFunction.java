/*
 * Exposes two static item callbacks of SingleCheckedPopup as a Kotlin Function1. One is picked by
 * an index set at construction, and the callback's result is returned as invoke's value.
 */
package ezpm.popup2;

import hik.common.os.commonwidget.dialog.xpop.PopViewModel;
import hik.common.os.commonwidget.dialog.xpop.SingleCheckedPopup;

import kotlin.jvm.functions.Function1;

/**
 * 单选弹窗函数式接口实现类，统一处理各种函数调用
 */
public final class SingleCheckedPopupFunction implements Function1 {

    /**
     * 单选弹窗实例，用于调用对应的回调方法
     */
    public final SingleCheckedPopup popup;

    /**
     * 方法索引，用于标识要调用的具体方法
     * 0-处理弹窗项点击事件，其他-处理单个项目选择事件
     */
    public final int index;

    /**
     * 构造函数，初始化单选弹窗函数处理器
     *
     * @param popup 单选弹窗实例，用于调用对应的回调方法
     * @param index 方法索引，用于标识要调用的具体方法
     */
    public SingleCheckedPopupFunction(SingleCheckedPopup popup, int index) {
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
        // Both branches cast p1 to PopViewModel, so a wrong argument type throws
        // ClassCastException; any index but 0, such as 1, selects onSingleItemSelected.
        switch (index) {
            case 0:
                return SingleCheckedPopup.onPopupItemSelected(popup, (PopViewModel)p1);
            default:
                return SingleCheckedPopup.onSingleItemSelected(popup, (PopViewModel)p1);
        }
    }
}
