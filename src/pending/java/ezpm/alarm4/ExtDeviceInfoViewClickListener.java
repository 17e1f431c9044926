/*
 * Routes clicks on parts of an ExtDeviceInfoView to five static forwarding methods, choosing by an
 * index set at construction. Unlike ExtDeviceInfoActionListener, it also keeps the view itself.
 * Each forwarding call receives info, view, listener and the clicked View in that order, whichever
 * constructor built the object.
 */
package ezpm.alarm4;

import android.view.View;

import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView;

/**
 * 扩展设备信息视图点击监听器
 *
 * 用于处理扩展设备信息视图中各种组件的点击事件
 */
public final class ExtDeviceInfoViewClickListener implements View.OnClickListener {

    /**
     * 扩展设备信息视图实例
     */
    public final ExtDeviceInfoView view;

    /**
     * 扩展设备信息对象
     * 包含需要操作的设备信息
     */
    public final ExtDeviceInfo info;

    /**
     * 扩展设备信息点击监听器
     * 用于回调处理具体的业务逻辑
     */
    public final ExtDeviceInfoView.ExtDeviceInfoClickListener listener;

    /**
     * 操作类型标识
     * 0: 继电器开关点击
     * 1: 右侧继电器开关点击
     * 2: 拍照按钮点击
     * 3: 拍照右侧按钮点击
     * 其他: 刷新按钮点击
     */
    public final int index;

    /**
     * 构造函数
     *
     * @param view 扩展设备信息视图
     * @param info 扩展设备信息对象
     * @param listener 扩展设备信息点击监听器
     * @param index 操作类型标识
     */
    public ExtDeviceInfoViewClickListener(ExtDeviceInfoView view, ExtDeviceInfo info, ExtDeviceInfoView.ExtDeviceInfoClickListener listener, int index) {
        this.view = view;
        this.info = info;
        this.listener = listener;
        this.index = index;
    }

    /**
     * 构造函数（参数顺序不同）
     *
     * @param info 扩展设备信息对象
     * @param view 扩展设备信息视图
     * @param listener 扩展设备信息点击监听器
     * @param index 操作类型标识
     */
    public ExtDeviceInfoViewClickListener(ExtDeviceInfo info, ExtDeviceInfoView view, ExtDeviceInfoView.ExtDeviceInfoClickListener listener, int index) {
        // Sets the same fields as the other constructor, with only info and view swapped in the
        // parameter list; assignment order has no effect, since each final field is set exactly
        // once.
        this.index = index;
        this.info = info;
        this.view = view;
        this.listener = listener;
    }

    /**
     * 点击事件处理
     *
     * 根据操作类型标识执行相应的业务逻辑
     */
    @Override
    public final void onClick(View v) {
        // Each case returns right after its call, so exactly one forwarding method runs per click.
        switch (index) {
            case 0:
                ExtDeviceInfoView.forwardRelaySwitchClick(info, view, listener, v);
                return;
            case 1:
                ExtDeviceInfoView.forwardRightRelaySwitchClick(info, view, listener, v);
                return;
            case 2:
                ExtDeviceInfoView.forwardTakePhotoButtonClick(info, view, listener, v);
                return;
            case 3:
                ExtDeviceInfoView.forwardTakePhotoRightClick(info, view, listener, v);
                return;
            // Index 4, and any value outside 0 to 3 such as 5 or -1, reaches forwardRefreshClick.
            default:
                ExtDeviceInfoView.forwardRefreshClick(info, view, listener, v);
                return;
        }
    }
}
