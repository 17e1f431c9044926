package app.callback8;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeActivity;

import app.torvarex.AppHelper;
import app.navigation.EntryProvider;

import hik.business.os.convergence.feature.site.transfer.ui.DeviceListActivity;
import hik.business.os.convergence.feature.site.transfer.ui.SiteMyDeviceActivity;
import hik.common.os.axalarmmodule.add.registermode.RegisterModeActivity;
import hik.common.os.axalarmmodule.config.extdev.base.BaseExtDevConfigActivity;
import hik.common.os.axalarmmodule.config.extdev.remote.RemoteConfigActivity;
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigActivity;
import hik.common.os.deviceaccess.choose.SelectDeviceTypeActivity;
import hik.common.os.videoplayer.view.ptz.preset.edit.OSVPEditPresetActivity;

import kotlin.reflect.KProperty;

/**
 * One listener class serves many dialogs, chosen by type. Most types only dismiss the dialog.
 * Delegating types pass the clicked button index through unchanged. Any type above 28 reaches the
 * negative handler.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogDismissListener(int i) {
        this.type = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                // The dialog is handed over as is; this listener does not dismiss it.
                OSVPEditPresetActivity.onDialogClick(dialogInterface, i);
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3: {
                KProperty[] properties = DeviceListActivity.delegatedProperties;
                dialogInterface.dismiss();
                return;
            }
            case 4: {
                int marker = SiteMyDeviceActivity.initMarker;
                dialogInterface.dismiss();
                return;
            }
            case 5: {
                int marker = SiteMyDeviceActivity.initMarker;
                dialogInterface.dismiss();
                return;
            }
            case 6:
                BaseExtDevConfigActivity.onDialogClick(dialogInterface, i);
                return;
            case 7:
                dialogInterface.dismiss();
                return;
            case 8:
                dialogInterface.dismiss();
                return;
            case 9:
                dialogInterface.dismiss();
                return;
            case 10:
                RemoteConfigActivity.onDialogClick(dialogInterface, i);
                return;
            case 11:
                RegisterModeActivity.onDialogClick(dialogInterface, i);
                return;
            case 12: {
                int marker = DeviceUpgradeActivity.initMarker;
                dialogInterface.dismiss();
                return;
            }
            case 13:
                dialogInterface.dismiss();
                return;
            case 14:
                dialogInterface.dismiss();
                return;
            case 15:
                // This path leaves the dialog open. It resets AppHelper and selects the
                // "sub_tab_site" tab before openMainPage is called, so keep that order when adding
                // steps.
                AppHelper.getInstance().reset();
                EntryProvider.getInstance().selectTab("sub_tab_site");
                EntryProvider.getInstance().openMainPage();
                return;
            case 16:
                dialogInterface.dismiss();
                return;
            case 17:
                dialogInterface.dismiss();
                return;
            case 18:
                DefendZoneConfigActivity.onDialogClick(dialogInterface, i);
                return;
            case 19:
                dialogInterface.dismiss();
                return;
            case 20:
                dialogInterface.dismiss();
                return;
            case 21:
                dialogInterface.dismiss();
                return;
            case 22:
                dialogInterface.dismiss();
                return;
            case 23:
                dialogInterface.dismiss();
                return;
            case 24:
                dialogInterface.dismiss();
                return;
            case 25:
                dialogInterface.dismiss();
                return;
            case 26:
                dialogInterface.dismiss();
                return;
            case 27:
                dialogInterface.dismiss();
                return;
            case 28:
                // Types 28 and the default must stay paired as positive and negative buttons of
                // the same dialog.
                SelectDeviceTypeActivity.onPositiveClick(dialogInterface, i);
                return;
            default:
                SelectDeviceTypeActivity.onNegativeClick(dialogInterface, i);
                return;
        }
    }
}
