/*
 * Adapts MultipleCheckedPopup's two static item callbacks to the Kotlin Function1 interface, so
 * they can be passed where a one-argument function is expected. The index chosen at construction
 * picks the callback, and whatever it returns comes back unchanged as invoke's result.
 */
package ezpm.popup2;

import hik.common.os.commonwidget.dialog.xpop.MultipleCheckedPopup;
import hik.common.os.commonwidget.dialog.xpop.PopViewModel;

import kotlin.jvm.functions.Function1;

/**
 * 多选弹窗函数式接口实现类，统一处理各种函数调用
 */
public final class MultipleCheckedPopupFunction implements Function1 {

    /**
     * 多选弹窗实例，用于调用对应的回调方法
     */
    public final MultipleCheckedPopup popup;

    /**
     * 方法索引，用于标识要调用的具体方法
     * 0-选项选中状态变化回调，其他-选项切换回调
     */
    public final int index;

    /**
     * 构造函数，初始化多选弹窗函数处理器
     *
     * @param popup 多选弹窗实例，用于调用对应的回调方法
     * @param index 方法索引，用于标识要调用的具体方法
     */
    public MultipleCheckedPopupFunction(MultipleCheckedPopup popup, int index) {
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
        // p1 is cast to PopViewModel before either call; an argument of another type throws
        // ClassCastException, while null passes the cast.
        switch (index) {
            case 0:
                return MultipleCheckedPopup.onItemSelectionChanged(popup, (PopViewModel)p1);
            default:
                return MultipleCheckedPopup.onItemToggled(popup, (PopViewModel)p1);
        }
    }
}
