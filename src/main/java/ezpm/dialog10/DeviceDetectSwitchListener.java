/*
 * Checked-change listener for the DeviceDetectResultDialog switch. It stores the new state on the
 * dialog and writes it back to enableSwitch. It logs a FlurryReporter usage event at most once per
 * direction for each dialog: dismissOnBack marks the off event as logged, and dismissOnTouch marks
 * the on event.
 */
package ezpm.dialog10;

import com.dalsabex.hui.huiwitch.HUISwitch;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.widget.dialog.DeviceDetectResultDialog;

import ezpm.util6.SystemUtils;

import java.util.HashMap;

/**
 * 开关切换——记状态 + 同步 enableSwitch UI + 上报 FlurryReporter
 * 功能开关：首次打开上报"功能开启" / 首次关闭上报"功能关闭"。
 */
public final class DeviceDetectSwitchListener implements HUISwitch.OnCheckedChangeListener {

    public final DeviceDetectResultDialog owner;

    public DeviceDetectSwitchListener(DeviceDetectResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(HUISwitch settings, boolean isChecked) {
        DeviceDetectResultDialog dialog = this.owner;

        dialog.switchChecked = isChecked;
        // The switch is enabled before its state is written, whatever the new value.
        dialog.enableSwitch.setEnabled(true);

        HUISwitch enableSwitch = dialog.enableSwitch;
        boolean state = dialog.switchChecked;
        // The state written is switchChecked, which was just copied from isChecked.
        SystemUtils.setSwitchCheckedSilently(enableSwitch, state);

        if (!dialog.switchChecked) {
            // 关闭开关: 首次记录
            if (!dialog.dismissOnBack) {
                HashMap params = new HashMap<>();
                params.put(
                        FlurryAnalysisEnum.INFO,
                        FlurryAnalysisEnum.REMOTE_OPERATION_USAGE_FUNCTION_ADD_CLOSE
                );
                FlurryReporter.logEnumEvent(
                        FlurryAnalysisEnum.REMOTE_OPERATION_USAGE_FUNCTION,
                        params
                );
                // The flag is set after logging, so later off-switches skip the event. For
                // example, off, on, off logs only the first off.
                dialog.dismissOnBack = true;
            }
        } else {
            // 打开开关: 首次记录
            if (!dialog.dismissOnTouch) {
                HashMap params = new HashMap<>();
                params.put(
                        FlurryAnalysisEnum.INFO,
                        FlurryAnalysisEnum.REMOTE_OPERATION_USAGE_FUNCTION_ADD_OPEN
                );
                FlurryReporter.logEnumEvent(
                        FlurryAnalysisEnum.REMOTE_OPERATION_USAGE_FUNCTION,
                        params
                );
                // The on event follows the same one-time rule: on, off, on logs a single open
                // event.
                dialog.dismissOnTouch = true;
            }
        }
    }
}
