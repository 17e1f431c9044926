/*
 * Routes one click on an AlarmDeviceStatusView to one of six static handlers, picked by an index
 * fixed when the listener is built. Each handler receives both the view instance and the clicked
 * View, so one listener class can serve several buttons that differ only in index.
 */
package ezpm.alarm4;

import android.view.View;

import hik.common.os.axalarmmodule.widget.AlarmDeviceStatusView;

/**
 * 报警设备状态点击监听器，统一处理各个点击方法的调用
 */
public final class AlarmDeviceStatusClickListener implements View.OnClickListener {

    /**
     * 报警设备状态视图实例
     */
    public final AlarmDeviceStatusView view;

    /**
     * 方法索引
     */
    public final int index;

    /**
     * 构造函数
     *
     * @param view 报警设备状态视图实例
     * @param index 方法索引
     */
    public AlarmDeviceStatusClickListener(AlarmDeviceStatusView view, int index) {
        // Both fields are final, so a listener's target view and chosen handler never change after
        // construction; rebinding a button needs a new listener.
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                AlarmDeviceStatusView.onFirstActionClick(view, v);
                return;
            case 1:
                AlarmDeviceStatusView.onSecondActionClick(view, v);
                return;
            case 2:
                AlarmDeviceStatusView.onThirdActionClick(view, v);
                return;
            case 3:
                AlarmDeviceStatusView.onFourthActionClick(view, v);
                return;
            case 4:
                AlarmDeviceStatusView.onFifthActionClick(view, v);
                return;
            // Any index other than 0 through 4, such as 5, 9 or -1, falls here and reaches
            // onSixthActionClick.
            default:
                AlarmDeviceStatusView.onSixthActionClick(view, v);
                return;
        }
    }
}
