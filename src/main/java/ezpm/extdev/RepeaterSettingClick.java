/*
 * Dialog button listener that unlinks the repeater shown on the repeater settings screen: it
 * builds a fresh ConfigRepeaterInfo from the presenter, sets related to false, and saves it under
 * the repeater's id.
 */
package ezpm.extdev;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.extdev.RepeaterSettingActivity;
import com.hikvision.hikconnect.axiom2.extdev.RepeaterSettingPresenter;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo;
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterInfo;

public final class RepeaterSettingClick implements DialogInterface.OnClickListener {
    public final int type;
    public final RepeaterSettingActivity activity;

    public RepeaterSettingClick(RepeaterSettingActivity repeaterSettingActivity, int i) {
        this.type = i;
        this.activity = repeaterSettingActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both branches run the same steps, so type does not change what a click does.
        switch (this.type) {
            case 0: {
                RepeaterSettingPresenter repeaterSettingPresenter = this.activity.getPresenter();
                // Runs only when a presenter exists and has loaded repeater info; otherwise the
                // click is ignored.
                if (repeaterSettingPresenter != null && repeaterSettingPresenter.getRepeaterInfo() != null) {
                    ConfigRepeaterInfo buildConfig = repeaterSettingPresenter.buildConfigRepeaterInfo();
                    RepeaterInfo repeater = buildConfig.Repeater;
                    // Only this flag changes; the rest of the config goes out as
                    // buildConfigRepeaterInfo produced it.
                    repeater.related = false;
                    // The trailing 2 is passed through unchanged to setRepeaterConfig.
                    repeaterSettingPresenter.setRepeaterConfig(repeater.id, buildConfig, 2);
                }
                return;
            }
            default: {
                RepeaterSettingPresenter repeaterSettingPresenter = this.activity.getPresenter();
                if (repeaterSettingPresenter != null && repeaterSettingPresenter.getRepeaterInfo() != null) {
                    ConfigRepeaterInfo buildConfig = repeaterSettingPresenter.buildConfigRepeaterInfo();
                    RepeaterInfo repeater = buildConfig.Repeater;
                    repeater.related = false;
                    repeaterSettingPresenter.setRepeaterConfig(repeater.id, buildConfig, 2);
                }
                return;
            }
        }
    }
}
