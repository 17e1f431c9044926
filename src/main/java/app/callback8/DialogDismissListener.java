/*
 * Handles a button click on an Android dialog by switching on a type number fixed at construction.
 * Every listed type except 15 closes the clicked dialog and returns. Type 15 leaves the dialog
 * alone and instead resets the AppHelper singleton and sends the user to the site tab of the main
 * page. An instance holds nothing but that number, so this one class can serve many unrelated
 * dialogs.
 */
package app.callback8;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeActivity;

import app.torvarex.AppHelper;
import app.navigation.EntryProvider;

import hik.business.os.convergence.feature.site.transfer.ui.DeviceListActivity;
import hik.business.os.convergence.feature.site.transfer.ui.SiteMyDeviceActivity;

import kotlin.reflect.KProperty;

/**
 * One listener class serves many dialogs, chosen by type. Most types only dismiss the dialog.
 * A type with no case throws.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Final and set only by the constructor, so an instance takes the same branch on every click.
     */
    public final int type;

    /**
     * Any int is accepted here. A value with no case label, such as 6 or 18, fails only later, on
     * the first click.
     */
    public DialogDismissListener(int i) {
        this.type = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3: {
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
            case 7:
                dialogInterface.dismiss();
                return;
            case 8:
                dialogInterface.dismiss();
                return;
            case 9:
                dialogInterface.dismiss();
                return;
            case 12: {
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
                // This case never calls dismiss. It clears AppHelper state first, then selects the
                // "sub_tab_site" tab, and only then asks EntryProvider to open the main page.
                AppHelper.getInstance().reset();
                EntryProvider.selectTab("sub_tab_site");
                EntryProvider.openMainPage();
                return;
            case 16:
                dialogInterface.dismiss();
                return;
            case 17:
                dialogInterface.dismiss();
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
            // Types 0, 6, 10, 11, 18, 28 and the former default: bodies stand inline in their hosts' dialog buttons (OSVPEditPresetActivity, BaseExtDevConfigActivity, axalarm RemoteConfigActivity, RegisterModeActivity, DefendZoneConfigActivity, SelectDeviceTypeActivity's positive / negative pair); nothing builds them.
            default:
                // Reached on the first click with an unlisted type; for type 10 the message reads
                // "no dialog click for type 10", and the exception propagates out of onClick.
                throw new IllegalStateException("no dialog click for type " + type);
        }
    }
}
