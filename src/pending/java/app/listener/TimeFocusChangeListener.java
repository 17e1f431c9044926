/*
 * Runs input validation on the time-setting screen when a field loses focus. The type picks the
 * check: 0 calls validateFirstInput, 1 calls validateSecondInput, and any other value calls
 * validateThirdInput.
 */
package app.listener;

import android.view.View;

import com.hikvision.hikconnect.axiom2.setting.system.timeSetting.DevTimeSettingActivity;

public final class TimeFocusChangeListener implements View.OnFocusChangeListener {
    public final int type;
    public final DevTimeSettingActivity activity;

    public TimeFocusChangeListener(DevTimeSettingActivity devTimeSettingActivity, int i) {
        this.type = i;
        this.activity = devTimeSettingActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = this.type;
        DevTimeSettingActivity devTimeSettingActivity = this.activity;
        switch (i) {
            case 0:
                // z is true when the view gains focus. Only the loss of focus, with z false,
                // triggers validation, so each check runs as the user leaves the field.
                if (!z) {
                    devTimeSettingActivity.validateFirstInput();
                    return;
                }
                return;
            case 1:
                if (!z) {
                    devTimeSettingActivity.validateSecondInput();
                    return;
                }
                return;
            default:
                if (!z) {
                    devTimeSettingActivity.validateThirdInput();
                    return;
                }
                return;
        }
    }
}
