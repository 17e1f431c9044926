/*
 * Dispatches clicks from a DeactiveConfigDialog to one of four static handlers. The handler is
 * chosen by the constant index given at construction, and the dialog and the clicked View are
 * passed along.
 */
package ezpm.alarm4;

import android.view.View;

import hik.common.os.axalarmmodule.widget.DeactiveConfigDialog;

/**
 * 撤防配置对话框点击监听器，统一处理各个点击方法的调用
 */
public final class DeactiveConfigDialogClickListener implements View.OnClickListener {

    /**
     * 撤防配置对话框实例
     */
    public final DeactiveConfigDialog dialog;

    /**
     * 方法索引
     */
    public final int index;

    /**
     * 构造函数
     *
     * @param dialog 撤防配置对话框实例
     * @param index 方法索引
     */
    public DeactiveConfigDialogClickListener(DeactiveConfigDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                DeactiveConfigDialog.onLidOnlyClick(dialog, v);
                return;
            case 1:
                DeactiveConfigDialog.onEntirelyClick(dialog, v);
                return;
            case 2:
                DeactiveConfigDialog.onAlarmOnlyClick(dialog, v);
                return;
            // Every index other than 0, 1 and 2, negative ones included, ends up at
            // onConfirmClick, so an out-of-range index is never rejected.
            default:
                DeactiveConfigDialog.onConfirmClick(dialog, v);
                return;
        }
    }
}
