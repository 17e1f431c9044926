/*
 * Dialog button listener that unlinks the siren on the siren settings screen by saving a fresh
 * ConfigSirenItemInfo whose Siren has related set to false, keyed by that siren's id.
 */
package ezpm.extdev;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity;
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingPresenter;
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo;
import com.hikvision.hikconnect.axiom2.http.bean.SirenInfo;

public final class SirenSettingClick implements DialogInterface.OnClickListener {
    public final int type;
    public final SirenSettingActivity activity;

    public SirenSettingClick(SirenSettingActivity sirenSettingActivity, int i) {
        this.type = i;
        this.activity = sirenSettingActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both branches are identical, so every type value leads to the same save.
        switch (this.type) {
            case 0: {
                SirenSettingPresenter sirenSettingPresenter = this.activity.getPresenter();
                // Skipped when the presenter is missing or has no siren loaded, so nothing is
                // saved before the siren is known.
                if (sirenSettingPresenter != null && sirenSettingPresenter.getSiren() != null) {
                    ConfigSirenItemInfo createSirenItemInfo = sirenSettingPresenter.createSirenItemInfo();
                    SirenInfo siren = createSirenItemInfo.Siren;
                    // The only field changed; createSirenItemInfo supplies everything else.
                    siren.related = false;
                    // The tag 12 is passed to saveSirenConfig unchanged.
                    sirenSettingPresenter.saveSirenConfig(siren.id, createSirenItemInfo, 12);
                }
                return;
            }
            default: {
                SirenSettingPresenter sirenSettingPresenter = this.activity.getPresenter();
                if (sirenSettingPresenter != null && sirenSettingPresenter.getSiren() != null) {
                    ConfigSirenItemInfo createSirenItemInfo = sirenSettingPresenter.createSirenItemInfo();
                    SirenInfo siren = createSirenItemInfo.Siren;
                    siren.related = false;
                    sirenSettingPresenter.saveSirenConfig(siren.id, createSirenItemInfo, 12);
                }
                return;
            }
        }
    }
}
