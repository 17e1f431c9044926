/*
 * Wraps two static selection callbacks of MultipleNewCheckedPopup as a Kotlin Function1, selected
 * by a final index, and returns whatever the chosen callback returns. Its argument is taken as a
 * MulPopViewModel, not the PopViewModel used by MultipleCheckedPopupFunction.
 */
package ezpm.popup2;

import hik.common.os.commonwidget.dialog.xpop.MulPopViewModel;
import hik.common.os.commonwidget.dialog.xpop.MultipleNewCheckedPopup;

import kotlin.jvm.functions.Function1;

/**
 * 新多选弹窗函数式接口实现类，统一处理各种函数调用
 */
public final class MultipleNewCheckedPopupFunction implements Function1 {

    /**
     * 新多选弹窗实例，用于调用对应的回调方法
     */
    public final MultipleNewCheckedPopup popup;

    /**
     * 方法索引，用于标识要调用的具体方法
     * 0-切换项目选择状态，其他-处理列表项点击事件
     */
    public final int index;

    /**
     * 构造函数，初始化新多选弹窗函数处理器
     *
     * @param popup 新多选弹窗实例，用于调用对应的回调方法
     * @param index 方法索引，用于标识要调用的具体方法
     */
    public MultipleNewCheckedPopupFunction(MultipleNewCheckedPopup popup, int index) {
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
        // The raw Object is cast in each branch, so an argument that is not a MulPopViewModel
        // fails with ClassCastException before any callback runs; null goes through.
        switch (index) {
            case 0:
                return MultipleNewCheckedPopup.toggleItemSelection(popup, (MulPopViewModel)p1);
            default:
                return MultipleNewCheckedPopup.toggleItemSelectionFromList(popup, (MulPopViewModel)p1);
        }
    }
}
