/*
 * Binds an ExtDeviceInfo and an ExtDeviceInfoClickListener to one of four forwarding methods on
 * ExtDeviceInfoView, chosen by a fixed index. On click, the stored info, the stored listener and
 * the clicked View go to the chosen method unchanged; no view instance is held here. The two
 * constructors take their first two arguments in swapped order but build identical objects.
 */
package ezpm.alarm4;

import android.view.View;

import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView;

/**
 * 扩展设备信息操作监听器
 *
 * 用于处理扩展设备信息的相关操作，如窗帘控制、添加挂载、语音对讲等
 */
public final class ExtDeviceInfoActionListener implements View.OnClickListener {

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
     * 0: 窗帘升起点击
     * 1: 添加挂载点击
     * 2: 窗帘降下点击
     * 其他: 语音对讲点击
     */
    public final int index;

    /**
     * 构造函数
     *
     * @param info 扩展设备信息对象
     * @param listener 扩展设备信息点击监听器
     * @param index 操作类型标识
     */
    public ExtDeviceInfoActionListener(ExtDeviceInfo info, ExtDeviceInfoView.ExtDeviceInfoClickListener listener, int index) {
        this.info = info;
        this.listener = listener;
        this.index = index;
    }

    /**
     * 构造函数（参数顺序不同）
     *
     * @param listener 扩展设备信息点击监听器
     * @param info 扩展设备信息对象
     * @param index 操作类型标识
     */
    public ExtDeviceInfoActionListener(ExtDeviceInfoView.ExtDeviceInfoClickListener listener, ExtDeviceInfo info, int index) {
        // The swapped order of the first two parameters lets callers pass arguments either way;
        // because their types differ, the compiler resolves the overload by type, though two bare
        // null literals would be ambiguous.
        this.index = index;
        this.listener = listener;
        this.info = info;
    }

    /**
     * 点击事件处理
     *
     * 根据操作类型标识执行相应的业务逻辑
     */
    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                ExtDeviceInfoView.forwardShutterUpClick(info, listener, v);
                return;
            case 1:
                ExtDeviceInfoView.forwardAddMountClick(info, listener, v);
                return;
            case 2:
                ExtDeviceInfoView.forwardShutterDownClick(info, listener, v);
                return;
            // Index 3 and any other value outside 0 to 2, for example 7, land here.
            default:
                ExtDeviceInfoView.forwardVoiceIntercomClick(info, listener, v);
                return;
        }
    }
}
